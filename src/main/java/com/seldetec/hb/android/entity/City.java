/*
 * Parcelable city record holding a name, post ID, province, AQI level and an isLocation int.
 * writeToParcel and CREATOR must use the same field order: name, postID, province, aqiLevel,
 * isLocation.
 */
package com.seldetec.hb.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A city of the city database, or one the user keeps, with its last AQI level.
 */
public class City implements Parcelable {

	private String name;
	private String postID;
	private String province;
	private String aqiLevel;
	/**
	 * This is stored as an int and parcelled with writeInt/readInt.
	 */
	private int isLocation;

	public City() {
	}

	public City(String name, String postID, int isLocation) {
		this.name = name;
		this.postID = postID;
		this.isLocation = isLocation;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPostID() {
		return postID;
	}

	public void setPostID(String postID) {
		this.postID = postID;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getAqiLevel() {
		return aqiLevel;
	}

	public void setAqiLevel(String aqiLevel) {
		this.aqiLevel = aqiLevel;
	}

	public int getIsLocation() {
		return isLocation;
	}

	public void setIsLocation(int isLocation) {
		this.isLocation = isLocation;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(postID);
		dest.writeString(province);
		dest.writeString(aqiLevel);
		dest.writeInt(isLocation);
	}

	public static final Creator<City> CREATOR = new Creator<City>() {
		@Override
		public City createFromParcel(Parcel in) {
			// Java evaluates constructor arguments left to right, so name is read before postID,
			// matching the write order. The 0 passed here is replaced by the readInt below.
			City city = new City(in.readString(), in.readString(), 0);
			city.province = in.readString();
			city.aqiLevel = in.readString();
			city.isLocation = in.readInt();
			return city;
		}

		@Override
		public City[] newArray(int size) {
			return new City[size];
		}
	};
}
