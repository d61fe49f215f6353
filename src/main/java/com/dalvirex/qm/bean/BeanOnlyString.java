package com.dalvirex.qm.bean;

import com.dalvirex.baseproject.BaseBean;
/**
 * A reply whose result is one string.
 */
public class BeanOnlyString extends BaseBean {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
