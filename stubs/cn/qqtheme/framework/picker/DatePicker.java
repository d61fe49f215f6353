// Small working replacement of the AndroidPicker DatePicker: a bottom dialog with year, month and day wheels.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import cn.qqtheme.framework.widget.WheelView;

public class DatePicker extends PickerDialog {

    /** Year, month and day wheels (the only mode supported). */
    public static final int YEAR_MONTH_DAY = 0;

    public interface OnYearMonthDayPickListener {
        /** Month and day are two digits, e.g. "03". */
        void onDatePicked(String year, String month, String day);
    }

    private int startYear = 1970;
    private int endYear = 2050;
    private OnYearMonthDayPickListener listener;
    private WheelView yearWheel, monthWheel, dayWheel;

    /**
     * The mode argument is ignored in this stub, and year, month and day wheels are always built.
     * AndroidPicker's DatePicker uses the mode to choose between year-month-day, year-month and
     * month-day wheels.
     */
    public DatePicker(Activity activity, int mode) {
        super(activity);
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = Math.min(startYear, endYear);
        this.endYear = Math.max(startYear, endYear);
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.listener = listener;
    }

    private static String two(int v) {
        return v < 10 ? "0" + v : String.valueOf(v);
    }

    private List<String> days(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int n = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            list.add(two(i));
        }
        return list;
    }

    private WheelView wheel() {
        WheelView w = new WheelView(activity);
        w.setTextSize(textSize);
        w.setOffset(offset);
        return w;
    }

    private void addWheel(LinearLayout row, WheelView w, String label) {
        row.addView(w, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView tv = new TextView(activity);
        tv.setText(label);
        tv.setGravity(Gravity.CENTER);
        row.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void refreshDays() {
        int year = startYear + Math.max(0, yearWheel.getSelectedIndex());
        int month = 1 + Math.max(0, monthWheel.getSelectedIndex());
        List<String> list = days(year, month);
        int day = Math.min(Math.max(0, dayWheel.getSelectedIndex()), list.size() - 1);
        dayWheel.setItems(list, day);
    }

    @Override
    protected View makeCenterView() {
        Calendar now = Calendar.getInstance();
        int year = Math.max(startYear, Math.min(endYear, now.get(Calendar.YEAR)));
        int month = now.get(Calendar.MONTH) + 1;
        int day = now.get(Calendar.DAY_OF_MONTH);

        List<String> years = new ArrayList<>();
        for (int y = startYear; y <= endYear; y++) {
            years.add(String.valueOf(y));
        }
        List<String> months = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            months.add(two(m));
        }
        yearWheel = wheel();
        monthWheel = wheel();
        dayWheel = wheel();
        yearWheel.setItems(years, year - startYear);
        monthWheel.setItems(months, month - 1);
        List<String> dayList = days(year, month);
        dayWheel.setItems(dayList, Math.min(day, dayList.size()) - 1);
        WheelView.OnWheelViewListener refresher = (isUserScroll, selectedIndex, item) -> refreshDays();
        yearWheel.setOnWheelViewListener(refresher);
        monthWheel.setOnWheelViewListener(refresher);

        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        addWheel(row, yearWheel, "年");
        addWheel(row, monthWheel, "月");
        addWheel(row, dayWheel, "日");
        return row;
    }

    @Override
    protected void onSubmit() {
        if (listener != null) {
            listener.onDatePicked(yearWheel.getSelectedItem(), monthWheel.getSelectedItem(), dayWheel.getSelectedItem());
        }
    }
}
