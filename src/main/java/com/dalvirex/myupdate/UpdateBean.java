/*
 * Read-only pair of the offered update type and its download url. UpdateUtils builds it, and the
 * url is null when the reply had no app info.
 */
package com.dalvirex.myupdate;

/**
 * An update offered by the version server.
 */
public class UpdateBean {
    private String updateType;
    private String downloadUrl;

    public UpdateBean(String updateType, String downloadUrl) {
        this.updateType = updateType;
        this.downloadUrl = downloadUrl;
    }

    public String getUpdateType() {
        return updateType;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
