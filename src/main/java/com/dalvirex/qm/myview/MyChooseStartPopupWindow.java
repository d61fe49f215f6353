/*
 * Shows a full-screen bottom popup with a list and OK and cancel buttons for choosing an entry.
 * initPopupWindow inflates the layout, stores the two click listeners, attaches them with the item
 * listener through addListener, and then shows the window. The titled overload runs the same steps
 * and then sets the heading text. The list gets no adapter here, so callers fill it through
 * getListView.
 */
package com.dalvirex.qm.myview;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalvirex.qm.R;

public class MyChooseStartPopupWindow {
    private MyMessagePopWindow.MyOnclickListener okListener;
    private MyMessagePopWindow.MyOnclickListener cancelListener;

    private TextView cancel;
    private TextView ok;
    private PopupWindow popupWindow;
    private View contentView;
    private ListView listView;

    public PopupWindow initPopupWindow(Context context, @LayoutRes int parentViewID, MyMessagePopWindow.MyOnclickListener okListener, MyMessagePopWindow.MyOnclickListener cancelListener, AdapterView.OnItemClickListener itemClickListener) {
        this.okListener = okListener;
        this.cancelListener = cancelListener;

        contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_dialog_choose_start, null);

        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);

        popupWindow.setFocusable(true);

        // Outside taps do not dismiss, and there is no root touch handler here, so the window
        // closes only through disMiss or whatever the listeners do.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(R.style.AnimPopupWindow);
        ok = (TextView) contentView.findViewById(R.id.dialog_choose_start_ok);
        cancel = (TextView) contentView.findViewById(R.id.dialog_choose_start_cancel);
        listView = (ListView) contentView.findViewById(R.id.dialog_choose_start_listview);

        addListener(itemClickListener);


        View parent = LayoutInflater.from(context).inflate(parentViewID, null);

        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        return popupWindow;
    }

    public PopupWindow initPopupWindow(Context context, @LayoutRes int parentViewID, String title_str, MyMessagePopWindow.MyOnclickListener okListener, MyMessagePopWindow.MyOnclickListener cancelListener, AdapterView.OnItemClickListener itemClickListener) {
        // Builds and shows the window first, then sets the title on the contentView that call just
        // replaced, so the text changes after the window is already on screen.
        PopupWindow popupWindow = initPopupWindow(context, parentViewID, okListener, cancelListener, itemClickListener);
        TextView title = (TextView) contentView.findViewById(R.id.popupwindow_dialog_title);
        title.setText(title_str);
        return popupWindow;
    }


    public ListView getListView() {
        return listView;
    }

    private void addListener(AdapterView.OnItemClickListener itemClickListener) {

        // Each listener is attached only when non-null; a null one leaves that view with no click
        // handling, including cancel, which does not dismiss by itself.
        if (itemClickListener != null) {
            listView.setOnItemClickListener(itemClickListener);
        }
        if (okListener != null) {
            ok.setOnClickListener(okListener);
        }
        if (cancelListener != null) {
            cancel.setOnClickListener(cancelListener);
        }

    }

    /**
     * 关闭该popup
     */
    public void disMiss() {
        // Has no null check, so it must only be called after initPopupWindow has created the
        // window.
        popupWindow.dismiss();
    }

}
