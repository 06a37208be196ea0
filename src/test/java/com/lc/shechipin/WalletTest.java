/*
 * Drives the wallet, earnings, withdrawal, bank card, voucher and payment password screens under
 * Robolectric against a scripted server, and checks what each screen shows and the parameters it
 * sends. Most tests reach a screen through its entry on the My tab via fromMy; others start it
 * directly after login, sometimes after first changing the stored preferences or a server answer.
 * Several checks wait for a second request to a list path, which is how the tests confirm that a
 * change made another screen reload. Helpers pick rows from PickerViewTool dialogs and tap the
 * payment keypad key by key.
 */
package com.lc.shechipin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.lc.shechipin.activity.AddServiceActivity;
import com.lc.shechipin.activity.ArrivalRecordListActivity;
import com.lc.shechipin.activity.BankAccountAuthActivity;
import com.lc.shechipin.activity.BankAddActivity;
import com.lc.shechipin.activity.BankCardListActivity;
import com.lc.shechipin.activity.BankUnBindActivity;
import com.lc.shechipin.activity.ChangePayPasswordActivity;
import com.lc.shechipin.activity.ForgetPayPsdActivity;
import com.lc.shechipin.activity.MyRewardActivity;
import com.lc.shechipin.activity.MyWalletActivity;
import com.lc.shechipin.activity.PayPsdManagerActivity;
import com.lc.shechipin.activity.PaymentForGoodsActivity;
import com.lc.shechipin.activity.SMSVerificationActivity;
import com.lc.shechipin.activity.SetPayPsdActivity;
import com.lc.shechipin.activity.WebActivity;
import com.lc.shechipin.activity.WithdrawalActivity;
import com.lc.shechipin.activity.WithdrawalNowActivity;
import com.lc.shechipin.activity.WithdrawalNowAlipayActivity;
import com.lc.shechipin.activity.WithdrawalRecordListActivity;
import com.lc.shechipin.dialog.KeyboardDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import shopserver.ShopServer;

/** Jobs 49-58: wallet, withdrawal, bank cards, vouchers and the payment password. */
public class WalletTest extends AppTestCase {

    /**
     * The wallet loads with a GET on this path and withdrawals submit with a POST to it, so post()
     * filters by method.
     */
    private static final String WITHDRAW = "/api/v1.0/my/withdraw";
    /**
     * Counting requests to the card list shows when the list reloads.
     */
    private static final String CARDS = "/api/v2.0/bank_card/list";


    // ---- jobs 49 and 50 ----

    @Test
    public void openTheWalletAndChooseHowToWithdraw() {
        MyWalletActivity wallet = (MyWalletActivity) fromMy(R.id.tv_wallet);
        assertEquals("钱包", text(wallet, R.id.base_title_name_tv));
        // Opening the wallet makes a GET request to the withdraw path.
        await(() -> server.requests(WITHDRAW).size() >= 1);
        assertEquals("GET", server.requests(WITHDRAW).get(0).method);
        assertNotEquals("操作成功", toast()); // the withdrawal's answer is not the wallet's
        click(wallet.findViewById(R.id.tv_info));
        // The explanation link opens the web screen, with its title passed as an extra.
        Intent web = shadowOf(wallet).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("了解明细", web.getStringExtra("title"));

        click(wallet.findViewById(R.id.tv_withdrawal_now));
        WithdrawalActivity method = (WithdrawalActivity) startNext(wallet);
        assertEquals("申请提现", text(method, R.id.base_title_name_tv));
        // Alipay is the default method, so the first next opens the Alipay form.
        click(method.findViewById(R.id.tv_next));
        assertTrue(startNext(method) instanceof WithdrawalNowAlipayActivity);
        click(method.findViewById(R.id.rl_bank_card));
        // Tapping the bank card row moves the tick from Alipay to the bank card.
        assertEquals(View.VISIBLE, method.findViewById(R.id.iv_bank_card).getVisibility());
        assertEquals(View.GONE, method.findViewById(R.id.iv_alipay).getVisibility());
        // my/home said the account is verified
        await(() -> prefs().getIsVerifyAccount() == 1);
        // With the verified flag at 1, next goes straight to the bank withdrawal; the next test
        // shows that a flag of 0 asks for verification first.
        click(method.findViewById(R.id.tv_next));
        assertTrue(startNext(method) instanceof WithdrawalNowActivity);
    }

    @Test
    public void walletErrorsAreToasted() {
        // A non-zero code with a message makes the wallet toast that message.
        server.answer(WITHDRAW, "{\"code\":500,\"msg\":\"钱包服务维护中\"}");
        fromMy(R.id.tv_wallet);
        await(() -> "钱包服务维护中".equals(toast()));
    }

    // ---- jobs 50 and 53 ----

    @Test
    public void anUnverifiedAccountVerifiesItsBankCardFirst() {
        login();
        // The stored flag is forced to 0 so that choosing the bank card asks for verification.
        prefs().saveIsVerifyAccount(0);
        WithdrawalActivity method = start(WithdrawalActivity.class);
        click(method.findViewById(R.id.rl_bank_card));
        click(method.findViewById(R.id.tv_next));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("请认证银行卡？", text(ask, R.id.affirm_content_tv));
        assertEquals("去认证", text(ask, R.id.affirm_affirm_tv));
        click(ask.findViewById(R.id.affirm_affirm_tv));
        BankAccountAuthActivity auth = (BankAccountAuthActivity) startNext(method);
        assertEquals("银行卡认证", text(auth, R.id.base_title_name_tv));

        // Each click checks one more field: phone, real name, ID number, bank, then account.
        click(auth.findViewById(R.id.tv_bank_auth));
        assertEquals("请输入手机号码", toast());
        type(auth, R.id.tv_auth_phone, "13800000000");
        click(auth.findViewById(R.id.tv_bank_auth));
        assertEquals("请输入真实姓名", toast());
        type(auth, R.id.auth_real_name_et, "李娜");
        click(auth.findViewById(R.id.tv_bank_auth));
        assertEquals("请输入身份证号", toast());
        // A 14-character ID number fails the format check, while the 18-character one below passes
        // it.
        type(auth, R.id.auth_id_card_et, "33010619900307");
        click(auth.findViewById(R.id.tv_bank_auth));
        assertEquals("请输入正确的身份证号", toast());
        type(auth, R.id.auth_id_card_et, "330106199003074527");
        click(auth.findViewById(R.id.tv_bank_auth));
        assertEquals("请输入开户银行", toast());
        type(auth, R.id.auth_bank_et, "中国工商银行杭州文三支行");
        click(auth.findViewById(R.id.tv_bank_auth));
        assertEquals("请输入银行账号", toast());
        type(auth, R.id.auth_account_et, "6222021202041234567");
        click(auth.findViewById(R.id.tv_bank_auth));
        // Success closes the form and stores the verified flag as 1, so later withdrawals go past
        // the dialog.
        await(() -> auth.isFinishing());
        ShopServer.Received sent = server.requests("/api/v2.1/my/account_auth").get(0);
        assertEquals("李娜", sent.params.get("name"));
        assertEquals("13800000000", sent.params.get("phone"));
        assertEquals("330106199003074527", sent.params.get("id_card"));
        assertEquals("中国工商银行杭州文三支行", sent.params.get("bank"));
        assertEquals("6222021202041234567", sent.params.get("account"));
        assertEquals(1, prefs().getIsVerifyAccount());
        assertEquals("认证成功", toast());
    }

    // ---- jobs 51 and 54 ----

    @Test
    public void withdrawToAlipayAndSeeTheRecords() {
        login();
        WithdrawalActivity method = start(WithdrawalActivity.class);
        click(method.findViewById(R.id.tv_next));
        WithdrawalNowAlipayActivity alipay = (WithdrawalNowAlipayActivity) startNext(method);
        // The form shows the withdrawable balance from the withdraw answer, 3260.50 here.
        await(() -> "3260.50".equals(text(alipay, R.id.tv_money)));
        assertEquals("最低提现100元", ((TextView) alipay.findViewById(R.id.price_et)).getHint().toString());
        assertTrue(text(alipay, R.id.tv_explain).startsWith("提现申请提交后"));

        // The submit checks in order: phone, real name, Alipay account, then the minimum amount of
        // 100.
        click(alipay.findViewById(R.id.tv_submit));
        assertEquals("请输入手机号码", toast());
        type(alipay, R.id.tv_phone, "13800000000");
        click(alipay.findViewById(R.id.tv_submit));
        assertEquals("请输入真实姓名", toast());
        type(alipay, R.id.real_name_et, "李娜");
        click(alipay.findViewById(R.id.tv_submit));
        assertEquals("请输入支付宝账号", toast());
        type(alipay, R.id.alipay_et, "lina@example.com");
        click(alipay.findViewById(R.id.tv_submit));
        assertEquals("最低提现100元", toast());
        type(alipay, R.id.price_et, "500");
        click(alipay.findViewById(R.id.tv_submit));
        await(() -> alipay.isFinishing());
        // post() skips the GET that loaded the balance and returns the submission.
        ShopServer.Received sent = post(WITHDRAW);
        // Type 2 marks an Alipay withdrawal, and this form sends an empty ID number; the bank
        // withdrawal below sends type 3.
        assertEquals("2", sent.params.get("type"));
        assertEquals("李娜", sent.params.get("name"));
        assertEquals("13800000000", sent.params.get("phone"));
        assertEquals("lina@example.com", sent.params.get("alipay_account"));
        assertEquals("", sent.params.get("id_card"));
        assertEquals("500", sent.params.get("price"));

        // A second form is started only to reach the record entry, because the first one has
        // finished.
        WithdrawalNowAlipayActivity again = (WithdrawalNowAlipayActivity) start(WithdrawalNowAlipayActivity.class);
        click(again.findViewById(R.id.tv_withdrawal_record));
        WithdrawalRecordListActivity records = (WithdrawalRecordListActivity) startNext(again);
        assertEquals("提现记录", text(records, R.id.base_title_name_tv));
        RecyclerView months = records.findViewById(R.id.base_recyclerView);
        await(() -> months.getAdapter().getItemCount() == 2);
        // The record list asks for status -1, the same value the earnings screen passes to it.
        assertEquals("-1", server.requests("/api/v1.0/my/withdraw_record").get(0).params.get("status"));
        View december = row(months, 0);
        assertEquals("2026年12月", text(december, R.id.tv_date));
        // Each month row holds a nested list of that month's records, read here through its own
        // recycler view.
        View first = row(december.findViewById(R.id.rv_withdrawal_record), 0);
        assertEquals("提现到支付宝", text(first, R.id.tv_describe));
        assertEquals("+500.00", text(first, R.id.tv_pay_money));
    }

    // ---- jobs 55 and 52 ----

    @Test
    public void earningsShowFundsAndWithdrawToTheBankAccount() {
        PaymentForGoodsActivity earnings = (PaymentForGoodsActivity) fromMy(R.id.ll_payment_for_goods);
        // In the sample answer, 3200.00 withdrawn plus 3260.50 waiting make the 6460.50 total, and
        // so do 5260.50 in goods plus 1200.00 by QR.
        await(() -> "￥6460.50".equals(text(earnings, R.id.tv_total_amount)));
        assertEquals("收益", text(earnings, R.id.base_title_name_tv));
        assertEquals("￥3200.00", text(earnings, R.id.tv_already_withdraw));
        assertEquals("￥3260.50", text(earnings, R.id.tv_wait_withdraw));
        assertEquals("货款总额：￥5260.50    二维码收款：￥1200.00", text(earnings, R.id.tv_collect_money));

        click(earnings.findViewById(R.id.ll_arrival_record));
        ArrivalRecordListActivity funds = (ArrivalRecordListActivity) startNext(earnings);
        assertEquals("资金明细", text(funds, R.id.base_title_name_tv));
        RecyclerView months = funds.findViewById(R.id.base_recyclerView);
        // Fund details group by month like the withdrawal records, with a nested list in each
        // month row.
        await(() -> months.getAdapter().getItemCount() == 2);
        View december = row(months, 0);
        assertEquals("2026-12", text(december, R.id.tv_time));
        assertEquals("货款到账：巴宝莉 格纹围巾", text(row(december.findViewById(R.id.rv_withdrawal_record), 0), R.id.tv_content));
        click(earnings.findViewById(R.id.ll_withdrawal_record));
        // The withdrawal record entry passes its status filter as the String extra "status".
        assertEquals("-1", startNext(earnings).getIntent().getStringExtra("status"));

        // Waiting for the verified flag from the home answer keeps withdraw from showing the
        // verification dialog.
        await(() -> prefs().getIsVerifyAccount() == 1);
        click(earnings.findViewById(R.id.tv_withdrawal_now));
        WithdrawalNowActivity bank = (WithdrawalNowActivity) startNext(earnings);
        await(() -> "3260.50".equals(text(bank, R.id.tv_money)));
        // An empty amount fails the minimum check.
        click(bank.findViewById(R.id.tv_submit));
        assertEquals("最低提现100元", toast());
        type(bank, R.id.price_et, "1200");
        click(bank.findViewById(R.id.tv_submit));
        await(() -> bank.isFinishing());
        ShopServer.Received sent = post(WITHDRAW);
        // Type 3 marks a bank withdrawal.
        assertEquals("3", sent.params.get("type"));
        assertEquals("1200", sent.params.get("price"));
        // Event 316 reloads the earnings
        await(() -> server.requests("/api/v2.1/my/balance_list").size() >= 2);
    }

    // ---- job 56 ----

    @Test
    public void addABankCardWithTheSmsCode() {
        BankCardListActivity cards = (BankCardListActivity) fromMy(R.id.ll_bank);
        assertEquals("银行卡", text(cards, R.id.base_title_name_tv));
        RecyclerView list = cards.findViewById(R.id.base_recyclerView);
        // The default card list has two cards; their numbers show only the last five digits after
        // the mask.
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("中国工商银行", text(row(list, 0), R.id.tv_bank_name));
        assertEquals("储蓄卡", text(row(list, 0), R.id.tv_bank_type));
        assertEquals("****  ****  ****  *** 34567", text(row(list, 0), R.id.tv_bank_no));
        assertEquals("信用卡", text(row(list, 1), R.id.tv_bank_type));

        click(cards.findViewById(R.id.tv_add_bank));
        BankAddActivity add = (BankAddActivity) startNext(cards);
        // The test waits until the private dateList, read by reflection, holds three entries
        // before any check or picker runs.
        await(() -> ReflectionHelpers.<java.util.List<?>>getField(add, "dateList").size() == 3);
        // The submit checks in order: card number, holder name, ID number and its format, then the
        // reserved phone, with one toast per click.
        click(add.findViewById(R.id.tv_bank_submit));
        assertEquals("请输入银行卡号", toast());
        type(add, R.id.card_no_et, "6225881234567890123");
        click(add.findViewById(R.id.tv_bank_submit));
        assertEquals("请输入持卡人姓名", toast());
        type(add, R.id.name_et, "李娜");
        click(add.findViewById(R.id.tv_bank_submit));
        assertEquals("请输入身份证号", toast());
        type(add, R.id.id_card_et, "3301061990");
        click(add.findViewById(R.id.tv_bank_submit));
        assertEquals("请输入正确的身份证号", toast());
        type(add, R.id.id_card_et, "330106199003074527");
        click(add.findViewById(R.id.tv_bank_submit));
        assertEquals("请输入银行预留手机号", toast());
        type(add, R.id.tv_phone, "13800000000");

        click(add.findViewById(R.id.ll_choose));
        // pick(2) chooses the third bank row; its name fills the label and its code is sent as
        // bank_code.
        pick(2);
        assertEquals("招商银行", text(add, R.id.tv_choose));
        click(add.findViewById(R.id.ll_bank_type));
        // Row 1 of the card type picker is credit, which is sent as type 2 and reveals the
        // security code row.
        pick(1);
        assertEquals("信用卡", text(add, R.id.tv_bank_type));
        assertEquals(View.VISIBLE, add.findViewById(R.id.ll_vip_code).getVisibility());
        type(add, R.id.et_vip_code, "123");
        type(add, R.id.tv_expiration, "08/29");
        click(add.findViewById(R.id.tv_bank_submit));
        // Waiting for a started activity covers the add round trip before the request is read.
        await(() -> shadowOf(add).peekNextStartedActivity() != null);
        ShopServer.Received sent = server.requests("/api/v2.0/bank_card/add").get(0);
        assertEquals("6225881234567890123", sent.params.get("card_no"));
        assertEquals("李娜", sent.params.get("name"));
        assertEquals("330106199003074527", sent.params.get("id_card"));
        assertEquals("13800000000", sent.params.get("tel_no"));
        assertEquals("2", sent.params.get("type"));
        assertEquals("招商银行", sent.params.get("bank_name"));
        assertEquals("CMB", sent.params.get("bank_code"));
        assertEquals("123", sent.params.get("vip_code"));
        assertEquals("08/29", sent.params.get("expiration"));

        SMSVerificationActivity sms = (SMSVerificationActivity) startNext(add);
        assertEquals("短信验证", text(sms, R.id.base_title_name_tv));
        click(sms.findViewById(R.id.tv_sms_submit));
        assertEquals("请输入短信验证码", toast());
        type(sms, R.id.et_code, "246810");
        click(sms.findViewById(R.id.tv_sms_submit));
        await(() -> sms.isFinishing());
        ShopServer.Received confirm = server.requests("/api/v2.0/bank_card/add_confirm").get(0);
        // The confirmation pairs the apply_id from the add answer with the typed code.
        assertEquals("AP20261217000123", confirm.params.get("apply_id"));
        assertEquals("246810", confirm.params.get("sms_code"));
        // Both screens close on success, so the flow returns to the card list.
        assertTrue(add.isFinishing());
        assertEquals("绑定成功", toast());
        // Event 324 reloads the cards
        await(() -> server.requests(CARDS).size() >= 2);
    }

    @Test
    public void unbindABankCard() {
        BankCardListActivity cards = (BankCardListActivity) fromMy(R.id.ll_bank);
        RecyclerView list = cards.findViewById(R.id.base_recyclerView);
        await(() -> list.getAdapter().getItemCount() == 2);
        // Row 1, the credit card, takes its card id, 72, into the unbind screen.
        click(row(list, 1));
        BankUnBindActivity unbind = (BankUnBindActivity) startNext(cards);
        assertEquals("招商银行", text(unbind, R.id.tv_bank_name));
        assertEquals("信用卡", text(unbind, R.id.tv_bank_type));
        // The unbind screen also shows only the last five digits.
        assertEquals("90123", text(unbind, R.id.tv_bank_num));
        click(unbind.findViewById(R.id.tv_unbind));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否要解绑银行卡？", text(ask, R.id.affirm_content_tv));
        // Confirming the dialog sends the unbind request, and the card list then reloads.
        click(ask.findViewById(R.id.affirm_affirm_tv));
        await(() -> unbind.isFinishing());
        assertEquals("72", server.requests("/api/v2.0/bank_card/unbind").get(0).params.get("bank_card_id"));
        assertEquals("解绑成功", toast());
        await(() -> server.requests(CARDS).size() >= 2);
    }

    // ---- job 57 ----

    @Test
    public void myVouchersByTabAndUseOne() {
        MyRewardActivity vouchers = (MyRewardActivity) fromMy(R.id.ll_gold_card);
        assertEquals("我的代金卡", text(vouchers, R.id.base_title_name_tv));
        RecyclerView list = vouchers.findViewById(R.id.rv_my_reward);
        // The default tab asks for status -1 on page 1 and gets four cards.
        await(() -> list.getAdapter().getItemCount() == 4);
        ShopServer.Received first = server.requests("/api/v1.0/my/gift_card").get(0);
        assertEquals("-1", first.params.get("status"));
        assertEquals("1", first.params.get("page"));
        assertEquals("50", text(row(list, 0), R.id.tv_discount_price));
        assertEquals("2027-06-30到期", text(row(list, 0), R.id.tv_end_time));
        // Row 2 has no use button.
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.tv_use).getVisibility());

        // The second tab reloads the list with status 0.
        click(vouchers.findViewById(R.id.order_bar_2));
        await(() -> server.requests("/api/v1.0/my/gift_card").size() >= 2);
        assertEquals("0", server.requests("/api/v1.0/my/gift_card").get(1).params.get("status"));
        await(() -> list.getAdapter().getItemCount() == 4);
        // Each usable card opens the service form, with a title that depends on the card: rows 0
        // and 1 give different titles.
        click(row(list, 0).findViewById(R.id.tv_use));
        Intent use = shadowOf(vouchers).getNextStartedActivity();
        assertEquals(AddServiceActivity.class.getName(), use.getComponent().getClassName());
        assertEquals("发鉴定", use.getStringExtra("title"));
        click(row(list, 1).findViewById(R.id.tv_use));
        assertEquals("发保养", shadowOf(vouchers).getNextStartedActivity().getStringExtra("title"));
    }

    @Test
    public void invitationRewardsAskForInviteCards() {
        login();
        // The "reward" source extra changes the title and adds is_invite 1 to the card request.
        MyRewardActivity rewards = start(MyRewardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyRewardActivity.class).putExtra("source", "reward"));
        assertEquals("我的奖励", text(rewards, R.id.base_title_name_tv));
        await(() -> server.requests("/api/v1.0/my/gift_card").size() >= 1);
        assertEquals("1", server.requests("/api/v1.0/my/gift_card").get(0).params.get("is_invite"));
    }

    // ---- job 58 (nothing starts the payment password screens) ----

    @Test
    public void setThePaymentPasswordTwiceOnTheKeypad() {
        login();
        PayPsdManagerActivity manager = start(PayPsdManagerActivity.class);
        settle();
        // With no password set, the label offers to set one and the change row is hidden.
        assertEquals("设置支付密码", text(manager, R.id.set_password_tv));
        assertEquals(View.GONE, manager.findViewById(R.id.change_pay_psd).getVisibility());
        // The forget row leads to the setter while no password exists.
        click(manager.findViewById(R.id.forget_pay_psd));
        SetPayPsdActivity first = (SetPayPsdActivity) startNext(manager);
        assertEquals("请设置支付密码", text(first, R.id.set_pwd_tv));
        // Worked entry: 13579, then a backspace leaves 1357, then 98 gives 135798.
        keys(first, "13579");
        keys(first, "<<");
        keys(first, "98");
        // The sixth digit starts a second setter that carries the first entry as "pwd".
        SetPayPsdActivity second = (SetPayPsdActivity) startNext(first);
        assertEquals("135798", second.getIntent().getStringExtra("pwd"));
        assertEquals("确认支付密码", text(second, R.id.set_pwd_tv));
        // A matching second entry posts the password, stores the set flag as 1 and closes the
        // screen.
        keys(second, "135798");
        await(() -> second.isFinishing());
        assertEquals("135798", server.requests("/setting/set_pay_password").get(0).params.get("pay_password"));
        assertEquals(1, prefs().readSetPassword());
        assertEquals("支付密码设置成功", toast());

        // post_type 1 with a pwd extra starts the setter straight in its confirming role.
        SetPayPsdActivity again = start(SetPayPsdActivity.class, new Intent(RuntimeEnvironment.getApplication(), SetPayPsdActivity.class)
                .putExtra("post_type", 1).putExtra("pwd", "135798"));
        keys(again, "246802");
        assertEquals("两次新密码输入不一致", toast());
        assertTrue(again.isFinishing());
        // A mismatch toasts and closes without a request, so the count stays at the first one.
        assertEquals(1, server.requests("/setting/set_pay_password").size());
    }

    @Test
    public void changeOrResetASetPaymentPassword() {
        login();
        // pay_state 1 in this answer marks a password as set, which changes the manager's labels.
        server.answer("/rank/card", "{\"code\":1,\"result\":{\"pay_state\":1},\"now\":{}}");
        PayPsdManagerActivity manager = start(PayPsdManagerActivity.class);
        await(() -> "忘记支付密码".equals(text(manager, R.id.set_password_tv)));
        // With a password set, the change row is the way in, and it sends the old and new
        // passwords.
        click(manager.findViewById(R.id.change_pay_psd));
        ChangePayPasswordActivity change = (ChangePayPasswordActivity) startNext(manager);
        type(change, R.id.old_psd_et, "135798");
        type(change, R.id.reset_password_et, "246802");
        type(change, R.id.confirm_password_et, "246802");
        click(change.findViewById(R.id.change_psd_btn));
        await(() -> change.isFinishing());
        ShopServer.Received changed = server.requests("/setting/update_pay_password").get(0);
        assertEquals("135798", changed.params.get("old_password"));
        assertEquals("246802", changed.params.get("pay_password"));

        // The forget form fills in the phone stored in preferences.
        prefs().savePhone("13800000000");
        click(manager.findViewById(R.id.forget_pay_psd));
        ForgetPayPsdActivity forget = (ForgetPayPsdActivity) startNext(manager);
        assertEquals("13800000000", text(forget, R.id.phone_et));
        click(forget.findViewById(R.id.submit_btn));
        assertEquals("请输入验证码", toast());
        // Asking for a code sends SMS type 2.
        click(forget.findViewById(R.id.get_code_btn));
        await(() -> server.requests("/api/common/send_sms").size() >= 1);
        assertEquals("2", server.requests("/api/common/send_sms").get(0).params.get("type"));
        type(forget, R.id.code_et, "1234");
        // The first submit with a code reveals the new password fields and relabels the button;
        // the next submit checks that the two entries match before posting.
        click(forget.findViewById(R.id.submit_btn));
        assertEquals(View.VISIBLE, forget.findViewById(R.id.reset_password_ll).getVisibility());
        assertEquals("提交", text(forget, R.id.submit_btn));
        type(forget, R.id.reset_password_et, "112233");
        type(forget, R.id.confirm_password_et, "112234");
        click(forget.findViewById(R.id.submit_btn));
        assertEquals("两次密码输入不符", toast());
        type(forget, R.id.confirm_password_et, "112233");
        click(forget.findViewById(R.id.submit_btn));
        await(() -> server.requests("/setting/forget_pay_password").size() >= 1);
        assertEquals("112233", server.requests("/setting/forget_pay_password").get(0).params.get("pay_password"));
        await(() -> forget.isFinishing());
    }

    @Test
    public void thePayKeypadAsksToSetAPasswordFirst() {
        login();
        Activity host = start(WithdrawalActivity.class);
        // A no-op listener is enough, since the test only reads the dialog's labels and its
        // dismissal.
        KeyboardDialog keypad = new KeyboardDialog(host, 0, "8820.00").setOnFinishInput(new KeyboardDialog.OnPasswordInputFinish() {
            @Override
            public void inputFinish(String password) {
            }

            @Override
            public void cancel() {
            }

            @Override
            public void dismiss() {
            }
        });
        keypad.show();
        // With no password set, the change key offers to set one, and the price shows with a
        // currency sign.
        assertEquals("设置密码", text(keypad, R.id.keyword_changepsw));
        assertEquals("￥8820.00", text(keypad, R.id.tv_price));
        // Tapping forget without a password toasts and dismisses the keypad.
        click(keypad.findViewById(R.id.keyword_forgetpsw));
        assertEquals("您还没有设置支付密码,请先设置支付密码", toast());
        assertFalse(keypad.isShowing());
    }

    // ---- helpers ----

    /** Logs in, opens My and taps the entry; the screen it starts. */
    private Activity fromMy(int entry) {
        login();
        MainNavigationActivity main = start(MainNavigationActivity.class);
        click(main.findViewById(R.id.rb_venue));
        // Unlike the store tests' fromMy, this waits for no home answer; settle and later are the
        // only steps between opening the tab and the tap.
        settle();
        later(1);
        click(main.findViewById(entry));
        return startNext(main);
    }

    private ShopServer.Received post(String path) {
        // Requests are scanned in order, so the first POST wins, and the test fails if there is
        // none.
        for (ShopServer.Received r : server.requests(path)) {
            if (r.method.equals("POST")) {
                return r;
            }
        }
        throw new AssertionError("no POST to " + path);
    }

    /** Picks a row of the list that PickerViewTool shows. */
    private static void pick(int index) {
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The picker must be the latest dialog and already showing.
        assertTrue(picker.isShowing());
        ListView rows = picker.getListView();
        // performItemClick with a null view and the row's id runs the list's item click listener
        // for that position.
        rows.performItemClick(null, index, rows.getItemIdAtPosition(index));
        // Idling the main looper lets the work posted by the click run before the test checks that
        // the dialog has closed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(picker.isShowing());
    }

    /** Taps the keys of the payment keypad: digits, or "<<" for backspace. */
    private static void keys(Activity a, String keys) {
        ViewGroup pad = a.findViewById(R.id.keyboard);
        // split("") turns "135798" into single digits; "<<" is special-cased because splitting it
        // would give two "<" keys.
        for (String key : keys.equals("<<") ? new String[]{"<<"} : keys.split("")) {
            click(key(pad, key));
        }
    }

    private static View key(ViewGroup pad, String label) {
        for (int r = 0; r < pad.getChildCount(); r++) {
            // Each child of the keyboard is taken as a row and each row's child as a TextView key,
            // so any other layout makes the casts fail.
            ViewGroup row = (ViewGroup) pad.getChildAt(r);
            for (int k = 0; k < row.getChildCount(); k++) {
                if (label.equals(((TextView) row.getChildAt(k)).getText().toString())) {
                    return row.getChildAt(k);
                }
            }
        }
        // A label that no key shows fails the test.
        throw new AssertionError("no key " + label);
    }
}
