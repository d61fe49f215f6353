/*
 * Holds one page of trip records, where each record carries both trip fields (goods, addresses,
 * travel time) and comment fields (comment id and time, text, star count). A page of trips and a
 * page of comments therefore share this one shape, and fields a reply leaves out keep their
 * defaults: 0 for ints and null for Strings. All values pass through plain getters and setters
 * unchanged.
 */
package com.dalvirex.qm.bean;

import com.dalvirex.baseproject.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * One page of the member's trips, or of the member's comments on them.
 */
public class BeanTravelList extends BaseBean {

    /**
     * Null until setResult is called; getResult hands back this same list object.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Serializable, so one record can be passed alone in an Intent or Bundle.
     */
    public static class ResultBean implements Serializable {

        private int uid;
        /**
         * Stays 0 when the record carries no comment, the same as for any int field left unset.
         */
        private int commentUid;
        /**
         * Kept as text, not parsed into a time, as is travelTime.
         */
        private String commentTime;
        private String goodsName;
        /**
         * A bare int with no check that it is positive.
         */
        private int goodsNum;
        private String travelTime;
        private String startAddress;
        private String endAddress;
        /**
         * Null when unset; callers that show it need to handle null.
         */
        private String content;
        /**
         * A bare int; no range of stars is enforced here.
         */
        private int serviceStar;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getCommentUid() {
            return commentUid;
        }

        public void setCommentUid(int commentUid) {
            this.commentUid = commentUid;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public void setCommentTime(String commentTime) {
            this.commentTime = commentTime;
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

        public String getTravelTime() {
            return travelTime;
        }

        public void setTravelTime(String travelTime) {
            this.travelTime = travelTime;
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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getServiceStar() {
            return serviceStar;
        }

        public void setServiceStar(int serviceStar) {
            this.serviceStar = serviceStar;
        }
    }
}
