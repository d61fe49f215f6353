package com.dalvirex.qm.bean;

import com.dalvirex.baseproject.BaseBean;
/**
 * The largest invoice amount the member may still apply for.
 */
public class BeanGetBillAmount extends BaseBean {

    private double result;

    public double getResult() {
        return result;
    }

    public void setResult(double result) {
        this.result = result;
    }
}
