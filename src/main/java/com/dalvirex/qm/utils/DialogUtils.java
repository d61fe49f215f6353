package com.dalvirex.qm.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * 确认对话框：一条提示、左右两个按钮。同一时刻只有一个，dismissDialog 关闭它。
 */
public class DialogUtils {

    private static AlertDialog dialog;

    /**
     * Shows the message with the left (negative) and right (positive) buttons. A tap on either
     * button closes the dialog after its listener has run.
     */
    public static void initDialog(Context context, String message,
                                  String leftText, DialogInterface.OnClickListener leftListener,
                                  String rightText, DialogInterface.OnClickListener rightListener) {
        dismissDialog();
        dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton(leftText, leftListener)
                .setPositiveButton(rightText, rightListener)
                .create();
        dialog.show();
    }

    public static void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
