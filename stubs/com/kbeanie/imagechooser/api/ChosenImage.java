// Small working replacement of the image-chooser library: the path of a chosen image's small copy.
package com.kbeanie.imagechooser.api;

public class ChosenImage {
    private String fileThumbnailSmall;

    /** Copy scaled to at most 300 px on its longer side. */
    public String getFileThumbnailSmall() {
        return fileThumbnailSmall;
    }

    void setFileThumbnailSmall(String path) {
        this.fileThumbnailSmall = path;
    }
}
