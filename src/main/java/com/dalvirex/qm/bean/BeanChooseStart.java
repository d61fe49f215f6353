/*
 * Holds the station list reply: result is a list of ResultBean rows, each with an id, a name,
 * coordinates, a distance and two flags. The class only stores what the reply gives and does no
 * sorting or filtering of its own.
 */
package com.dalvirex.qm.bean;

import com.dalvirex.baseproject.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * Stations near a point (api/map/chooseStart) or reachable destination stations
 * (api/map/chooseEnd), nearest first. tuijian 1 marks recommended stations outside a served area;
 * enable is the client's selection flag (false = the chosen row).
 */
public class BeanChooseStart extends BaseBean {

    /**
     * Null until set, so a reply without result leaves it null and callers check before iterating.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Serializable, so a row can be put into an Intent extra or a Bundle.
     */
    public static class ResultBean implements Serializable {

        private int UID;
        private String STATION_NAME;
        /**
         * Both coordinates are Strings and have to be parsed to numbers before any map or distance
         * use.
         */
        private String LATITUDE;
        private String LONGITUDE;
        /**
         * A double, unlike the String coordinates; this class does not fix its unit.
         */
        private double DISTANCE;
        /**
         * An int that defaults to 0 when the reply leaves it out.
         */
        private int tuijian;
        /**
         * A new row starts with enable false, which the class comment reads as the chosen state,
         * so each row needs it set explicitly.
         */
        private boolean enable;

        public int getUID() {
            return UID;
        }

        public void setUID(int UID) {
            this.UID = UID;
        }

        public String getSTATION_NAME() {
            return STATION_NAME;
        }

        public void setSTATION_NAME(String STATION_NAME) {
            this.STATION_NAME = STATION_NAME;
        }

        public String getLATITUDE() {
            return LATITUDE;
        }

        public void setLATITUDE(String LATITUDE) {
            this.LATITUDE = LATITUDE;
        }

        public String getLONGITUDE() {
            return LONGITUDE;
        }

        public void setLONGITUDE(String LONGITUDE) {
            this.LONGITUDE = LONGITUDE;
        }

        public double getDISTANCE() {
            return DISTANCE;
        }

        public void setDISTANCE(double DISTANCE) {
            this.DISTANCE = DISTANCE;
        }

        public int getTuijian() {
            return tuijian;
        }

        public void setTuijian(int tuijian) {
            this.tuijian = tuijian;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }
    }
}
