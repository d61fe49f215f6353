/*
 * Covers the two-step cash withdrawal. Step one reads the balance from preferences, filters the
 * typed amount, checks it against the balance and starts step two for a result. The intent carries
 * the amount and a type, "bank" or "alipay". Step two collects account and name and sends the
 * request. The server checks its own balance, stores a cash record and lowers the member's money.
 * When step two returns its result, step one closes.
 */
package com.dalvirex.qm.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.dalvirex.qm.AppTestBase;
import com.dalvirex.qm.utils.SharePreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GetCashActivityTest extends AppTestBase {

    /**
     * Starts the confirmation step with the given intent and returns it fully set up.
     */
    private static GetCashNextActivity next(Intent intent) {
        return Robolectric.buildActivity(GetCashNextActivity.class, intent).setup().get();
    }

    @Test
    public void withdrawalGoesThroughBothStepsAndIsStored() {
        loginAsSeedMember();
        // The balance shown comes from this preference, not from the server.
        SharePreferencesUtils.put("money", 80.5f);
        GetCashActivity cash = Robolectric.buildActivity(GetCashActivity.class).setup().get();
        assertEquals("80.5", cash.getCashTotalYuE.getText().toString());
        // The two payment radios are exclusive: checking the bank one clears Alipay, and the type
        // becomes "bank".
        cash.getCashRadioBtnUnion.setChecked(true);
        assertFalse(cash.getCashRadioBtnAliPay.isChecked());
        cash.getCashEditMoney.setText("30.5");
        click(cash.getCashTxtNext);
        ShadowActivity.IntentForResult started = shadowOf(cash).getNextStartedActivityForResult();
        assertEquals(GetCashNextActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(30.5, started.intent.getDoubleExtra("money", 0), 0.001);
        assertEquals("bank", started.intent.getStringExtra("type"));

        GetCashNextActivity confirm = next(started.intent);
        assertEquals("银行卡账户", confirm.getCashNextTxtAccount.getText().toString());
        assertEquals("30.5", confirm.getCashNextTotalMoney.getText().toString());
        // Step two sends the request only when both account and name are filled.
        confirm.getCashNextEditAccount.setText("6222020000000000");
        confirm.getCashNextEditName.setText("张三");
        click(confirm.getCashNextTxtConfirm);
        waitFor(confirm::isFinishing);
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        assertEquals("ok", shadowOf(confirm).getResultIntent().getStringExtra("result"));
        JSONObject record = server.store.table("cashRecord").get(0);
        assertEquals(30.5, record.getDoubleValue("amount"), 0.001);
        assertEquals("bank", record.getString("cashType"));
        assertEquals("张三", record.getString("userName"));
        assertEquals("6222020000000000", record.getString("memberAccount"));
        // The server's balance of 100 drops by the 30.5 withdrawn: 100 − 30.5 = 69.5.
        assertEquals(69.5, server.store.member("seed-access-1").getDoubleValue("money"), 0.001);

        // The first screen closes even though the result code here is 123, not `RESULT_OK`, once
        // the returned intent carries "ok".
        shadowOf(cash).receiveResult(started.intent, 123, shadowOf(confirm).getResultIntent());
        assertTrue(cash.isFinishing());
    }

    @Test
    public void stepOneChecksTheAmount() {
        loginAsSeedMember();
        // A negative stored balance is shown as zero.
        SharePreferencesUtils.put("money", -3f);
        GetCashActivity cash = Robolectric.buildActivity(GetCashActivity.class).setup().get();
        assertEquals("0.0", cash.getCashTotalYuE.getText().toString());

        SharePreferencesUtils.put("money", 100f);
        cash = Robolectric.buildActivity(GetCashActivity.class).setup().get();
        // With no amount typed, nothing is started.
        click(cash.getCashTxtNext);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        cash.getCashEditMoney.setText("100.01");
        click(cash.getCashTxtNext);
        // 100.01 exceeds the balance of 100 by one cent and is refused locally.
        assertEquals("提现金额不能大于账户余额", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cash).getNextStartedActivityForResult());

        cash.getCashEditMoney.setText("12.345");
        // Input is cut to two decimals: "12.345" keeps "12.34".
        assertEquals("12.34", cash.getCashEditMoney.getText().toString());
        cash.getCashEditMoney.setText(".");
        // A lone point gets a leading zero.
        assertEquals("0.", cash.getCashEditMoney.getText().toString());
        cash.getCashEditMoney.setText("05");
        // A leading zero followed by a digit is not allowed; "05" is cut back to "0".
        assertEquals("0", cash.getCashEditMoney.getText().toString());
        cash.getCashEditMoney.setText("100");
        click(cash.getCashTxtNext);
        Intent started = shadowOf(cash).getNextStartedActivityForResult().intent;
        // An amount equal to the whole balance is accepted. With no radio changed, the type is
        // "alipay".
        assertEquals("alipay", started.getStringExtra("type"));
        assertEquals(100, started.getDoubleExtra("money", 0), 0.001);
    }

    @Test
    public void stepTwoNeedsAccountAndNameAndShowsRefusals() {
        loginAsSeedMember();
        GetCashNextActivity confirm = next(new Intent().putExtra("money", 150.0).putExtra("type", "alipay"));
        assertEquals("支付宝账户", confirm.getCashNextTxtAccount.getText().toString());
        // Account is checked before name.
        click(confirm.getCashNextTxtConfirm);
        assertEquals("请输入收款人账户", ShadowToast.getTextOfLatestToast());
        confirm.getCashNextEditAccount.setText("zs@example.com");
        click(confirm.getCashNextTxtConfirm);
        assertEquals("请输入收款人姓名", ShadowToast.getTextOfLatestToast());
        confirm.getCashNextEditName.setText("张三");
        click(confirm.getCashNextTxtConfirm);
        // The server's balance (100) is below the amount.
        waitFor(() -> "提现金额不能大于账户余额".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(confirm.isFinishing());
        assertTrue(server.store.table("cashRecord").isEmpty());

        // Without a money extra, the screen reports a data error on open and again on confirm,
        // even with account and name filled.
        GetCashNextActivity broken = next(new Intent().putExtra("type", "alipay"));
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        broken.getCashNextEditAccount.setText("a");
        broken.getCashNextEditName.setText("b");
        click(broken.getCashNextTxtConfirm);
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
    }
}
