/*
 * Holds one record's values as plain mutable state: every private field has a getter that returns
 * it and a setter that overwrites it, with no validation, conversion or derived values, so callers
 * may fill and read fields in any order. Values are stored in three ways: text as String, numbers
 * as int or double, and loosely typed values as Object. The class keeps no rule tying any field to
 * another.
 */
package com.dalvirex.qm.bean;

import com.dalvirex.baseproject.BaseBean;

/**
 * Subclasses BaseBean and declares only fields and accessors; whatever the parent supplies is
 * inherited unchanged, since nothing here calls into it.
 */
public class BeanNewMsgContent extends BaseBean {

    /**
     * Declared as Object, so it accepts any reference type or null. Readers get back exactly the
     * reference that was stored and must test its runtime type before casting, because a wrong
     * cast fails only at run time with ClassCastException. The same holds for every Object field
     * below.
     */
    private Object acceptTime;
    /**
     * Kept as unparsed text and never format-checked, so comparing or ordering such times needs
     * parsing first; travelTime is stored the same way.
     */
    private String addTime;
    private Object applyRefundTime;
    /**
     * Like every int field here it starts at 0 and can never be null, so a field that was never
     * set reads back 0, indistinguishable from an explicit 0.
     */
    private int bill;
    private Object buyerAccount;
    private Object cancleTime;
    private int delState;
    /**
     * A double, so decimal values may not be exact: in double arithmetic 0.1 + 0.2 gives
     * 0.30000000000000004. orderAmount shares this, which matters when amounts are compared for
     * equality.
     */
    private double distance;
    private Object driverAddress;
    /**
     * The driver coordinates are Object, while the start, end and user coordinates below are
     * String, so code reading both kinds must handle them differently, e.g. a String must go
     * through Double.parseDouble before use as a number.
     */
    private Object driverLati;
    private Object driverLongi;
    private int driverOrderState;
    private Object driverUid;
    private String endAddress;
    /**
     * Coordinate stored as text: any text is accepted unchanged, and malformed text fails only
     * when a caller parses it, with NumberFormatException from Double.parseDouble.
     */
    private String endLati;
    private String endLongi;
    private int isComment;
    private int memberUid;
    private double orderAmount;
    private String orderSn;
    private int payState;
    private Object payTime;
    private Object payType;
    private Object refundSn;
    private Object rejectDriverUid;
    private String startAddress;
    private String startLati;
    private String startLongi;
    private Object tradeNo;
    private String travelTime;
    private int travelerNum;
    private int type;
    private int uid;
    private int upStation;
    private Object upTime;
    private String userAddress;
    private String userLati;
    private String userLongi;
    private String userMessage;
    private int downStation;
    private Object downTime;
    private int userOrderState;
    private Object driveTripUid;

    /**
     * Getters return the stored field directly rather than a copy, so for an Object field the
     * caller receives the same instance, and changing a mutable value through it changes what this
     * bean holds.
     */
    public Object getAcceptTime() {
        return acceptTime;
    }

    /**
     * Setters overwrite without checks or notification, so the last call wins, and passing null
     * clears an Object or String field.
     */
    public void setAcceptTime(Object acceptTime) {
        this.acceptTime = acceptTime;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public Object getApplyRefundTime() {
        return applyRefundTime;
    }

    public void setApplyRefundTime(Object applyRefundTime) {
        this.applyRefundTime = applyRefundTime;
    }

    public int getBill() {
        return bill;
    }

    public void setBill(int bill) {
        this.bill = bill;
    }

    public Object getBuyerAccount() {
        return buyerAccount;
    }

    public void setBuyerAccount(Object buyerAccount) {
        this.buyerAccount = buyerAccount;
    }

    public Object getCancleTime() {
        return cancleTime;
    }

    public void setCancleTime(Object cancleTime) {
        this.cancleTime = cancleTime;
    }

    public int getDelState() {
        return delState;
    }

    public void setDelState(int delState) {
        this.delState = delState;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public Object getDriverAddress() {
        return driverAddress;
    }

    public void setDriverAddress(Object driverAddress) {
        this.driverAddress = driverAddress;
    }

    public Object getDriverLati() {
        return driverLati;
    }

    public void setDriverLati(Object driverLati) {
        this.driverLati = driverLati;
    }

    public Object getDriverLongi() {
        return driverLongi;
    }

    public void setDriverLongi(Object driverLongi) {
        this.driverLongi = driverLongi;
    }

    public int getDriverOrderState() {
        return driverOrderState;
    }

    public void setDriverOrderState(int driverOrderState) {
        this.driverOrderState = driverOrderState;
    }

    public Object getDriverUid() {
        return driverUid;
    }

    public void setDriverUid(Object driverUid) {
        this.driverUid = driverUid;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public String getEndLati() {
        return endLati;
    }

    public void setEndLati(String endLati) {
        this.endLati = endLati;
    }

    public String getEndLongi() {
        return endLongi;
    }

    public void setEndLongi(String endLongi) {
        this.endLongi = endLongi;
    }

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public int getMemberUid() {
        return memberUid;
    }

    public void setMemberUid(int memberUid) {
        this.memberUid = memberUid;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public int getPayState() {
        return payState;
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }

    public Object getPayTime() {
        return payTime;
    }

    public void setPayTime(Object payTime) {
        this.payTime = payTime;
    }

    public Object getPayType() {
        return payType;
    }

    public void setPayType(Object payType) {
        this.payType = payType;
    }

    public Object getRefundSn() {
        return refundSn;
    }

    public void setRefundSn(Object refundSn) {
        this.refundSn = refundSn;
    }

    public Object getRejectDriverUid() {
        return rejectDriverUid;
    }

    public void setRejectDriverUid(Object rejectDriverUid) {
        this.rejectDriverUid = rejectDriverUid;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getStartLati() {
        return startLati;
    }

    public void setStartLati(String startLati) {
        this.startLati = startLati;
    }

    public String getStartLongi() {
        return startLongi;
    }

    public void setStartLongi(String startLongi) {
        this.startLongi = startLongi;
    }

    public Object getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(Object tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getTravelTime() {
        return travelTime;
    }

    public void setTravelTime(String travelTime) {
        this.travelTime = travelTime;
    }

    public int getTravelerNum() {
        return travelerNum;
    }

    public void setTravelerNum(int travelerNum) {
        this.travelerNum = travelerNum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getUpStation() {
        return upStation;
    }

    public void setUpStation(int upStation) {
        this.upStation = upStation;
    }

    public Object getUpTime() {
        return upTime;
    }

    public void setUpTime(Object upTime) {
        this.upTime = upTime;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getUserLati() {
        return userLati;
    }

    public void setUserLati(String userLati) {
        this.userLati = userLati;
    }

    public String getUserLongi() {
        return userLongi;
    }

    public void setUserLongi(String userLongi) {
        this.userLongi = userLongi;
    }

    public String getUserMessage() {
        return userMessage;
    }

    public void setUserMessage(String userMessage) {
        this.userMessage = userMessage;
    }

    /**
     * Same get and set pattern as the other fields, written on single lines; downStation defaults
     * to 0, like upStation.
     */
    public int getDownStation() { return downStation; }

    public void setDownStation(int downStation) { this.downStation = downStation; }

    public Object getDownTime() {
        return downTime;
    }

    public void setDownTime(Object downTime) {
        this.downTime = downTime;
    }

    public int getUserOrderState() {
        return userOrderState;
    }

    public void setUserOrderState(int userOrderState) {
        this.userOrderState = userOrderState;
    }

    public Object getDriveTripUid() {
        return driveTripUid;
    }

    public void setDriveTripUid(Object driveTripUid) {
        this.driveTripUid = driveTripUid;
    }
}
