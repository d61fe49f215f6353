/*
 * Shows a full-screen bottom popup holding three wheels for province, city and county, plus OK and
 * cancel buttons. initPopupWindow inflates the layout, looks up the views, attaches the caller's
 * three wheel listeners and OK listener through addListener, and then shows the window. The wheels
 * get no items here, so callers fill them through the three getters. Cancel, or lifting a touch
 * above the panel, dismisses the window, while OK only runs the caller's listener.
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

import cn.qqtheme.framework.widget.WheelView;

import com.dalvirex.baseproject.utils.LogUtils;
import com.dalvirex.qm.R;

public class MyAreaSelectPopupWindow {
    private MyMessagePopWindow.MyOnclickListener listener;
    private WheelView wheelView_province;
    private WheelView wheelView_city;
    private WheelView wheelView_conunty;

    private TextView cancel;
    private TextView ok;
    private PopupWindow popupWindow;
    private View contentView;


    /**
     * Each call builds and shows a new window and overwrites the stored views, so disMiss only
     * reaches the latest one.
     */
    public PopupWindow initPopupWindow(Context context, @LayoutRes int parentViewID, MyMessagePopWindow.MyOnclickListener listener, MyOnWheelViewListener listener_wheelview_province
            , MyOnWheelViewListener listener_wheelview_city
            , MyOnWheelViewListener listener_wheelview_county) {

        this.listener = listener;

        contentView = LayoutInflater.from(context).inflate(R.layout.popup_select_area, null);

        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);

        popupWindow.setFocusable(true);

        popupWindow.setOutsideTouchable(true);

        ok = (TextView) contentView.findViewById(R.id.popup_select_area_txt_ok);
        cancel = (TextView) contentView.findViewById(R.id.popup_select_area_txt_cancel);
        // The province, city and county wheels are the layout's views with date, hour and minute
        // ids.
        wheelView_province = (WheelView) contentView.findViewById(R.id.popup_select_area_wheelview_date);
        wheelView_province.setOffset(1);
        wheelView_city = (WheelView) contentView.findViewById(R.id.popup_select_area_wheelview_hour);
        wheelView_city.setOffset(1);
        wheelView_conunty = (WheelView) contentView.findViewById(R.id.popup_select_area_wheelview_minute);
        wheelView_conunty.setOffset(1);


        // Must come after the lookups above, since addListener dereferences every view field.
        addListener(listener_wheelview_province, listener_wheelview_city, listener_wheelview_county);


        // A freshly inflated, unattached copy of the caller's layout, used only as the anchor for
        // showing at the bottom.
        View parent = LayoutInflater.from(context).inflate(parentViewID, null);

        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        return popupWindow;
    }


    public WheelView getWheelView_province() {
        return wheelView_province;
    }

    public WheelView getWheelView_city() {
        return wheelView_city;
    }
    public void disMiss()
    {
        if (popupWindow!=null&&popupWindow.isShowing())
        {
            popupWindow.dismiss();
        }
    }
    public WheelView getWheelView_conunty() {
        return wheelView_conunty;
    }

    private void addListener(MyOnWheelViewListener listener_wheelview_province
            , MyOnWheelViewListener listener_wheelview_city
            , MyOnWheelViewListener listener_wheelview_county) {
        wheelView_province.setOnWheelViewListener(listener_wheelview_province);
        wheelView_city.setOnWheelViewListener(listener_wheelview_city);
        wheelView_conunty.setOnWheelViewListener(listener_wheelview_county);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        ok.setOnClickListener(listener);

        // Handles touches on the transparent root: an ACTION_UP whose y lies above the top of the
        // pop_layout panel counts as a tap outside and dismisses, while taps on the panel area
        // leave it open.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                LogUtils.e("onTouch===" + event.getY());
                int top = contentView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    LogUtils.e("y==" + y);
                    if (y < top) {
                        LogUtils.e("onTouch===MotionEvent.ACTION_UP===" + event.getY());
                        popupWindow.dismiss();
                    }
                }
                // Returning true consumes every touch on the root, including down and move events,
                // so none pass through.
                return true;
            }
        });

    }

    /**
     * Marker subtype of the library listener with no added methods; the three wheel callbacks must
     * be of this type.
     */
    public interface MyOnWheelViewListener extends WheelView.OnWheelViewListener {

    }
}
