package com.dalvirex.qm.bean;

import com.dalvirex.baseproject.BaseBean;
import java.io.Serializable;

/**
 * The reply to a login: the access and the member's details the app keeps.
 */
public class BeanMemberAuthorize extends BaseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

        private String access_id;
        private String access_token;
        private String rongCloudToken;
        private String role;
        private String userUid;
        private String phone;
        private String memberName;
        private String headImage;
        private String realName;
        private String idCard;
        private int inDebt;
        private float money;
        private Integer driveState;
        private Integer unPayUid;
        private String recommendCode;

        public String getAccess_id() {
            return access_id;
        }

        public void setAccess_id(String access_id) {
            this.access_id = access_id;
        }

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public String getRongCloudToken() {
            return rongCloudToken;
        }

        public void setRongCloudToken(String rongCloudToken) {
            this.rongCloudToken = rongCloudToken;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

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
    }
}
