/*
 * Drives the appraisal, repair and maintenance request forms and the service record list and order
 * detail screens through Robolectric, against a local ShopServer whose replies the tests can
 * override per path. Each test starts from a logged-in main screen, walks the screens with the
 * private pickers (product, address, photo, voucher card), and then checks the parameters of the
 * requests the app sent, such as the order confirm, card lookup and list queries. The EventBus
 * reset and permission grants in the @Before method run ahead of every test. The fixtures built by
 * order, RECORDS and detail set the statuses and fees that decide which buttons and labels the
 * list and detail screens show.
 */
package com.lc.shechipin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrilio.helper.service.CountDownService;
import com.lc.shechipin.activity.AddServiceActivity;
import com.lc.shechipin.activity.AddServiceOffShelfProductsListActivity;
import com.lc.shechipin.activity.AddressListActivity;
import com.lc.shechipin.activity.ContactCustomerActivity;
import com.lc.shechipin.activity.LogisticsDetailsActivity;
import com.lc.shechipin.activity.LogisticsNumberActivity;
import com.lc.shechipin.activity.MyServiceRecordListActivity;
import com.lc.shechipin.activity.OrderDetailServiceActivity;
import com.lc.shechipin.activity.RepairMaintainActivity;
import com.lc.shechipin.activity.ServiceResultActivity;
import com.lc.shechipin.activity.ShouYinActivity;
import com.lc.shechipin.dialog.CommonDialog;
import com.lc.shechipin.fragment.MaintainFragment;
import com.lc.shechipin.fragment.UpKeepFragment;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import shopserver.ShopServer;

/** Jobs 86-89: appraisal, repair and maintenance requests, their records and order detail. */
public class ServiceTest extends AppTestCase {

    /**
     * Path every service form posts its order to; tests read the last request here to check what
     * the form submitted.
     */
    private static final String CONFIRM = "/api/v2.1/order/confirm";
    /**
     * Voucher card lookup; each form sends its own "type" parameter here, which the tests use to
     * tell which form made the request.
     */
    private static final String CARDS = "/api/v1.0/order/order_gift_card";
    /**
     * Service record list query, carrying order_type for the entry used and status for the tab
     * selected.
     */
    private static final String LIST = "/api/v1.0/my/order_list";
    private static final String DETAIL = "/api/v1.0/my/order_detail";

    /** Screens of earlier tests stay subscribed to EventBus's static default instance; each test gets a fresh one. */
    @Before
    public void freshEventBusAndPermissions() {
        // EventBus.getDefault() builds a new instance when this static field is null, so posts in
        // this test never reach subscribers left registered by activities of an earlier test.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // Lets screens that check storage or camera permission go on to the picker without a
        // permission prompt stopping the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * Takes a parent view rather than an activity so it works both on an activity's decor view and
     * on a fragment's root; a non-EditText id fails with a ClassCastException.
     */
    private static void type(View parent, int id, String s) {
        ((EditText) parent.findViewById(id)).setText(s);
    }

    /** The next activity of this class the given one starts (passing over pickers it opened before). */
    private static Intent awaitIntent(Activity from, Class<?> cls) {
        // A one-element array because the polling lambda can only capture effectively final
        // locals, yet must hand the match back.
        Intent[] found = new Intent[1];
        await(() -> {
            // Each poll takes one intent off the shadow's queue, so intents for other classes
            // (such as a picker started earlier) are dropped for good and cannot be read later.
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The confirm dialog shown last (a loading dialog may have come up after it). */
    private static Dialog confirmDialog() {
        Dialog last = null;
        // Shown dialogs are walked in the order they appeared, so the last CommonDialog seen wins;
        // with none shown this returns null and the caller's findViewById throws.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof CommonDialog) {
                last = d;
            }
        }
        return last;
    }

    /**
     * The main screen of the current test, set by fromAddSheet and openRecords.
     */
    private MainNavigationActivity main;

    /** Logged in, Main ▸ "+" ▸ the given entry of the add sheet. */
    private Activity fromAddSheet(int entry) {
        login();
        main = start(MainNavigationActivity.class);
        // Tapping the add icon shows the add sheet as a dialog, which is why the entry is looked
        // up on the latest dialog and not on the activity.
        click(main.findViewById(R.id.iv_add));
        click(ShadowDialog.getLatestDialog().findViewById(entry));
        // The form opened from the sheet is started by main, so it is taken from main's queue of
        // started activities.
        return startNext(main);
    }

    /** Picks the first unlisted product on the products screen the form opened. */
    private static void chooseProduct(Activity from) {
        AddServiceOffShelfProductsListActivity goods = (AddServiceOffShelfProductsListActivity) startNext(from);
        assertEquals("未上架商品", text(goods, R.id.base_title_name_tv));
        RecyclerView list = goods.findViewById(R.id.recyclerView);
        // The products list loads asynchronously; the fixture gives three rows, and tapping before
        // they arrive would find no row.
        await(() -> list.getAdapter().getItemCount() == 3);
        // Checking the box alone selects nothing on the form; submitting hands the choice back,
        // and the finishing assertion shows the picker closed after doing so.
        click(row(list, 0).findViewById(R.id.cb_select));
        click(goods.findViewById(R.id.tv_submit));
        assertTrue(goods.isFinishing());
    }

    /** Picks the first saved address on the address list the form opened. */
    private static void chooseAddress(Activity from) {
        AddressListActivity addresses = (AddressListActivity) startNext(from);
        RecyclerView list = addresses.findViewById(R.id.base_recyclerView);
        // At least two saved addresses are expected; the first row is tapped and its name is what
        // the form tests later check.
        await(() -> list.getAdapter().getItemCount() >= 2);
        click(row(list, 0).findViewById(R.id.item_address_layout));
        assertTrue(addresses.isFinishing());
    }

    /** Answers the gallery the activity opened last with a photo. */
    private static void pickPhoto(Activity from, String name) throws Exception {
        // The gallery was started for a result, so it sits in the for-result queue rather than the
        // plain started queue that awaitIntent reads.
        Intent gallery = shadowOf(from).getNextStartedActivityForResult().intent;
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "i12_" + name);
        // Five bytes are enough: the form only needs a readable file behind the Uri, and the
        // upload reply, not the content, decides the stored path.
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4, 5});
        shadowOf(from).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Runs the work the result posted to the main looper so the picked photo is on the form
        // before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chooses the card at the position in the voucher sheet just opened. */
    private static void chooseCard(int position) {
        Dialog cards = ShadowDialog.getLatestDialog();
        RecyclerView list = cards.findViewById(R.id.rv_gold_card);
        // The card fixture holds two cards; in these tests position 0 gives a 10.00 discount and
        // card id 501, position 1 a 20.00 discount and card id 502.
        await(() -> list.getAdapter().getItemCount() == 2);
        click(row(list, position));
        click(cards.findViewById(R.id.tv_ok));
        // The sheet closing shows a card was accepted; with none chosen it stays open and toasts
        // instead.
        assertFalse(cards.isShowing());
    }

    // ---- job 86 ----

    @Test
    public void requestAnAppraisalAndPayAtTheCashier() throws Exception {
        AddServiceActivity add = (AddServiceActivity) fromAddSheet(R.id.ll_add_appraisal);
        assertEquals("发鉴定", text(add, R.id.base_title_name_tv));
        assertEquals("立即支付", text(add, R.id.tv_pay));
        // Both labels are awaited because the service fee card and the freight card are looked up
        // separately and load in any order.
        await(() -> "有可用代金卡".equals(text(add, R.id.tv_gold_card)) && "有可用代金卡".equals(text(add, R.id.tv_gold_card_freight)));
        assertEquals("￥199.00", text(add, R.id.tv_service_price));
        assertEquals("￥25.00", text(add, R.id.tv_freight_price));
        // Of the card lookups, the one with type 5 is the service fee lookup; its price must equal
        // the 199.00 fee the form shows.
        ShopServer.Received identifyCards = server.requests(CARDS).stream()
                .filter(r -> "5".equals(r.params.get("type"))).findFirst().get();
        assertEquals("199.00", identifyCards.params.get("price"));

        // Product, content, photo, address and card are filled in the order the form's checks
        // expect; see the next test for the check order.
        click(add.findViewById(R.id.ll_choose_product));
        chooseProduct(add);
        assertEquals(View.VISIBLE, add.findViewById(R.id.rl_goods).getVisibility());
        assertEquals("古驰 Marmont 链条包", text(add, R.id.tv_title));
        type(add.getWindow().getDecorView(), R.id.et_content, "2019年上海专柜购入，入手价1.2万");
        click(row(add.findViewById(R.id.rv_add_service_image), 0));
        pickPhoto(add, "bag.jpg");
        click(add.findViewById(R.id.tv_add_address));
        chooseAddress(add);
        assertEquals("李娜", text(add, R.id.tv_user_name));
        click(add.findViewById(R.id.ll_gold_card));
        chooseCard(0);
        // Picking card position 0 turns the label from availability text into the discount it
        // grants.
        assertEquals("-￥10.00", text(add, R.id.tv_gold_card));

        // a failed upload closes the waiting dialog and says so; paying again starts afresh
        server.answer("/api/common/upload", "{\"code\":1,\"msg\":\"上传失败\"}");
        // With the upload failing, paying must close the waiting dialog and toast the server
        // message, leaving the form usable.
        click(add.findViewById(R.id.tv_pay));
        await(() -> "上传失败".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Dropping the failing reply lets the next upload succeed, which the service_files value
        // below proves.
        server.answer("/api/common/upload", null);
        click(add.findViewById(R.id.tv_pay));
        // The order carries the fee and freight as shown (199.00 and 25.00), the uploaded file's
        // server path, and the address id of the first saved address.
        ShopServer.Received order = last(CONFIRM);
        assertEquals("2", order.params.get("order_type"));
        assertEquals("2001", order.params.get("goods_id"));
        assertEquals("199.00", order.params.get("identify"));
        assertEquals("25.00", order.params.get("freight"));
        assertEquals("2019年上海专柜购入，入手价1.2万", order.params.get("leave_word"));
        assertEquals("11", order.params.get("member_address_id"));
        assertEquals("李娜", order.params.get("consignee_name"));
        assertEquals("/uploads/2026/12/a.jpg", order.params.get("service_files"));
        // gift_card_info is a JSON string; the chosen card sits under identify_card for the
        // appraisal form.
        assertEquals(501, new JSONObject(order.params.get("gift_card_info")).getJSONObject("identify_card").getInt("member_card_id"));
        // The cashier receives the order id and number from the confirm reply, and the form
        // finishes once it opens.
        Intent cashier = awaitIntent(add, ShouYinActivity.class);
        assertEquals("service", cashier.getStringExtra("source"));
        assertEquals("9001", cashier.getStringExtra("order_id"));
        assertEquals("SC202612170001", cashier.getStringExtra("order_number"));
        assertTrue(add.isFinishing());
    }

    /**
     * Tapping pay checks the fields in a fixed order, product, then content, then photo, then
     * address, and toasts the first one missing, so each step fills exactly one gap.
     */
    @Test
    public void serviceFormsCheckProductContentPhotoAddressAndCard() throws Exception {
        AddServiceActivity add = (AddServiceActivity) fromAddSheet(R.id.ll_add_appraisal);
        await(() -> "有可用代金卡".equals(text(add, R.id.tv_gold_card)));
        click(add.findViewById(R.id.tv_pay));
        assertEquals("请选择商品", toast());
        click(add.findViewById(R.id.ll_choose_product));
        chooseProduct(add);
        click(add.findViewById(R.id.tv_pay));
        assertEquals("添加入手渠道及价格...", toast());
        type(add.getWindow().getDecorView(), R.id.et_content, "朋友转让");
        click(add.findViewById(R.id.tv_pay));
        assertEquals("请添加照片", toast());
        click(row(add.findViewById(R.id.rv_add_service_image), 0));
        pickPhoto(add, "watch.jpg");
        click(add.findViewById(R.id.tv_pay));
        assertEquals("请添加我的收货地址", toast());
        click(add.findViewById(R.id.ll_gold_card));
        Dialog cards = ShadowDialog.getLatestDialog();
        await(() -> ((RecyclerView) cards.findViewById(R.id.rv_gold_card)).getAdapter().getItemCount() == 2);
        // Confirming the card sheet with no card chosen toasts and keeps it open; across the whole
        // test no order is ever confirmed.
        click(cards.findViewById(R.id.tv_ok));
        assertEquals("您还没有选择代金卡！", toast());
        assertTrue(server.requests(CONFIRM).isEmpty());
    }

    // ---- job 87 ----

    @Test
    public void requestARepairFromTheRepairAndMaintenanceScreen() throws Exception {
        // The repair and maintenance entry opens a tabbed screen whose first tab is
        // UpKeepFragment; its views are found under the fragment's root.
        RepairMaintainActivity rm = (RepairMaintainActivity) fromAddSheet(R.id.ll_add_repair_maintain);
        assertEquals("维修保养", text(rm, R.id.base_title_name_tv));
        View repair = fragment(rm, UpKeepFragment.class).requireView();
        assertEquals("提交", text(repair, R.id.tv_pay));
        // The card row appears only after the card lookup returns, and the first lookup carries
        // type 6.
        await(() -> repair.findViewById(R.id.ll_by).getVisibility() == View.VISIBLE);
        assertEquals("6", server.requests(CARDS).get(0).params.get("type"));

        click(repair.findViewById(R.id.ll_choose_product));
        chooseProduct(rm);
        assertEquals("古驰 Marmont 链条包", text(repair, R.id.tv_title));
        type(repair, R.id.et_content, "表带断裂，需要更换");
        click(row(repair.findViewById(R.id.rv_add_service_image), 0));
        pickPhoto(rm, "strap.jpg");
        // Taps the shown address block if an address is already filled in, otherwise the
        // add-address link; either opens the address list.
        click(repair.findViewById(R.id.rl_address).getVisibility() == View.VISIBLE
                ? repair.findViewById(R.id.rl_address) : repair.findViewById(R.id.tv_add_address));
        chooseAddress(rm);
        click(repair.findViewById(R.id.ll_by));
        chooseCard(1);
        assertEquals("-￥20.00", text(repair, R.id.tv_gold_card_upkeep));

        // This form sends order_type 7 with identify "0", since it has no appraisal fee, and files
        // its card under maintain_card.
        click(repair.findViewById(R.id.tv_pay));
        ShopServer.Received order = last(CONFIRM);
        assertEquals("7", order.params.get("order_type"));
        assertEquals("0", order.params.get("identify"));
        assertEquals("表带断裂，需要更换", order.params.get("leave_word"));
        assertEquals("/uploads/2026/12/a.jpg", order.params.get("service_files"));
        assertEquals(502, new JSONObject(order.params.get("gift_card_info")).getJSONObject("maintain_card").getInt("member_card_id"));
        // The latest dialog can be a loading dialog without tv_message, so the wait checks the
        // view exists before reading the success prompt.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) != null
                && "提交成功\n是否立即联系客服".equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_message)));
        // Accepting the prompt opens customer service and closes the repair screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        assertEquals(ContactCustomerActivity.class.getName(), shadowOf(rm).getNextStartedActivity().getComponent().getClassName());
        assertTrue(rm.isFinishing());
    }

    @Test
    public void maintenanceTabAndShopEntriesSendTheirOwnOrderType() throws Exception {
        RepairMaintainActivity rm = (RepairMaintainActivity) fromAddSheet(R.id.ll_add_repair_maintain);
        // The tab layout's first child holds the tab views, so child 1 of it is the second tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) rm.findViewById(R.id.tablayout)).getChildAt(0);
        click(tabs.getChildAt(1));
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) rm.findViewById(R.id.viewPager)).getCurrentItem());
        // The second page is MaintainFragment; filling it in and submitting sends order_type 3.
        View upkeep = fragment(rm, MaintainFragment.class).requireView();
        click(upkeep.findViewById(R.id.ll_choose_product));
        chooseProduct(rm);
        type(upkeep, R.id.et_content, "皮面清洁护理");
        click(row(upkeep.findViewById(R.id.rv_add_service_image), 0));
        pickPhoto(rm, "leather.jpg");
        click(upkeep.findViewById(R.id.tv_add_address));
        chooseAddress(rm);
        click(upkeep.findViewById(R.id.tv_pay));
        assertEquals("3", last(CONFIRM).params.get("order_type"));

        // The shop screen offers the same services as standalone forms, each sending its own card
        // lookup type.
        ShoppingMallActivity mall = start(ShoppingMallActivity.class);
        click(mall.findViewById(R.id.ll_maintain));
        AddServiceActivity maintain = (AddServiceActivity) startNext(mall);
        assertEquals("发保养", text(maintain, R.id.base_title_name_tv));
        assertEquals("提交", text(maintain, R.id.tv_pay));
        // The maintenance form hides the freight row and asks for plain content in place of
        // purchase channel and price.
        assertEquals(View.GONE, maintain.findViewById(R.id.ll_yf).getVisibility());
        assertEquals("添加内容...", ((EditText) maintain.findViewById(R.id.et_content)).getHint().toString());
        await(() -> maintain.findViewById(R.id.ll_by).getVisibility() == View.VISIBLE);
        assertEquals("3", last(CARDS).params.get("type"));
        click(mall.findViewById(R.id.ll_repair));
        AddServiceActivity repair = (AddServiceActivity) startNext(mall);
        assertEquals("发维修", text(repair, R.id.base_title_name_tv));
        // Waited for because the repair form's card lookup is sent after it opens, and type 6 must
        // be the latest one.
        await(() -> "6".equals(last(CARDS).params.get("type")));
    }

    // ---- jobs 88 and 89 ----

    private static String order(int id, int status, int orderType, String fee) {
        // Cover names use the id's last two digits, e.g. 9101 % 100 = 1 gives
        // "/uploads/goods/201.jpg"; the order number is "FW" plus the id.
        return "{\"order_type\":" + orderType + ",\"order_id\":" + id + ",\"order_number\":\"FW" + id + "\",\"status\":" + status + ",\"cover\":\"/uploads/goods/20" + id % 100 + ".jpg\",\"goods_price\":\"12500.00\","
                + "\"total_fee\":\"" + fee + "\",\"goods_name\":\"爱马仕 Birkin 30 #" + id + "\",\"create_time\":\"2026-12-17 10:00:00\"}";
    }

    /**
     * Six orders on one page (total 6, per page 10) with statuses 0, 1, 3, 5, 7 and 0; the last
     * has a fee of 0.00, so rows 0 and 5 share a status but differ in fee.
     */
    private static final String RECORDS = "{\"code\":0,\"msg\":\"获取成功\",\"data\":{\"current_page\":1,\"per_page\":10,\"total\":6,\"data\":["
            + order(9101, 0, 2, "224.00") + "," + order(9102, 1, 2, "224.00") + "," + order(9103, 3, 2, "224.00") + ","
            + order(9104, 5, 2, "224.00") + "," + order(9105, 7, 2, "224.00") + "," + order(9106, 0, 2, "0.00") + "]}}";

    private MyServiceRecordListActivity openRecords(int entry) {
        // Set before anything loads so the first list query already gets the six-row fixture.
        server.answer(LIST, RECORDS);
        login();
        main = start(MainNavigationActivity.class);
        // The record entries sit on the venue tab, which must be selected before the entry can be
        // tapped.
        click(main.findViewById(R.id.rb_venue));
        click(main.findViewById(entry));
        MyServiceRecordListActivity records = (MyServiceRecordListActivity) startNext(main);
        RecyclerView list = records.findViewById(R.id.rv_my_buy);
        await(() -> list.getAdapter().getItemCount() == 6);
        return records;
    }

    @Test
    public void appraisalRecordsListTheOrdersAndOpenOne() {
        MyServiceRecordListActivity records = openRecords(R.id.rl_service_record);
        assertEquals("鉴定记录", text(records, R.id.base_title_name_tv));
        ShopServer.Received sent = last(LIST);
        // The appraisal entry queries order_type 2 with status -1 for its first, all-orders tab.
        assertEquals("2", sent.params.get("order_type"));
        assertEquals("-1", sent.params.get("status"));
        RecyclerView list = records.findViewById(R.id.rv_my_buy);
        View first = row(list, 0);
        // Row 0 has status 0 and shows as awaiting payment; row 2, status 3, awaits appraisal; row
        // 3, status 5, offers the appraisal result.
        assertEquals("待付款", text(first, R.id.tv_status));
        assertEquals("订单号：FW9101", text(first, R.id.tv_order_number));
        assertEquals("￥224.00", text(first, R.id.tv_pay_price));
        assertEquals("待鉴定", text(row(list, 2), R.id.tv_status));
        assertEquals("鉴定结果", text(row(list, 3), R.id.tv_btn1));

        // The fourth status tab asks for statuses 2, 3 and 4 in one comma-separated value.
        click(records.findViewById(R.id.order_bar_4));
        await(() -> "2,3,4".equals(last(LIST).params.get("status")));

        click(row(list, 0).findViewById(R.id.ll_item));
        Intent detail = shadowOf(records).getNextStartedActivity();
        assertEquals(OrderDetailServiceActivity.class.getName(), detail.getComponent().getClassName());
        // The order id is passed to the detail screen as a string extra, not an int.
        assertEquals("9101", detail.getStringExtra("order_id"));
    }

    @Test
    public void serviceRecordButtonsFollowTheOrderStatus() {
        MyServiceRecordListActivity records = openRecords(R.id.rl_repair_record);
        assertEquals("7", last(LIST).params.get("order_type"));
        RecyclerView list = records.findViewById(R.id.rv_my_buy);
        // Row 0, status 0 with fee 224.00, pays at the cashier with that fee as the price.
        click(row(list, 0).findViewById(R.id.tv_btn2));
        Intent pay = shadowOf(records).getNextStartedActivity();
        assertEquals(ShouYinActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("service", pay.getStringExtra("source"));
        assertEquals("224.00", pay.getStringExtra("price"));
        // Row 5 shares status 0 but has fee 0.00, so its second button contacts customer service
        // in place of paying.
        assertEquals("联系客服", text(row(list, 5), R.id.tv_btn2));
        click(row(list, 5).findViewById(R.id.tv_btn2));
        assertEquals(ContactCustomerActivity.class.getName(), shadowOf(records).getNextStartedActivity().getComponent().getClassName());

        // Status 1 asks for a logistics number, status 3 shows logistics, and status 5 shows the
        // result, titled for repair on this entry.
        click(row(list, 1).findViewById(R.id.tv_btn1));
        assertEquals(LogisticsNumberActivity.class.getName(), shadowOf(records).getNextStartedActivity().getComponent().getClassName());
        click(row(list, 2).findViewById(R.id.tv_btn1));
        assertEquals(LogisticsDetailsActivity.class.getName(), shadowOf(records).getNextStartedActivity().getComponent().getClassName());
        click(row(list, 3).findViewById(R.id.tv_btn1));
        Intent result = shadowOf(records).getNextStartedActivity();
        assertEquals(ServiceResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("维修结果", result.getStringExtra("title"));
        click(row(list, 3).findViewById(R.id.tv_btn4));
        assertEquals(LogisticsDetailsActivity.class.getName(), shadowOf(records).getNextStartedActivity().getComponent().getClassName());

        // The list query count is recorded so the wait below can see the list reload after the
        // cancel succeeds.
        int loads = server.requests(LIST).size();
        click(row(list, 0).findViewById(R.id.tv_btn1));
        // Every destructive button asks through a CommonDialog first; confirmDialog picks it past
        // any loading dialog shown later.
        click(confirmDialog().findViewById(R.id.tv_ok));
        assertEquals("9101", last("/api/v1.0/order/cancel").params.get("order_id"));
        await(() -> server.requests(LIST).size() > loads);
        assertEquals("订单已取消", toast());
        // Status 5 rows confirm receipt and status 7 rows delete, each sending that row's order id
        // to its own path.
        click(row(list, 3).findViewById(R.id.tv_btn3));
        click(confirmDialog().findViewById(R.id.tv_ok));
        assertEquals("9104", last("/api/v2.0/order/confirm_receive").params.get("order_id"));
        click(row(list, 4).findViewById(R.id.tv_btn1));
        click(confirmDialog().findViewById(R.id.tv_ok));
        assertEquals("9105", last("/api/v1.0/order/del").params.get("order_id"));
    }

    private static String detail(int status, String createTime) {
        // The total 224.00 equals the 199.00 fee plus 25.00 freight with every discount at 0.00,
        // and the address shown is the service centre's.
        return "{\"code\":0,\"msg\":\"获取成功\",\"data\":{\"order_id\":9101,\"order_number\":\"FW9101\",\"order_type\":2,"
                + "\"status\":" + status + ",\"total_fee\":\"224.00\",\"freight\":\"25.00\",\"identify\":\"199.00\","
                + "\"identify_discount\":\"0.00\",\"freight_discount\":\"0.00\",\"total_discount_price\":\"0.00\","
                + "\"goods_id\":2001,\"goods_name\":\"爱马仕 Birkin 30\",\"goods_price\":\"125000.00\",\"cover\":\"/uploads/goods/2001.jpg\","
                + "\"create_time\":\"" + createTime + "\",\"centre_address\":{\"name\":\"奢品鉴定中心\",\"phone\":\"400-800-1234\","
                + "\"province\":\"上海市\",\"city\":\"上海市\",\"area\":\"静安区\",\"address\":\"南京西路1266号\"}}}";
    }

    @Test
    public void aServiceOrderThatDoesNotLoadTakesNoTaps() {
        // The detail query fails with code 1; the screen shows the message, and its buttons then
        // start no activity because no order loaded.
        server.answer(DETAIL, "{\"code\":1,\"msg\":\"订单不存在\"}");
        MyServiceRecordListActivity records = openRecords(R.id.rl_service_record);
        click(row(records.findViewById(R.id.rv_my_buy), 0).findViewById(R.id.ll_item));
        OrderDetailServiceActivity detail = (OrderDetailServiceActivity) startNext(records);
        await(() -> "订单不存在".equals(toast()));
        click(detail.findViewById(R.id.tv_button1));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void serviceOrderDetailShowsCancelsAndPays() {
        // Creates the countdown service the detail screen uses for its remaining payment time.
        Robolectric.setupService(CountDownService.class);
        // A creation time five minutes back keeps an unpaid order inside its payment window so the
        // countdown row is shown; the format matches the fixture's create_time.
        String fiveMinutesAgo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 5 * 60 * 1000));
        server.answer(DETAIL, detail(0, fiveMinutesAgo));
        MyServiceRecordListActivity records = openRecords(R.id.rl_service_record);
        click(row(records.findViewById(R.id.rv_my_buy), 0).findViewById(R.id.ll_item));
        OrderDetailServiceActivity detail = (OrderDetailServiceActivity) startNext(records);
        await(() -> "FW9101".equals(text(detail, R.id.tv_order_number)));
        assertEquals("9101", last(DETAIL).params.get("order_id"));
        assertEquals("订单详情", text(detail, R.id.base_title_name_tv));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_time).getVisibility());
        assertTrue(text(detail, R.id.orderCountDown).startsWith("剩余支付时间 "));
        assertEquals("鉴定费用", text(detail, R.id.tv_appraisal_fee));
        assertEquals("￥199.00", text(detail, R.id.tv_identify));
        assertEquals("￥224.00", text(detail, R.id.tv_order_total));
        assertEquals("奢品鉴定中心", text(detail, R.id.tv_user_name));

        // Copying puts the order number, not the id, on the clipboard.
        click(detail.findViewById(R.id.tv_copy));
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("FW9101", clip.getText().toString());
        click(detail.findViewById(R.id.tv_button2));
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShouYinActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("224.00", pay.getStringExtra("price"));

        // After cancelling from detail, both the list and the detail reload, so detail has been
        // queried exactly twice: once on opening and once after the cancel.
        int listLoads = server.requests(LIST).size();
        click(detail.findViewById(R.id.tv_button1));
        click(confirmDialog().findViewById(R.id.tv_ok));
        assertEquals("9101", last("/api/v1.0/order/cancel").params.get("order_id"));
        await(() -> server.requests(LIST).size() > listLoads && server.requests(DETAIL).size() == 2);
    }
}
