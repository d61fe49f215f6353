/*
 * Builds and shows a full-screen confirm-style popup from popupwindow_dialog_order, filling in a
 * title and a message and wiring two buttons: the left one closes the popup and the right one runs
 * the caller's listener. initPopupWindow creates the content view and the window, keeps both in
 * instance fields, and shows the window at the bottom of a view inflated from the given layout id.
 * disMiss acts on the stored window, so it must follow an initPopupWindow call on the same
 * instance.
 */
package com.dalvirex.qm.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalvirex.qm.R;

public class PopupWindowDialogOrderUtils {
	/**
	 * Both fields are overwritten by each initPopupWindow call, so disMiss acts only on the most
	 * recent popup; they stay null until the first call.
	 */
	private View contentView;
	private PopupWindow popupWindow;

	public PopupWindow initPopupWindow(final Context context, String strTitle,String strMessage,
			@LayoutRes int parentId, final MyOnclickListener listener) {

		contentView = LayoutInflater.from(context).inflate(
				R.layout.popupwindow_dialog_order,null);

		// MATCH_PARENT on both sides makes the popup cover the whole window, and the final true
		// already makes it focusable so it receives key events.
		popupWindow = new PopupWindow(contentView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);

		popupWindow.setFocusable(true);// 设置window可获取焦点

		// With outside touches off, the buttons on the content are the way the popup is meant to
		// close.
		popupWindow.setOutsideTouchable(false);

		popupWindow.setAnimationStyle(R.style.Animation_Popup);

		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		TextView title = (TextView) contentView.findViewById(R.id.popupwindow_dialog_title);
		TextView message = (TextView) contentView.findViewById(R.id.popupwindow_dialog_message);

		TextView txt_btn_left = (TextView) contentView.findViewById(R.id.popupwindow_dialog_btn_left);
		TextView txt_btn_right = (TextView) contentView.findViewById(R.id.popupwindow_dialog_btn_right);

		// The left button only closes the popup, while the right button gets the caller's listener
		// as it is and does not close it, so that listener must call disMiss itself if the popup
		// should go away.
		txt_btn_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				disMiss();
			}
		});

		txt_btn_right.setOnClickListener(listener);

		title.setText(strTitle);
		message.setText(strMessage);

		View parent = LayoutInflater.from(context).inflate(parentId, null);

		if (parent != null)
			popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

		return popupWindow;

	}

	private void addListener() {
		contentView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// 获取下面对话框的范围，判断点击点在其中
				int top = contentView.findViewById(R.id.pop_layout).getTop();
				int bottom = contentView.findViewById(R.id.pop_layout).getBottom();
				int right = contentView.findViewById(R.id.pop_layout).getRight();
				int left = contentView.findViewById(R.id.pop_layout).getLeft();
				int y = (int) event.getY();
				int x = (int) event.getX();

				if(event.getAction() == MotionEvent.ACTION_UP) {
					if(y < top || y > bottom || x > right || x < left)
						popupWindow.dismiss(); // 如果在对话框外，退出
				}
				return true;
			}
		});
	}

	/**
	 * Requires an earlier initPopupWindow on this instance; before that popupWindow is null and
	 * this throws NullPointerException.
	 */
	public void disMiss() {
		popupWindow.dismiss();
	}

	/**
	 * Redeclares the single method of View.OnClickListener, so an implementation can be passed
	 * straight to setOnClickListener.
	 */
	public interface MyOnclickListener extends android.view.View.OnClickListener {
		@Override
		void onClick(View v);
	}

}
