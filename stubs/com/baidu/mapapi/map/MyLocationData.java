// Stand-in for the Baidu map SDK's MyLocationData: the device fix shown by the map's location layer.
package com.baidu.mapapi.map;

public final class MyLocationData {
    public final double latitude;
    public final double longitude;
    public final float accuracy;

    private MyLocationData(Builder builder) {
        this.latitude = builder.latitude;
        this.longitude = builder.longitude;
        this.accuracy = builder.accuracy;
    }

    /**
     * Only latitude, longitude and accuracy can be set here; the SDK's builder also sets
     * direction, speed and satellite count.
     */
    public static final class Builder {
        private double latitude;
        private double longitude;
        private float accuracy;

        public Builder() {
        }

        public Builder latitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder accuracy(float accuracy) {
            this.accuracy = Math.max(0f, accuracy);
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData(this);
        }
    }
}
