/*
 * Tests the store's settlement bank card screen, the personal and corporate card-binding form,
 * saving the collection QR code to the gallery, and the employee application list. Each test
 * overrides answers of the shared test server with server.answer and checks what the app sent with
 * requests and last. openStoreManage logs in, serves a member home with an approved store and
 * walks from My to store management, and openBankCard goes on from there to the card screen. A
 * fresh EventBus default before each test keeps earlier screens from receiving events, and the
 * Gallery provider gives the QR save an insert target under the media store authority.
 */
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
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lc.shechipin.activity.ApplyQRCodeFinishActivity;
import com.lc.shechipin.activity.BankUpdateActivity;
import com.lc.shechipin.activity.EmployeeApplicationListActivity;
import com.lc.shechipin.activity.StoreBankCardInfoActivity;
import com.lc.shechipin.activity.StoreManageActivity;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import shopserver.ShopServer;

/**
 * Jobs 95 (the store's settlement bank card) and 99 (employee applications), and saving the collection
 * QR code to the gallery (job 98); StoreTest holds the other store jobs.
 */
public class StoreCardTest extends AppTestCase {

    /**
     * Path of the card detail request; tests count its requests to detect that the card screen
     * reloaded.
     */
    private static final String BANK = "/api/v2.0/storeBank/detail";

    /** Screens of earlier tests stay subscribed to EventBus's static default instance; each test gets a fresh one. */
    @Before
    public void freshEventBus() {
        // With the static field null, the next EventBus.getDefault() call builds a new instance.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /** The dialog of this class shown last (a loading dialog may have come up after it). */
    private static <T extends Dialog> T shown(Class<T> cls) {
        // Walks every shown dialog in order and keeps the last instance of the class, or returns
        // null when none matches.
        T last = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (cls.isInstance(d)) {
                last = cls.cast(d);
            }
        }
        return last;
    }

    /** Logged in, My ▸ 门店管理 (the member's home answered with an approved store), once the details have come. */
    private StoreManageActivity openStoreManage() throws Exception {
        // Starts from the recorded home.json and sets store_status to 1, so the My page offers the
        // store management entry.
        JSONObject home = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data/api/v1.0/my/home.json")),
                StandardCharsets.UTF_8));
        home.getJSONObject("data").put("store_status", 1);
        server.answer("/api/v1.0/my/home", home.toString());
        login();
        MainNavigationActivity main = start(MainNavigationActivity.class);
        click(main.findViewById(R.id.rb_venue));
        // The My fragment's view is found among the activity's fragments after the venue tab
        // click.
        View my = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                my = f.requireView();
            }
        }
        View page = my;
        await(() -> "门店管理".equals(text(page, R.id.tv_store_apply)));
        click(page.findViewById(R.id.tv_store_apply));
        StoreManageActivity manage = (StoreManageActivity) startNext(main);
        // A balance of 15800.00 marks that the store details have arrived.
        await(() -> "15800.00".equals(text(manage, R.id.tv_balance)));
        return manage;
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
        // Clicks one row of the latest AlertDialog list, then idles the main looper so the click
        // handler runs before the test asserts. In these tests, row 1 is sent as bank_code CCB and
        // row 0 as ICBC.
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
        // The rebind entry stays hidden while a card exists.
        assertEquals(View.GONE, card.findViewById(R.id.tv_update_bind).getVisibility());

        click(card.findViewById(R.id.tv_bank_delete));
        CommonDialog sure = shown(CommonDialog.class);
        assertEquals("确定要删除银行卡吗？", text(sure.getWindow().getDecorView(), R.id.tv_message));
        // This answer is set before confirming, so the reload after unbind returns have_card
        // false, which shows tv_update_bind and hides ll_bank.
        server.answer(BANK, "{\"code\":0,\"msg\":\"获取成功\",\"data\":{\"have_card\":false}}");
        click(sure.findViewById(R.id.tv_ok));
        await(() -> card.findViewById(R.id.tv_update_bind).getVisibility() == View.VISIBLE);
        assertEquals(1, server.requests("/api/v2.0/storeBank/unbind").size());
        assertEquals(View.GONE, card.findViewById(R.id.ll_bank).getVisibility());
        assertEquals("银行卡已删除", toast());

        click(card.findViewById(R.id.tv_update_bind));
        BankUpdateActivity bind = (BankUpdateActivity) startNext(card);
        assertEquals("绑定银行卡", text(bind, R.id.base_title_name_tv));
        // Lets the form finish loading before the bank picker is opened.
        settle();
        click(bind.findViewById(R.id.ll_bank));
        pickFromList(1);
        assertEquals("中国建设银行", text(bind, R.id.tv_choose));
        type(bind, R.id.card_no_et, "6217000010001234567");
        type(bind, R.id.name_et, "王店长");
        type(bind, R.id.id_card_et, "110101199003074514");
        type(bind, R.id.et_phone, "13900002222");
        // The card load count is taken before submitting, so the final wait can see the card
        // screen reload after a successful bind.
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
        // Takes the intent the slot started for a result, writes a three-byte file in the cache,
        // and returns that file's URI as the result. The upload then completes asynchronously, so
        // callers follow with awaitImage.
        click(bind.findViewById(slot));
        Intent gallery = shadowOf(bind).getNextStartedActivityForResult().intent;
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "i12_" + name);
        Files.write(photo.toPath(), new byte[]{9, 8, 7});
        shadowOf(bind).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the upload for the slot has come back into the form. */
    private static void awaitImage(BankUpdateActivity bind, int slot) {
        // Reads the form's private field named "image" plus the number, which here is a slot
        // number and not a view id. In these tests, add_bank_account2 fills image2,
        // add_bank_account3 fills image3, ll_settlement_card fills image1 and ll_open_bank_image
        // fills image4.
        await(() -> !ReflectionHelpers.<String>getField(bind, "image" + slot).isEmpty());
    }

    @Test
    public void bankCardFormChecksItsFieldsAndBindsACorporateCard() throws Exception {
        // Granting these permissions first lets the photo slots start the picker directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // A card with status 3 and a remark shows the rejected state along with a reason line.
        server.answer(BANK, "{\"code\":0,\"msg\":\"获取成功\",\"data\":{\"have_card\":true,\"card_info\":{\"bank_name\":\"招商银行\","
                + "\"card_logo\":\"\",\"card_type_text\":\"储蓄卡\",\"card_id_suffix\":\"6688\",\"remark\":\"开户名与营业执照不一致\",\"status\":3}}}");
        StoreBankCardInfoActivity card = openBankCard();
        assertEquals("驳回", text(card, R.id.tv_bank_status));
        assertEquals("驳回原因：开户名与营业执照不一致", text(card, R.id.tv_remark));
        // The form is started directly with a title extra, and the card screen is left behind.
        BankUpdateActivity bind = start(BankUpdateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BankUpdateActivity.class).putExtra("title", "添加银行卡"));
        settle();
        int button = R.id.btn_add_bank_commit;
        // Each submit stops at the first missing field and toasts its message, in this order:
        // bank, card number, name, ID, ID format and phone. A 14-digit ID is rejected as
        // malformed, while the 18-digit one passes.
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

        // Switching ll_account to the corporate type reveals ll_corp and adds the expiry, region,
        // company and four photo checks.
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
        // The region dialog first loads the top level with pid 0, which gives three rows. Tapping
        // row 0 requests pid 3100, and picking 3101 there closes the dialog, so 3100 is later sent
        // as prov_code and 3101 as area_code.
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

        // Each triple holds a view id name, its value and the toast expected while it is empty.
        // The loop clicks submit before filling each field and resolves ids by name through
        // getIdentifier.
        String[][] fields = {{"et_name", "上海奢品汇商贸有限公司", "请输入企业名称"}, {"et_social_credit_code", "91310106MA1FY12345", "请输入统一社会信用代码"},
                {"et_social_credit_code_expires", "2021-05-01", "请输入信用代码有效期"}, {"et_business_scope", "二手奢侈品销售", "请输入经营范围"},
                {"et_address", "上海市静安区南京西路1266号", "请输入企业地址"}};
        for (String[] f : fields) {
            click(bind.findViewById(button));
            assertEquals(f[2], toast());
            type(bind, bind.getResources().getIdentifier(f[0], "id", bind.getPackageName()), f[1]);
        }
        // The photos are checked in the order front ID, back ID, licence and bank permit.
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
        // image4 holds the path that the upload answer returned.
        assertEquals("/uploads/2026/12/a.jpg", sent.params.get("image4"));
        await(bind::isFinishing);
        assertEquals("提交成功，等待审核", toast());
    }

    // ---- job 98: saving the code ----

    @Test
    public void theCollectionQrCodeIsSavedToTheGallery() throws Exception {
        // the stand-in serves no images, so the code shown here is a picture file on the phone
        File code = new File(RuntimeEnvironment.getApplication().getCacheDir(), "i12_qrcode.png");
        // Writes an 8x8 PNG to the cache and passes its path as the "code" extra.
        try (FileOutputStream out = new FileOutputStream(code)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ApplyQRCodeFinishActivity finish = start(ApplyQRCodeFinishActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ApplyQRCodeFinishActivity.class).putExtra("code", code.getPath()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Registers Gallery under MediaStore.AUTHORITY so the app's insert reaches it, and
        // building the provider calls onCreate, which empties saved.
        Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // The first insert returns the images URI plus "/1", so the bytes the app writes there are
        // collected in the written stream.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), written);
        // The reset ensures that the wait below sees only the toast raised by the save.
        ShadowToast.reset();
        click(finish.findViewById(R.id.tv_save_qr_code));
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Gallery.saved.size());
        assertTrue(written.size() > 0);
    }

    /** The phone's media store, which Robolectric does not have: keeps the entries the app adds to the gallery. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so the test reads what the provider instance recorded, and onCreate clears it.
         */
        static final List<ContentValues> saved = new ArrayList<>();

        @Override
        public boolean onCreate() {
            saved.clear();
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            saved.add(values);
            // Numbers URIs by count, so the first insert returns the given URI with "/1" appended,
            // matching the stream registered in the test.
            return Uri.withAppendedPath(uri, String.valueOf(saved.size()));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Reports one row updated, whatever the arguments.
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
        // The list loads from balanceLog, served with rows 41 and 42, and both the agree and
        // refuse actions post to bank_card/list, which answers code 1 with a message.
        login();
        server.answer("/api/v2.0/storeStore/balanceLog", "{\"code\":0,\"msg\":\"获取成功\",\"data\":{\"per_page\":10,\"current_page\":1,"
                + "\"total\":2,\"data\":[{\"id\":\"41\",\"goods_name\":\"\"},{\"id\":\"42\",\"goods_name\":\"\"}]}}");
        server.answer("/api/v2.0/bank_card/list", "{\"code\":1,\"msg\":\"操作成功\"}");
        EmployeeApplicationListActivity employees = start(EmployeeApplicationListActivity.class);
        assertEquals("员工申请", text(employees, R.id.base_title_name_tv));
        RecyclerView list = employees.findViewById(R.id.rv_employee_application);
        await(() -> list.getAdapter().getItemCount() == 2);
        // The load count is taken before agreeing, so the wait can see the list reload after the
        // action.
        int loads = server.requests("/api/v2.0/storeStore/balanceLog").size();
        click(row(list, 0).findViewById(R.id.tv_agree));
        assertEquals("41", last("/api/v2.0/bank_card/list").params.get("id"));
        await(() -> server.requests("/api/v2.0/storeStore/balanceLog").size() > loads);
        // Refusing the second row sends id 42 as the second action request, and its answer's
        // message is toasted.
        click(row(list, 1).findViewById(R.id.tv_refuse));
        await(() -> server.requests("/api/v2.0/bank_card/list").size() == 2);
        assertEquals("42", last("/api/v2.0/bank_card/list").params.get("id"));
        await(() -> "操作成功".equals(toast()));
    }}
