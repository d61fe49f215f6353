/*
 * Lets the user enter a withdrawal amount and choose Alipay or bank card as the payout route, then
 * passes both to GetCashNextActivity. initView shows the stored balance, and the text watcher
 * keeps the amount field a plain decimal with at most two fraction digits. goToNext checks the
 * amount against the shown balance before it starts the next screen for a result. When that screen
 * returns "ok", this screen closes as well.
 */
package com.dalvirex.qm.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.dalvirex.qm.R;
import com.dalvirex.qm.base.ZhongtfccActivity;
import com.dalvirex.qm.inter.App;
import com.dalvirex.qm.utils.SharePreferencesUtils;

/**
 * 提现
 */
public class GetCashActivity extends ZhongtfccActivity implements CompoundButton.OnCheckedChangeListener, TextWatcher {

    @Bind(R.id.common_img_back)
    ImageView commonImgBack;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_txt_right)
    TextView commonTxtRight;
    @Bind(R.id.common_img_right)
    ImageView commonImgRight;
    @Bind(R.id.getCash_totalYuE)
    TextView getCashTotalYuE;
    @Bind(R.id.getCash_radioBtn_aliPay)
    RadioButton getCashRadioBtnAliPay;
    @Bind(R.id.getCash_radioBtn_union)
    RadioButton getCashRadioBtnUnion;
    @Bind(R.id.getCash_txt_next)
    TextView getCashTxtNext;
    @Bind(R.id.getCash_edit_money)
    EditText getCashEditMoney;

    /**
     * Holds the chosen payout route. It starts as Alipay and changes only when a radio button
     * becomes checked.
     */
    private boolean isAlipay=true;
    /**
     * Request code for the next screen, which onActivityResult matches on.
     */
    private static final int Go_To_Next=111;

    @Override
    public int setLayoutId() {
        return R.layout.activity_get_cash;
    }

    @Override
    public void initView() {
        super.initView();
        commonTitle.setText("提现");
        commonImgBack.setVisibility(View.VISIBLE);

        // A missing balance reads as the -0.1f default, and the next line turns it into 0, as it
        // does any negative stored value. A stored 12.5 is shown as "12.5".
        float money = (float) SharePreferencesUtils.get(App.Key_SharesPreferences_Money,-0.1f);
        money = money>0f ? money : 0f;
        getCashTotalYuE.setText(""+money);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void addListener() {
        getCashRadioBtnAliPay.setOnCheckedChangeListener(this);
        getCashRadioBtnUnion.setOnCheckedChangeListener(this);
        getCashEditMoney.addTextChangedListener(this);
    }

    @OnClick({R.id.getCash_txt_next, R.id.common_img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.getCash_txt_next:
                goToNext();
                break;
            case R.id.common_img_back:
                finish();
                break;
        }
    }

    private void goToNext(){
        String money=  getCashEditMoney.getText().toString();
        if ("".equals(money)||money==null){
            Toast.makeText(this,"请输入提现金额",Toast.LENGTH_SHORT).show();
        }else{
            double getCash_money = Double.valueOf(money);
            // The balance is parsed back from the label that initView set, so the label must keep
            // holding a plain number. Example: with a balance of 100.0, an input of 150 shows the
            // error, while 50 starts the next screen with 50.0.
            double totalYuE=Double.valueOf(getCashTotalYuE.getText().toString());
            if(getCash_money>totalYuE){
                Toast.makeText(this,"提现金额不能大于账户余额",Toast.LENGTH_SHORT).show();
            }else{
                Intent intent=new Intent(this,GetCashNextActivity.class);
                intent.putExtra("money",getCash_money);
                intent.putExtra("type",isAlipay ? App.Type_Cash_Alipay : App.Type_Cash_Union);
                startActivityForResult(intent,Go_To_Next);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The resultCode is not checked. Only the "ok" string in the returned data decides whether
        // this screen closes too.
        if(data!=null){
            switch (requestCode){
                case Go_To_Next:
                    if("ok".equals(data.getStringExtra("result"))){
                        finish();
                    }
                    break;
            }
        }
    }



    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The two buttons are kept exclusive by hand: checking one unchecks the other, and the
        // unchecked callback that follows fails the isChecked test.
        if(isChecked){
            switch (buttonView.getId()){
                case R.id.getCash_radioBtn_aliPay:
                    isAlipay=true;
                    getCashRadioBtnUnion.setChecked(false);
                    break;
                case R.id.getCash_radioBtn_union:
                    isAlipay=false;
                    getCashRadioBtnAliPay.setChecked(false);
                    break;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //删除“.”后面超过2位后的数据
        if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 2) {
            // Example: "12.345" has three digits after the point at index 2, so it is cut to
            // "12.34". setText re-enters this watcher with the shorter text, which then passes the
            // check.
            s = s.toString().subSequence(0,
                    s.toString().indexOf(".") + 2+1);
            getCashEditMoney.setText(s);
            getCashEditMoney.setSelection(s.length());
        }
        //如果只输入了“.”，则在前面补0
        if (s.toString().trim().substring(0).equals(".")) {
            // A lone "." becomes "0." with the cursor after the point, so the amount still parses
            // as a number later.
            s = "0" + s;
            getCashEditMoney.setText(s);
            getCashEditMoney.setSelection(2);
        }

        //如果第一个数字为0，则第二个只能为“.”
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            // Example: "05" is cut to "0" and the method returns, so a leading zero can be
            // followed only by a decimal point.
            if (!s.toString().substring(1, 2).equals(".")) {
                getCashEditMoney.setText(s.subSequence(0, 1));
                getCashEditMoney.setSelection(1);
                return;
            }
        }
    }

    private static final int DECIMAL_DIGITS = 2;
    @Override
    public void afterTextChanged(Editable s) {

    }
}
