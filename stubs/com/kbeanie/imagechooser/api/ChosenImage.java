// Small working replacement of the image-chooser library: paths of a chosen image copy and its two thumbnails.
package com.kbeanie.imagechooser.api;

public class ChosenImage {
    private String filePathOriginal;
    private String fileThumbnail;
    private String fileThumbnailSmall;

    public String getFilePathOriginal() {
        return filePathOriginal;
    }

    void setFilePathOriginal(String path) {
        this.filePathOriginal = path;
    }

    /** Copy scaled to at most 800 px on its longer side. */
    public String getFileThumbnail() {
        return fileThumbnail;
    }

    void setFileThumbnail(String path) {
        this.fileThumbnail = path;
    }

    /** Copy scaled to at most 300 px on its longer side. */
    public String getFileThumbnailSmall() {
        return fileThumbnailSmall;
    }

    void setFileThumbnailSmall(String path) {
        this.fileThumbnailSmall = path;
    }

    @Override
    public String toString() {
        return "ChosenImage[" + filePathOriginal + ", " + fileThumbnail + ", " + fileThumbnailSmall + "]";
    }
}
