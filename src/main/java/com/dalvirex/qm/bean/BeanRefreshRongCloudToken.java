/*
 * Wraps a single token String inside result, beside whatever BaseBean carries.
 */
package com.dalvirex.qm.bean;

import com.dalvirex.baseproject.BaseBean;
import java.io.Serializable;

/**
 * A new RongCloud token for the logged-in member (api/common/refreshToken).
 */
public class BeanRefreshRongCloudToken extends BaseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

        /**
         * Null until set; nothing here checks that it is present or non-empty.
         */
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
