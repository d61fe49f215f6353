/*
 * Shows a full-screen popup anchored at the bottom where the user types a message, with a live
 * remaining-character count. initPopupWindow must run first: it inflates the content, finds the
 * views, wires listeners through addListener and shows the window. getMessage and disMiss read the
 * fields it sets. The confirm button hands clicks to the caller's listener, which can read the
 * text with getMessage; cancel, or a release above the panel, dismisses the window.
 */
package com.dalvirex.qm.myview;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalvirex.baseproject.utils.LogUtils;
import com.dalvirex.qm.R;

import java.util.LinkedList;

public class MyMessagePopWindow {

    private PopupWindow popupWindow;
    private View contentView;
    private TextView cancel;
    private TextView ok;
    private TextView title;
    private EditText edit;
    private TextView wordCounts;
    private LinkedList<String> dataSource;
    private MyOnclickListener listener;
    private int counts=20;

    /**
     * Builds, wires and shows the popup in one call and returns the shown PopupWindow. The
     * parentId layout is inflated fresh and serves only as the anchor for showAtLocation with
     * bottom gravity and zero offsets. The window is match_parent in both directions, so it covers
     * the screen, and the touch listener on contentView decides when a tap closes it.
     */
    public PopupWindow initPopupWindow(final Context context, @LayoutRes int parentId, final MyOnclickListener listener) {
        this.listener = listener;
        contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_message,null);
        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,true);
        //设置属性
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.AnimPopupWindow);
        ok = (TextView) contentView.findViewById(R.id.popup_select_passengercount_txt_ok);
        cancel = (TextView) contentView.findViewById(R.id.popup_select_passengercount_txt_cancel);
        title = (TextView) contentView.findViewById(R.id.popup_select_passengercount_txt_title);
        title.setText("留言");
        edit = (EditText) contentView.findViewById(R.id.popup_message_edit);
        wordCounts = (TextView) contentView.findViewById(R.id.popup_message_txt_wordCounts);

        addListener();
        View parent = LayoutInflater.from(context).inflate(parentId, null);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM,0,0);
        return popupWindow;
    }
    /**
     * Returns the text as typed; edit is only set once initPopupWindow has run.
     */
    public String getMessage(){
        return  edit.getText().toString();
    }
    public void disMiss(){
        popupWindow.dismiss();
    }


    private void addListener() {
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // The confirm click goes straight to the caller's listener and nothing here dismisses on
        // confirm, so the caller must call disMiss itself.
        ok.setOnClickListener(listener);

        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                LogUtils.e("onTouch===" + event.getY());

                // getTop of pop_layout and event.getY are both in contentView coordinates, so y <
                // top means the finger lifted in the area above the panel. With top 800, a release
                // at y 500 dismisses and a release at y 900 does not.
                int top = contentView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    LogUtils.e("y=="+y);
                    if (y < top) {
                        LogUtils.e("onTouch===" + "MotionEvent.ACTION_UP===" + event.getY());
                        popupWindow.dismiss();
                    }
                }
                // Consuming every event keeps this listener receiving the whole gesture, so the
                // ACTION_UP check is reached.
                return true;
            }
        });

        edit.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // counts drops by the number of characters just inserted and is then clamped so it
                // never goes below zero.
                counts = counts-count;
                counts = counts>=0?counts:0;
                LogUtils.e("s.length = "+s.toString().length()+"start=="+start+"before=="+before+"count=="+count);
                // The shown figure comes from the full text length rather than from counts: with 5
                // characters typed it reads 15.
                wordCounts.setText(20-s.toString().length()+"");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Re-declares onClick so callers pass one named listener type, which is also accepted by the
     * order-confirm popup.
     */
    public interface MyOnclickListener extends View.OnClickListener {
        @Override
        void onClick(View v);
    }

}
