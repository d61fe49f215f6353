/*
 * Plain holder for the success flag and message that a server reply carries, read and written only
 * through its getters and setters.
 */
package com.dalvirex.baseproject;

/**
 * The fields every server reply carries.
 */
public class BaseBean {
    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
