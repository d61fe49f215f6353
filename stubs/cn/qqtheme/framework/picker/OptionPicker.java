// Small working replacement of the AndroidPicker OptionPicker: a bottom dialog with one wheel of strings.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;

import java.util.Arrays;
import java.util.List;

import cn.qqtheme.framework.widget.WheelView;

/**
 * Shows the strings on one wheel; confirm hands the wheel's index and item to the listener, unless
 * the wheel is empty.
 */
public class OptionPicker extends PickerDialog {

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    private final List<String> options;
    private int selectedIndex;
    private OnOptionPickListener listener;
    private WheelView wheel;

    public OptionPicker(Activity activity, String[] options) {
        super(activity);
        this.options = Arrays.asList(options);
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View makeCenterView() {
        wheel = new WheelView(activity);
        wheel.setTextSize(textSize);
        wheel.setOffset(offset);
        wheel.setItems(options, selectedIndex);
        return wheel;
    }

    @Override
    protected void onSubmit() {
        int index = wheel.getSelectedIndex();
        if (listener != null && index >= 0) {
            listener.onOptionPicked(index, wheel.getSelectedItem());
        }
    }
}
