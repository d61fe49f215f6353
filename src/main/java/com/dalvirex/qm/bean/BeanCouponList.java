/*
 * Wraps the coupon list reply; each ResultBean has an int uid, a content text and three boxed
 * fields. The boxed fields can be null, which is how a row tells a cash coupon from a discount
 * coupon.
 */
package com.dalvirex.qm.bean;

import com.dalvirex.baseproject.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * The member's coupons: a cash coupon has amount, a discount coupon has rebat.
 */
public class BeanCouponList extends BaseBean {

    /**
     * Null until set.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Serializable, so a chosen coupon can be passed in an Intent extra or a Bundle.
     */
    public static class ResultBean implements Serializable {

        /**
         * A primitive, so it reads 0 rather than null when absent.
         */
        private int uid;
        private String content;
        /**
         * Null on a discount coupon; unboxing null into an int throws NullPointerException, so
         * check for null first.
         */
        private Integer amount;
        /**
         * Null on a cash coupon; check it before unboxing to double.
         */
        private Double rebat;
        /**
         * A boxed Long, so it is null when the reply omits it.
         */
        private Long end_time;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public Integer getAmount() {
            return amount;
        }

        public void setAmount(Integer amount) {
            this.amount = amount;
        }

        public Double getRebat() {
            return rebat;
        }

        public void setRebat(Double rebat) {
            this.rebat = rebat;
        }

        public Long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(Long end_time) {
            this.end_time = end_time;
        }
    }
}
