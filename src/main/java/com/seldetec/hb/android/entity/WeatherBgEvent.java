package com.seldetec.hb.android.entity;

/**
 * Tells the main screen the AQI level of the city page shown, for its background.
 */
public class WeatherBgEvent {
	private final String weather;
	private final String name;
	private final String postId;

	public WeatherBgEvent(String weather, String name, String postId) {
		this.weather = weather;
		this.name = name;
		this.postId = postId;
	}

	public String getWeather() {
		return weather;
	}

	public String getName() {
		return name;
	}

	public String getPostId() {
		return postId;
	}
}
