/*
 * Holds a list of nearby cars as plain data. The outer object wraps a list of ResultBean entries,
 * and each entry describes one car and its driver through private fields with matching upper-case
 * getters and setters. Nothing is computed or checked, so values come back exactly as they were
 * set.
 */
package com.dalvirex.qm.bean;

import com.dalvirex.baseproject.BaseBean;

import java.util.List;

public class BeanNearByCar extends BaseBean {

    /**
     * This stays null until setResult is called. A null list and an empty list are different
     * states, so callers that iterate it need to check for null.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * HEADING and REST_SEAT are ints and read 0 when unset. Position, altitude and speed
         * values are Strings that stay null and must be parsed by callers before any numeric use.
         */
        private int HEADING;
        private String CARID;
        private String CARPHOTO;
        private String PHONE;
        private String DRIVER_NAME;
        private int REST_SEAT;
        private String ALTITUDE;
        private String LATITUDE;
        private String STATION_NAME;
        private String LONGITUDE;
        private String DRIVER_IMAGE;
        private String SPEED;

        /**
         * The accessor names keep the upper-case field names as they stand, for example
         * getLONGITUDE and setREST_SEAT.
         */
        public String getLONGITUDE() {
            return LONGITUDE;
        }

        public void setLONGITUDE(String LONGITUDE) {
            this.LONGITUDE = LONGITUDE;
        }

        public String getLATITUDE() {
            return LATITUDE;
        }

        public void setLATITUDE(String LATITUDE) {
            this.LATITUDE = LATITUDE;
        }

        public String getSTATION_NAME() {
            return STATION_NAME;
        }

        public void setSTATION_NAME(String STATION_NAME) {
            this.STATION_NAME = STATION_NAME;
        }

        public String getCARID() {
            return CARID;
        }

        public void setCARID(String CARID) {
            this.CARID = CARID;
        }

        public int getREST_SEAT() {
            return REST_SEAT;
        }

        public void setREST_SEAT(int REST_SEAT) {
            this.REST_SEAT = REST_SEAT;
        }

        public int getHEADING() {
            return HEADING;
        }

        public void setHEADING(int HEADING) {
            this.HEADING = HEADING;
        }

        public String getALTITUDE() {
            return ALTITUDE;
        }

        public void setALTITUDE(String ALTITUDE) {
            this.ALTITUDE = ALTITUDE;
        }

        public String getCARPHOTO() {
            return CARPHOTO;
        }

        public void setCARPHOTO(String CARPHOTO) {
            this.CARPHOTO = CARPHOTO;
        }

        public String getPHONE() {
            return PHONE;
        }

        public void setPHONE(String PHONE) {
            this.PHONE = PHONE;
        }

        public String getDRIVER_NAME() {
            return DRIVER_NAME;
        }

        public void setDRIVER_NAME(String DRIVER_NAME) {
            this.DRIVER_NAME = DRIVER_NAME;
        }

        public String getDRIVER_IMAGE() {
            return DRIVER_IMAGE;
        }

        public void setDRIVER_IMAGE(String DRIVER_IMAGE) {
            this.DRIVER_IMAGE = DRIVER_IMAGE;
        }

        public String getSPEED() {
            return SPEED;
        }

        public void setSPEED(String SPEED) {
            this.SPEED = SPEED;
        }
    }
}
