// Stand-in for the Baidu navigation SDK's BNRoutePlanNode: a route point (longitude first in the constructor).
package com.baidu.navisdk.adapter;

public class BNRoutePlanNode {
    /**
     * This stub's enum offers only BD09LL, while the navigation SDK's CoordinateType also lists
     * other coordinate systems such as WGS84 and GCJ02.
     */
    public enum CoordinateType {
        BD09LL
    }

    private final double longitude;
    private final double latitude;
    private final String name;
    private final String description;
    private final CoordinateType coordinateType;

    public BNRoutePlanNode(double longitude, double latitude, String name, String description, CoordinateType coordinateType) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.name = name;
        this.description = description;
        this.coordinateType = coordinateType;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    @Override
    public String toString() {
        return "BNRoutePlanNode{" + name + " (" + description + ") " + latitude + "," + longitude + " " + coordinateType + "}";
    }
}
