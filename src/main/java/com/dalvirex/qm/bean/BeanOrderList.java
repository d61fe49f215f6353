/*
 * Holds one page of order records, each a Serializable record of ids, state codes, addresses,
 * amount and times reached through plain getters and setters. The list sits in result beside
 * whatever BaseBean carries, and nothing here checks or converts any value.
 */
package com.dalvirex.qm.bean;

import com.dalvirex.baseproject.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * One page of the member's ride orders.
 */
public class BeanOrderList extends BaseBean {

    /**
     * Null until setResult is called; getResult returns this same list object, so a caller that
     * changes it changes the page held here.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Serializable on its own, so a single order record can travel in an Intent or Bundle apart
     * from the page that held it.
     */
    public static class ResultBean implements Serializable {

        private int uid;
        private String orderSn;
        /**
         * orderState and payState are bare ints with no range check; their codes mean whatever the
         * code that fills the record puts in them.
         */
        private int orderState;
        private int payState;
        private String startAddress;
        private String endAddress;
        /**
         * A double, so amounts added together can show binary rounding error.
         */
        private double orderAmount;
        /**
         * The two times come in different forms, travelTime as text and addTime as a long, and
         * neither is converted to the other here.
         */
        private String travelTime;
        private long addTime;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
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
    }
}
