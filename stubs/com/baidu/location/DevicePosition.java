// Part of the Baidu location stand-in (not an SDK class): the simulated device position, read from Java system properties
// qm.location ("lat,lng"), qm.location.radius (metres), qm.location.province, qm.location.city, qm.location.district, qm.location.address.
package com.baidu.location;

public final class DevicePosition {
    public static final double DEFAULT_LATITUDE = 39.915;
    public static final double DEFAULT_LONGITUDE = 116.404;

    private DevicePosition() {
    }

    /** {latitude, longitude}; a missing or unreadable setting gives the default position. */
    public static double[] latLng() {
        String value = System.getProperty("qm.location");
        if (value != null) {
            String[] parts = value.split(",");
            if (parts.length == 2) {
                try {
                    double lat = Double.parseDouble(parts[0].trim());
                    double lng = Double.parseDouble(parts[1].trim());
                    if (lat >= -90 && lat <= 90 && lng >= -180 && lng <= 180) {
                        return new double[]{lat, lng};
                    }
                } catch (NumberFormatException ignored) {
                    // fall through to the default
                }
            }
        }
        return new double[]{DEFAULT_LATITUDE, DEFAULT_LONGITUDE};
    }

    public static float radius() {
        try {
            return Math.max(0f, Float.parseFloat(System.getProperty("qm.location.radius", "30")));
        } catch (NumberFormatException e) {
            return 30f;
        }
    }

    public static String province() {
        return System.getProperty("qm.location.province", "北京市");
    }

    public static String city() {
        return System.getProperty("qm.location.city", "北京市");
    }

    public static String district() {
        return System.getProperty("qm.location.district", "东城区");
    }

    public static String address() {
        return System.getProperty("qm.location.address", "北京市东城区东长安街");
    }
}
