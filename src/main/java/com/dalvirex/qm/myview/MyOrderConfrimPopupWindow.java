/*
 * Shows a full-screen popup summarising an order before it is submitted: time, boarding station,
 * start-to-end address, passenger count, message and price. initPopupWindow inflates the layout,
 * finds the views, attaches listeners, fills the texts through initView and then shows the window
 * at the bottom of a freshly inflated parentId layout. Confirm goes to the caller's listener,
 * which uses the MyMessagePopWindow listener type. Cancel, or a release outside the panel's
 * rectangle, dismisses the window. disMiss checks for null first, so it can be called before
 * initialisation or after the window has closed.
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

public class MyOrderConfrimPopupWindow {
    private TextView time;
    private TextView address;
    private TextView startStation;
    private TextView personNum;
    private TextView message;
    private TextView price;


    private PopupWindow popupWindow;
    private View contentView;
    private TextView cancel;
    private TextView ok;

    private MyMessagePopWindow.MyOnclickListener listener;

    /**
     * The text views must be found before initView runs, because it writes straight into them. The
     * strings are shown as given, except that the two addresses are joined and the price gets a
     * suffix.
     */
    public PopupWindow initPopupWindow(final Context context, @LayoutRes int parentId, final MyMessagePopWindow.MyOnclickListener listener,
                                       String confrimTime,String confrimStartStation,String confrimStartAddress,String confrimEndAddress,
                                       String confrimPersonNum,String confrimMessage,String confrimPrice) {
        this.listener = listener;
        contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_dialog_order_confrim, null);
        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,true);
        //设置属性
        popupWindow.setFocusable(true);
        // Outside touches are off, and the window fills the screen anyway, so closing on a tap
        // beside the panel is left to the touch listener on contentView.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(R.style.AnimPopupWindow);
        ok = (TextView) contentView.findViewById(R.id.popupwindow_dialog_orderConfrim_ok);
        cancel = (TextView) contentView.findViewById(R.id.popupwindow_dialog_orderConfrim_cancel);
        time=(TextView)contentView.findViewById(R.id.popupwindow_dialog_orderConfrim_time);
        address=(TextView)contentView.findViewById(R.id.popupwindow_dialog_orderConfrim_address);
        startStation=(TextView)contentView.findViewById(R.id.popupwindow_dialog_orderConfrim_startStation);
        personNum=(TextView)contentView.findViewById(R.id.popupwindow_dialog_orderConfrim_personNum);
        message=(TextView)contentView.findViewById(R.id.popupwindow_dialog_orderConfrim_message);
        price=(TextView)contentView.findViewById(R.id.popupwindow_dialog_orderConfrim_price);
        addListener(listener);
        initView(confrimTime,confrimStartStation,confrimStartAddress,confrimEndAddress,confrimPersonNum,confrimMessage,confrimPrice);
        View parent = LayoutInflater.from(context).inflate(parentId, null);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        return popupWindow;
    }

    private void initView(String confrimTime,String confrimStartStation,String confrimStartAddress,String confrimEndAddress,
                          String confrimPersonNum,String confrimMessage,String confrimPrice) {
        // Start and end are joined with a dash, e.g. "A" and "B" give "A-B". A null side is
        // written out as "null" by Java string concatenation.
        String confrimAddress=confrimStartAddress+"-"+confrimEndAddress;

        time.setText(confrimTime);
        startStation.setText(confrimStartStation);
        address.setText(confrimAddress);
        personNum.setText(confrimPersonNum);
        message.setText(confrimMessage);
        // The currency suffix is appended, e.g. "25" shows as "25元".
        price.setText(confrimPrice+"元");
    }

    /**
     * Dismisses only when the window exists and is showing, so repeated calls, or calls before
     * initPopupWindow, do nothing.
     */
    public void disMiss() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }


    private void addListener(MyMessagePopWindow.MyOnclickListener listener) {
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The caller's listener handles confirm; the window stays open until the caller dismisses
        // it.
        ok.setOnClickListener(listener);
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The bounds of pop_layout are read in contentView coordinates on every event, so
                // they follow layout changes. A release anywhere outside this rectangle dismisses
                // the window. With left 40, right 680, top 300 and bottom 900, a release at (20,
                // 500) closes it because x < left, while one at (100, 600) keeps it open.
                int top = contentView.findViewById(R.id.pop_layout).getTop();
                int down=contentView.findViewById(R.id.pop_layout).getBottom();
                int right=contentView.findViewById(R.id.pop_layout).getRight();
                int left=contentView.findViewById(R.id.pop_layout).getLeft();
                int x=(int) event.getX();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top||y>down||x>right||x<left) {
                        popupWindow.dismiss();
                    }
                }
                // Returning true consumes the event so the ACTION_UP of the same gesture reaches
                // this listener.
                return true;
            }
        });
    }
}
