/*
 * Connects BookCarActivity's fields to the views of its layout and routes their clicks back to the
 * activity. bind looks up each id in the source through the ButterKnife Finder and casts the view
 * into the matching target field. For twelve of the ids it also attaches a
 * DebouncingOnClickListener that forwards the click to target.onClick, where the view id selects
 * the action. unbind sets all 32 fields back to null, so the activity may touch these fields only
 * between bind and unbind.
 */
package com.dalvirex.qm.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvirex.qm.R;

/**
 * Generic over T so the same binder serves BookCarActivity and any subclass of it. Every field
 * written here is assigned directly from this class, so those fields cannot be private in the
 * activity.
 */
public class BookCarActivity$$ViewBinder<T extends com.dalvirex.qm.activity.BookCarActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, so a layout that lacks any of these ids makes binding
     * fail at once instead of leaving a null field. The quoted description names the field, and
     * the method where one is bound, in that error.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One View local is reused for every lookup. Each listener is set on it before the next
        // findRequiredView replaces it.
        View view;
        // The back arrow, like every view that also gets a listener, is described as both a field
        // and the onClick method, hence the longer description string.
        view = finder.findRequiredView(source, R.id.common_img_back, "field 'commonImgBack' and method 'onClick'");
        // castView puts the found view into the field's declared type, here ImageView; the string
        // labels the field if that conversion fails.
        target.commonImgBack = finder.castView(view, R.id.common_img_back, "field 'commonImgBack'");
        // DebouncingOnClickListener drops further clicks until it re-enables itself on a later
        // main-thread pass, so a quick double tap reaches onClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        // Passes the clicked view itself, so the activity's single onClick can
                        // switch on its id; all twelve listeners call that same method.
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle' and method 'onClick'");
        target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // The right-hand title views are bound without a listener; the activity only reads or
        // writes them.
        view = finder.findRequiredView(source, R.id.common_txt_right, "field 'commonTxtRight'");
        target.commonTxtRight = finder.castView(view, R.id.common_txt_right, "field 'commonTxtRight'");
        view = finder.findRequiredView(source, R.id.common_img_right, "field 'commonImgRight'");
        target.commonImgRight = finder.castView(view, R.id.common_img_right, "field 'commonImgRight'");
        view = finder.findRequiredView(source, R.id.bookcar_txt_carCounts, "field 'bookcarTxtCarCounts'");
        target.bookcarTxtCarCounts = finder.castView(view, R.id.bookcar_txt_carCounts, "field 'bookcarTxtCarCounts'");
        view = finder.findRequiredView(source, R.id.bookcar_txt_date, "field 'bookcarTxtDate'");
        target.bookcarTxtDate = finder.castView(view, R.id.bookcar_txt_date, "field 'bookcarTxtDate'");
        // The address, passenger-count and message rows are the clickable containers. The texts
        // inside them are bound separately below and get no listener.
        view = finder.findRequiredView(source, R.id.bookcar_linear_endAddress, "field 'bookcarLinearEndAddress' and method 'onClick'");
        target.bookcarLinearEndAddress = finder.castView(view, R.id.bookcar_linear_endAddress, "field 'bookcarLinearEndAddress'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.bookcar_linear_passengerCount, "field 'bookcarLinearPassengerCount' and method 'onClick'");
        target.bookcarLinearPassengerCount = finder.castView(view, R.id.bookcar_linear_passengerCount, "field 'bookcarLinearPassengerCount'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.bookcar_linear_message, "field 'bookcarLinearMessage' and method 'onClick'");
        target.bookcarLinearMessage = finder.castView(view, R.id.bookcar_linear_message, "field 'bookcarLinearMessage'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // Although the total price is a TextView, it is clickable: the activity opens the price
        // breakdown from it.
        view = finder.findRequiredView(source, R.id.bookcar_txt_totalPrice, "field 'bookcarTxtTotalPrice' and method 'onClick'");
        target.bookcarTxtTotalPrice = finder.castView(view, R.id.bookcar_txt_totalPrice, "field 'bookcarTxtTotalPrice'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.bookcar_txt_price, "field 'bookcarTxtPrice'");
        target.bookcarTxtPrice = finder.castView(view, R.id.bookcar_txt_price, "field 'bookcarTxtPrice'");
        // Distance, address and price texts without listeners are filled in by the activity after
        // station and route replies.
        view = finder.findRequiredView(source, R.id.bookcar_txt_totalDistance, "field 'bookcarTxtTotalDistance'");
        target.bookcarTxtTotalDistance = finder.castView(view, R.id.bookcar_txt_totalDistance, "field 'bookcarTxtTotalDistance'");
        view = finder.findRequiredView(source, R.id.bookcar_txt_aboardAddress, "field 'bookcarTxtAboardAddress'");
        target.bookcarTxtAboardAddress = finder.castView(view, R.id.bookcar_txt_aboardAddress, "field 'bookcarTxtAboardAddress'");
        view = finder.findRequiredView(source, R.id.bookcar_txt_distance, "field 'bookcarTxtDistance'");
        target.bookcarTxtDistance = finder.castView(view, R.id.bookcar_txt_distance, "field 'bookcarTxtDistance'");
        // The confirm text hands off to the activity, which validates the form before any order is
        // sent.
        view = finder.findRequiredView(source, R.id.bookcar_txt_confrim, "field 'bookcarTxtConfrim' and method 'onClick'");
        target.bookcarTxtConfrim = finder.castView(view, R.id.bookcar_txt_confrim, "field 'bookcarTxtConfrim'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.bookcar_txt_convention, "field 'bookcarTxtConvention' and method 'onClick'");
        target.bookcarTxtConvention = finder.castView(view, R.id.bookcar_txt_convention, "field 'bookcarTxtConvention'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.bookcar_txt_startAddress, "field 'bookcarTxtStartAddress'");
        target.bookcarTxtStartAddress = finder.castView(view, R.id.bookcar_txt_startAddress, "field 'bookcarTxtStartAddress'");
        view = finder.findRequiredView(source, R.id.bookcar_txt_endAddress, "field 'bookcarTxtEndAddress'");
        target.bookcarTxtEndAddress = finder.castView(view, R.id.bookcar_txt_endAddress, "field 'bookcarTxtEndAddress'");
        view = finder.findRequiredView(source, R.id.bookcar_txt_splitLine, "field 'bookcarTxtSplitLine'");
        target.bookcarTxtSplitLine = finder.castView(view, R.id.bookcar_txt_splitLine, "field 'bookcarTxtSplitLine'");
        view = finder.findRequiredView(source, R.id.bookcar_txt_passengerCount, "field 'bookcarTxtPassengerCount'");
        target.bookcarTxtPassengerCount = finder.castView(view, R.id.bookcar_txt_passengerCount, "field 'bookcarTxtPassengerCount'");
        view = finder.findRequiredView(source, R.id.bookcar_txt_message, "field 'bookcarTxtMessage'");
        target.bookcarTxtMessage = finder.castView(view, R.id.bookcar_txt_message, "field 'bookcarTxtMessage'");
        // The three mode radio buttons and their group get no listener here; the activity attaches
        // checked-change listeners to the buttons itself in addListener.
        view = finder.findRequiredView(source, R.id.bookcar_radiobtn_sameCity, "field 'bookcarRadiobtnSameCity'");
        target.bookcarRadiobtnSameCity = finder.castView(view, R.id.bookcar_radiobtn_sameCity, "field 'bookcarRadiobtnSameCity'");
        view = finder.findRequiredView(source, R.id.bookcar_radioGroup, "field 'bookcarRadioGroup'");
        target.bookcarRadioGroup = finder.castView(view, R.id.bookcar_radioGroup, "field 'bookcarRadioGroup'");
        // The time row is clickable; the activity decides whether the current ride mode allows
        // picking a time.
        view = finder.findRequiredView(source, R.id.bookcar_linear_selectTime, "field 'bookcarLinearSelectTime' and method 'onClick'");
        target.bookcarLinearSelectTime = finder.castView(view, R.id.bookcar_linear_selectTime, "field 'bookcarLinearSelectTime'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.bookcar_linear_price, "field 'bookcarLinearPrice'");
        target.bookcarLinearPrice = finder.castView(view, R.id.bookcar_linear_price, "field 'bookcarLinearPrice'");
        view = finder.findRequiredView(source, R.id.bookcar_radiobtn_fanCheng, "field 'bookcarRadiobtnFanCheng'");
        target.bookcarRadiobtnFanCheng = finder.castView(view, R.id.bookcar_radiobtn_fanCheng, "field 'bookcarRadiobtnFanCheng'");
        view = finder.findRequiredView(source, R.id.bookcar_radiobtn_siRenDingZhi, "field 'bookcarRadiobtnSiRenDingZhi'");
        target.bookcarRadiobtnSiRenDingZhi = finder.castView(view, R.id.bookcar_radiobtn_siRenDingZhi, "field 'bookcarRadiobtnSiRenDingZhi'");
        // The start-address row opens the start picker through the activity's onClick.
        view = finder.findRequiredView(source, R.id.bookcar_linear_startAddress, "field 'bookcarLinearStartAddress' and method 'onClick'");
        target.bookcarLinearStartAddress = finder.castView(view, R.id.bookcar_linear_startAddress, "field 'bookcarLinearStartAddress'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.bookcar_linear_info, "field 'bookcarLinearInfo'");
        target.bookcarLinearInfo = finder.castView(view, R.id.bookcar_linear_info, "field 'bookcarLinearInfo'");
        // The checkbox itself has no listener. Taps on its surrounding row, bound next, toggle it
        // through the activity, which gives a larger touch target.
        view = finder.findRequiredView(source, R.id.bookcar_check, "field 'bookcarCheck'");
        target.bookcarCheck = finder.castView(view, R.id.bookcar_check, "field 'bookcarCheck'");
        view = finder.findRequiredView(source, R.id.bookcar_linear_check, "field 'bookcarLinearCheck' and method 'onClick'");
        target.bookcarLinearCheck = finder.castView(view, R.id.bookcar_linear_check, "field 'bookcarLinearCheck'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // Both the convention row and the convention text are bound to onClick.
        view = finder.findRequiredView(source, R.id.bookcar_linear_convention, "field 'bookcarLinearConvention' and method 'onClick'");
        target.bookcarLinearConvention = finder.castView(view, R.id.bookcar_linear_convention, "field 'bookcarLinearConvention'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Clears every field bound above, one for one, so the activity no longer holds its views;
     * listeners already set on the views are left in place. Code that can run after this point
     * must null-check the fields, as the activity's route-result callback does.
     */
    @Override
    public void unbind(T target) {
        target.commonImgBack = null;
        target.commonTitle = null;
        target.commonTxtRight = null;
        target.commonImgRight = null;
        target.bookcarTxtCarCounts = null;
        target.bookcarTxtDate = null;
        target.bookcarLinearEndAddress = null;
        target.bookcarLinearPassengerCount = null;
        target.bookcarLinearMessage = null;
        target.bookcarTxtTotalPrice = null;
        target.bookcarTxtPrice = null;
        target.bookcarTxtTotalDistance = null;
        target.bookcarTxtAboardAddress = null;
        target.bookcarTxtDistance = null;
        target.bookcarTxtConfrim = null;
        target.bookcarTxtConvention = null;
        target.bookcarTxtStartAddress = null;
        target.bookcarTxtEndAddress = null;
        target.bookcarTxtSplitLine = null;
        target.bookcarTxtPassengerCount = null;
        target.bookcarTxtMessage = null;
        target.bookcarRadiobtnSameCity = null;
        target.bookcarRadioGroup = null;
        target.bookcarLinearSelectTime = null;
        target.bookcarLinearPrice = null;
        target.bookcarRadiobtnFanCheng = null;
        target.bookcarRadiobtnSiRenDingZhi = null;
        target.bookcarLinearStartAddress = null;
        target.bookcarLinearInfo = null;
        target.bookcarCheck = null;
        target.bookcarLinearCheck = null;
        target.bookcarLinearConvention = null;
    }
}
