/*
 * Nests driver details two levels deep: result holds a ResultBean, whose driverInfo holds the uid,
 * name and image path. A reader has to check both result and driverInfo for null before reading
 * any field, since either can be missing from the reply.
 */
package com.dalvirex.qm.bean;

import com.dalvirex.baseproject.BaseBean;
import java.io.Serializable;

/**
 * 司机信息：聊天列表里司机的名字和头像（driverImage 为服务器上的路径）。
 */
public class BeanDriverInfo extends BaseBean {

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

    /**
     * Serializable, and carries only the driverInfo wrapper.
     */
    public static class ResultBean implements Serializable {

        /**
         * Null until set, even when result itself is present.
         */
        private DriverInfoBean driverInfo;

        public DriverInfoBean getDriverInfo() {
            return driverInfo;
        }

        public void setDriverInfo(DriverInfoBean driverInfo) {
            this.driverInfo = driverInfo;
        }

        public static class DriverInfoBean implements Serializable {

            /**
             * An int, so it reads 0 when absent.
             */
            private int uid;
            private String driverName;
            /**
             * Holds the path form named in the class comment, not a full address, so loading the
             * image needs the server address put in front.
             */
            private String driverImage;

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public String getDriverName() {
                return driverName;
            }

            public void setDriverName(String driverName) {
                this.driverName = driverName;
            }

            public String getDriverImage() {
                return driverImage;
            }

            public void setDriverImage(String driverImage) {
                this.driverImage = driverImage;
            }
        }
    }
}
