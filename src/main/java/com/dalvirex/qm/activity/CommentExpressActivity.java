/*
 * Collects a star rating and a text review for one delivery order, whose uid arrives in the
 * "deliveryOrderUid" extra, and sends them through PreCommentActivity. A tap on submit disables
 * the button, aboutConfirm checks the input, and commentExpressOrder sends the request only when a
 * stored access id exists. The outcome comes back through success or onFaild under
 * Request_Code_OrderCommentExpress; both close the loading dialog and enable the button again. A
 * successful review returns result code 100 to the caller and closes the screen, and a counter
 * shows the characters left out of 50.
 */
package com.dalvirex.qm.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.dalvirex.baseproject.utils.LogUtils;
import com.dalvirex.qm.R;
import com.dalvirex.qm.base.ZhongtfccActivity;
import com.dalvirex.qm.bean.BeanOnlyString;
import com.dalvirex.qm.inter.App;
import com.dalvirex.qm.inter.CommonData;
import com.dalvirex.qm.myview.FlowRadioGroup;
import com.dalvirex.qm.pre.PreCommentActivity;
import com.dalvirex.qm.utils.SharePreferencesUtils;

/**
 * Acts as its own rating and text listener; addListener registers it on the rating bar and the
 * edit box.
 */
public class CommentExpressActivity extends ZhongtfccActivity
implements RatingBar.OnRatingBarChangeListener,TextWatcher{


	@Override
	public int setLayoutId() {
		return R.layout.activity_comment;
	}
	@Bind(R.id.common_img_back)
	ImageView commonImgBack;
	@Bind(R.id.common_title)
	TextView commonTitle;
	@Bind(R.id.common_txt_right)
	TextView commonTxtRight;
	@Bind(R.id.common_img_right)
	ImageView commonImgRight;
	@Bind(R.id.comment_edit)
	EditText commentEdit;
	@Bind(R.id.comment_count)
	TextView commentCount;
	@Bind(R.id.comment_ratingBar)
	RatingBar commentRatingBar;
	@Bind(R.id.comment_txt_push)
	TextView commentTxtPush;
	private FlowRadioGroup commentFlowRadioGroup;
	private int counts = 50;
	private String deliveryOrderUid;//订单id
	/**
	 * Sends the review request; its results are handled in success and onFaild under
	 * Request_Code_OrderCommentExpress.
	 */
	private PreCommentActivity pre;
	@Override
	public void initView() {
		super.initView();
		commentFlowRadioGroup = (FlowRadioGroup) findViewById(R.id.comment_flowRadioGroup);
		// The flow radio group in this layout is hidden on this screen.
		commentFlowRadioGroup.setVisibility(View.GONE);
		
		commonTitle.setText("评价订单");
		commonImgBack.setVisibility(View.VISIBLE);
		// The caller supplies the order uid here; if the extra is missing, only a toast is shown
		// and the screen stays open.
		deliveryOrderUid = getIntent().getStringExtra("deliveryOrderUid");
		pre = new PreCommentActivity(this);
		if (deliveryOrderUid==null) {
			Toast.makeText(CommentExpressActivity.this, "数据有错", Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	public void initData() {
	}
	@Override
	protected void addListener() {
		super.addListener();
		commentRatingBar.setOnRatingBarChangeListener(this);
		commentEdit.addTextChangedListener(this);
	}
	/**
	 * 评价物流订单
	 */
	private void commentExpressOrder(int numStars, String content) {
		String access_id = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id, "");
		// With no stored access_id, no request is sent and no loading dialog is shown; the submit
		// button is enabled again.
		if (!"".equals(access_id)) {
			// The dialog shown here is dismissed in success or onFaild, whichever way the request
			// ends.
			showLoadingDialog(null);
			pre.commentExpressOrder(access_id, deliveryOrderUid, numStars, content);
		} else {
			commentTxtPush.setEnabled(true);
		}
	}
	@Override
	public void success(Object obj, int requestCode) {
		super.success(obj, requestCode);
		// The dialog is dismissed for every request code, before the switch picks the handler.
		dismissLoadingDialog();
		switch (requestCode) {
		//评价物流订单
		case CommonData.Request_Code_OrderCommentExpress:
			// The button is enabled again before the result is read, so a rejected review can be
			// edited and sent again.
			commentTxtPush.setEnabled(true);
			commentExpressOrderSuccess(obj);
			break;
		default:
			break;
		}
	}
	private void commentExpressOrderSuccess(Object obj){
		BeanOnlyString bean = (BeanOnlyString) obj;
		if (bean.isSuccess()) {
			Toast.makeText(CommentExpressActivity.this, "评价成功~", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent();
			intent.putExtra("success", "ok");
			// Result code 100 plus the extra success=ok tell the calling screen that the order was
			// reviewed.
			setResult(100, intent);
			finish();
		}else {
			// When the server rejects the review, the screen stays open and shows the message it
			// returned.
			Toast.makeText(CommentExpressActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	public void onFaild(int requestCode, boolean isCancell, Throwable ex) {
		super.onFaild(requestCode, isCancell, ex);
		dismissLoadingDialog();
		switch (requestCode) {
		//评价物流订单
		case CommonData.Request_Code_OrderCommentExpress:
			// Only the button is restored here; no message is shown for a failed or cancelled
			// request.
			commentTxtPush.setEnabled(true);
			break;
		default:
			break;
		}
	}
	
	@OnClick({R.id.common_img_back,R.id.comment_txt_push})
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.common_img_back://返回
			finish();
			break;
		case R.id.comment_txt_push://确认评价
			// Disabled first. Every path through aboutConfirm and commentExpressOrder that sends
			// no request enables it again, and a sent request enables it in success or onFaild.
			commentTxtPush.setEnabled(false);
			aboutConfirm();
			break;

		default:
			break;
		}
	}
	/**
	 * Checks in order. The rating is rounded to whole stars, so 0.4 becomes 0 and is rejected
	 * while 0.5 becomes 1. Then the text must be non-empty; it is not trimmed, so text of spaces
	 * counts as content.
	 */
	private void aboutConfirm() {
		//获取评价的结果
		int numStars = Math.round(commentRatingBar.getRating());
		LogUtils.e("numStars"+numStars);
		//评价
		if (numStars<1) {
			commentTxtPush.setEnabled(true);
			Toast.makeText(CommentExpressActivity.this, "请评价星级", Toast.LENGTH_SHORT).show();
		}else {
			//获取评价内容
			String content = commentEdit.getText().toString();
			if (content.isEmpty()) {
				commentTxtPush.setEnabled(true);
				Toast.makeText(CommentExpressActivity.this, "请输入评价内容", Toast.LENGTH_SHORT).show();
			}else {
				commentExpressOrder(numStars, content);
			}
		}
	}
	/**
	 * Left empty; the rating is read only when submitting.
	 */
	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		counts -= count;
		counts  = counts >= 0 ? counts : 0;
		LogUtils.e("s.length = "+s.toString().length()+"start=="+start+"before=="+before+"count=="+count);
		// The counter comes from the length of the whole text, not from counts: 12 characters show
		// 38.
		commentCount.setText((50-s.toString().length())+"");
	}
	@Override
	public void afterTextChanged(Editable s) {
		

	}
}
