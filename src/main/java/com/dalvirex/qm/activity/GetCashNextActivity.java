/*
 * Collects the payee account and name for a withdrawal whose amount and route arrive as intent
 * extras from GetCashActivity, then submits the request through a PreGetCashActivity presenter.
 * initView checks the extras and records whether they are usable, aboutConfirm checks the form,
 * and applyCash sends the request with the stored access id. success or onFaild then close the
 * loading dialog. On a successful reply the screen returns "ok" to its caller and closes.
 */
package com.dalvirex.qm.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.dalvirex.qm.R;
import com.dalvirex.qm.base.ZhongtfccActivity;
import com.dalvirex.qm.bean.BeanOnlyString;
import com.dalvirex.qm.inter.App;
import com.dalvirex.qm.inter.CommonData;
import com.dalvirex.qm.pre.PreGetCashActivity;
import com.dalvirex.qm.utils.SharePreferencesUtils;

/**
 * 提现
 */
public class GetCashNextActivity extends ZhongtfccActivity {

    @Bind(R.id.common_img_back)
    ImageView commonImgBack;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_txt_right)
    TextView commonTxtRight;
    @Bind(R.id.common_img_right)
    ImageView commonImgRight;
    @Bind(R.id.getCashNext_totalMoney)
    TextView getCashNextTotalMoney;
    @Bind(R.id.getCashNext_txt_account)
    TextView getCashNextTxtAccount;
    @Bind(R.id.getCashNext_edit_account)
    EditText getCashNextEditAccount;
    @Bind(R.id.getCashNext_txt_name)
    TextView getCashNextTxtName;
    @Bind(R.id.getCashNext_edit_name)
    EditText getCashNextEditName;
    @Bind(R.id.getCashNext_txt_confirm)
    TextView getCashNextTxtConfirm;

    /**
     * Created only when the extras pass validation. applyCash is reached only through
     * aboutConfirm, after its isOk check.
     */
    private PreGetCashActivity pre;
    private double money;
    private String type;
    private boolean isOk=true;
    @Override
    public int setLayoutId() {
        return R.layout.activity_get_cash_next;
    }

    @Override
    public void initView() {
        super.initView();
        commonTitle.setText("提现");
        commonImgBack.setVisibility(View.VISIBLE);

        Intent intent=  getIntent();
        String account = "";
        // A missing amount reads as -0.1, so it fails the positive check below, as would 0 or NaN.
        double getCash_money =intent.getDoubleExtra("money",-0.1);
        String getCash_type = intent.getStringExtra("type");

        if(!(getCash_money>0)||getCash_type==null){
            money=0.0;
            isOk =false;

            Toast.makeText(this,"数据异常",Toast.LENGTH_SHORT).show();
        }else{
            money=getCash_money;
            type=getCash_type;
            isOk=true;
            pre=new PreGetCashActivity(this);
        }


        // Uses the raw extra, so an unknown or missing type leaves the account label empty.
        if(App.Type_Cash_Alipay.equals(getCash_type)){
            account="支付宝账户";
        }else if(App.Type_Cash_Union.equals(getCash_type)){
            account="银行卡账户";
        }
        getCashNextTxtAccount.setText(account);
        getCashNextTotalMoney.setText(""+getCash_money);
    }

    @Override
    public void initData() {

    }



    @OnClick({R.id.common_img_back, R.id.getCashNext_txt_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_img_back:
                finish();
                break;
            case R.id.getCashNext_txt_confirm:
                aboutConfirm();
                break;
        }
    }

    /**
     * Checks run in order, and each failure stops with its own toast: valid extras first, then a
     * non-empty account, then a non-empty name. The text is not trimmed, so spaces count as input.
     */
    private void aboutConfirm(){
        if (!isOk){
            Toast.makeText(this,"数据异常",Toast.LENGTH_SHORT).show();
        }else{
            String account = getCashNextEditAccount.getText().toString();
            if ("".equals(account)){
                Toast.makeText(this,"请输入收款人账户",Toast.LENGTH_SHORT).show();
            }else{
                String name =getCashNextEditName.getText().toString();
                if("".equals(name)){
                    Toast.makeText(this,"请输入收款人姓名",Toast.LENGTH_SHORT).show();
                }else{
                    applyCash();
                }
            }
        }
    }

    private void applyCash(){
        String access_id = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id,"");
        // With no stored access id the click does nothing, and no dialog is shown.
        if(!"".equals(access_id)){
            // The dialog opened here is closed in success or onFaild, whichever the presenter
            // calls back.
            showLoadingDialog(null);
            pre.applyCash(access_id,money,type,getCashNextEditName.getText().toString(),getCashNextEditAccount.getText().toString());
        }
    }

    @Override
    public void success(Object obj, int requestCode) {
        super.success(obj, requestCode);
        dismissLoadingDialog();
        switch (requestCode){
            case CommonData.Request_Code_ApplyCash:
                applyCashSuccess(obj);
                break;
        }
    }

    /**
     * The cast assumes the ApplyCash reply is a BeanOnlyString. Result code 123 and the "ok" extra
     * make GetCashActivity close too. A failed reply shows the server message and keeps the form
     * open for another try.
     */
    private void applyCashSuccess(Object obj){
        BeanOnlyString bean = (BeanOnlyString) obj;
        if(bean.isSuccess()){
            Toast.makeText(this,"提现成功",Toast.LENGTH_SHORT).show();
            Intent ok=new Intent();
            ok.putExtra("result","ok");
            setResult(123,ok);
            finish();
        }else{
            Toast.makeText(this,bean.getMsg(),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFaild(int requestCode, boolean isCancell, Throwable ex) {
        super.onFaild(requestCode, isCancell, ex);
        dismissLoadingDialog();
    }
}
