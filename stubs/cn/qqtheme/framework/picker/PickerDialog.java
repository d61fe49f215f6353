// Small working replacement of the AndroidPicker popup base: a bottom dialog with cancel/confirm bar around wheel views.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds, on each show, a full-width dialog at the bottom edge: a bar with cancel and confirm
 * above the view the subclass makes. Cancel only closes it; confirm closes it, then calls
 * onSubmit, so a subclass reads its wheels after dismissal. Offset and text size count only if set
 * before show.
 */
abstract class PickerDialog {
    protected final Activity activity;
    protected int offset = 1;
    protected float textSize = 16;
    private Dialog dialog;

    PickerDialog(Activity activity) {
        this.activity = activity;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setTextSize(int sp) {
        this.textSize = sp;
    }

    /** Builds the wheels shown between the bar and the bottom edge. */
    protected abstract View makeCenterView();

    /** Called when the confirm button is tapped, before the dialog closes. */
    protected abstract void onSubmit();

    protected int dp(float v) {
        return (int) (v * activity.getResources().getDisplayMetrics().density);
    }

    public void show() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(0xFFF4F4F4);
        TextView cancel = barButton("取消");
        TextView ok = barButton("确定");
        View space = new View(activity);
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(makeCenterView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(v -> dismiss());
        ok.setOnClickListener(v -> {
            dismiss();
            onSubmit();
        });
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private TextView barButton(String text) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(0xFF0288CE);
        tv.setPadding(dp(16), 0, dp(16), 0);
        tv.setClickable(true);
        return tv;
    }
}
