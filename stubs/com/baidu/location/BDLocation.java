/*
 * Stand-in for the Baidu location SDK (not served): a fix with its city, place and accuracy.
 */
package com.baidu.location;

public class BDLocation {

    private String city;
    private double latitude;
    private double longitude;
    private float radius;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }
}
