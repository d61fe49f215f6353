/*
 * Collects invoice details and submits an invoice request capped at a maximum amount fetched from
 * the server. When the view is created, the title is set on the MineActivity host and the cap is
 * requested through PreMineInvoiceFragment. The answer is stored in billAmount and shown as the
 * amount field's hint. The amount field is filtered as the user types. A tap on apply opens a
 * confirmation popup, and confirming it runs the validation chain and sends the request. Results
 * come back through success with a request code, and a successful application finishes the host
 * activity.
 */
package com.dalvirex.qm.fragment.my.invoice;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.dalvirex.qm.R;
import com.dalvirex.qm.base.ZhongtfccFragment;
import com.dalvirex.qm.bean.BeanGetBillAmount;
import com.dalvirex.qm.bean.BeanOnlyString;
import com.dalvirex.qm.fragment.my.MineActivity;
import com.dalvirex.qm.inter.App;
import com.dalvirex.qm.inter.CommonData;
import com.dalvirex.qm.pre.PreMineInvoiceFragment;
import com.dalvirex.qm.utils.PopupWindowDialog2Utils;
import com.dalvirex.qm.utils.SharePreferencesUtils;

//发票申请
public class MineInvoiceFragment extends ZhongtfccFragment implements TextWatcher {


    @Bind(R.id.mine_invoice_edit_head)
    EditText mineInvoiceEditHead;
    @Bind(R.id.mine_invoice_edit_content)
    EditText mineInvoiceEditContent;
    @Bind(R.id.mine_invoice_edit_amount)
    EditText mineInvoiceEditAmount;
    @Bind(R.id.mine_invoice_edit_adderss)
    EditText mineInvoiceEditAdderss;
    @Bind(R.id.mine_invoice_txt_apply)
    TextView mineInvoiceTxtApply;

    /**
     * This is set in onAttach, so the host must be a MineActivity or the cast there fails.
     */
    public MineActivity activity;
    private PreMineInvoiceFragment pre;
    /**
     * This stays 0 until the cap request succeeds. Until then any positive amount is rejected: "5"
     * gives 5.0 > 0.0, which shows the cap toast.
     */
    private double billAmount;
    private static final int DECIMAL_DIGITS = 2;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (MineActivity) activity;
    }


    @Override
    public int setLayoutId() {
        return R.layout.fragment_mine_invoice;
    }

    @Override
    public void initData(View view) {
    }

    @Override
    public void initView(View view) {
        activity.setCommonTitle("发票申请");
        activity.activityGoBack();

        // The presenter must be built before getBillAmount below uses it.
        pre = new PreMineInvoiceFragment(this);

        getBillAmount();

        mineInvoiceEditAmount.addTextChangedListener(this);
    }

    //获取最大申请金额
    private void getBillAmount() {
        String access_id = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id, "");
        // Without an access_id no request is sent, and billAmount keeps 0.
        if (!"".equals(access_id)) {
            showLoadingDialog(null);
            pre.getBillAmount(access_id);
        }
    }

    //申请发票
    private void applyBill() {

        String billTitle = mineInvoiceEditHead.getText().toString();
        // The fields are checked in order: title, address, content, amount. Only the first empty
        // one gets its toast, so each tap shows one message.
        if (!"".equals(billTitle) && billTitle != null) {
            String address = mineInvoiceEditAdderss.getText().toString();
            if (!"".equals(address) && billTitle != null) {
                String billContent = mineInvoiceEditContent.getText().toString();
                if (!"".equals(billContent) && billTitle != null) {
                    String amount = mineInvoiceEditAmount.getText().toString();
                    if (!"".equals(amount) && amount != null) {

                        // The comparison uses the parsed value, but the typed string is what is
                        // sent to the presenter.
                        if (Double.valueOf(amount) > billAmount) {
                            Toast.makeText(getContext(), "发票金额不能大于最大申请金额~", Toast.LENGTH_SHORT).show();
                        } else {
                            String access_id = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id, "");
                            // Without an access_id the tap does nothing: there is no toast and no
                            // dialog.
                            if (!"".equals(access_id)) {
                                showLoadingDialog(null);
                                pre.applyBill(access_id, billTitle, amount, address, billContent);
                            }
                        }
                    } else {
                        Toast.makeText(getContext(), "请输入金额~", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), "请输入发票内容~", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), "请输入邮寄地址~", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), "请输入发票抬头~", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void success(Object obj, int requestCode) {
        super.success(obj, requestCode);
        // The dialog is dismissed before dispatching, so both request codes close it.
        dismissLoadingDialog();
        switch (requestCode) {
            case CommonData.Request_Code_GetBillAmount://获取最大申请金额成功
                getBillAmountSuccess(obj);
                break;

            case CommonData.Request_Code_ApplyBill://申请发票成功
                applyBillSuccess(obj);
                break;

        }
    }

    //申请发票成功
    private void applyBillSuccess(Object obj) {
        BeanOnlyString bean = (BeanOnlyString) obj;
        if (bean.isSuccess()) {
            Toast.makeText(getContext(), "发票申请成功~", Toast.LENGTH_SHORT).show();
            // A successful application closes the whole host activity, not just this fragment.
            activity.finish();
        } else {
            Toast.makeText(getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    //获取最大申请金额成功
    private void getBillAmountSuccess(Object obj) {
        BeanGetBillAmount bean = (BeanGetBillAmount) obj;
        if (bean.isSuccess()) {
            billAmount = bean.getResult();
            mineInvoiceEditAmount.setHint("最大申请金额：" + bean.getResult() + "元");
        } else {
            Toast.makeText(getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onFaild(int requestCode, boolean isCancell, Throwable ex) {
        super.onFaild(requestCode, isCancell, ex);
        // A failed request only closes the dialog here; billAmount and the form are left as they
        // were.
        dismissLoadingDialog();

    }

    @OnClick(R.id.mine_invoice_txt_apply)
    public void onClick() {
        // The click only opens the confirmation popup; applyBill runs from the popup's confirm
        // button.
        showConfrimDialog();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        //判断小数点后只能输入两位
        if (s.toString().contains(".")) {
            // For "12.345", the length is 6 and the '.' is at index 2, so 6 - 1 - 2 = 3 > 2. The
            // text is cut to index 2 + 2 + 1 = 5, giving "12.34". Setting the text calls this
            // method again, and the shorter text passes.
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0, s.toString().indexOf(".") + DECIMAL_DIGITS + 1);
                mineInvoiceEditAmount.setText(s);
                mineInvoiceEditAmount.setSelection(s.length());
            }
        }

        //如果首位输入点，前面补0
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            mineInvoiceEditAmount.setText(s);
            mineInvoiceEditAmount.setSelection(2);
        }
        //如果第一个数字为0，第二个不为点，就不允许输入
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
            if (!s.toString().substring(1, 2).equals(".")) {
                mineInvoiceEditAmount.setText(s.subSequence(0, 1));
                mineInvoiceEditAmount.setSelection(1);
                return;
            }
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void showConfrimDialog() {
        PopupWindowDialog2Utils popupWindowDialog2Utils = new PopupWindowDialog2Utils();
        // Touching outside the popup closes it without applying.
        popupWindowDialog2Utils.setCancelOnTouchOutside(true);
        popupWindowDialog2Utils.initPopupWindow(getContext(), "友情提示", "您确定要申请发票吗？", "取消", "确定", R.layout.fragment_mine_invoice, new PopupWindowDialog2Utils.MyOnclickListener() {
            @Override
            public void onClick(View v) {
                popupWindowDialog2Utils.disMiss();
                applyBill();
            }
        });
    }


}
