/*
 * Holds one order reply as a single ResultBean that flattens the order ids and states, the rating,
 * the driver and car, the route and money, and the times into one object. Getters and setters only
 * store and return values: nothing here derives the total from distance, price or traveler count,
 * and nothing checks that the state fields agree with each other. Numeric fields read 0 when the
 * reply leaves them out, and String fields read null.
 */
package com.dalvirex.qm.bean;

import com.dalvirex.baseproject.BaseBean;
import java.io.Serializable;

/**
 * One ride order with its driver, car, route, price and times.
 */
public class BeanOrderDetail extends BaseBean {

    /**
     * Null until set.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Serializable, so the whole order can be passed in an Intent extra or a Bundle.
     */
    public static class ResultBean implements Serializable {

        /**
         * The int id, kept next to the String orderSn below.
         */
        private int orderUid;
        /**
         * A String serial, so compare it with equals rather than ==.
         */
        private String orderSn;
        /**
         * orderState and payState are separate ints with no names mapped to them here; each reads
         * 0 when absent.
         */
        private int orderState;
        private int payState;
        /**
         * An int flag rather than a boolean, so test it against a number.
         */
        private int isComment;
        /**
         * Reads 0 until the reply sets it.
         */
        private int serviceStar;
        /**
         * A String, null when the reply gives no text.
         */
        private String content;
        /**
         * An int, so a missing driver reads 0 rather than null.
         */
        private int driverUid;
        private String driverName;
        private String driverPhone;
        /**
         * A String, null when the reply leaves it out.
         */
        private String driverImage;
        private String plateNum;
        private String carColor;
        private String startAddress;
        private String endAddress;
        /**
         * distance, price and orderAmount are all double and stored independently; this class
         * never computes orderAmount from the others.
         */
        private double distance;
        private double price;
        /**
         * An int, 0 when the reply omits it.
         */
        private int travelerNum;
        private double orderAmount;
        /**
         * Kept as text, while addTime, upTime and downTime are longs, so the two kinds need
         * different formatting.
         */
        private String travelTime;
        /**
         * A long, so it needs formatting before display.
         */
        private long addTime;
        /**
         * upTime and downTime read 0 when absent, so a check for 0 separates a missing time from a
         * set one.
         */
        private long upTime;
        private long downTime;

        public int getOrderUid() {
            return orderUid;
        }

        public void setOrderUid(int orderUid) {
            this.orderUid = orderUid;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        public int getOrderState() {
            return orderState;
        }

        public void setOrderState(int orderState) {
            this.orderState = orderState;
        }

        public int getPayState() {
            return payState;
        }

        public void setPayState(int payState) {
            this.payState = payState;
        }

        public int getIsComment() {
            return isComment;
        }

        public void setIsComment(int isComment) {
            this.isComment = isComment;
        }

        public int getServiceStar() {
            return serviceStar;
        }

        public void setServiceStar(int serviceStar) {
            this.serviceStar = serviceStar;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getDriverUid() {
            return driverUid;
        }

        public void setDriverUid(int driverUid) {
            this.driverUid = driverUid;
        }

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getDriverPhone() {
            return driverPhone;
        }

        public void setDriverPhone(String driverPhone) {
            this.driverPhone = driverPhone;
        }

        public String getDriverImage() {
            return driverImage;
        }

        public void setDriverImage(String driverImage) {
            this.driverImage = driverImage;
        }

        public String getPlateNum() {
            return plateNum;
        }

        public void setPlateNum(String plateNum) {
            this.plateNum = plateNum;
        }

        public String getCarColor() {
            return carColor;
        }

        public void setCarColor(String carColor) {
            this.carColor = carColor;
        }

        public String getStartAddress() {
            return startAddress;
        }

        public void setStartAddress(String startAddress) {
            this.startAddress = startAddress;
        }

        public String getEndAddress() {
            return endAddress;
        }

        public void setEndAddress(String endAddress) {
            this.endAddress = endAddress;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getTravelerNum() {
            return travelerNum;
        }

        public void setTravelerNum(int travelerNum) {
            this.travelerNum = travelerNum;
        }

        public double getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(double orderAmount) {
            this.orderAmount = orderAmount;
        }

        public String getTravelTime() {
            return travelTime;
        }

        public void setTravelTime(String travelTime) {
            this.travelTime = travelTime;
        }

        public long getAddTime() {
            return addTime;
        }

        public void setAddTime(long addTime) {
            this.addTime = addTime;
        }

        public long getUpTime() {
            return upTime;
        }

        public void setUpTime(long upTime) {
            this.upTime = upTime;
        }

        public long getDownTime() {
            return downTime;
        }

        public void setDownTime(long downTime) {
            this.downTime = downTime;
        }
    }
}
