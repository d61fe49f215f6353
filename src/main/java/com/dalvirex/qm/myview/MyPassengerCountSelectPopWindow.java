/*
 * Shows a bottom popup with a wheel picker offering passenger counts "1" to "6". initPopupWindow
 * finds the views, fills the wheel through initData, attaches listeners and shows the window.
 * currentSelect starts at the first item and is replaced on each wheel selection. The caller's
 * confirm listener reads it through getCurrentSelect. Cancel, or a release above the panel,
 * dismisses the window.
 */
package com.dalvirex.qm.myview;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalvirex.qm.R;

import java.util.LinkedList;

import cn.qqtheme.framework.widget.WheelView;

public class MyPassengerCountSelectPopWindow {

    private PopupWindow popupWindow;
    private View contentView;
    private TextView cancel;
    private TextView ok;
    private WheelView wheelView;
    private LinkedList<String> dataSource;
    private MyOnclickListener listener;
    /**
     * The wheel's selected item text; it defaults to the first item so a value exists before any
     * scroll.
     */
    private String currentSelect;

    public PopupWindow initPopupWindow(final Context context, @LayoutRes int parentId, final MyOnclickListener listener) {
        this.listener = listener;
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_select_passengetcount,null);
        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,true);
        //设置属性
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.AnimPopupWindow);
        ok = (TextView) contentView.findViewById(R.id.popup_select_passengercount_txt_ok);
        cancel = (TextView) contentView.findViewById(R.id.popup_select_passengercount_txt_cancel);
        wheelView = (WheelView) contentView.findViewById(R.id.popup_select_passengercount_wheelview);
        wheelView.setOffset(1);
        // Runs after wheelView is found, because initData sets the items on it and reads the
        // default.
        initData();
        addListener();
        View parent = LayoutInflater.from(context).inflate(parentId, null);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM,0,0);
        return popupWindow;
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

        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                // Keeps only the latest selection, whether it came from a user scroll or from a
                // programmatic one.
                currentSelect = item;
            }
        });
        ok.setOnClickListener(listener);

        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int top = contentView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Same rule as the message popup: only a release above the top edge of
                    // pop_layout closes the window.
                    if (y < top) {
                        popupWindow.dismiss();
                    }
                }
                return true;
            }
        });

    }

    public String getCurrentSelect() {
        return currentSelect;
    }

    private void initData() {
        dataSource = new LinkedList<>();
        // Produces six strings, "1" to "6", so index 0 maps to "1".
        for(int i=1;i<=6;i++){
            dataSource.add(""+i);
        }
        wheelView.setItems(dataSource);
        // getCurrentSelect returns "1" even if the user confirms without touching the wheel.
        currentSelect = dataSource.get(0);
    }

    /**
     * Lets callers pass one named listener type for the confirm button.
     */
    public interface MyOnclickListener extends View.OnClickListener{
        @Override
        void onClick(View v);
    }

}
