package com.dalvirex.qm.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件或文件夹的大小
 */
public class FileSizeUtils {

    /**
     * The size of the file, or of the folder with all it holds, as text with its unit (B, KB, MB,
     * GB). "" when there is no path.
     */
    public static String getAutoFileOrFilesSize(String filePath) {
        if (filePath == null || "".equals(filePath)) {
            return "";
        }
        return formatFileSize(getSize(new File(filePath)));
    }

    private static long getSize(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    private static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
