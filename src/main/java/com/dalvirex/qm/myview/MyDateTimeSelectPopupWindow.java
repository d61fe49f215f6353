/*
 * Shows a bottom popup with three wheels for picking a day, hour and minute among today and the
 * next two days, snapped to a fixed minute step. initPopupWindow sets up the views, initData
 * computes the first selectable moment and fills the wheel lists, and addListener wires the
 * buttons and wheels. The wheel callbacks record the selected labels and indices in shared fields
 * and swap the hour and minute lists between today-only lists and full-day lists. getMessage and
 * getSelectLong read those fields back, so they are meaningful only after the wheels have reported
 * a selection.
 */
package com.dalvirex.qm.myview;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.text.format.Time;
import android.util.Log;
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
import com.dalvirex.qm.inter.App;
import com.dalvirex.qm.utils.DateUtils;
import com.dalvirex.qm.utils.TimeFormatUtils;

import java.util.LinkedList;

public class MyDateTimeSelectPopupWindow {
    private MyMessagePopWindow.MyOnclickListener listener;
    private WheelView wheelView_date;
    private WheelView wheelView_minute;
    private WheelView wheelView_hour;
    private TextView cancel;
    private TextView ok;
    private PopupWindow popupWindow;
    private View contentView;
    /**
     * Minute step used by the minute lists and the rounding in initData; 30 unless the typed
     * overload sets 5.
     */
    private int split_minute = 30;

    /**
     * 当前选中的日期
     */
    private String current_select_date;
    /**
     * 当前选中的小时
     */
    private String current_select_hour;
    /**
     * 当前选中的分钟
     */
    private String current_select_minute;
    /**
     * 当前选中的所在日期list中的位置
     */
    private int selecet_index_data;
    /**
     * Index on whichever hour list is shown, so for today it counts from the first selectable hour
     * and for other days from 0.
     */
    private int select_index_hour;
    private int select_index_minute;

    /**
     * 当前选的是默认时间
     */
    private long current_millis;
    private LinkedList<String> dataSource_date;
    private LinkedList<String> dataSource_hour;
    private LinkedList<String> dataSource_minute;

    /**
     * Parallel to dataSource_date_day: entry i holds the month label for the day label at the same
     * index.
     */
    private LinkedList<String> dataSource_date_month;

    private LinkedList<String> dataSource_date_day;

    /**
     * Hour and minute lists for today, starting at the first selectable hour and minute;
     * dataSource_hour and dataSource_minute cover a whole day.
     */
    private LinkedList<String> dataSource_currentHour;
    private LinkedList<String> dataSource_currentMinute;
    /**
     * Parts of the first selectable moment set by initData; getSelectLong reads hour and minute to
     * step from it to later hours and days.
     */
    private int month;
    private int year;
    private int day;
    private int hour;
    private int minute;

    /**
     * Sets the minute step from the order type and then builds as the other overload does; an
     * unlisted type keeps the current step, which is 30 on a new instance.
     */
    public PopupWindow initPopupWindow(int type, Context context, @LayoutRes int parentViewID, MyMessagePopWindow.MyOnclickListener listener) {
        switch (type) {
            case App.Type_TongCheng:
                split_minute = 5;
                break;
            case App.Type_FanCheng:
                split_minute = 30;
                break;
            case App.Type_SiRenDingZhi:
                split_minute = 30;
                break;
            default:
                break;
        }
        return initPopupWindow(context, parentViewID, listener);
    }

    /**
     * initData needs the wheel fields, so it runs after the lookups, and the window is shown last.
     */
    public PopupWindow initPopupWindow(Context context, @LayoutRes int parentViewID, MyMessagePopWindow.MyOnclickListener listener) {
        this.listener = listener;

        contentView = LayoutInflater.from(context).inflate(R.layout.popup_select_datetime, null);

        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);

        popupWindow.setFocusable(true);

        popupWindow.setOutsideTouchable(true);

        ok = (TextView) contentView.findViewById(R.id.popup_select_dateTime_txt_ok);
        cancel = (TextView) contentView.findViewById(R.id.popup_select_dateTime_txt_cancel);
        wheelView_date = (WheelView) contentView.findViewById(R.id.popup_select_dateTime_wheelview_date);
        wheelView_date.setOffset(1);
        wheelView_hour = (WheelView) contentView.findViewById(R.id.popup_select_dateTime_wheelview_hour);
        wheelView_hour.setOffset(1);
        wheelView_minute = (WheelView) contentView.findViewById(R.id.popup_select_dateTime_wheelview_minute);
        wheelView_minute.setOffset(1);
        initData();
        addListener();


        View parent = LayoutInflater.from(context).inflate(parentViewID, null);

        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);


        return popupWindow;
    }

    private void initData() {
        Time time = new Time("GMT+8");
        time.setToNow();

        year = time.year;
        month = time.month + 1;
        day = time.monthDay;
        hour = time.hour + 8;
        minute = time.minute;
        // 分钟向上取整到下一个间隔
        minute = minute + split_minute - ((minute + split_minute) % split_minute);
        // Carries cascade in this order, and each one can trigger the next. Minute 60 moves to the
        // next hour, hours from 24 to the next day, a day past the month's end to day 1 of the next
        // month, and month 13 to January of the next year.
        if (minute == 60) {
            // Rounding above: with step 30, minute 17 gives 47 - 17 = 30 and minute 0 gives 30,
            // since an exact step still moves a full step; with step 5, minute 58 gives 63 - 3 =
            // 60, which this branch turns into minute 0 of the next hour.
            minute = 0;
            hour++;
        }
        if (hour >= 24) {
            hour = hour - 24;
            day++;
        }
        if (day > DateUtils.calculateDaysInMonth(year, month)) {
            day = 1;
            month++;
        }
        if (month > 12) {
            month = 1;
            year++;
        }
        // Zero-padded to two digits so the concatenation below forms a fixed-width year, month,
        // day, hour, minute string for TimeFormatUtils.StringToLong.
        String str_month;
        if (month < 10) {
            str_month = "0" + month;
        } else {
            str_month = "" + month;
        }

        String str_day;
        if (day < 10) {
            str_day = "0" + day;
        } else {
            str_day = "" + day;
        }

        String str_minute;
        if (minute < 10) {
            str_minute = "0" + minute;
        } else {
            str_minute = "" + minute;
        }

        String str_hour;
        if (hour < 10) {
            str_hour = "0" + hour;
        } else {
            str_hour = "" + hour;
        }

        LogUtils.e("year== " + year + ",month== " + str_month + "day==" + str_day + "hour==" + str_hour + "minute== " + str_minute);
        LogUtils.e("" + year + month + day + hour + minute);
        // current_millis is the first selectable moment, and getSelectLong adds offsets to it.
        current_millis = TimeFormatUtils.StringToLong(year + str_month + str_day + str_hour + str_minute);
        LogUtils.e("current -millis == " + current_millis);
        dataSource_date_day = new LinkedList<>();
        dataSource_date_month = new LinkedList<>();
        // Builds at least three day labels starting today, spilling into the next month when fewer
        // than three days remain; for example, day 30 of a 31-day month gives 30日, 31日 and then 1日
        // of the following month.
        int maxDay = DateUtils.calculateDaysInMonth(year, month);
        if (maxDay - day >= 2) {
            for (int i = day; i <= maxDay; i++) {
                dataSource_date_day.add(i + "日");
                dataSource_date_month.add(month + "月");
            }
        }
        if (maxDay - day == 1) {
            for (int i = day; i <= maxDay; i++) {
                dataSource_date_day.add(i + "日");
                dataSource_date_month.add(month + "月");
            }
            // Advances the month field itself, with 12 wrapping to 1; current_millis was already
            // computed before this.
            month = month % 12 + 1;
            dataSource_date_day.add("1日");
            dataSource_date_month.add(month + "月");

        }
        if (maxDay - day == 0) {
            dataSource_date_day.add(day + "日");
            dataSource_date_month.add(month + "月");
            month = month % 12 + 1;
            dataSource_date_day.add("1日");
            dataSource_date_month.add(month + "月");
            dataSource_date_day.add("2日");
            dataSource_date_month.add(month + "月");
        }

        // Today's minute list steps from the rounded minute, so 30 with step 30 gives only 30分,
        // while the full-day list below starts at 0.
        dataSource_currentMinute = new LinkedList<>();
        for (int i = minute; i < 60; i = i + split_minute) {
            dataSource_currentMinute.add(i + "分");
        }

        dataSource_currentHour = new LinkedList<>();
        for (int i = hour; i < 24; i++) {
            dataSource_currentHour.add(i + "点");
        }
        dataSource_hour = new LinkedList<>();
        for (int i = 0; i < 24; i++) {
            dataSource_hour.add(i + "点");
        }

        dataSource_minute = new LinkedList<>();
        for (int i = 0; i < 60; i = i + split_minute) {
            dataSource_minute.add(i + "分");
        }
        // Index 0 of the date wheel is today, so entries 1 and 2 of the parallel lists supply the
        // next two days and entry 0 is skipped.
        dataSource_date = new LinkedList<>();
        dataSource_date.add("今天");

        for (int i = 1; i < 3; i++) {

            dataSource_date.add(dataSource_date_month.get(i) + dataSource_date_day.get(i));
        }
        // The wheels start on the today lists, matching date index 0.
        wheelView_date.setItems(dataSource_date);
        wheelView_hour.setItems(dataSource_currentHour);
        wheelView_minute.setItems(dataSource_currentMinute);
    }

    /**
     * 取消该popup
     */
    public void disMiss() {
        // Does nothing when the window was never created or is already closed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 获取该popup当前的内容
     *
     * @return
     */
    public String getMessage() {
        // Joins the last reported date label, a space, and then the hour and minute labels with no
        // separator; a wheel that has not reported yet contributes "null".
        return current_select_date + " " + current_select_hour + current_select_minute;
    }


    /**
     * 根据选中的日期、小时、分钟下标计算所选时间的毫秒值
     *
     * @return
     */

    public long getSelectLong() {

        if (selecet_index_data == 0) {
            if (select_index_hour == 0) {
                // Today at the first selectable hour: the minute list starts at the rounded
                // minute, so each index adds one step; with step 5 from 14:40, minute index 2
                // gives 14:50.
                return current_millis + select_index_minute * split_minute * 60 * 1000;
            } else {
                // Today at a later hour: 60 - minute reaches the top of the next hour, hour index
                // - 1 more hours reach the chosen hour, and the full minute list starts at 0; from
                // 14:30 with step 30, hour index 2 and minute index 1 give 15:00 + 1 h + 30 min =
                // 16:30.
                return current_millis + (60 - minute) * 60 * 1000 + select_index_minute * split_minute * 60 * 1000 + (select_index_hour - 1) * 60 * 60 * 1000;
            }
        } else {
            // Another day: 60 - minute and then 24 - hour - 1 hours reach midnight after today, as
            // in 14:30 + 30 min + 9 h; the hour index, the minute steps and date index - 1 whole
            // days are then added.
            return current_millis + (60 - minute) * 60 * 1000 + (24 - hour - 1) * 60 * 60 * 1000 + select_index_minute * split_minute * 60 * 1000 + select_index_hour * 60 * 60 * 1000 + (selecet_index_data - 1) * 24 * 60 * 60 * 1000;
        }

    }


    public int getSelecet_index_data() {
        return selecet_index_data;
    }

    public int getSelect_index_hour() {
        return select_index_hour;
    }

    public int getSelect_index_minute() {
        return select_index_minute;
    }


    private void addListener() {

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        ok.setOnClickListener(listener);

        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // An ACTION_UP above the top of pop_layout dismisses, and returning true consumes
                // every touch on the root.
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

        wheelView_date.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                //当前已经选中的date类型
                current_select_date = item;
                selecet_index_data = selectedIndex;
                Log.e("wheelView_date", "selectedIndex: " + selectedIndex + ", item: " + item);
                // Today shows the today-only lists, keeping the previous pick when it is still
                // present and otherwise falling back to the first entry; later days show the full
                // lists, with the previous pick passed by label.
                if (selectedIndex == 0) {
                    /**
                     * 如果选中的是第一个则显示当前小时中的
                     */
                    if (dataSource_currentHour.contains(current_select_hour)) {
                        wheelView_hour.setItems(dataSource_currentHour, current_select_hour);
                    } else {
                        wheelView_hour.setItems(dataSource_currentHour, 0);
                    }
                    if (dataSource_currentMinute.contains(current_select_minute)) {
                        wheelView_minute.setItems(dataSource_currentMinute, current_select_minute);
                    } else {
                        wheelView_minute.setItems(dataSource_currentMinute, 0);
                    }
                } else {
                    /**
                     * 如果选中的不是第一个的话，则显示所有的小时中
                     */
                    wheelView_minute.setItems(dataSource_minute, current_select_minute);
                    wheelView_hour.setItems(dataSource_hour, current_select_hour);
                }
            }
        });
        wheelView_hour.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                //当前已经选中的Hour类型
                current_select_hour = item;
                select_index_hour = selectedIndex;
                Log.e("wheelView_hour", "selectedIndex: " + selectedIndex + ", item: " + item);
                // Only today's first hour limits the minutes; any other hour, or any hour on a
                // later day, gets the full list starting at 0.
                if (selectedIndex == 0) {
                    /**
                     * 如果选中的是第一个则显示当前分钟中的
                     */
                    if (selecet_index_data == 0) {
                        if (dataSource_currentMinute.contains(current_select_minute)) {
                            wheelView_minute.setItems(dataSource_currentMinute, current_select_minute);
                        } else {
                            wheelView_minute.setItems(dataSource_currentMinute, 0);
                        }
                    } else {
                        wheelView_minute.setItems(dataSource_minute, current_select_minute);
                    }
                } else {
                    /**
                     * 如果选中的不是第一个的话，则显示所有的分钟中
                     */
                    wheelView_minute.setItems(dataSource_minute, current_select_minute);
                }
            }
        });
        wheelView_minute.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                //当前已经选中的Minute类型
                current_select_minute = item;
                // Feeds getSelectLong, which counts it as steps from the first entry of whichever
                // minute list is shown.
                select_index_minute = selectedIndex;
                Log.e("wheelView_minute", "selectedIndex: " + selectedIndex + ", item: " + item);
            }
        });
    }
}
