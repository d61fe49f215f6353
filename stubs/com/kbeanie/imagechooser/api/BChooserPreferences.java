// Small working replacement of the image-chooser library: the folder (under external storage) where chosen images are saved.
package com.kbeanie.imagechooser.api;

import android.content.Context;

public class BChooserPreferences {
    static final String DEFAULT_FOLDER = "bichooser";
    private static volatile String folderName = DEFAULT_FOLDER;

    /** The context is not needed; the setting is process-wide. It may be null. */
    public BChooserPreferences(Context context) {
    }

    /** Folder path relative to external storage, e.g. "com.example/avatar". */
    public void setFolderName(String name) {
        folderName = name == null || name.trim().isEmpty() ? DEFAULT_FOLDER : name;
    }

    public String getFolderName() {
        return folderName;
    }
}
