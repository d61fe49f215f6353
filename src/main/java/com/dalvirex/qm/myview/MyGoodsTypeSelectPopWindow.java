/*
 * Shows a full-screen bottom popup with one wheel for picking a goods type, reusing the
 * passenger-count layout with its title replaced. setDataSource fills the item list, and
 * initPopupWindow builds the views and hands that list to the wheel. The wheel callback stores the
 * current label and index, and OK passes them to the caller's selection listener. Cancel, or
 * lifting a touch above the panel, dismisses the window.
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

import com.dalvirex.qm.R;

import java.util.LinkedList;
import java.util.List;

public class MyGoodsTypeSelectPopWindow implements View.OnClickListener {
    private MyGoodsTypeSelectionListener listener;
    private WheelView wheelView;
    private TextView cancel;
    private TextView ok;
    private PopupWindow popupWindow;
    private View contentView;
    /**
     * Items must be supplied before initPopupWindow, since initData hands this list to the wheel
     * at that point.
     */
    private LinkedList<String> dataSource = new LinkedList<String>();
    /**
     * Stays null until the wheel reports a selection, while currentIndex starts at 0, so pressing
     * OK before any report sends a null label with index 0.
     */
    private String currentSelect;
    private int currentIndex = 0;

    public PopupWindow initPopupWindow(Context context, @LayoutRes int parentViewID, MyGoodsTypeSelectionListener listener) {
        this.listener = listener;


        contentView = LayoutInflater.from(context).inflate(R.layout.popup_select_passengetcount, null);

        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);

        popupWindow.setFocusable(true);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.AnimPopupWindow);
        ok = (TextView) contentView.findViewById(R.id.popup_select_passengercount_txt_ok);
        cancel = (TextView) contentView.findViewById(R.id.popup_select_passengercount_txt_cancel);
        wheelView = (WheelView) contentView.findViewById(R.id.popup_select_passengercount_wheelview);
        TextView title = (TextView) contentView.findViewById(R.id.popup_select_passengercount_txt_title);
        title.setText("选择货物类型");
        wheelView.setOffset(1);
        initData();
        addListener();


        View parent = LayoutInflater.from(context).inflate(parentViewID, null);

        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        return popupWindow;
    }

    public interface MyGoodsTypeSelectionListener {
        void onMyGoodsTypeSelection(String goodsType, int goodsTypeIndex);
    }

    public interface MyOnclickListener extends View.OnClickListener {

    }

    /**
     * 关闭该popup
     */
    public void disMiss() {
        // No null check, so it is valid only after initPopupWindow.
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
                currentSelect = item;
                currentIndex = selectedIndex;
            }
        });

        // OK goes to this class's onClick, which reports the selection but leaves the window open,
        // so the caller closes it with disMiss.
        ok.setOnClickListener(this);

        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // An ACTION_UP above the top of the pop_layout panel dismisses, and returning true
                // consumes every touch on the root.
                int top = contentView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        popupWindow.dismiss();
                    }
                }
                return true;
            }
        });

    }

    /**
     * 获取当前选中的货物类型
     *
     * @return
     */
    public String getCurrentSelect() {
        return currentSelect;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    public void onClick(View v) {
        listener.onMyGoodsTypeSelection(currentSelect, currentIndex);
    }

    public void setDataSource(List<String> dataSource) {
        // Appends rather than replaces, so calling it twice repeats the entries.
        this.dataSource.addAll(dataSource);
    }

    private void initData() {
        wheelView.setItems(dataSource);
    }
}
