/*
 * Holds the version reply as a chain of objects: result holds an update type and an appInfo, and
 * appInfo holds the download address. Each level is Serializable, and any level can be null when
 * the reply left it out.
 */
package com.dalvirex.qm.bean;

import com.dalvirex.baseproject.BaseBean;
import java.io.Serializable;

/**
 * Version server reply: the update offered, if any, and where to download it.
 */
public class BeanVersion extends BaseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

        /**
         * A String code, compared as text; this class gives no meaning to its values.
         */
        private String updateType;
        /**
         * Null when the reply has no appInfo, so reach the download address only after checking
         * this.
         */
        private AppInfoBean appInfo;

        public String getUpdateType() {
            return updateType;
        }

        public void setUpdateType(String updateType) {
            this.updateType = updateType;
        }

        public AppInfoBean getAppInfo() {
            return appInfo;
        }

        public void setAppInfo(AppInfoBean appInfo) {
            this.appInfo = appInfo;
        }

        public static class AppInfoBean implements Serializable {

            /**
             * Stored as text exactly as received; not checked to be a valid URL.
             */
            private String downloadUrl;

            public String getDownloadUrl() {
                return downloadUrl;
            }

            public void setDownloadUrl(String downloadUrl) {
                this.downloadUrl = downloadUrl;
            }
        }
    }
}
