/*
 * Holds the detail of one express order as plain data: an outer wrapper carries a single result
 * object, and every value is read and written only through paired getters and setters. The outer
 * class adds only the result slot to what BaseBean provides. All order, party, vehicle, goods and
 * timing values live in the nested ResultBean. No method computes or checks anything, so each
 * value is whatever was last set, and a result that was never set is null.
 */
package com.dalvirex.qm.bean;

import com.dalvirex.baseproject.BaseBean;

public class BeanExpressOrderDetail extends BaseBean {

    /**
     * This stays null until setResult is called, so callers that read order data must check it
     * first.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * Replaces the result wholesale; passing null clears it.
     */
    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Because the class is static and nested, it can be created without an outer instance. Its
     * fields are private with no validation; numeric fields default to zero when never set, while
     * String fields stay null.
     */
    public static class ResultBean {

        /**
         * Most time stamps here, from addTime through confirmTime, are kept as Strings. They hold
         * whatever text was set, with no parsing and no ordering check between them.
         */
        private String addTime;
        private String arriveAddress;
        private String assignDeliveryManTime;
        private String assignPickUpDeliveryManTime;
        private String carColor;
        private String confirmTime;
        /**
         * contact and contactPhone are separate from memberName and memberPhone, and the class
         * links none of these to each other.
         */
        private String contact;
        private String contactPhone;
        private String content;
        private String deliveryManConfirmTime;
        /**
         * Each station is stored twice, as an int id (upStation, downStation) and as a separate
         * name String. Nothing keeps the pair consistent, so setting one does not update the
         * other.
         */
        private int downStation;
        private String downStationName;
        /**
         * driverImage and memberImage hold whatever String was set; nothing here loads or checks
         * them.
         */
        private String driverImage;
        private String driverName;
        private String driverPhone;
        /**
         * driverUid, memberUid and orderUid are ints, so an id that was never set reads as 0 and
         * cannot be told apart from a real id of 0.
         */
        private int driverUid;
        private String endAddress;
        private String getGoodsAddress;
        /**
         * Unlike the String time fields, getGoodsTime is a long; it is read through
         * getGetGoodsTime and written through setGetGoodsTime.
         */
        private long getGoodsTime;
        private String goodsName;
        private int goodsNum;
        private int goodsType;
        private String goodsTypeName;
        /**
         * goodsWeight and realWeight are separate doubles; the class never compares them or
         * derives one from the other.
         */
        private double goodsWeight;
        private int isComment;
        private String memberImage;
        private String memberName;
        private String memberPhone;
        private int memberUid;
        /**
         * Stored as a double exactly as set; the class applies no rounding or scale.
         */
        private double orderAmount;
        /**
         * orderSn is a String, unlike the int orderUid, so it keeps any leading zeros or letters
         * it was given.
         */
        private String orderSn;
        /**
         * orderState, payState, payUser, goodsType and isComment are plain int codes with no range
         * check; any value set is kept as it is.
         */
        private int orderState;
        private int orderUid;
        private int payState;
        private int payUser;
        private String pickUpTime;
        private String plateNum;
        private double realWeight;
        private int serviceStar;
        private String startAddress;
        private int upStation;
        private String upStationName;

        /**
         * The accessors do not follow the field declaration order. Each one only reads or replaces
         * its own field.
         */
        public int getPayUser() {
            return payUser;
        }

        public void setPayUser(int payUser) {
            this.payUser = payUser;
        }

        public double getRealWeight() {
            return realWeight;
        }

        public void setRealWeight(double realWeight) {
            this.realWeight = realWeight;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getArriveAddress() {
            return arriveAddress;
        }

        public void setArriveAddress(String arriveAddress) {
            this.arriveAddress = arriveAddress;
        }

        public String getUpStationName() {
            return upStationName;
        }

        public void setUpStationName(String upStationName) {
            this.upStationName = upStationName;
        }

        public String getMemberPhone() {
            return memberPhone;
        }

        public void setMemberPhone(String memberPhone) {
            this.memberPhone = memberPhone;
        }

        public String getGoodsTypeName() {
            return goodsTypeName;
        }

        public void setGoodsTypeName(String goodsTypeName) {
            this.goodsTypeName = goodsTypeName;
        }

        public String getMemberImage() {
            return memberImage;
        }

        public void setMemberImage(String memberImage) {
            this.memberImage = memberImage;
        }

        public int getDriverUid() {
            return driverUid;
        }

        public void setDriverUid(int driverUid) {
            this.driverUid = driverUid;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public int getPayState() {
            return payState;
        }

        public void setPayState(int payState) {
            this.payState = payState;
        }

        public int getOrderUid() {
            return orderUid;
        }

        public void setOrderUid(int orderUid) {
            this.orderUid = orderUid;
        }

        public double getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(double orderAmount) {
            this.orderAmount = orderAmount;
        }

        public int getDownStation() {
            return downStation;
        }

        public void setDownStation(int downStation) {
            this.downStation = downStation;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getEndAddress() {
            return endAddress;
        }

        public void setEndAddress(String endAddress) {
            this.endAddress = endAddress;
        }

        public double getGoodsWeight() {
            return goodsWeight;
        }

        public void setGoodsWeight(double goodsWeight) {
            this.goodsWeight = goodsWeight;
        }

        public String getDownStationName() {
            return downStationName;
        }

        public void setDownStationName(String downStationName) {
            this.downStationName = downStationName;
        }

        public int getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(int goodsType) {
            this.goodsType = goodsType;
        }

        public String getStartAddress() {
            return startAddress;
        }

        public void setStartAddress(String startAddress) {
            this.startAddress = startAddress;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public int getOrderState() {
            return orderState;
        }

        public void setOrderState(int orderState) {
            this.orderState = orderState;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(int goodsNum) {
            this.goodsNum = goodsNum;
        }

        public int getIsComment() {
            return isComment;
        }

        public void setIsComment(int isComment) {
            this.isComment = isComment;
        }

        public int getUpStation() {
            return upStation;
        }

        public void setUpStation(int upStation) {
            this.upStation = upStation;
        }

        public int getMemberUid() {
            return memberUid;
        }

        public void setMemberUid(int memberUid) {
            this.memberUid = memberUid;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGetGoodsAddress() {
            return getGoodsAddress;
        }

        public void setGetGoodsAddress(String getGoodsAddress) {
            this.getGoodsAddress = getGoodsAddress;
        }

        /**
         * Returns 0 when the value was never set, because the field is a primitive long.
         */
        public long getGetGoodsTime() {
            return getGoodsTime;
        }

        public void setGetGoodsTime(long getGoodsTime) {
            this.getGoodsTime = getGoodsTime;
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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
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

        /**
         * Returns the raw star value. Nothing clamps it to a range here, so a negative or
         * oversized value passes through unchanged.
         */
        public int getServiceStar() {
            return serviceStar;
        }

        public void setServiceStar(int serviceStar) {
            this.serviceStar = serviceStar;
        }

        public String getPickUpTime() {
            return pickUpTime;
        }

        public void setPickUpTime(String pickUpTime) {
            this.pickUpTime = pickUpTime;
        }

        public String getDeliveryManConfirmTime() {
            return deliveryManConfirmTime;
        }

        public void setDeliveryManConfirmTime(String deliveryManConfirmTime) {
            this.deliveryManConfirmTime = deliveryManConfirmTime;
        }

        public String getAssignPickUpDeliveryManTime() {
            return assignPickUpDeliveryManTime;
        }

        public void setAssignPickUpDeliveryManTime(String assignPickUpDeliveryManTime) {
            this.assignPickUpDeliveryManTime = assignPickUpDeliveryManTime;
        }

        public String getAssignDeliveryManTime() {
            return assignDeliveryManTime;
        }

        public void setAssignDeliveryManTime(String assignDeliveryManTime) {
            this.assignDeliveryManTime = assignDeliveryManTime;
        }

        /**
         * Like every other setter in the class, these replace the field outright; passing null
         * clears a String field.
         */
        public String getConfirmTime() {
            return confirmTime;
        }

        public void setConfirmTime(String confirmTime) {
            this.confirmTime = confirmTime;
        }
    }
}
