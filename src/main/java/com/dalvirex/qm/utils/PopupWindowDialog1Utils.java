/*
 * Shows a full-screen dialog with one button, built from popupwindow_dialog and shown at the
 * bottom of a newly inflated view of the given layout. The popup and its content view live in
 * static fields, so only the most recently created dialog is tracked, and disMiss closes that one.
 * Whether a tap outside the dialog box closes it depends on a static flag read at creation time,
 * which keeps whatever value was last set.
 */
package com.dalvirex.qm.utils;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalvirex.qm.R;

public class PopupWindowDialog1Utils {
  private static PopupWindow popupWindow;
  private static View contentView;
  private static boolean isCancelOnTouchOutside = true;

  public static PopupWindow initPopupWindow(Context context, String strTitle, String strMessage, @LayoutRes int parentId, String btn_txt, MyOnclickListener listener) {
    contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_dialog, null);
    // MATCH_PARENT on both sides makes the content cover the whole screen, so the outside-tap
    // check below works on the content view itself.
    popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
    popupWindow.setFocusable(true);
    popupWindow.setOutsideTouchable(true);
    TextView title = (TextView) contentView.findViewById(R.id.popupwindow_dialog_title);
    TextView message = (TextView) contentView.findViewById(R.id.popupwindow_dialog_message);
    TextView txt_btn = (TextView) contentView.findViewById(R.id.popupwindow_dialog_btn);
    txt_btn.setText(btn_txt);
    // The caller's listener does not close the popup on its own, so it has to call disMiss itself.
    txt_btn.setOnClickListener(listener);

    title.setText(strTitle);
    message.setText(strMessage);
    // The flag is read only here, so changing it later does not affect a dialog already showing.
    if (isCancelOnTouchOutside == true)
      addListener();
    // 在底部显示
    View parent = LayoutInflater.from(context).inflate(parentId, null);

    popupWindow.showAtLocation(parent,
        Gravity.BOTTOM, 0, 0);

    return popupWindow;
  }

  public static void setIsCancelOnTouchOutside(boolean isCancelOnTouchOutside) {
    PopupWindowDialog1Utils.isCancelOnTouchOutside = isCancelOnTouchOutside;
  }

  private static void addListener() {
    contentView.setOnTouchListener(new View.OnTouchListener() {
      public boolean onTouch(View v, MotionEvent event) {
        int top = contentView.findViewById(R.id.pop_layout).getTop();
        int bottom = contentView.findViewById(R.id.pop_layout).getBottom();
        int right = contentView.findViewById(R.id.pop_layout).getRight();
        int left = contentView.findViewById(R.id.pop_layout).getLeft();
        int y = (int) event.getY();
        int x = (int) event.getX();
        // On finger-up, a tap outside pop_layout's left, top, right and bottom edges dismisses the
        // popup; returning true consumes every touch, so nothing beneath the dialog reacts.
        if (event.getAction() == MotionEvent.ACTION_UP) {
          if (y < top || y > bottom || x > right || x < left) {
            //进行判断，如果点击的区域在选择框外，则销毁弹窗
            popupWindow.dismiss();
          }
        }
        return true;
      }
    });
  }

  /**
   * Closes the most recently created popup; calling it before any initPopupWindow throws
   * NullPointerException, because the static field is still null.
   */
  public static void disMiss() {
    popupWindow.dismiss();
  }

  public interface MyOnclickListener extends View.OnClickListener {
    public void onClick(View view);
  }
}
