package com.dalvirex.qm.utils;

import com.dalvirex.qm.MyApp;
import com.kbeanie.imagechooser.api.BChooserPreferences;

/**
 * 图片选择器的设置：选中的图片保存到外部存储下的哪个文件夹。
 */
public class ImageChooserUtils {

    /** Folder relative to external storage, e.g. "com.dalvirex.qm/avatar"; it holds for every chooser after this call. */
    public void setFolderName(String folderName) {
        new BChooserPreferences(MyApp.getApplication()).setFolderName(folderName);
    }
}
