// Part of the Baidu search stand-ins (not an SDK class): the small built-in place list that geocoding, suggestion, POI and
// route answers are computed from, plus the device's own address from the qm.location* properties, and distances.
package com.baidu.mapapi.search.core;

import com.baidu.location.DevicePosition;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class StandInPlaces {
    /** One named place. */
    public static final class Place {
        public final String uid;
        public final String name;
        public final String province;
        public final String city;
        public final String district;
        public final String street;
        public final LatLng location;

        Place(String uid, String name, String province, String city, String district, String street, double lat, double lng) {
            this.uid = uid;
            this.name = name;
            this.province = province;
            this.city = city;
            this.district = district;
            this.street = street;
            this.location = new LatLng(lat, lng);
        }

        public String address() {
            return city + district + street;
        }

        public PoiInfo toPoiInfo() {
            PoiInfo info = new PoiInfo();
            info.uid = uid;
            info.name = name;
            info.address = address();
            info.city = city;
            info.location = location;
            return info;
        }
    }

    private static final List<Place> BUILT_IN = new ArrayList<>();

    static {
        add("p01", "北京站", "东城区", "毛家湾胡同甲13号", 39.9029, 116.4270);
        add("p02", "北京西站", "丰台区", "莲花池东路118号", 39.8946, 116.3220);
        add("p03", "北京首都国际机场", "顺义区", "首都机场路", 40.0799, 116.6031);
        add("p04", "北京协和医院", "东城区", "帅府园1号", 39.9125, 116.4172);
        add("p05", "北京大学人民医院", "西城区", "西直门南大街11号", 39.9363, 116.3544);
        add("p06", "北京大学", "海淀区", "颐和园路5号", 39.9869, 116.3059);
        add("p07", "中山公园", "东城区", "中华路4号", 39.9120, 116.3940);
        add("p08", "东单公园", "东城区", "东单北大街", 39.9067, 116.4182);
        add("p09", "王府井百货大楼", "东城区", "王府井大街255号", 39.9146, 116.4110);
        add("p10", "国家博物馆", "东城区", "东长安街16号", 39.9052, 116.4014);
        add("p11", "西单大悦城购物中心", "西城区", "西单北大街131号", 39.9104, 116.3737);
        add("p12", "北京长途汽车站(赵公口)", "丰台区", "南三环中路34号", 39.8573, 116.4157);
    }

    private static void add(String uid, String name, String district, String street, double lat, double lng) {
        BUILT_IN.add(new Place(uid, name, "北京市", "北京市", district, street, lat, lng));
    }

    private StandInPlaces() {
    }

    /** The built-in places plus the device's own address (from the qm.location* properties). */
    public static List<Place> all() {
        List<Place> places = new ArrayList<>(BUILT_IN);
        double[] p = DevicePosition.latLng();
        String address = DevicePosition.address();
        String city = DevicePosition.city();
        String district = DevicePosition.district();
        String street = address;
        if (street.startsWith(city)) {
            street = street.substring(city.length());
        }
        if (street.startsWith(district)) {
            street = street.substring(district.length());
        }
        places.add(new Place("device", address, DevicePosition.province(), city, district, street, p[0], p[1]));
        return places;
    }

    /** Great-circle distance in metres. */
    public static double distance(LatLng a, LatLng b) {
        double r = 6371008.8;
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** Places within {@code radiusMetres} of {@code point}, nearest first. */
    public static List<Place> near(final LatLng point, double radiusMetres) {
        List<Place> result = new ArrayList<>();
        for (Place place : all()) {
            if (distance(point, place.location) <= radiusMetres) {
                result.add(place);
            }
        }
        Collections.sort(result, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(distance(point, a.location), distance(point, b.location));
            }
        });
        return result;
    }

    /** True when the name or address of the place contains the keyword (case-insensitive, trimmed). */
    public static boolean matches(Place place, String keyword) {
        if (keyword == null) {
            return false;
        }
        String k = keyword.trim().toLowerCase();
        if (k.isEmpty()) {
            return false;
        }
        return place.name.toLowerCase().contains(k) || place.address().toLowerCase().contains(k);
    }
}
