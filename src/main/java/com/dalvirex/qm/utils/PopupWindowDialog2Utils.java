/*
 * Shows a two-button dialog from popupwindow_dialog_order at the bottom of the screen, with an
 * animation. The left button closes it and the right button runs the caller's listener. The
 * methods are instance methods, but the popup, its views and the outside-tap flag are static.
 * Every instance therefore shares one current dialog and one outside-tap setting. Outside
 * dismissal is off by default, and when it is on, only taps above the dialog box close it.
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

public class PopupWindowDialog2Utils {
  private static PopupWindow popupWindow;
  private static View contentView;
  private static TextView txt_btn_left;
  private static TextView txt_btn_right;
  private static boolean cancelOnTouchOutside = false;

  public PopupWindow initPopupWindow(Context context, String strTitle, String strMessage, String txt_left, String txt_right, @LayoutRes int parentId, MyOnclickListener listener) {
    contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_dialog_order, null);
    popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
    popupWindow.setFocusable(true);
    popupWindow.setOutsideTouchable(true);
    popupWindow.setAnimationStyle(R.style.AnimPopupWindow);
    TextView title = (TextView) contentView.findViewById(R.id.popupwindow_dialog_title);
    TextView message = (TextView) contentView.findViewById(R.id.popupwindow_dialog_message);
    txt_btn_left = (TextView) contentView.findViewById(R.id.popupwindow_dialog_btn_left);
    txt_btn_right = (TextView) contentView.findViewById(R.id.popupwindow_dialog_btn_right);
    txt_btn_left.setText(txt_left);
    txt_btn_right.setText(txt_right);

    title.setText(strTitle);
    message.setText(strMessage);
    // This must come after the button lookups above, because addlistener reads the static button
    // fields they fill.
    addlistener(listener);

    // 在底部显示
    View parent = LayoutInflater.from(context).inflate(parentId, null);
    popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    return popupWindow;
  }

  private void addlistener(MyOnclickListener listener) {
    txt_btn_left.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        disMiss();
      }
    });

    // The right button runs only the caller's listener and does not dismiss, so that listener has
    // to call disMiss itself.
    txt_btn_right.setOnClickListener(listener);
    // The flag is read while the dialog is being built, so setCancelOnTouchOutside must be called
    // before initPopupWindow to take effect.
    if (cancelOnTouchOutside == true) {
      contentView.setOnTouchListener(new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
          int top = contentView.findViewById(R.id.pop_layout).getTop();
          int y = (int) event.getY();
          if (event.getAction() == MotionEvent.ACTION_UP) {
            // Only the vertical position is checked against the top of pop_layout, so taps beside
            // or below the box never dismiss; returning true consumes every touch.
            if (y < top) {
              //进行判断，如果点击的区域在选择框上方，则销毁弹窗
              popupWindow.dismiss();
            }
          }
          return true;
        }
      });
    }
  }

  public boolean isCancelOnTouchOutside() {
    return cancelOnTouchOutside;
  }

  /**
   * The value goes into a static field, so it changes the setting for every instance.
   */
  public void setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
    PopupWindowDialog2Utils.cancelOnTouchOutside = cancelOnTouchOutside;
  }

  /**
   * Closes the most recently built dialog from any instance; before the first initPopupWindow the
   * field is null and this throws NullPointerException.
   */
  public void disMiss() {
    popupWindow.dismiss();
  }

  public interface MyOnclickListener extends View.OnClickListener {
    public void onClick(View view);
  }
}
