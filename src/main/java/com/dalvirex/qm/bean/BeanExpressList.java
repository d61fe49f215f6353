/*
 * Wraps one page of goods-order rows; each ResultBean keeps an id, add time text, goods name and
 * count, both addresses, an order state and a payUser value. The class only stores the numbers and
 * maps no state or payer codes to names.
 */
package com.dalvirex.qm.bean;

import com.dalvirex.baseproject.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * One page of the member's goods orders, filtered by state.
 */
public class BeanExpressList extends BaseBean {

    /**
     * Null until set; an empty list and a missing list are different cases.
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

        /**
         * An int id, 0 when the reply leaves it out.
         */
        private int uid;
        /**
         * Kept as text, unlike the long addTime in BeanOrderDetail, so no number formatting
         * applies.
         */
        private String addTime;
        private String goodsName;
        /**
         * An int, so a missing count reads as 0.
         */
        private int goodsNum;
        private String startAddress;
        private String endAddress;
        /**
         * A plain int code; nothing in this class names its values.
         */
        private int orderState;
        /**
         * Also a plain int, 0 when absent.
         */
        private int payUser;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(int goodsNum) {
            this.goodsNum = goodsNum;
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

        public int getOrderState() {
            return orderState;
        }

        public void setOrderState(int orderState) {
            this.orderState = orderState;
        }

        public int getPayUser() {
            return payUser;
        }

        public void setPayUser(int payUser) {
            this.payUser = payUser;
        }
    }
}
