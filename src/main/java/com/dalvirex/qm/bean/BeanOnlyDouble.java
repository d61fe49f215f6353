package com.dalvirex.qm.bean;

import com.dalvirex.baseproject.BaseBean;
/**
 * A reply whose result is one number (the price per km of an order type).
 */
public class BeanOnlyDouble extends BaseBean {

    private double result;

    public double getResult() {
        return result;
    }

    public void setResult(double result) {
        this.result = result;
    }
}
