package com.dalvirex.qm.bean;

import com.dalvirex.baseproject.BaseBean;
/**
 * The reply to registering or resetting a password.
 */
public class BeanRegist extends BaseBean {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
