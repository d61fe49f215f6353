/*
 * Reads the amount the user can invoice and submits an invoice application. getBillAmount and
 * applyBill each build a form POST and hand it to the inherited post with their own request code.
 * All replies flow back through the success and onFaild overrides to the callback after base
 * handling.
 */
package com.dalvirex.qm.pre;

import com.dalvirex.baseproject.BasePre;
import com.dalvirex.baseproject.net.callback.GActivityCallback;
import com.dalvirex.qm.bean.BeanGetBillAmount;
import com.dalvirex.qm.bean.BeanOnlyString;
import com.dalvirex.qm.inter.CommonData;
import com.dalvirex.qm.inter.UrlData;

import org.xutils.http.RequestParams;

public class PreMineInvoiceFragment extends BasePre {

    public PreMineInvoiceFragment(GActivityCallback callback) {
        super(callback);
    }

    public void getBillAmount(String access_id) {
        RequestParams requestParams = new RequestParams(UrlData.Url_Get_BillAmount);
        requestParams.addBodyParameter("access_id",access_id);
        post(requestParams,CommonData.Request_Code_GetBillAmount, BeanGetBillAmount.class);
    }

    /**
     * The argument names differ from the wire keys: money goes out as amount, name as head, and
     * detail_address as address, while content keeps its name. Every value is sent as the given
     * string, and the amount is not reformatted.
     */
    public void applyBill(String access_id, String name, String money, String detail_address, String content) {
        RequestParams requestParams = new RequestParams(UrlData.Url_ApplyBill);
        requestParams.addBodyParameter("access_id",access_id);
        requestParams.addBodyParameter("amount",money);
        requestParams.addBodyParameter("head",name);
        requestParams.addBodyParameter("address",detail_address);
        requestParams.addBodyParameter("content",content);
        post(requestParams,CommonData.Request_Code_ApplyBill, BeanOnlyString.class);
    }
    @Override
    public void success(Object result, int net_code) {
        super.success(result, net_code);
        callback.success(result, net_code);
    }

    @Override
    public void onFaild(int net_code, boolean onCancel, Throwable ex) {
        super.onFaild(net_code, onCancel, ex);
        callback.onFaild(net_code, onCancel, ex);
    }
}
