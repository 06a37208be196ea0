/*
 * Drives the store screens end to end under Robolectric against a scripted server: each test opens
 * a screen, types and clicks, then checks what the screen shows and the parameters the server
 * received. Screens open either from the My tab, whose entries follow the member's home answer, or
 * directly after login. home() rewrites the stored home answer under a fresh nickname, and
 * reopenMy waits for that nickname, so clicks only happen once the newest answer is on screen.
 * Events records the EventBus codes the screens post, letting tests check the code a finished
 * action sends.
 */
package com.lc.shechipin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lc.shechipin.activity.ApplyQRCodeActivity;
import com.lc.shechipin.activity.ApplyQRCodeFinishActivity;
import com.lc.shechipin.activity.ApplyQRCodeReviewActivity;
import com.lc.shechipin.activity.BankUpdateActivity;
import com.lc.shechipin.activity.BindClerkAddActivity;
import com.lc.shechipin.activity.BindClerkInfoActivity;
import com.lc.shechipin.activity.BindClerkListActivity;
import com.lc.shechipin.activity.StoreApplyActivity;
import com.lc.shechipin.activity.StoreManageActivity;
import com.lc.shechipin.activity.StoreOrderListActivity;
import com.lc.shechipin.activity.StoreRechargeActivity;
import com.lc.shechipin.activity.StoreRecordsListActivity;
import com.lc.shechipin.activity.WithdrawalNowStoreActivity;
import com.lc.shechipin.fragment.MyFragment;
import com.lc.shechipin.utils.eventbus.Event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** Jobs 90-99: the store, its clerks, balance, card and the collection QR code. */
public class StoreTest extends AppTestCase {

    /**
     * The home path that reopenMy counts requests on; the server.answer calls in the tests spell
     * the same path out.
     */
    private static final String HOME = "/api/v1.0/my/home";

    // ---- job 90 ----

    @Test
    public void applyForAStoreFromMy() {
        // fromMy logs in, opens the My tab and returns the screen the tapped entry starts, so the
        // cast fails if the entry leads to a different screen.
        StoreApplyActivity apply = (StoreApplyActivity) fromMy(R.id.tv_store_apply);
        assertEquals("门店申请", title(apply));
        type(apply, R.id.et_store_name, "奢品汇西湖店");
        type(apply, R.id.name_et, "王店长");
        type(apply, R.id.et_phone, "13800000000");
        type(apply, R.id.et_address, "浙江省杭州市西湖区文三路90号");
        click(apply.findViewById(R.id.btn_submit));
        // The register request is only read once the screen is closing, which the test takes as
        // the sign that the submission has finished.
        await(apply::isFinishing);
        ShopServer.Received sent = server.requests("/api/v2.0/storeStore/register").get(0);
        assertEquals("奢品汇西湖店", sent.params.get("name"));
        assertEquals("王店长", sent.params.get("own_name"));
        assertEquals("13800000000", sent.params.get("own_phone"));
        assertEquals("浙江省杭州市西湖区文三路90号", sent.params.get("address"));
        assertEquals("提交成功，请等待审核", toast());
    }

    @Test
    public void storeApplicationChecksEachFieldInTurn() {
        // Started directly, so no home answer is needed; each click fills in one more field, and
        // the toasts show the check order: name, owner, phone, address.
        StoreApplyActivity apply = start(StoreApplyActivity.class);
        click(apply.findViewById(R.id.btn_submit));
        assertEquals("请输入门店名称", toast());
        type(apply, R.id.et_store_name, "奢品汇西湖店");
        click(apply.findViewById(R.id.btn_submit));
        assertEquals("请输入店主姓名", toast());
        type(apply, R.id.name_et, "王店长");
        click(apply.findViewById(R.id.btn_submit));
        assertEquals("请输入联系电话", toast());
        type(apply, R.id.et_phone, "13800000000");
        click(apply.findViewById(R.id.btn_submit));
        assertEquals("请输入门店地址", toast());
        // With the address still empty, no register request may have gone out, which proves that
        // each failed check stops the submission.
        assertTrue(server.requests("/api/v2.0/storeStore/register").isEmpty());
    }

    @Test
    public void theStoreEntryFollowsTheStoreStatus() {
        // 2: under review
        server.answer("/api/v1.0/my/home", home("\"store_status\": 2"));
        // The answer is set before myTab, so the first home the tab loads already carries status
        // 2.
        MainNavigationActivity main = myTab();
        click(my(main).findViewById(R.id.tv_store_apply));
        assertEquals("审核中", toast());
        // A null next intent shows that the under-review status only toasts and starts no screen.
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // 3: rejected, with the reason and a new application
        server.answer("/api/v1.0/my/home", home("\"store_status\": 3, \"store_remark\": \"营业执照不清晰\""));
        // A fresh main screen is opened so the tab loads home again, and reopenMy waits for the
        // new nickname so the dialog below reflects status 3.
        main = reopenMy();
        click(my(main).findViewById(R.id.tv_store_apply));
        // The rejection dialog is the latest dialog; its title, the server's remark and its button
        // label are read from its decor view.
        Dialog rejected = ShadowDialog.getLatestDialog();
        assertEquals("门店申请失败", text(rejected.getWindow().getDecorView(), R.id.affirm_title_tv));
        assertEquals("营业执照不清晰", text(rejected.getWindow().getDecorView(), R.id.affirm_content_tv));
        assertEquals("重新申请", text(rejected.getWindow().getDecorView(), R.id.affirm_affirm_tv));
        click(rejected.findViewById(R.id.affirm_affirm_tv));
        assertEquals(StoreApplyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // 4 hides the entry; clerks see no store row at all
        server.answer("/api/v1.0/my/home", home("\"store_status\": 4, \"is_clerk\": true"));
        main = reopenMy();
        // INVISIBLE keeps the entry's space in the layout, while the clerk flag hides the whole
        // store row as GONE.
        assertEquals(View.INVISIBLE, my(main).findViewById(R.id.tv_store_apply).getVisibility());
        assertEquals(View.GONE, my(main).findViewById(R.id.ll_store).getVisibility());
    }

    // ---- job 91 ----

    @Test
    public void manageTheStoreFromMy() {
        // Status 1 makes the store entry open the management screen rather than the application
        // form.
        server.answer("/api/v1.0/my/home", home("\"store_status\": 1"));
        StoreManageActivity manage = (StoreManageActivity) fromMy(R.id.tv_store_apply);
        // The store details arrive after the screen opens, so the assertions wait for the name
        // line first.
        await(() -> text(manage, R.id.tv_store_name).equals("门店名称：奢品汇西湖店"));
        assertEquals("门店管理", title(manage));
        assertEquals("门店地址：浙江省杭州市西湖区文三路90号", text(manage, R.id.tv_address));
        assertEquals("管理员：王店长", text(manage, R.id.tv_own_name));
        assertEquals("15800.00", text(manage, R.id.tv_balance));
        // With the default detail answer the count shows 2; the next test's answer, whose audit
        // count is 0, hides this view.
        assertEquals("2", text(manage, R.id.member_register_num));

        click(manage.findViewById(R.id.tv_store_withdrawal));
        // With the default detail answer, withdrawing opens the store withdrawal screen; the next
        // test covers the branch without a card.
        assertEquals(WithdrawalNowStoreActivity.class.getName(), shadowOf(manage).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withdrawingWithoutABoundCardOpensTheCardForm() {
        // This detail answer has no bound card and no orders to audit, so withdrawing must first
        // send the user to add a card.
        server.answer("/api/v2.0/storeStore/detail",
                "{\"code\":0,\"msg\":\"获取成功\",\"data\":{\"name\":\"奢品汇西湖店\",\"address\":\"文三路90号\",\"balance\":\"0.00\","
                        + "\"have_card\":false,\"order_audit_num\":0,\"manager\":{\"avatar\":\"/uploads/avatar/1001.jpg\"}}}");
        login();
        StoreManageActivity manage = start(StoreManageActivity.class);
        // Waiting for a balance of 0.00 confirms that the overridden answer, not the default one,
        // is on screen.
        await(() -> text(manage, R.id.tv_balance).equals("0.00"));
        assertEquals(View.GONE, manage.findViewById(R.id.member_register_num).getVisibility());
        click(manage.findViewById(R.id.tv_store_withdrawal));
        Intent next = shadowOf(manage).getNextStartedActivity();
        assertEquals(BankUpdateActivity.class.getName(), next.getComponent().getClassName());
        // The card form is reused here for adding a card, and its title comes in as the "title"
        // extra.
        assertEquals("添加银行卡", next.getStringExtra("title"));
        assertEquals("未绑定银行卡,请绑定", toast());
    }

    // ---- job 92 ----

    @Test
    public void auditMemberOrdersPaidWithTheStoreBalance() {
        // manage() returns only once the default balance is shown, so the screen has loaded.
        StoreManageActivity manage = manage();
        click(manage.findViewById(R.id.rl_employee_application));
        StoreOrderListActivity audit = (StoreOrderListActivity) startNext(manage);
        assertEquals("审核", title(audit));
        RecyclerView list = audit.findViewById(R.id.rv_store_order);
        // The default list answer gives three rows; the first request asks for audit status 0 on
        // page 1.
        await(() -> list.getAdapter().getItemCount() == 3);
        ShopServer.Received first = server.requests("/api/v2.0/storeOrder/list").get(0);
        assertEquals("0", first.params.get("store_audit"));
        assertEquals("1", first.params.get("page"));
        View pending = row(list, 0);
        assertEquals("购买商品：古驰 Marmont 链条包", text(pending, R.id.tv_shop_goods));
        assertEquals("需要支出：¥5620.00", text(pending, R.id.tv_pay_money));
        assertEquals("待审核", text(pending, R.id.tv_status));
        // Rows that are not pending have no approve button.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_btn1).getVisibility());

        // Approving sends audit 1 with the row's order id and then reloads the list, hence the
        // wait for a second list request.
        click(pending.findViewById(R.id.tv_btn1));
        await(() -> server.requests("/api/v2.0/storeOrder/list").size() == 2);
        ShopServer.Received approved = server.requests("/api/v2.0/storeOrder/audit").get(0);
        assertEquals("9101", approved.params.get("order_id"));
        assertEquals("1", approved.params.get("audit"));
        assertEquals("审核成功", toast());
        later(1);
        // After the reload the first row is pending again, and its second button rejects it, which
        // is sent as audit 2.
        click(row(list, 0).findViewById(R.id.tv_btn2));
        await(() -> server.requests("/api/v2.0/storeOrder/audit").size() == 2);
        assertEquals("2", server.requests("/api/v2.0/storeOrder/audit").get(1).params.get("audit"));
    }

    @Test
    public void theAuditListFiltersByStatusAndDate() {
        login();
        // Opened directly; its first list request must arrive before the filter changes so that
        // the request indexes below line up.
        StoreOrderListActivity audit = start(StoreOrderListActivity.class);
        await(() -> server.requests("/api/v2.0/storeOrder/list").size() == 1);
        click(audit.findViewById(R.id.ln_select_status));
        Dialog status = ShadowDialog.getLatestDialog();
        RecyclerView choices = status.findViewById(R.id.rv_store_record);
        await(() -> choices.getAdapter().getItemCount() == 4);
        // Row 2 of the four status choices is the pending one: the reload carries store_audit 2,
        // and the filter label shows the pending text.
        click(row(choices, 2));
        click(status.findViewById(R.id.tv_ok));
        await(() -> server.requests("/api/v2.0/storeOrder/list").size() == 2);
        assertEquals("待审核", text(audit, R.id.tv_status));
        assertEquals("2", server.requests("/api/v2.0/storeOrder/list").get(1).params.get("store_audit"));

        click(audit.findViewById(R.id.ln_select_time));
        // The time filter is a DatePicker inside an AlertDialog, and datePicker() digs it out of
        // the dialog's view tree.
        androidx.appcompat.app.AlertDialog picker = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.DatePicker date = datePicker(picker.getWindow().getDecorView());
        // DatePicker months are zero-based, so month argument 2 is sent and shown as month 03.
        date.updateDate(2021, 2, 10);
        click(picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        await(() -> server.requests("/api/v2.0/storeOrder/list").size() == 3);
        ShopServer.Received dated = server.requests("/api/v2.0/storeOrder/list").get(2);
        assertEquals("2021-03-10", dated.params.get("store_audit_time_start"));
        // The dated request still carries store_audit 2, so the status filter survives a change of
        // date.
        assertEquals("2", dated.params.get("store_audit"));
        assertEquals("2021-03-10", text(audit, R.id.tv_time));
    }

    // ---- job 93 ----

    @Test
    public void topUpTheStoreBalanceByWeChatThenAlipay() {
        StoreManageActivity manage = manage();
        click(manage.findViewById(R.id.tv_store_recharge));
        // The controller is kept so the test can pause and resume the screen, which is when the
        // screen checks whether the order was paid.
        ActivityController<StoreRechargeActivity> controller =
                Robolectric.buildActivity(StoreRechargeActivity.class, shadowOf(manage).getNextStartedActivity()).setup();
        StoreRechargeActivity recharge = controller.get();
        assertEquals("充值", title(recharge));
        // Submitting with no amount only toasts.
        click(recharge.findViewById(R.id.tv_store_recharge));
        assertEquals("请输入充值金额", toast());

        // WeChat (the default): the mini program can't open here, the order stays unpaid
        type(recharge, R.id.et_money, "2000");
        click(recharge.findViewById(R.id.tv_store_recharge));
        await(() -> server.requests("/api/v2.0/storeStore/recharge").size() == 1);
        // The amount is sent as total_fee exactly as typed.
        assertEquals("2000", server.requests("/api/v2.0/storeStore/recharge").get(0).params.get("total_fee"));
        await(() -> "下单成功".equals(toast()));
        // On resume the screen checks the order number that the recharge answer gave; the default
        // check answer is unpaid, so it toasts a failure and stays open.
        controller.pause().resume();
        await(() -> server.requests("/api/v2.0/storeStore/checkRechargeOrder").size() == 1);
        assertEquals("SR20210311001", server.requests("/api/v2.0/storeStore/checkRechargeOrder").get(0).params.get("order_number"));
        await(() -> "充值失败".equals(toast()));
        assertTrue(!recharge.isFinishing());

        // Alipay: no app handles alipays://; once the server says paid the screen closes
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        later(1);
        click(recharge.findViewById(R.id.ln_ali));
        // Tapping the Alipay row ticks its check box, which switches the payment method for the
        // next submit.
        assertTrue(((android.widget.CheckBox) recharge.findViewById(R.id.wx_ali)).isChecked());
        click(recharge.findViewById(R.id.tv_store_recharge));
        await(() -> server.requests("/api/v2.0/storeStore/recharge").size() == 2);
        await(() -> "请安装支付宝客户端".equals(toast()));
        // From here on, the check answer reports the order as paid.
        server.answer("/api/v2.0/storeStore/checkRechargeOrder", "{\"code\":0,\"data\":{\"was_pay\":true}}");
        // The recorder is registered before the resume so it catches the event the screen posts as
        // it closes.
        Events events = new Events();
        controller.pause().resume();
        await(recharge::isFinishing);
        assertEquals("充值成功", toast());
        // Code 326 is also the code the store withdrawal test expects after a balance change.
        assertTrue(events.codes.contains(326));
    }

    // ---- job 94 ----

    @Test
    public void storeRecordsFilterByTypeAndMember() {
        StoreManageActivity manage = manage();
        click(manage.findViewById(R.id.tv_look_record));
        StoreRecordsListActivity records = (StoreRecordsListActivity) startNext(manage);
        assertEquals("收支记录", title(records));
        RecyclerView list = records.findViewById(R.id.rv_store_records);
        // The default log answer has three rows: income shows a plus sign, and outgoing shows a
        // minus sign with the member's name and time.
        await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("+10000.00", text(row(list, 0), R.id.tv_pay_money));
        assertEquals("-3280.00", text(row(list, 1), R.id.tv_pay_money));
        assertEquals("陈晓", text(row(list, 1), R.id.tv_store_record_name));
        assertEquals("2021-03-09 10:00", text(row(list, 1), R.id.tv_date));
        // The first log request asks for type 0; the member list for the member filter loads
        // separately, and the next wait makes sure it arrived before that dialog opens.
        assertEquals("0", server.requests("/api/v2.0/storeStore/balanceLog").get(0).params.get("type"));
        await(() -> server.requests("/api/v2.0/storeStore/totalMemberList").size() == 1);

        click(records.findViewById(R.id.tv_records));
        Dialog types = ShadowDialog.getLatestDialog();
        RecyclerView typeList = types.findViewById(R.id.rv_store_record);
        // Row 2 of the type choices maps to type -1, and the filter label switches to the outgoing
        // text.
        click(row(typeList, 2));
        click(types.findViewById(R.id.tv_ok));
        await(() -> server.requests("/api/v2.0/storeStore/balanceLog").size() == 2);
        assertEquals("支出", text(records, R.id.tv_records));
        assertEquals("-1", server.requests("/api/v2.0/storeStore/balanceLog").get(1).params.get("type"));

        click(records.findViewById(R.id.tv_user));
        Dialog members = ShadowDialog.getLatestDialog();
        RecyclerView memberList = members.findViewById(R.id.rv_store_user);
        await(() -> memberList.getAdapter().getItemCount() == 2);
        // Picking a member reloads at once, with no OK button, and the member's name replaces the
        // filter label.
        click(row(memberList, 1));
        await(() -> server.requests("/api/v2.0/storeStore/balanceLog").size() == 3);
        assertEquals("陈晓", text(records, R.id.tv_user));
        ShopServer.Received byMember = server.requests("/api/v2.0/storeStore/balanceLog").get(2);
        assertEquals("1003", byMember.params.get("member_id"));
        // The member request keeps the type -1 chosen earlier, so the two filters combine.
        assertEquals("-1", byMember.params.get("type"));
    }

    // ---- job 96 ----

    @Test
    public void withdrawTheStoreBalance() {
        StoreManageActivity manage = manage();
        click(manage.findViewById(R.id.tv_store_withdrawal));
        WithdrawalNowStoreActivity withdraw = (WithdrawalNowStoreActivity) startNext(manage);
        // The withdrawal screen shows a balance it reads itself, 0.00 here, not the 15800.00 the
        // store screen showed.
        await(() -> text(withdraw, R.id.tv_money).equals("0.00"));
        click(withdraw.findViewById(R.id.tv_submit));
        // An empty amount fails the minimum check of 100.
        assertEquals("最低提现100元", toast());

        // The recorder starts before the submit so the event posted on success is caught.
        Events events = new Events();
        type(withdraw, R.id.price_et, "500");
        click(withdraw.findViewById(R.id.tv_submit));
        await(withdraw::isFinishing);
        assertEquals("500", server.requests("/api/v2.0/storeStore/withdraw").get(0).params.get("price"));
        assertEquals("提现申请已提交", toast());
        assertTrue(events.codes.contains(326));
        // the store screen reloads its balance
        await(() -> server.requests("/api/v2.0/storeStore/detail").size() == 2);
    }

    // ---- job 97 ----

    @Test
    public void bindAClerkFromTheStore() {
        StoreManageActivity manage = manage();
        click(manage.findViewById(R.id.tv_bind_clerk));
        BindClerkListActivity clerks = (BindClerkListActivity) startNext(manage);
        RecyclerView list = clerks.findViewById(R.id.rv_bind_clerk);
        // The adapter may not be attached until the clerk list loads, so the wait checks for null
        // first.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // Row 0 is the manager and the later rows are clerks, each labelled by role; row 2 is
        // checked on its phone line.
        assertEquals("管理员：王店长", text(row(list, 0), R.id.tv_name));
        assertEquals("店员：小李", text(row(list, 1), R.id.tv_name));
        assertEquals("电话：13900000002", text(row(list, 2), R.id.tv_tel));

        click(clerks.findViewById(R.id.tv_add_bink));
        BindClerkAddActivity add = (BindClerkAddActivity) startNext(clerks);
        assertEquals("添加绑定", title(add));
        // An empty phone only toasts; once filled in, the invite request carries the typed phone
        // as invite_phone.
        click(add.findViewById(R.id.tv_invite));
        assertEquals("请输入店员手机号", toast());
        type(add, R.id.tv_phone, "13900000005");
        click(add.findViewById(R.id.tv_invite));
        await(add::isFinishing);
        assertEquals("13900000005", server.requests("/api/v2.0/storeMember/invite").get(0).params.get("invite_phone"));
        assertEquals("邀请已发送", toast());
    }

    @Test
    public void acceptAClerkInvitation() {
        login();
        // The invitation id arrives as a String extra and is sent unchanged to both inviteInfo and
        // agreeInvite.
        BindClerkInfoActivity info = start(BindClerkInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BindClerkInfoActivity.class).putExtra("invite_id", "12"));
        await(() -> text(info, R.id.tv_content).startsWith("门店奢品汇滨江店"));
        assertEquals("门店奢品汇滨江店邀请您成为该门店的店员，请您确认是否加入！", text(info, R.id.tv_content));
        assertEquals("12", server.requests("/api/v2.0/storeMember/inviteInfo").get(0).params.get("invite_id"));
        // With the default invite answer the invitation is still open, so the joined label is
        // hidden and the join button is there to tap.
        assertEquals(View.GONE, info.findViewById(R.id.tv_joined).getVisibility());
        click(info.findViewById(R.id.tv_add));
        await(info::isFinishing);
        assertEquals("12", server.requests("/api/v2.0/storeMember/agreeInvite").get(0).params.get("invite_id"));
        assertEquals("已加入门店", toast());
    }

    @Test
    public void anInvitationAlreadyAcceptedShowsJoined() {
        // audit 1 in this answer marks the invitation as already accepted.
        server.answer("/api/v2.0/storeMember/inviteInfo",
                "{\"code\":0,\"msg\":\"获取成功\",\"data\":{\"id\":12,\"audit\":1,\"store\":{\"name\":\"奢品汇滨江店\"}}}");
        login();
        BindClerkInfoActivity info = start(BindClerkInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BindClerkInfoActivity.class).putExtra("invite_id", "12"));
        // The join button hides once the answer arrives, and the joined label shows instead.
        await(() -> info.findViewById(R.id.tv_add).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, info.findViewById(R.id.tv_joined).getVisibility());
    }

    // ---- job 98 ----

    @Test
    public void applyForACollectionQrCodeFromMy() {
        ApplyQRCodeActivity apply = (ApplyQRCodeActivity) fromMy(R.id.tv_my_qr_code);
        // Each click checks the next empty field in turn: real name, phone, then store name.
        click(apply.findViewById(R.id.tv_apply_qr_code));
        assertEquals("请输入真实姓名", toast());
        type(apply, R.id.et_qr_code_user, "王店长");
        click(apply.findViewById(R.id.tv_apply_qr_code));
        assertEquals("请输入联系电话", toast());
        type(apply, R.id.et_qr_code_tel, "13800000000");
        click(apply.findViewById(R.id.tv_apply_qr_code));
        assertEquals("请输入门店名称", toast());
        type(apply, R.id.et_qr_code_store, "奢品汇西湖店");
        click(apply.findViewById(R.id.tv_apply_qr_code));
        await(apply::isFinishing);
        ShopServer.Received sent = server.requests("/api/v2.1/applyQR/apply").get(0);
        assertEquals("王店长", sent.params.get("store_real_name"));
        assertEquals("13800000000", sent.params.get("store_tel"));
        assertEquals("奢品汇西湖店", sent.params.get("store_name"));
        // After a successful apply, the form closes and starts the review screen.
        assertEquals(ApplyQRCodeReviewActivity.class.getName(), shadowOf(apply).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theQrCodeEntryFollowsTheApplicationStatus() {
        // store_apply_status 1 sends the QR entry to the review screen.
        server.answer("/api/v1.0/my/home", home("\"store_apply_status\": 1"));
        MainNavigationActivity main = myTab();
        click(my(main).findViewById(R.id.tv_my_qr_code));
        assertEquals(ApplyQRCodeReviewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        server.answer("/api/v1.0/my/home", home("\"store_apply_status\": 2"));
        main = reopenMy();
        click(my(main).findViewById(R.id.tv_my_qr_code));
        // Status 2 without a QR url only toasts.
        assertEquals("暂无二维码", toast());

        // With a url present, the finish screen receives it unchanged as the "code" extra.
        server.answer("/api/v1.0/my/home", home("\"store_apply_status\": 2, \"scan_qrcode_url\": \"/uploads/qrcode/1001.png\""));
        main = reopenMy();
        click(my(main).findViewById(R.id.tv_my_qr_code));
        ApplyQRCodeFinishActivity finish = (ApplyQRCodeFinishActivity) startNext(main);
        assertEquals("/uploads/qrcode/1001.png", finish.getIntent().getStringExtra("code"));
        // The permissions are granted before the save click so that no permission prompt stands
        // between the click and the save result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        click(finish.findViewById(R.id.tv_save_qr_code));
        // the stand-in serves no images: the save reports its failure
        // (a plain Toast.makeText toast has no view under Robolectric, so its text is read directly)
        await(() -> "图片保存失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- helpers ----

    /** Logs in, opens My and taps the entry. */
    private Activity fromMy(int entry) {
        MainNavigationActivity main = myTab();
        click(my(main).findViewById(entry));
        return startNext(main);
    }

    private MainNavigationActivity myTab() {
        login();
        return reopenMy();
    }

    /** Opens the main screen's My tab again, which loads the member's home afresh. */
    private MainNavigationActivity reopenMy() {
        // Counting home requests first lets the wait below tell a new load apart from the loads of
        // earlier steps.
        int before = server.requests(HOME).size();
        MainNavigationActivity main = start(MainNavigationActivity.class);
        click(main.findViewById(R.id.rb_venue));
        // A new request is not enough on its own, because the view can still show the previous
        // answer until the response is bound.
        await(() -> server.requests(HOME).size() > before);
        // the answer shown: home() names the member after the answer it gives
        await(() -> text(my(main), R.id.my_nickname_tv).equals(expectedNickname));
        later(1);
        return main;
    }

    /**
     * Only usable with the default detail answer, whose balance is 15800.00; a test that overrides
     * the detail waits on its own balance instead.
     */
    private StoreManageActivity manage() {
        login();
        StoreManageActivity manage = start(StoreManageActivity.class);
        await(() -> text(manage, R.id.tv_balance).equals("15800.00"));
        return manage;
    }

    private static View my(MainNavigationActivity main) {
        // Idling the main looper first commits pending fragment transactions, so the My fragment
        // is in the manager's list.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                // requireView throws if the fragment has no view yet.
                return f.requireView();
            }
        }
        throw new AssertionError("no MyFragment");
    }

    /** The nickname the member's home answers with now. */
    private String expectedNickname = "小奢";
    /**
     * Counts home() calls so that each rewritten answer gets its own nickname; it starts at 0, so
     * the first call uses suffix 1. Until home() is called, the wait in reopenMy expects the
     * initial nickname, which the stored answer must carry.
     */
    private int homes;

    /** The member's home (stubs/data) with the given fields changed, under a nickname of its own. */
    private String home(String fields) {
        // Example: a first call with "\"store_status\": 2" sets the suffix to 1 and puts the
        // nickname field ahead of store_status in the list.
        expectedNickname = "小奢" + (++homes);
        fields = "\"nickname\": \"" + expectedNickname + "\", " + fields;
        try {
            // The stored answer is read from a path relative to the test run's working directory.
            org.json.JSONObject home = new org.json.JSONObject(new String(java.nio.file.Files.readAllBytes(
                    java.nio.file.Paths.get("stubs/data/api/v1.0/my/home.json")), java.nio.charset.StandardCharsets.UTF_8));
            // The fields are wrapped in braces to parse as one object; put then replaces matching
            // keys inside "data" and adds new ones, so the rest of the stored answer is kept.
            org.json.JSONObject changed = new org.json.JSONObject("{" + fields + "}");
            for (java.util.Iterator<String> keys = changed.keys(); keys.hasNext(); ) {
                String key = keys.next();
                home.getJSONObject("data").put(key, changed.get(key));
            }
            return home.toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static android.widget.DatePicker datePicker(View view) {
        // Depth-first search of the view tree, in which the first DatePicker found wins.
        if (view instanceof android.widget.DatePicker) {
            return (android.widget.DatePicker) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.DatePicker found = datePicker(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when the tree holds no DatePicker, and the caller then fails on its first
        // use.
        return null;
    }

    /** Records the codes of the events the screens post. */
    public static class Events {
        /**
         * Codes are kept in posting order with duplicates, so contains only shows that an event
         * was seen at least once.
         */
        final java.util.List<Integer> codes = new java.util.ArrayList<>();

        Events() {
            // Registering in the constructor means a recorder only sees events posted after it is
            // created.
            EventBus.getDefault().register(this);
        }

        @Subscribe
        public void on(Event<?> event) {
            codes.add(event.getCode());
        }
    }
}
