/*
 * Holds the prepay reply as result, which holds a message and params, and params holds the prepay
 * id and a signature. The field names keep their snake_case spelling, and so do the getters and
 * setters. Any level may be null when left out.
 */
package com.dalvirex.qm.bean;

import com.dalvirex.baseproject.BaseBean;
import java.io.Serializable;

/**
 * The WeChat prepay order the server made for an order.
 */
public class BeanWeiXinPayPrepayId extends BaseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

        /**
         * The snake_case names appear again in getReturn_msg and setReturn_msg, so renaming the
         * field means renaming those too.
         */
        private String return_msg;
        /**
         * Null when the reply has no params; check it before reading prepay_id or sign.
         */
        private ParamsBean params;

        public String getReturn_msg() {
            return return_msg;
        }

        public void setReturn_msg(String return_msg) {
            this.return_msg = return_msg;
        }

        public ParamsBean getParams() {
            return params;
        }

        public void setParams(ParamsBean params) {
            this.params = params;
        }

        public static class ParamsBean implements Serializable {

            /**
             * Both values are kept as opaque Strings; nothing here reads, builds or checks them.
             */
            private String prepay_id;
            private String sign;

            public String getPrepay_id() {
                return prepay_id;
            }

            public void setPrepay_id(String prepay_id) {
                this.prepay_id = prepay_id;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }
        }
    }
}
