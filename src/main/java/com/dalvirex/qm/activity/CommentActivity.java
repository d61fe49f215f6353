/*
 * Rates an order. The screen takes driverUid and orderUid from the launching intent, loads the
 * comment labels through PreCommentActivity and shows each one as a clickable text in the flow
 * group. Tapping a label adds its text to the comment box. The push button sends the star count,
 * the text and both ids with the stored access id. Every answer or failure dismisses the loading
 * dialog that each request opens, and a successful comment closes the screen.
 */
package com.dalvirex.qm.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.dalvirex.baseproject.utils.LogUtils;
import com.dalvirex.qm.R;
import com.dalvirex.qm.base.ZhongtfccActivity;
import com.dalvirex.qm.bean.BeanCommentLabel;
import com.dalvirex.qm.bean.BeanOnlyString;
import com.dalvirex.qm.inter.App;
import com.dalvirex.qm.inter.CommonData;
import com.dalvirex.qm.myview.FlowRadioGroup;
import com.dalvirex.qm.pre.PreCommentActivity;
import com.dalvirex.qm.utils.SharePreferencesUtils;
import com.dalvirex.qm.utils.UIUtils;

import java.util.LinkedList;

public class CommentActivity extends ZhongtfccActivity implements View.OnClickListener, RatingBar
        .OnRatingBarChangeListener, TextWatcher {

    @Bind(R.id.common_img_back)
    ImageView  commonImgBack;
    @Bind(R.id.common_title)
    TextView   commonTitle;
    @Bind(R.id.common_txt_right)
    TextView   commonTxtRight;
    @Bind(R.id.common_img_right)
    ImageView  commonImgRight;
    @Bind(R.id.comment_edit)
    EditText   commentEdit;
    @Bind(R.id.comment_flowRadioGroup)
    FlowRadioGroup           commentFlowRadioGroup;
    @Bind(R.id.comment_txt_push)
    TextView   commentTxtPush;//提交评价
    @Bind(R.id.comment_ratingBar)
    RatingBar  commentRatingBar;
    @Bind(R.id.comment_count)
    TextView   commentCount;//剩余多少字符


    /**
     * Same view as commentFlowRadioGroup, found again by id; the label views are added to it.
     */
    private FlowRadioGroup radioGroup;
    private PreCommentActivity pre;
    /**
     * Never changed here, so every label view gets id 0, which is neither button's id and so
     * reaches the default branch of onClick.
     */
    private int index = 0;
    /**
     * Starts at 50 and drops by each edit's inserted count, held at 0 or above; the shown count is
     * worked out from the text length instead.
     */
    private int counts = 50;//评论字数
    //评价标签列表
    private LinkedList<String> dataSource_lable = new LinkedList<>();
    private int driverUid = 0;//司机ID
    private int orderUid = 0;//订单ID

    @Override
    public int setLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    public void initView() {
        super.initView();
        pre = new PreCommentActivity(this);
        Intent intent = getIntent();
        radioGroup = (FlowRadioGroup) findViewById(R.id.comment_flowRadioGroup);
        commonTitle.setText("评价订单");
        commonImgBack.setVisibility(View.VISIBLE);
        commonImgBack.setOnClickListener(this);
        driverUid = intent.getIntExtra("driverUid", 0);
        orderUid = intent.getIntExtra("orderUid", 0);
        // Labels load only when both ids are non-zero; otherwise a toast shows and the group stays
        // empty.
        if (driverUid != 0 && orderUid != 0) {
            getCommentLabelList();
        } else {
            Toast.makeText(this, "数据有错~", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取评价标签列表
     */
    private void getCommentLabelList() {
        showLoadingDialog(null);
        pre.getComentLabelList();
    }

    @Override
    public void success(Object obj, int requestCode) {
        super.success(obj, requestCode);
        // Dismissed before the switch because both requests open the loading dialog.
        dismissLoadingDialog();
        switch (requestCode) {
            case CommonData.Request_Code_OrderComment:
                commentOrderSuccess(obj);
                break;
            case CommonData.Request_Code_OrderCommentLabel:
                getLabelListSuccess(obj);
                break;
        }
    }

    private void commentOrderSuccess(Object obj) {
        BeanOnlyString bean = (BeanOnlyString) obj;
        if (bean.isSuccess()) {
            Toast.makeText(this, "评价成功~", Toast.LENGTH_SHORT).show();
            // Closes the screen only on success; a failed answer shows the server message and
            // leaves the text for another try.
            finish();
        } else {
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    private void getLabelListSuccess(Object obj) {
        BeanCommentLabel bean = (BeanCommentLabel) obj;
        if (bean.isSuccess()) {
            // Names are appended first, then a view is added for each stored name in the order
            // received.
            for (BeanCommentLabel.ResultBean entity : bean.getResult()) {
                dataSource_lable.add(entity.getName());
            }

            for (String str : dataSource_lable) {
                addRadioButton(str);
            }
        } else {
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFaild(int requestCode, boolean isCancell, Throwable ex) {
        super.onFaild(requestCode, isCancell, ex);
        // Nothing is retried; the user can press push again, but labels that failed to load stay
        // missing.
        dismissLoadingDialog();
    }

    @Override
    public void initData() {
    }

    @Override
    protected void addListener() {
        // The back button's listener is set in initView instead.
        commentRatingBar.setOnRatingBarChangeListener(this);
        commentEdit.addTextChangedListener(this);
        commentTxtPush.setOnClickListener(this);
    }

    /**
     * 添加一个评价标签
     * @param str 标签文字
     */
    private void addRadioButton(String str) {
        TextView textView = new TextView(this);
        textView.setId(index);
        textView.setText(str);
        textView.setTextSize(15);
        textView.setOnClickListener(this);
        Drawable drawable = getResources().getDrawable(R.mipmap.comment_tag);
        // setCompoundDrawables draws nothing without bounds, so the drawable is given its minimum
        // size first; the text is 15sp with a 5dp icon gap and 10dp padding on every side.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
        textView.setCompoundDrawablePadding(UIUtils.dip2px(5));
        textView.setPadding(UIUtils.dip2px(10), UIUtils.dip2px(10), UIUtils.dip2px(10), UIUtils
                .dip2px(10));
        radioGroup.addView(textView);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_img_back:
                finish();
                break;
            case R.id.comment_txt_push://提交评论
                commentOrder();
                break;
            default:
                // Every view reaching this branch is taken to be a label TextView. Example: box
                // "好" and label "准时" give "好准时"; tapping "准时" again changes nothing because
                // contains finds it.
                TextView suggest = (TextView) v;
                String sugg = suggest.getText().toString();
                String comStr = commentEdit.getText().toString();
                if ("".equals(comStr)) {
                    commentEdit.setText(sugg);
                } else {
                    if (!comStr.contains(sugg)) {
                        commentEdit.setText(comStr.concat(sugg));
                    }
                }

                break;
        }
    }

    private void commentOrder() {

        // Rounding makes a 0.5-star rating count as 1 and 0.4 count as 0, which is rejected below.
        int numStars = Math.round(commentRatingBar.getRating());
        LogUtils.e("numStars" + numStars);
        if (numStars < 1) {
            Toast.makeText(this, "请评价星级~", Toast.LENGTH_SHORT).show();
            return;
        }

        String commentStr = commentEdit.getText().toString();
        if ("".equals(commentStr) || commentStr == null) {
            Toast.makeText(this, "请输入评价内容~", Toast.LENGTH_SHORT).show();
            return;
        }

        // With no stored access id, nothing is sent and no message is shown.
        String access_id = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id, "");
        if (!"".equals(access_id)) {
            showLoadingDialog(null);
            pre.commentOrder(access_id, orderUid, driverUid, numStars, commentStr);
        }
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        counts = counts - count;
        counts = counts >= 0 ? counts : 0;

        LogUtils.e("s.length = " + s.toString().length() + "" + "start==" + start + "before==" + before +
                "count==" + count);
        // Shows 50 minus the current length, so 12 characters show 38, whether the change came
        // from typing, deleting or a label tap through setText.
        commentCount.setText((50 - s.toString().length()) + "");
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
