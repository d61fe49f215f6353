/*
 * Shows the image at a url in an ImageView through the shared ImageLoader, which MyApp initialises
 * at start-up.
 */
package com.dalvirex.baseproject.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageLoaderUtils {
    public static void showImage(String url, ImageView iv) {
        ImageLoader.getInstance().displayImage(url, iv);
    }
}
