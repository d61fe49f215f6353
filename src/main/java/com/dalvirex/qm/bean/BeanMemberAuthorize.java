/*
 * Carries the login reply. Its ResultBean extends BeanMemberInfo.ResultBean, so one object holds
 * every member field plus access_id, access_token, rongCloudToken and role. Through that
 * inheritance it can be passed wherever a BeanMemberInfo.ResultBean is expected, and it is
 * Serializable via the parent.
 */
package com.dalvirex.qm.bean;

import com.dalvirex.baseproject.BaseBean;

/**
 * The reply to a login: the access and the member's details the app keeps.
 */
public class BeanMemberAuthorize extends BaseBean {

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

    public static class ResultBean extends BeanMemberInfo.ResultBean {

        /**
         * access_id and access_token are Strings and stay null until set.
         */
        private String access_id;
        private String access_token;
        /**
         * A String, null when the reply leaves it out.
         */
        private String rongCloudToken;
        /**
         * A String, so compare it with equals rather than ==.
         */
        private String role;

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
    }
}
