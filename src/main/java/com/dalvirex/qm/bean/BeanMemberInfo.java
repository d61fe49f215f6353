/*
 * Holds the member profile reply as one ResultBean with account, identity, balance, state and
 * address fields. Primitive fields read 0 when absent, while driveState and unPayUid are boxed and
 * stay null, so they can tell missing apart from zero. BeanMemberAuthorize.ResultBean extends this
 * ResultBean, so any field added or renamed here also changes the login reply.
 */
package com.dalvirex.qm.bean;

import com.dalvirex.baseproject.BaseBean;
import java.io.Serializable;

/**
 * The member's own details.
 */
public class BeanMemberInfo extends BaseBean {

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
     * Left open for extension because BeanMemberAuthorize.ResultBean subclasses it; Serializable,
     * so it can go into an Intent extra.
     */
    public static class ResultBean implements Serializable {

        /**
         * A String here, while the other beans keep their uids as int.
         */
        private String userUid;
        private String phone;
        private String memberName;
        private String headImage;
        private String realName;
        /**
         * A plain String; this class checks no format.
         */
        private String idCard;
        /**
         * An int, so it reads 0 when absent.
         */
        private int inDebt;
        /**
         * A float, while the money amounts in the other beans are double; mixing them in
         * arithmetic widens the result to double.
         */
        private float money;
        /**
         * Boxed: null when the reply omits it, and unboxing null into an int throws
         * NullPointerException.
         */
        private Integer driveState;
        /**
         * Boxed for the same reason as driveState; check it for null before use.
         */
        private Integer unPayUid;
        private String recommendCode;
        /**
         * sex and birthday are plain Strings with no format checked here.
         */
        private String sex;
        private String birthday;
        /**
         * Only region names are kept, not the ids that BeanCity and BeanCounty rows carry.
         */
        private String provinceName;
        private String cityName;
        private String countyName;

        public String getUserUid() {
            return userUid;
        }

        public void setUserUid(String userUid) {
            this.userUid = userUid;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public int getInDebt() {
            return inDebt;
        }

        public void setInDebt(int inDebt) {
            this.inDebt = inDebt;
        }

        public float getMoney() {
            return money;
        }

        public void setMoney(float money) {
            this.money = money;
        }

        public Integer getDriveState() {
            return driveState;
        }

        public void setDriveState(Integer driveState) {
            this.driveState = driveState;
        }

        public Integer getUnPayUid() {
            return unPayUid;
        }

        public void setUnPayUid(Integer unPayUid) {
            this.unPayUid = unPayUid;
        }

        public String getRecommendCode() {
            return recommendCode;
        }

        public void setRecommendCode(String recommendCode) {
            this.recommendCode = recommendCode;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCountyName() {
            return countyName;
        }

        public void setCountyName(String countyName) {
            this.countyName = countyName;
        }
    }
}
