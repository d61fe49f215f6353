/*
 * Shows three wheels for year, month and day, with years from 1900 up to the current year in the
 * GMT+8 zone. Picking a year or a month works out that month's length through days(), which
 * rebuilds the shared DAY_ITEMS list. The listener then clamps the remembered day index to the new
 * range and reloads the day wheel, while the day wheel itself only records the chosen index.
 * initView must run before initData, since initData uses the wheel fields that initView sets.
 */
package com.dalvirex.qm.activity;

import android.text.format.Time;
import android.util.Log;
import android.widget.DatePicker;
import android.widget.Toast;

import cn.qqtheme.framework.widget.WheelView;

import com.dalvirex.qm.R;
import com.dalvirex.qm.base.ZhongtfccActivity;

import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedList;

public class DatePickerSelectActivity extends ZhongtfccActivity{
	
	private DatePicker datepicker;
	    private Calendar calendar;
	    private int year, month, day;
	    
	    private WheelView wheelView1, wheelView2,wheelView3;
	    /**
	     * Set in initData to the current year; the year list ends there.
	     */
	    private int Max_Years = 0;
	    private int Min_Years = 1900;
	    /**
	     * select_year and select_month track the year and month wheels, with months counted from
	     * 1. selectedDayIndex is the day's 0-based position and is kept across changes. Until the
	     * year wheel fires, days() sees 1900, which is not a leap year.
	     */
	    private int select_year = Min_Years, select_month = 1, selectedDayIndex;
	    
	    /**
	     * These lists are static and shared by every instance. initData clears them and days()
	     * rebuilds DAY_ITEMS on each call.
	     */
	    private static  LinkedList<String> YEAR_ITEMS = new java.util.LinkedList<String>();
	    
	    private static  LinkedList<String> DAY_ITEMS = new java.util.LinkedList<String>();
	    /**
	     * Index 0 is January; the month listener adds 1 to get the month number.
	     */
	    private static final String[] MONTH_ITEMS = {"1月", "2月", "3月", "4月", "5月",  "6月", "7月", "8月", "9月", "10月", "11月", "12月"};
	    
	@Override
	public int setLayoutId() {
		return R.layout.activity_wheel_select;
	}
	@Override
	public void initData() {
		
		 /** 设置总的年份 */
		Time t = new Time("GMT+8");
		t.setToNow(); 
		Max_Years = t.year;
		
		// 静态列表在多次打开页面时会保留旧数据，先清空
		YEAR_ITEMS.clear();
		DAY_ITEMS.clear();
		
		// Both ends are included, so the list holds Max_Years - 1900 + 1 entries.
		for (int i=Min_Years;i<=Max_Years;i++) {
			YEAR_ITEMS.add(""+i);
		}
		
		// The day wheel starts with 31 entries, which matches January, the starting month.
		for (int i=1;i<=31;i++) {
			DAY_ITEMS.add(i+"日");
		}
		
	    wheelView1.setOffset(1);
	    wheelView1.setItems(YEAR_ITEMS);
	    wheelView1.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
	        @Override
	        public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
	            Log.e("wheelView1", "selectedIndex: " + selectedIndex + ", item: " + item);
	            select_year = Integer.valueOf(item);
	    		int days = days(select_year, select_month);
	    		// days() has already replaced DAY_ITEMS, so DAY_ITEMS.size()-1 is the new last
	    		// day. With index 30 (31日) and a 28-day February, the index becomes 27 (28日).
	    		if (selectedDayIndex>=days) selectedDayIndex = DAY_ITEMS.size()-1;
	    		// Reloads the day wheel with the rebuilt list and passes the clamped index.
	    		wheelView3.setItems(DAY_ITEMS,selectedDayIndex);
	        }
	    });
	    
	    wheelView2.setOffset(1);
	    wheelView2.setItems(Arrays.asList(MONTH_ITEMS));
	    wheelView2.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
	        @Override
	        public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
	            Log.e("wheelView2", "selectedIndex: " + selectedIndex + ", item: " + item);
	            // The wheel index counts from 0, months from 1.
	            select_month = selectedIndex+1;
	    		//获取月份天数
	    		int days = days(select_year, select_month);
	    		if (selectedDayIndex>=days) selectedDayIndex = DAY_ITEMS.size()-1;
	    		wheelView3.setItems(DAY_ITEMS,selectedDayIndex);
	        }
	    });
	    
	    wheelView3.setOffset(1);
	    wheelView3.setItems(DAY_ITEMS);
	    wheelView3.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
	        @Override
	        public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
	        	// Only the index is stored; the year and month listeners read it to clamp.
	        	selectedDayIndex = selectedIndex;
	            Log.e("wheelView3", "selectedIndex: " + selectedIndex + ", item: " + item);
	        }
	    });
	}
	/**
	* 返回该月天数，并按天数重建 DAY_ITEMS
	*/
	public static int days(int year, int month) {
	int days = 0;
	// Cleared first so that the list always matches the returned count, since the day wheel is
	// given this same static list.
	DAY_ITEMS.clear();
	if (month != 2) {
	// A month outside 1..12 gives 0 days and leaves DAY_ITEMS empty.
	switch (month) {
	case 1:
	case 3:
	case 5:
	case 7:
	case 8:
	case 10:
	case 12:
	days = 31;
	break;
	case 4:
	case 6:
	case 9:
	case 11:
	days = 30;
	break;
	}
	} else {
	// Divisible by 4 but not by 100, or divisible by 400: 2000 gets 29 days and 1900 gets 28.
	if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)
	days = 29;
	else
	days = 28;
	
	}
	
	for (int i=1;i<=days;i++) {
		DAY_ITEMS.add(i+"日");
	}
	
	return days;
	}
	@Override
	public void initView() {
		wheelView1 = (WheelView) findViewById(R.id.wheel_1);
		wheelView2 = (WheelView) findViewById(R.id.wheel_2);
		wheelView3 = (WheelView) findViewById(R.id.wheel_3);
	}
	
    private void aboutDatePicker() {
//		获取当前的年、月、日

        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0; adding 1 gives the calendar month number.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
    	
        datepicker = (DatePicker) findViewById(R.id.myDatePicker);
        //初始化日期选择时间
        datepicker.init(year, month, day, new DatePicker.OnDateChangedListener() {
			@Override
			public void onDateChanged(DatePicker view, int year,
					int monthOfYear, int dayOfMonth) {
				// The picker's monthOfYear counts from 0, hence the +1 in the toast.
				Toast.makeText(DatePickerSelectActivity.this,year+"-"+(monthOfYear+1)+"-"+dayOfMonth,Toast.LENGTH_SHORT).show();
			}
		});
    }
    
}
