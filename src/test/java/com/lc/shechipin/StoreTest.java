package com.lc.shechipin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lc.shechipin.activity.ApplyQRCodeActivity;
import com.lc.shechipin.activity.ApplyQRCodeFinishActivity;
import com.lc.shechipin.activity.ApplyQRCodeReviewActivity;
import com.lc.shechipin.activity.BankUpdateActivity;
import com.lc.shechipin.activity.BindClerkAddActivity;
import com.lc.shechipin.activity.BindClerkInfoActivity;
import com.lc.shechipin.activity.BindClerkListActivity;
import com.lc.shechipin.activity.EmployeeApplicationListActivity;
import com.lc.shechipin.activity.NoticeActivity;
import com.lc.shechipin.activity.StoreApplyActivity;
import com.lc.shechipin.activity.StoreBankCardInfoActivity;
import com.lc.shechipin.activity.StoreManageActivity;
import com.lc.shechipin.activity.StoreOrderListActivity;
import com.lc.shechipin.activity.StoreRechargeActivity;
import com.lc.shechipin.activity.StoreRecordsListActivity;
import com.lc.shechipin.activity.WithdrawalNowStoreActivity;
import com.lc.shechipin.activity.WithdrawalRecordListActivity;
import com.lc.shechipin.dialog.CommonDialog;
import com.lc.shechipin.fragment.MyFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import shopserver.ShopServer;

/** Jobs 90-99: store application and management, clerks, the collection QR code, employee applications. */
public class StoreTest extends AppTestCase {

    private static final String HOME = "/api/v1.0/my/home";
    private static final String DETAIL = "/api/v2.0/storeStore/detail";
    private static final String BANK = "/api/v2.0/storeBank/detail";

    /** Screens of earlier tests stay subscribed to EventBus's static default instance; each test gets a fresh one. */
    @Before
    public void freshEventBus() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static View row(RecyclerView rv, int position) {
        await(() -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 480, 4000);
            return rv.findViewHolderForAdapterPosition(position) != null;
        });
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private ShopServer.Received last(String path) {
        await(() -> !server.requests(path).isEmpty());
        return server.requests(path).get(server.requests(path).size() - 1);
    }

    private static String nextStarted(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The dialog of this class shown last (a loading dialog may have come up after it). */
    private static <T extends Dialog> T shown(Class<T> cls) {
        T last = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (cls.isInstance(d)) {
                last = cls.cast(d);
            }
        }
        return last;
    }

    /** The stand-in's my-page answer with some fields changed. */
    private static String home(Object... changes) throws Exception {
        JSONObject answer = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data/api/v1.0/my/home.json")),
                StandardCharsets.UTF_8));
        for (int i = 0; i < changes.length; i += 2) {
            answer.getJSONObject("data").put((String) changes[i], changes[i + 1]);
        }
        return answer.toString();
    }

    private MainNavigationActivity main;
    private boolean loggedIn;

    /** Logged in, Main ▸ My with the given my-page answer. */
    private View openMy(String homeAnswer) {
        server.answer(HOME, homeAnswer);
        if (!loggedIn) {
            login();
            loggedIn = true;
        }
        later(1); // the tab bar drops taps within a second of the last one
        main = start(MainNavigationActivity.class);
        int loads = server.requests(HOME).size();
        click(main.findViewById(R.id.rb_venue));
        View my = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                my = f.requireView();
            }
        }
        View page = my;
        await(() -> server.requests(HOME).size() > loads && "小奢".equals(text(page, R.id.my_nickname_tv)));
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /** My ▸ 门店管理, once the store's details have come. */
    private StoreManageActivity openStoreManage() throws Exception {
        View my = openMy(home("store_status", 1));
        assertEquals("门店管理", text(my, R.id.tv_store_apply));
        click(my.findViewById(R.id.tv_store_apply));
        StoreManageActivity manage = (StoreManageActivity) startNext(main);
        await(() -> "12880.00".equals(text(manage, R.id.tv_balance)));
        return manage;
    }

    // ---- job 90 ----

    @Test
    public void applyForAStoreFromMyPage() throws Exception {
        View my = openMy(home("store_status", 0));
        assertEquals("门店申请", text(my, R.id.tv_store_apply));
        click(my.findViewById(R.id.tv_store_apply));
        StoreApplyActivity apply = (StoreApplyActivity) startNext(main);
        assertEquals("门店申请", text(apply, R.id.base_title_name_tv));
        type(apply, R.id.et_store_name, "奢品汇旗舰店");
        type(apply, R.id.name_et, "王店长");
        type(apply, R.id.et_phone, "13900002222");
        type(apply, R.id.et_address, "上海市静安区南京西路1266号");
        click(apply.findViewById(R.id.btn_submit));
        ShopServer.Received sent = last("/api/v2.0/storeStore/register");
        assertEquals("奢品汇旗舰店", sent.params.get("name"));
        assertEquals("王店长", sent.params.get("own_name"));
        assertEquals("13900002222", sent.params.get("own_phone"));
        assertEquals("上海市静安区南京西路1266号", sent.params.get("address"));
        await(apply::isFinishing);
        assertEquals("申请已提交，请等待审核", toast());
    }

    @Test
    public void storeEntryFollowsTheStatusAndTheApplicationChecksItsFields() throws Exception {
        View my = openMy(home("store_status", 2));
        click(my.findViewById(R.id.tv_store_apply));
        assertEquals("审核中", toast());

        my = openMy(home("store_status", 3, "store_remark", "营业执照照片不清晰"));
        click(my.findViewById(R.id.tv_store_apply));
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals("门店申请失败", text(refused.getWindow().getDecorView(), R.id.affirm_title_tv));
        assertEquals("营业执照照片不清晰", text(refused.getWindow().getDecorView(), R.id.affirm_content_tv));
        assertEquals("重新申请", text(refused.getWindow().getDecorView(), R.id.affirm_affirm_tv));
        click(refused.findViewById(R.id.affirm_affirm_tv));
        StoreApplyActivity apply = (StoreApplyActivity) startNext(main);

        click(apply.findViewById(R.id.btn_submit));
        assertEquals("请输入门店名称", toast());
        type(apply, R.id.et_store_name, "奢品汇");
        click(apply.findViewById(R.id.btn_submit));
        assertEquals("请输入负责人姓名", toast());
        type(apply, R.id.name_et, "王店长");
        click(apply.findViewById(R.id.btn_submit));
        assertEquals("请输入负责人电话", toast());
        type(apply, R.id.et_phone, "13900002222");
        click(apply.findViewById(R.id.btn_submit));
        assertEquals("请输入门店地址", toast());
        assertTrue(server.requests("/api/v2.0/storeStore/register").isEmpty());

        my = openMy(home("store_status", 4));
        assertEquals(View.INVISIBLE, my.findViewById(R.id.tv_store_apply).getVisibility());
        my = openMy(home("is_clerk", true));
        assertEquals(View.GONE, my.findViewById(R.id.ll_store).getVisibility());
    }

    // ---- job 91 ----

    @Test
    public void manageTheStoreAndOpenItsSections() throws Exception {
        StoreManageActivity manage = openStoreManage();
        assertEquals("门店管理", text(manage, R.id.base_title_name_tv));
        assertEquals("门店名称：奢品汇旗舰店", text(manage, R.id.tv_store_name));
        assertEquals("门店地址：上海市静安区南京西路1266号", text(manage, R.id.tv_address));
        assertEquals("管理员：王店长", text(manage, R.id.tv_own_name));
        assertEquals("电话：13900002222", text(manage, R.id.tv_own_phone));
        assertEquals("3", text(manage, R.id.member_register_num));
        int[] entries = {R.id.rl_employee_application, R.id.tv_bind_clerk, R.id.tv_store_bank, R.id.tv_store_withdrawal,
                R.id.tv_store_recharge, R.id.tv_look_record};
        Class<?>[] screens = {StoreOrderListActivity.class, BindClerkListActivity.class, StoreBankCardInfoActivity.class,
                WithdrawalNowStoreActivity.class, StoreRechargeActivity.class, StoreRecordsListActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(manage.findViewById(entries[i]));
            assertEquals(screens[i].getName(), nextStarted(manage));
        }
    }

    @Test
    public void withdrawingWithoutACardAsksToBindOne() throws Exception {
        server.answer(DETAIL, new String(Files.readAllBytes(Paths.get("stubs/data" + DETAIL + ".json")), StandardCharsets.UTF_8)
                .replace("\"have_card\": true", "\"have_card\": false").replace("\"order_audit_num\": 3", "\"order_audit_num\": 0"));
        StoreManageActivity manage = openStoreManage();
        assertEquals(View.GONE, manage.findViewById(R.id.member_register_num).getVisibility());
        click(manage.findViewById(R.id.tv_store_withdrawal));
        Intent bind = shadowOf(manage).getNextStartedActivity();
        assertEquals(BankUpdateActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("添加银行卡", bind.getStringExtra("title"));
        assertEquals("未绑定银行卡,请绑定", toast());
    }

    // ---- job 92 ----

    @Test
    public void auditMemberOrdersPaidWithTheStoreBalance() throws Exception {
        StoreManageActivity manage = openStoreManage();
        click(manage.findViewById(R.id.rl_employee_application));
        StoreOrderListActivity audit = (StoreOrderListActivity) startNext(manage);
        assertEquals("审核", text(audit, R.id.base_title_name_tv));
        RecyclerView list = audit.findViewById(R.id.rv_store_order);
        await(() -> list.getAdapter().getItemCount() == 3);
        View waiting = row(list, 0);
        assertEquals("陈女士", text(waiting, R.id.tv_name));
        assertEquals("购买商品：香奈儿 CF 中号链条包", text(waiting, R.id.tv_shop_goods));
        assertEquals("需要支出：¥8800.00", text(waiting, R.id.tv_pay_money));
        assertEquals("待审核", text(waiting, R.id.tv_status));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_btn1).getVisibility());
        assertEquals("未通过", text(row(list, 2), R.id.tv_status));

        int loads = server.requests("/api/v2.0/storeOrder/list").size();
        click(waiting.findViewById(R.id.tv_btn1));
        ShopServer.Received approve = last("/api/v2.0/storeOrder/audit");
        assertEquals("7001", approve.params.get("order_id"));
        assertEquals("1", approve.params.get("audit"));
        await(() -> server.requests("/api/v2.0/storeOrder/list").size() > loads);
        assertEquals("审核成功", toast());
        click(row(list, 0).findViewById(R.id.tv_btn2));
        await(() -> server.requests("/api/v2.0/storeOrder/audit").size() == 2);
        assertEquals("2", last("/api/v2.0/storeOrder/audit").params.get("audit"));

        click(audit.findViewById(R.id.ln_select_status));
        Dialog status = ShadowDialog.getLatestDialog();
        RecyclerView choices = status.findViewById(R.id.rv_store_record);
        assertEquals("待审核", text(row(choices, 2), R.id.tv_name));
        click(row(choices, 2));
        click(status.findViewById(R.id.tv_ok));
        assertEquals("待审核", text(audit, R.id.tv_status));
        await(() -> "2".equals(last("/api/v2.0/storeOrder/list").params.get("store_audit")));

        click(audit.findViewById(R.id.ln_select_time));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        DatePicker date = find(picker.getWindow().getDecorView(), DatePicker.class);
        date.updateDate(2026, 11, 15);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2026-12-15", text(audit, R.id.tv_time));
        await(() -> "2026-12-15".equals(last("/api/v2.0/storeOrder/list").params.get("store_audit_time_start")));
        assertEquals("2", last("/api/v2.0/storeOrder/list").params.get("store_audit"));
    }

    private static <T extends View> T find(View root, Class<T> cls) {
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- job 93 ----

    /** StoreManage ▸ 充值, with a controller to come back to it from the payment app. */
    private ActivityController<StoreRechargeActivity> openRecharge(StoreManageActivity manage) {
        click(manage.findViewById(R.id.tv_store_recharge));
        Intent intent = shadowOf(manage).getNextStartedActivity();
        return Robolectric.buildActivity(StoreRechargeActivity.class, intent).setup();
    }

    @Test
    public void topUpTheStoreBalanceWithWeChatAndComeBackUnpaid() throws Exception {
        StoreManageActivity manage = openStoreManage();
        ActivityController<StoreRechargeActivity> controller = openRecharge(manage);
        StoreRechargeActivity recharge = controller.get();
        assertEquals("充值", text(recharge, R.id.base_title_name_tv));
        assertTrue(((CheckBox) recharge.findViewById(R.id.wx_cb)).isChecked());
        type(recharge, R.id.et_money, "500");
        click(recharge.findViewById(R.id.tv_store_recharge));
        assertEquals("500", last("/api/v2.0/storeStore/recharge").params.get("total_fee"));
        await(() -> "下单成功".equals(toast()));

        controller.pause().resume();
        assertEquals("CZ202612170001", last("/api/v2.0/storeStore/checkRechargeOrder").params.get("order_number"));
        await(() -> "充值失败".equals(toast()));
        assertFalse(recharge.isFinishing());

        server.answer("/api/v2.0/storeStore/checkRechargeOrder", "{\"code\":0,\"msg\":\"查询成功\",\"data\":{\"was_pay\":true}}");
        int loads = server.requests(DETAIL).size();
        controller.pause().resume();
        await(recharge::isFinishing);
        assertEquals("充值成功", toast());
        await(() -> server.requests(DETAIL).size() > loads);
    }

    @Test
    public void rechargeNeedsAnAmountAndAlipayNeedsItsApp() throws Exception {
        StoreManageActivity manage = openStoreManage();
        StoreRechargeActivity recharge = openRecharge(manage).get();
        click(recharge.findViewById(R.id.tv_store_recharge));
        assertEquals("请输入充值金额", toast());
        assertTrue(server.requests("/api/v2.0/storeStore/recharge").isEmpty());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(recharge.findViewById(R.id.ln_ali));
        assertTrue(((CheckBox) recharge.findViewById(R.id.wx_ali)).isChecked());
        assertFalse(((CheckBox) recharge.findViewById(R.id.wx_cb)).isChecked());
        type(recharge, R.id.et_money, "800");
        click(recharge.findViewById(R.id.tv_store_recharge));
        await(() -> "请安装支付宝客户端".equals(toast()));
    }

    // ---- job 94 ----

    @Test
    public void storeRecordsFilteredByTypeAndMember() throws Exception {
        StoreManageActivity manage = openStoreManage();
        click(manage.findViewById(R.id.tv_look_record));
        StoreRecordsListActivity records = (StoreRecordsListActivity) startNext(manage);
        assertEquals("收支记录", text(records, R.id.base_title_name_tv));
        RecyclerView list = records.findViewById(R.id.rv_store_records);
        await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("+500.00", text(row(list, 0), R.id.tv_pay_money));
        assertEquals("王店长", text(row(list, 0), R.id.tv_store_record_name));
        assertEquals("-32800.00", text(row(list, 1), R.id.tv_pay_money));
        assertEquals("2026-12-15 12:00", text(row(list, 1), R.id.tv_date));
        assertEquals("0", last("/api/v2.0/storeStore/balanceLog").params.get("type"));
        await(() -> server.requests("/api/v2.0/storeStore/totalMemberList").size() == 1);

        click(records.findViewById(R.id.tv_records));
        Dialog types = ShadowDialog.getLatestDialog();
        RecyclerView choices = types.findViewById(R.id.rv_store_record);
        assertEquals("收入", text(row(choices, 1), R.id.tv_name));
        click(row(choices, 1));
        click(types.findViewById(R.id.tv_ok));
        assertEquals("收入", text(records, R.id.tv_records));
        await(() -> "1".equals(last("/api/v2.0/storeStore/balanceLog").params.get("type")));

        click(records.findViewById(R.id.tv_user));
        RecyclerView members = ShadowDialog.getLatestDialog().findViewById(R.id.rv_store_user);
        await(() -> members.getAdapter().getItemCount() == 3);
        click(row(members, 1));
        assertEquals("刘先生", text(records, R.id.tv_user));
        await(() -> "3002".equals(last("/api/v2.0/storeStore/balanceLog").params.get("member_id")));
        assertEquals("1", last("/api/v2.0/storeStore/balanceLog").params.get("type"));
    }

    // ---- job 95 ----

    private StoreBankCardInfoActivity openBankCard() throws Exception {
        StoreManageActivity manage = openStoreManage();
        click(manage.findViewById(R.id.tv_store_bank));
        StoreBankCardInfoActivity card = (StoreBankCardInfoActivity) startNext(manage);
        await(() -> "招商银行".equals(text(card, R.id.tv_bank_name)));
        return card;
    }

    private static void pickFromList(int index) {
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView rows = picker.getListView();
        rows.performItemClick(null, index, rows.getItemIdAtPosition(index));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deleteTheStoreCardAndBindAPersonalOne() throws Exception {
        StoreBankCardInfoActivity card = openBankCard();
        assertEquals("银行卡", text(card, R.id.base_title_name_tv));
        assertEquals("储蓄卡", text(card, R.id.tv_bank_type));
        assertEquals("****  ****  ****  ***  6688", text(card, R.id.tv_bank_num));
        assertEquals("审核通过", text(card, R.id.tv_bank_status));
        assertEquals(View.GONE, card.findViewById(R.id.tv_update_bind).getVisibility());

        click(card.findViewById(R.id.tv_bank_delete));
        CommonDialog sure = shown(CommonDialog.class);
        assertEquals("确定要删除银行卡吗？", text(sure.getWindow().getDecorView(), R.id.tv_message));
        server.answer(BANK, "{\"code\":0,\"msg\":\"获取成功\",\"data\":{\"have_card\":false}}");
        click(sure.findViewById(R.id.tv_ok));
        await(() -> card.findViewById(R.id.tv_update_bind).getVisibility() == View.VISIBLE);
        assertEquals(1, server.requests("/api/v2.0/storeBank/unbind").size());
        assertEquals(View.GONE, card.findViewById(R.id.ll_bank).getVisibility());
        assertEquals("银行卡已删除", toast());

        click(card.findViewById(R.id.tv_update_bind));
        BankUpdateActivity bind = (BankUpdateActivity) startNext(card);
        assertEquals("绑定银行卡", text(bind, R.id.base_title_name_tv));
        await(() -> server.requests("/api/v2.0/bank_card/bank_code_list").size() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        click(bind.findViewById(R.id.ll_bank));
        pickFromList(1);
        assertEquals("中国建设银行", text(bind, R.id.tv_choose));
        type(bind, R.id.card_no_et, "6217000010001234567");
        type(bind, R.id.name_et, "王店长");
        type(bind, R.id.id_card_et, "110101199003074514");
        type(bind, R.id.et_phone, "13900002222");
        int cardLoads = server.requests(BANK).size();
        click(bind.findViewById(R.id.btn_add_bank_commit));
        ShopServer.Received sent = last("/api/v2.0/storeBank/bindMemberCard");
        assertEquals("CCB", sent.params.get("bank_code"));
        assertEquals("6217000010001234567", sent.params.get("card_id"));
        assertEquals("王店长", sent.params.get("user_name"));
        assertEquals("110101199003074514", sent.params.get("cert_id"));
        assertEquals("13900002222", sent.params.get("tel_no"));
        await(bind::isFinishing);
        assertEquals("绑定成功，等待审核", toast());
        await(() -> server.requests(BANK).size() > cardLoads);
    }

    private static void uploadPhoto(BankUpdateActivity bind, int slot, String name) throws Exception {
        click(bind.findViewById(slot));
        Intent gallery = shadowOf(bind).getNextStartedActivityForResult().intent;
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "i12_" + name);
        Files.write(photo.toPath(), new byte[]{9, 8, 7});
        shadowOf(bind).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the upload for the slot has come back into the form. */
    private static void awaitImage(BankUpdateActivity bind, int slot) {
        await(() -> !ReflectionHelpers.<String>getField(bind, "image" + slot).isEmpty());
    }

    @Test
    public void bankCardFormChecksItsFieldsAndBindsACorporateCard() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        server.answer(BANK, "{\"code\":0,\"msg\":\"获取成功\",\"data\":{\"have_card\":true,\"card_info\":{\"bank_name\":\"招商银行\","
                + "\"card_logo\":\"\",\"card_type_text\":\"储蓄卡\",\"card_id_suffix\":\"6688\",\"remark\":\"开户名与营业执照不一致\",\"status\":3}}}");
        StoreBankCardInfoActivity card = openBankCard();
        assertEquals("驳回", text(card, R.id.tv_bank_status));
        assertEquals("驳回原因：开户名与营业执照不一致", text(card, R.id.tv_remark));
        BankUpdateActivity bind = start(BankUpdateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BankUpdateActivity.class).putExtra("title", "添加银行卡"));
        await(() -> server.requests("/api/v2.0/bank_card/bank_code_list").size() == 1);
        int button = R.id.btn_add_bank_commit;
        click(bind.findViewById(button));
        assertEquals("请选择银行", toast());
        click(bind.findViewById(R.id.ll_bank));
        pickFromList(0);
        click(bind.findViewById(button));
        assertEquals("请输入银行卡号", toast());
        type(bind, R.id.card_no_et, "6222020200112233445");
        click(bind.findViewById(button));
        assertEquals("请输入持卡人姓名", toast());
        type(bind, R.id.name_et, "王店长");
        click(bind.findViewById(button));
        assertEquals("请输入身份证号", toast());
        type(bind, R.id.id_card_et, "11010119900307");
        click(bind.findViewById(button));
        assertEquals("请输入正确的身份证号", toast());
        type(bind, R.id.id_card_et, "110101199003074514");
        click(bind.findViewById(button));
        assertEquals("请输入预留手机号", toast());
        type(bind, R.id.et_phone, "13900002222");

        click(bind.findViewById(R.id.ll_account));
        assertEquals(View.VISIBLE, bind.findViewById(R.id.ll_corp).getVisibility());
        click(bind.findViewById(button));
        assertEquals("请输入身份证到期日期", toast());
        type(bind, R.id.et_legal_cert_id_expires, "2036-03-07");
        click(bind.findViewById(button));
        assertEquals("请选择开户省市区", toast());
        click(bind.findViewById(R.id.ll_address));
        Dialog area = ShadowDialog.getLatestDialog();
        RecyclerView places = area.findViewById(R.id.area_recyclerView);
        await(() -> places.getAdapter().getItemCount() == 3);
        assertEquals("0", last("/api/v2.0/storeBank/districts").params.get("pid"));
        server.answer("/api/v2.0/storeBank/districts", "{\"code\":0,\"msg\":\"获取成功\",\"data\":["
                + "{\"id\":\"3101\",\"name\":\"上海市\",\"type\":2,\"pid\":\"3100\"},{\"id\":\"3102\",\"name\":\"浦东新区\",\"type\":2,\"pid\":\"3100\"}]}");
        click(row(places, 0).findViewById(R.id.item_area_layout));
        await(() -> places.getAdapter().getItemCount() == 2);
        assertEquals("3100", last("/api/v2.0/storeBank/districts").params.get("pid"));
        click(row(places, 0).findViewById(R.id.item_area_layout));
        assertEquals("上海 上海市", text(bind, R.id.tv_address));
        assertFalse(area.isShowing());

        String[][] fields = {{"et_name", "上海奢品汇商贸有限公司", "请输入企业名称"}, {"et_social_credit_code", "91310106MA1FY12345", "请输入统一社会信用代码"},
                {"et_social_credit_code_expires", "2021-05-01", "请输入信用代码有效期"}, {"et_business_scope", "二手奢侈品销售", "请输入经营范围"},
                {"et_address", "上海市静安区南京西路1266号", "请输入企业地址"}};
        for (String[] f : fields) {
            click(bind.findViewById(button));
            assertEquals(f[2], toast());
            type(bind, bind.getResources().getIdentifier(f[0], "id", bind.getPackageName()), f[1]);
        }
        click(bind.findViewById(button));
        assertEquals("请上传身份证正面照片", toast());
        uploadPhoto(bind, R.id.add_bank_account2, "front.jpg");
        awaitImage(bind, 2);
        click(bind.findViewById(button));
        assertEquals("请上传身份证背面照片", toast());
        uploadPhoto(bind, R.id.add_bank_account3, "back.jpg");
        awaitImage(bind, 3);
        click(bind.findViewById(button));
        assertEquals("请上传三证合一证件照", toast());
        uploadPhoto(bind, R.id.ll_settlement_card, "licence.jpg");
        awaitImage(bind, 1);
        click(bind.findViewById(button));
        assertEquals("请上传开户银行许可证照", toast());
        uploadPhoto(bind, R.id.ll_open_bank_image, "permit.jpg");
        awaitImage(bind, 4);
        click(bind.findViewById(button));
        ShopServer.Received sent = last("/api/v2.0/storeBank/bindCorpCard");
        assertEquals("ICBC", sent.params.get("bank_code"));
        assertEquals("6222020200112233445", sent.params.get("card_no"));
        assertEquals("3100", sent.params.get("prov_code"));
        assertEquals("3101", sent.params.get("area_code"));
        assertEquals("王店长", sent.params.get("legal_person"));
        assertEquals("110101199003074514", sent.params.get("legal_cert_id"));
        assertEquals("2036-03-07", sent.params.get("legal_cert_id_expires"));
        assertEquals("13900002222", sent.params.get("legal_mp"));
        assertEquals("上海奢品汇商贸有限公司", sent.params.get("name"));
        assertEquals("/uploads/2026/12/a.jpg", sent.params.get("image4"));
        await(bind::isFinishing);
        assertEquals("提交成功，等待审核", toast());
    }

    // ---- job 96 ----

    @Test
    public void withdrawTheStoreBalance() throws Exception {
        StoreManageActivity manage = openStoreManage();
        click(manage.findViewById(R.id.tv_store_withdrawal));
        WithdrawalNowStoreActivity withdraw = (WithdrawalNowStoreActivity) startNext(manage);
        assertEquals("申请提现", text(withdraw, R.id.base_title_name_tv));
        await(() -> "最低提现100元".equals(((EditText) withdraw.findViewById(R.id.price_et)).getHint().toString()));
        assertEquals("0.00", text(withdraw, R.id.tv_money));
        assertTrue(text(withdraw, R.id.tv_explain).startsWith("提现申请提交后"));
        click(withdraw.findViewById(R.id.tv_submit));
        assertEquals("最低提现100元", toast());

        click(withdraw.findViewById(R.id.tv_withdrawal_record));
        Intent records = shadowOf(withdraw).getNextStartedActivity();
        assertEquals(WithdrawalRecordListActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("-1", records.getStringExtra("status"));

        type(withdraw, R.id.price_et, "200");
        int loads = server.requests(DETAIL).size();
        click(withdraw.findViewById(R.id.tv_submit));
        assertEquals("200", last("/api/v2.0/storeStore/withdraw").params.get("price"));
        await(withdraw::isFinishing);
        assertEquals("提现申请已提交", toast());
        await(() -> server.requests(DETAIL).size() > loads);
    }

    // ---- job 97 ----

    @Test
    public void bindAClerkByPhone() throws Exception {
        StoreManageActivity manage = openStoreManage();
        click(manage.findViewById(R.id.tv_bind_clerk));
        BindClerkListActivity clerks = (BindClerkListActivity) startNext(manage);
        assertEquals("绑定店员", text(clerks, R.id.base_title_name_tv));
        RecyclerView list = clerks.findViewById(R.id.rv_bind_clerk);
        await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("管理员：王店长", text(row(list, 0), R.id.tv_name));
        assertEquals("店员：小周", text(row(list, 1), R.id.tv_name));
        assertEquals("店员：孙丽", text(row(list, 2), R.id.tv_name));
        assertEquals("电话：13600002222", text(row(list, 2), R.id.tv_tel));
        assertEquals(View.GONE, clerks.findViewById(R.id.tv_no_data).getVisibility());

        click(clerks.findViewById(R.id.tv_add_bink));
        BindClerkAddActivity add = (BindClerkAddActivity) startNext(clerks);
        assertEquals("添加绑定", text(add, R.id.base_title_name_tv));
        click(add.findViewById(R.id.tv_invite));
        assertEquals("请输入店员手机号", toast());
        type(add, R.id.tv_phone, "13600003333");
        click(add.findViewById(R.id.tv_invite));
        assertEquals("13600003333", last("/api/v2.0/storeMember/invite").params.get("invite_phone"));
        await(add::isFinishing);
        assertEquals("邀请已发送", toast());
    }

    @Test
    public void acceptAClerkInvitationFromTheMessages() throws Exception {
        View my = openMy(home());
        click(my.findViewById(R.id.iv_notice));
        NoticeActivity notice = (NoticeActivity) startNext(main);
        RecyclerView messages = notice.findViewById(R.id.rv_notice);
        await(() -> messages.getAdapter().getItemCount() == 5);
        click(row(messages, 4));
        BindClerkInfoActivity invite = (BindClerkInfoActivity) startNext(notice);
        assertEquals("绑定信息", text(invite, R.id.base_title_name_tv));
        await(() -> text(invite, R.id.tv_content).equals("门店奢品汇旗舰店邀请您成为该门店的店员，请您确认是否加入！"));
        assertEquals("7", last("/api/v2.0/storeMember/inviteInfo").params.get("invite_id"));
        assertEquals(View.GONE, invite.findViewById(R.id.tv_joined).getVisibility());
        click(invite.findViewById(R.id.tv_add));
        assertEquals("7", last("/api/v2.0/storeMember/agreeInvite").params.get("invite_id"));
        await(invite::isFinishing);
        assertEquals("已加入门店", toast());

        server.answer("/api/v2.0/storeMember/inviteInfo", new String(Files.readAllBytes(
                Paths.get("stubs/data/api/v2.0/storeMember/inviteInfo.json")), StandardCharsets.UTF_8).replace("\"audit\": 0", "\"audit\": 1"));
        click(row(messages, 4));
        BindClerkInfoActivity joined = (BindClerkInfoActivity) startNext(notice);
        await(() -> joined.findViewById(R.id.tv_joined).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, joined.findViewById(R.id.tv_add).getVisibility());
    }

    // ---- job 98 ----

    @Test
    public void applyForACollectionQrCode() throws Exception {
        View my = openMy(home("store_apply_status", 0));
        click(my.findViewById(R.id.tv_my_qr_code));
        ApplyQRCodeActivity apply = (ApplyQRCodeActivity) startNext(main);
        assertEquals("申请二维码", text(apply, R.id.base_title_name_tv));
        type(apply, R.id.et_qr_code_user, "王店长");
        type(apply, R.id.et_qr_code_tel, "13900002222");
        type(apply, R.id.et_qr_code_store, "奢品汇旗舰店");
        click(apply.findViewById(R.id.tv_apply_qr_code));
        ShopServer.Received sent = last("/api/v2.1/applyQR/apply");
        assertEquals("王店长", sent.params.get("store_real_name"));
        assertEquals("13900002222", sent.params.get("store_tel"));
        assertEquals("奢品汇旗舰店", sent.params.get("store_name"));
        await(apply::isFinishing);
        assertEquals(ApplyQRCodeReviewActivity.class.getName(), nextStarted(apply));
        assertEquals("申请已提交", toast());
    }

    @Test
    public void qrCodeEntryFollowsTheApplicationAndTheCodeIsSaved() throws Exception {
        View my = openMy(home("store_apply_status", 0));
        click(my.findViewById(R.id.tv_my_qr_code));
        ApplyQRCodeActivity apply = (ApplyQRCodeActivity) startNext(main);
        click(apply.findViewById(R.id.tv_apply_qr_code));
        assertEquals("请输入真实姓名", toast());
        type(apply, R.id.et_qr_code_user, "王店长");
        click(apply.findViewById(R.id.tv_apply_qr_code));
        assertEquals("请输入联系电话", toast());
        type(apply, R.id.et_qr_code_tel, "13900002222");
        click(apply.findViewById(R.id.tv_apply_qr_code));
        assertEquals("请输入门店名称", toast());
        assertTrue(server.requests("/api/v2.1/applyQR/apply").isEmpty());

        my = openMy(home("store_apply_status", 1));
        click(my.findViewById(R.id.tv_my_qr_code));
        assertEquals(ApplyQRCodeReviewActivity.class.getName(), nextStarted(main));
        my = openMy(home("store_apply_status", 2, "scan_qrcode_url", ""));
        click(my.findViewById(R.id.tv_my_qr_code));
        assertEquals("暂无二维码", toast());

        File code = new File(RuntimeEnvironment.getApplication().getCacheDir(), "i12_qrcode.png");
        try (FileOutputStream out = new FileOutputStream(code)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        my = openMy(home("store_apply_status", 2, "scan_qrcode_url", code.getPath()));
        click(my.findViewById(R.id.tv_my_qr_code));
        ApplyQRCodeFinishActivity finish = (ApplyQRCodeFinishActivity) startNext(main);
        assertEquals(code.getPath(), finish.getIntent().getStringExtra("code"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), written);
        ShadowToast.reset();
        click(finish.findViewById(R.id.tv_save));
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Gallery.saved.size());
        assertTrue(written.size() > 0);
    }

    /** The phone's media store, which Robolectric does not have: keeps the entries the app adds to the gallery. */
    public static class Gallery extends ContentProvider {
        static final List<ContentValues> saved = new ArrayList<>();

        @Override
        public boolean onCreate() {
            saved.clear();
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            saved.add(values);
            return Uri.withAppendedPath(uri, String.valueOf(saved.size()));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }
    }

    // ---- job 99 (nothing starts it) ----

    @Test
    public void reviewEmployeeApplications() {
        login();
        server.answer("/api/v2.0/storeStore/balanceLog", "{\"code\":0,\"msg\":\"获取成功\",\"data\":{\"per_page\":10,\"current_page\":1,"
                + "\"total\":2,\"data\":[{\"id\":\"41\",\"goods_name\":\"\"},{\"id\":\"42\",\"goods_name\":\"\"}]}}");
        server.answer("/api/v2.0/bank_card/list", "{\"code\":1,\"msg\":\"操作成功\"}");
        EmployeeApplicationListActivity employees = start(EmployeeApplicationListActivity.class);
        assertEquals("员工申请", text(employees, R.id.base_title_name_tv));
        RecyclerView list = employees.findViewById(R.id.rv_employee_application);
        await(() -> list.getAdapter().getItemCount() == 2);
        int loads = server.requests("/api/v2.0/storeStore/balanceLog").size();
        click(row(list, 0).findViewById(R.id.tv_agree));
        assertEquals("41", last("/api/v2.0/bank_card/list").params.get("id"));
        await(() -> server.requests("/api/v2.0/storeStore/balanceLog").size() > loads);
        click(row(list, 1).findViewById(R.id.tv_refuse));
        await(() -> server.requests("/api/v2.0/bank_card/list").size() == 2);
        assertEquals("42", last("/api/v2.0/bank_card/list").params.get("id"));
        await(() -> "操作成功".equals(toast()));
    }
}
