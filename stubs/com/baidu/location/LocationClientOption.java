// Stand-in for the Baidu location SDK's LocationClientOption: the settings a LocationClient runs with.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        /**
         * The SDK's enum also has Battery_Saving and Device_Sensors; only this mode exists here.
         */
        Hight_Accuracy
    }

    /**
     * LocationClient reads only coorType, scanSpan and isNeedAddress of these.
     */
    LocationMode locationMode = LocationMode.Hight_Accuracy;
    String coorType = "gcj02";
    int scanSpan;
    boolean isNeedAddress;
    boolean openGps;
    boolean locationNotify;
    boolean isNeedLocationDescribe;
    boolean isNeedLocationPoiList;
    boolean ignoreKillProcess = true;
    boolean ignoreCacheException;
    boolean enableSimulateGps;
    boolean needDeviceDirect;

    public LocationClientOption() {
    }

    LocationClientOption(LocationClientOption o) {
        locationMode = o.locationMode;
        coorType = o.coorType;
        scanSpan = o.scanSpan;
        isNeedAddress = o.isNeedAddress;
        openGps = o.openGps;
        locationNotify = o.locationNotify;
        isNeedLocationDescribe = o.isNeedLocationDescribe;
        isNeedLocationPoiList = o.isNeedLocationPoiList;
        ignoreKillProcess = o.ignoreKillProcess;
        ignoreCacheException = o.ignoreCacheException;
        enableSimulateGps = o.enableSimulateGps;
        needDeviceDirect = o.needDeviceDirect;
    }

    public void setLocationMode(LocationMode mode) {
        if (mode != null) {
            this.locationMode = mode;
        }
    }

    public void setCoorType(String coorType) {
        if (coorType != null) {
            this.coorType = coorType;
        }
    }

    /** Interval in ms between fixes; 0 means a single fix per start(). */
    public void setScanSpan(int scanSpan) {
        // Any positive span repeats here; the SDK repeats only from 1000 ms and locates once below
        // that.
        this.scanSpan = Math.max(0, scanSpan);
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setLocationNotify(boolean locationNotify) {
        this.locationNotify = locationNotify;
    }

    public void setIsNeedLocationDescribe(boolean isNeedLocationDescribe) {
        this.isNeedLocationDescribe = isNeedLocationDescribe;
    }

    public void setIsNeedLocationPoiList(boolean isNeedLocationPoiList) {
        this.isNeedLocationPoiList = isNeedLocationPoiList;
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
        this.ignoreKillProcess = ignoreKillProcess;
    }

    public void SetIgnoreCacheException(boolean ignoreCacheException) {
        this.ignoreCacheException = ignoreCacheException;
    }

    public void setEnableSimulateGps(boolean enableSimulateGps) {
        this.enableSimulateGps = enableSimulateGps;
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
        this.needDeviceDirect = needDeviceDirect;
    }
}
