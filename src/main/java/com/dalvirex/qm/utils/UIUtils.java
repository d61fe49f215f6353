/*
 * Converts dp to pixels with the screen density and makes greyscale copies of bitmaps.
 */
package com.dalvirex.qm.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.dalvirex.qm.MyApp;

/**
 * 界面尺寸与图片的小工具
 */
public class UIUtils {

    /** dp to pixels on this screen. */
    public static int dip2px(float dip) {
        float density = MyApp.getApplication().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive input to nearest: 10 dp at density 1.5
        // gives 15.5, so 15; at 1.75, 17.5 + 0.5 gives 18.
        return (int) (dip * density + 0.5f);
    }

    /** A grey copy of the bitmap (saturation 0); null when there is no bitmap. */
    public static Bitmap createGrayBitmap(Bitmap source) {
        if (source == null) {
            return null;
        }
        // Always ARGB_8888 whatever the source's config; drawing through a zero-saturation matrix
        // drops colour but keeps alpha.
        Bitmap gray = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(gray);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        canvas.drawBitmap(source, 0, 0, paint);
        return gray;
    }
}
