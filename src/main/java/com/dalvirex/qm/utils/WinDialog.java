/*
 * Shows a modal confirm dialog built from dialog_common with a title, an optional message and one
 * or two buttons, and reports which button was pressed through OnCommonDiaClick. Each button calls
 * the callback first and then closes the dialog.
 */
package com.dalvirex.qm.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvirex.qm.R;

public class WinDialog {


	public static void showCommenDialog(Context context,final String title, String content,
			final String bnLeftStr,String bnRightStr,
			final OnCommonDiaClick comClick,boolean isSingle) {

		// Shows a custom two-button dialog. With isSingle set, only the left button remains.
		RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(
				R.layout.dialog_common, null);
		final Dialog dialog = new AlertDialog.Builder(context).create();
		// Back presses and outside taps do not close the dialog, so the buttons are the only way
		// out.
		dialog.setCancelable(false);
		// show() comes before setContentView because AlertDialog sets up its own layout when first
		// shown, which would otherwise replace the custom one.
		dialog.show();
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		dialog.getWindow().setContentView(layout);

		TextView tv_title = (TextView) layout.findViewById(R.id.title);
		TextView tv_content = (TextView) layout.findViewById(R.id.tv_stitle);
		TextView tv_left = (TextView) layout.findViewById(R.id.tv_left);
		TextView tv_right = (TextView) layout.findViewById(R.id.tv_right);

		tv_title.setText(title);
		tv_left.setText(bnLeftStr);
		if(!isSingle){
			tv_right.setText(bnRightStr);
		}else{
			tv_right.setVisibility(View.GONE);
		}
		// Only the empty string hides the message; a null content still leaves the message view
		// visible, showing no text.
		if("".equals(content)){
			tv_content.setVisibility(View.GONE);
		}else{
			tv_content.setVisibility(View.VISIBLE);
			tv_content.setText(content);
		}


		tv_left.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				if (comClick != null) {
					comClick.onleftClick();
				}
				dialog.dismiss();
			}
		});

		tv_right.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				if (comClick != null) {
					comClick.onRightClick();
				}
				dialog.dismiss();
			}
		});



	}



	public interface OnCommonDiaClick {
		public void onleftClick();
		public void onRightClick();

	}

}
