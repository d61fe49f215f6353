// Stand-in for the Baidu search SDK's ReverseGeoCodeResult: the address parts and nearby places of a point.
package com.baidu.mapapi.search.geocode;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * There is no getAddress() for the formatted address here, unlike the SDK's result; only location,
 * address parts and POI list are kept.
 */
public class ReverseGeoCodeResult extends SearchResult {
    /** Parcelable address parts of a point. */
    public static class AddressComponent implements Parcelable {
        public String province;
        public String city;
        public String district;
        /**
         * The SDK's AddressComponent also has a street number, which this stub lacks.
         */
        public String street;

        public AddressComponent() {
        }

        @Override
        public String toString() {
            return "AddressComponent{" + province + " " + city + " " + district + " " + street + "}";
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(province);
            dest.writeString(city);
            dest.writeString(district);
            dest.writeString(street);
        }

        public static final Creator<AddressComponent> CREATOR = new Creator<AddressComponent>() {
            @Override
            public AddressComponent createFromParcel(Parcel in) {
                AddressComponent c = new AddressComponent();
                c.province = in.readString();
                c.city = in.readString();
                c.district = in.readString();
                c.street = in.readString();
                return c;
            }

            @Override
            public AddressComponent[] newArray(int size) {
                return new AddressComponent[size];
            }
        };
    }

    private final LatLng location;
    private final AddressComponent addressDetail;
    private final List<PoiInfo> poiList;

    ReverseGeoCodeResult(ERRORNO error, LatLng location, AddressComponent addressDetail, List<PoiInfo> poiList) {
        super(error);
        this.location = location;
        this.addressDetail = addressDetail;
        this.poiList = poiList;
    }

    public LatLng getLocation() {
        return location;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    public List<PoiInfo> getPoiList() {
        return poiList;
    }
}
