/*
 * Robolectric tests of the invoice request screen, opened inside MineActivity. Each test seeds a
 * paid order worth 50.5 for member "1" and waits for the screen to show that maximum in the amount
 * hint. Requests go through a confirm popup. Empty fields and amounts over the maximum are refused
 * by toast before any bill is stored. A stale maximum is caught by the server, and the amount
 * field trims what is typed.
 */
package com.dalvirex.qm.fragment.my.invoice;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalvirex.qm.AppTestBase;
import com.dalvirex.qm.R;
import com.dalvirex.qm.fragment.my.MineActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineInvoiceFragmentTest extends AppTestBase {

    private MineActivity activity;

    /** Opens the invoice screen for the seed member, who has paid orders worth 50.5, and waits for the maximum. */
    private void open() {
        // This paid order of 50.5 is the only paid order the tests seed, and the maximum hint is
        // expected to show exactly 50.5.
        JSONObject order = new JSONObject();
        order.put("uid", 9001);
        order.put("memberUid", "1");
        order.put("payState", 1);
        order.put("orderAmount", 50.5);
        server.store.table("order").add(order);
        loginAsSeedMember();
        // MineActivity is opened with extra "mine" set to 80, which lands on the invoice screen
        // these tests check.
        activity = Robolectric.buildActivity(MineActivity.class, new Intent().putExtra("mine", 80)).setup().get();
        // The hint only starts with "最大" once the maximum has been fetched, so this wait orders
        // all later input after the load.
        waitFor(() -> edit(R.id.mine_invoice_edit_amount).getHint() != null
                && edit(R.id.mine_invoice_edit_amount).getHint().toString().startsWith("最大"));
    }

    private EditText edit(int id) {
        return (EditText) activity.findViewById(id);
    }

    private void fill(String head, String address, String content, String amount) {
        edit(R.id.mine_invoice_edit_head).setText(head);
        edit(R.id.mine_invoice_edit_adderss).setText(address);
        edit(R.id.mine_invoice_edit_content).setText(content);
        edit(R.id.mine_invoice_edit_amount).setText(amount);
    }

    /** Taps apply and confirms the dialog; returns the toast shown right after. */
    private String applyAndConfirm() {
        ShadowToast.reset();
        click(activity.findViewById(R.id.mine_invoice_txt_apply));
        View dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("您确定要申请发票吗？",
                ((TextView) dialog.findViewById(R.id.popupwindow_dialog_message)).getText().toString());
        dialog.findViewById(R.id.popupwindow_dialog_btn_right).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void validRequestIsStoredAndClosesTheScreen() {
        open();
        assertEquals("发票申请", ((TextView) activity.findViewById(R.id.common_title)).getText().toString());
        assertEquals("最大申请金额：50.5元", edit(R.id.mine_invoice_edit_amount).getHint().toString());
        // An amount equal to the maximum is accepted, and the stored bill is checked field by
        // field.
        fill("某某公司", "北京市东城区1号", "客运服务费", "50.5");
        applyAndConfirm();
        waitFor(() -> "发票申请成功~".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.isFinishing());
        JSONObject bill = server.store.table("bill").get(0);
        assertEquals("某某公司", bill.getString("head"));
        assertEquals("北京市东城区1号", bill.getString("address"));
        assertEquals("客运服务费", bill.getString("content"));
        assertEquals(50.5, bill.getDoubleValue("amount"), 0.001);
    }

    @Test
    public void refusesEmptyFieldsAndAnAmountOverTheMaximum() {
        open();
        fill("", "地址", "内容", "1");
        assertEquals("请输入发票抬头~", applyAndConfirm());
        fill("抬头", "", "内容", "1");
        assertEquals("请输入邮寄地址~", applyAndConfirm());
        fill("抬头", "地址", "", "1");
        assertEquals("请输入发票内容~", applyAndConfirm());
        fill("抬头", "地址", "内容", "");
        assertEquals("请输入金额~", applyAndConfirm());
        // 50.51 is one cent over the 50.5 maximum.
        fill("抬头", "地址", "内容", "50.51");
        assertEquals("发票金额不能大于最大申请金额~", applyAndConfirm());
        assertTrue(server.store.table("bill").isEmpty());

        // The server refuses when the maximum went down since it was fetched.
        JSONObject bill = new JSONObject();
        bill.put("memberUid", "1");
        bill.put("amount", 50);
        server.store.table("bill").add(bill);
        fill("抬头", "地址", "内容", "10");
        applyAndConfirm();
        waitFor(() -> "发票金额不能大于最大申请金额~".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals(1, server.store.table("bill").size());
    }

    @Test
    public void amountKeepsTwoDecimalsAndNoLeadingZero() {
        open();
        EditText amount = edit(R.id.mine_invoice_edit_amount);
        // Digits past the second decimal are dropped, so 12.345 becomes 12.34. A lone point gets a
        // leading 0. A leading 0 cannot be followed by another digit, so "05" stays "0".
        amount.setText("12.345");
        assertEquals("12.34", amount.getText().toString());
        amount.setText(".");
        assertEquals("0.", amount.getText().toString());
        amount.setText("05");
        assertEquals("0", amount.getText().toString());
    }
}
