/*
 * Holds one ResultBean with a count, an amount and a list of ListBean rows, each row being one
 * invited member with name, phone, add time and amount. Both levels carry their own amount field:
 * the one on ResultBean sits beside count, while the one on ListBean belongs to a single row.
 */
package com.dalvirex.qm.bean;

import com.dalvirex.baseproject.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * The members one recommended (level 1) or they recommended (level 2), with the commission earned.
 */
public class BeanInviteList extends BaseBean {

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
     * Serializable, so the whole summary can be passed in an Intent extra or a Bundle.
     */
    public static class ResultBean implements Serializable {

        /**
         * Stored apart from list; nothing here keeps it equal to list.size().
         */
        private int count;
        private double amount;
        /**
         * Null until set, so check it before iterating.
         */
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {

            private String memberName;
            private String phone;
            /**
             * A long, unlike the String addTime of the message and goods-order rows, so it needs
             * formatting before display.
             */
            private long addTime;
            /**
             * A per-row amount, separate from the ResultBean amount above.
             */
            private double amount;

            public String getMemberName() {
                return memberName;
            }

            public void setMemberName(String memberName) {
                this.memberName = memberName;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public long getAddTime() {
                return addTime;
            }

            public void setAddTime(long addTime) {
                this.addTime = addTime;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }
        }
    }
}
