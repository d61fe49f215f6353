// Stand-in for the Baidu location SDK's BDLocation: one parcelable position fix (coordinates, accuracy, city and district).
package com.baidu.location;

import android.os.Parcel;
import android.os.Parcelable;

public class BDLocation implements Parcelable {
    private final double latitude;
    private final double longitude;
    private final float radius;
    private final String coorType;
    private final String city;
    private final String district;
    private final long time;

    /**
     * Package-private, so code outside this package cannot build a fix; the SDK's BDLocation also
     * has a public no-argument constructor and setters such as setLatitude.
     */
    BDLocation(double latitude, double longitude, float radius, String coorType, String city, String district,
               long time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.coorType = coorType;
        this.city = city;
        this.district = district;
        this.time = time;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    /** Null unless the client's option asked for the address (setIsNeedAddress(true)). */
    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    @Override
    public String toString() {
        return "BDLocation{lat=" + latitude + ", lng=" + longitude + ", radius=" + radius + ", coorType=" + coorType
                + ", city=" + city + ", district=" + district + ", time=" + time + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeFloat(radius);
        dest.writeString(coorType);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeLong(time);
    }

    public static final Creator<BDLocation> CREATOR = new Creator<BDLocation>() {
        @Override
        public BDLocation createFromParcel(Parcel in) {
            return new BDLocation(in.readDouble(), in.readDouble(), in.readFloat(), in.readString(), in.readString(),
                    in.readString(), in.readLong());
        }

        @Override
        public BDLocation[] newArray(int size) {
            return new BDLocation[size];
        }
    };
}
