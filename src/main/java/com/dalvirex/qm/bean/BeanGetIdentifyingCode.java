package com.dalvirex.qm.bean;

import com.dalvirex.baseproject.BaseBean;
/**
 * The reply to asking for an SMS verification code.
 */
public class BeanGetIdentifyingCode extends BaseBean {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
