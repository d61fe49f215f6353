// Stand-in for the Baidu search SDK's PoiInfo: one parcelable place (name, address, city, uid, coordinate).
package com.baidu.mapapi.search.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

/**
 * Only name, uid, address, city and location are kept here; the SDK's PoiInfo also has fields such
 * as phone number and postcode.
 */
public class PoiInfo implements Parcelable {
    public String name;
    public String uid;
    public String address;
    public String city;
    public LatLng location;

    public PoiInfo() {
    }

    @Override
    public String toString() {
        return "PoiInfo{name=" + name + ", address=" + address + ", city=" + city + ", uid=" + uid + ", location=" + location + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(uid);
        dest.writeString(address);
        dest.writeString(city);
        dest.writeInt(location != null ? 1 : 0);
            if (location != null) {
                location.writeToParcel(dest, flags);
            }
    }

    public static final Creator<PoiInfo> CREATOR = new Creator<PoiInfo>() {
        @Override
        public PoiInfo createFromParcel(Parcel in) {
            PoiInfo info = new PoiInfo();
            info.name = in.readString();
            info.uid = in.readString();
            info.address = in.readString();
            info.city = in.readString();
            info.location = in.readInt() == 1 ? LatLng.CREATOR.createFromParcel(in) : null;
            return info;
        }

        @Override
        public PoiInfo[] newArray(int size) {
            return new PoiInfo[size];
        }
    };
}
