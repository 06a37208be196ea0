/*
 * Drives the app's order screens under Robolectric against a scripted shop server, tapping views
 * the way a user would and then checking two things: the parameters each request carried and what
 * each screen shows. The buyer tests go from buy now through the confirm screen, the cashier, the
 * success page, the purchase list, the order detail, logistics and the appraisal result. The
 * seller tests cover the sold list, refund decisions, the sold-order detail and shipping. All
 * tests share the server object, which records requests per path in arrival order and hands out
 * canned replies that server.answer can replace before a screen fetches them. The @Before step
 * starts CountDownService, and the private helpers at the end shorten the common steps of opening
 * a screen and checking the next started intent.
 */
package com.lc.shechipin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrilio.helper.service.CountDownService;
import com.lc.shechipin.activity.BankAddActivity;
import com.lc.shechipin.activity.ConfirmOrderActivity;
import com.lc.shechipin.activity.ContactCustomerActivity;
import com.lc.shechipin.activity.FillReturnGoodsLogisticsListActivity;
import com.lc.shechipin.activity.GoodDetailsActivity;
import com.lc.shechipin.activity.LogisticsDetailsActivity;
import com.lc.shechipin.activity.LogisticsNumberActivity;
import com.lc.shechipin.activity.MyBuyListActivity;
import com.lc.shechipin.activity.MySellListActivity;
import com.lc.shechipin.activity.OrderDetailActivity;
import com.lc.shechipin.activity.OrderDetailSellActivity;
import com.lc.shechipin.activity.OrderPaymentSuccessActivity;
import com.lc.shechipin.activity.ServiceResultActivity;
import com.lc.shechipin.activity.ShouYinActivity;
import com.lc.shechipin.activity.AddressListActivity;
import com.lc.shechipin.entity.AddressDataItem;
import com.lc.shechipin.utils.eventbus.Event;
import com.lc.shechipin.utils.eventbus.EventBusUtils;
import com.lc.shechipin.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import shopserver.ShopServer;

/** Jobs 35-45: confirming, paying and following orders, as buyer and as seller. */
public class OrderTest extends AppTestCase {

    /**
     * Request counts on these list paths mark progress: a size of n means the n-th load of that
     * list has been sent, so waiting for size >= n is how a test knows a reload happened after an
     * action.
     */
    private static final String LIST = "/api/v1.0/my/order_list";
    private static final String SELL_LIST = "/api/v1.0/my/order_sell_list";
    /**
     * DETAIL is both read and replaced with server.answer, and a replacement holds for every later
     * detail load in the same test, which is why the answer is set before the tap that triggers
     * the reload.
     */
    private static final String DETAIL = "/api/v1.0/my/order_detail";

    /** The countdown service runs as on a device. */
    @Before
    public void runningService() {
        // Runs before every test so that screens showing a countdown, such as the unpaid order
        // detail, find the service already running.
        countDownServiceRuns();
    }

    // ---- job 35 ----

    @Test
    public void buyNowConfirmsTheOrderWithAVoucherAndOpensTheCashier() {
        login();
        // The goods id travels as a string extra; the confirm_info request later carries the same
        // "101" as its goods_id parameter.
        Activity goods = start(GoodDetailsActivity.class, intent(GoodDetailsActivity.class).putExtra("goods_id", "101"));
        settle();
        later(1);
        click(goods.findViewById(R.id.tv_buy_now));
        // Buy now only queues an intent; waiting until one is queued gives startNext something to
        // open.
        await(() -> shadowOf(goods).peekNextStartedActivity() != null);
        ConfirmOrderActivity confirm = (ConfirmOrderActivity) startNext(goods);
        TextView total = confirm.findViewById(R.id.tv_pay_total_price);
        // A total of 8820.00 means confirm_info has been answered and rendered; it is the base
        // amount before any voucher or insured price is applied.
        await(() -> "8820.00".equals(total.getText().toString()));
        assertEquals("101", server.requests("/api/v1.0/order/confirm_info").get(0).params.get("goods_id"));
        assertEquals("路易威登 Neverfull 中号托特包", text(confirm, R.id.tv_title));
        assertEquals("浙江省杭州市西湖区文三路90号东部软件园3号楼", text(confirm, R.id.tv_user_address));

        // rl_yf opens the freight voucher dialog, whose card list is fetched from order_gift_card
        // with type 1; the dialog's list is read only after the two canned cards arrive.
        click(confirm.findViewById(R.id.rl_yf));
        Dialog cards = ShadowDialog.getLatestDialog();
        RecyclerView list = cards.findViewById(R.id.rv_gold_card);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("1", server.requests("/api/v1.0/order/order_gift_card").get(0).params.get("type"));
        // Picking the second card and pressing OK applies a 20.00 freight voucher: the reduction
        // line shows -￥20.00 and the total falls from 8820.00 to 8800.00.
        click(row(list, 1));
        click(cards.findViewById(R.id.tv_ok));
        assertEquals("-￥20.00", text(confirm, R.id.tv_yf_price_reduce));
        assertEquals("8800.00", total.getText().toString());
        // Ticking insured price adds the support value, 8800.00 + 44.00 = 8844.00, and the same
        // 44.00 is later posted as support_value.
        click(confirm.findViewById(R.id.cb_insured_price));
        assertEquals("8844.00", total.getText().toString());

        // The confirm screen finishes once the order is placed, so waiting for that guarantees the
        // v2.1 confirm request is recorded before get(0) reads it.
        click(confirm.findViewById(R.id.tv_confirm_order));
        await(() -> confirm.isFinishing());
        // The posted order keeps freight at the full 20.00 and sends the chosen card separately
        // inside gift_card_info as JSON with member_card_id 502; upkeep is "0" because only
        // insurance was ticked.
        ShopServer.Received order = server.requests("/api/v2.1/order/confirm").get(0);
        assertEquals("101", order.params.get("goods_id"));
        assertEquals("11", order.params.get("member_address_id"));
        assertEquals("李娜", order.params.get("consignee_name"));
        assertEquals("1", order.params.get("distribution_type"));
        assertEquals("1", order.params.get("is_identify"));
        assertEquals("1", order.params.get("order_type"));
        assertEquals("20.00", order.params.get("freight"));
        assertEquals("44.00", order.params.get("support_value"));
        assertEquals("0", order.params.get("upkeep"));
        assertTrue(order.params.get("gift_card_info").contains("\"member_card_id\":502"));
        // The cashier receives price, order id and order number as string extras taken from the
        // placed order, not recomputed by the cashier.
        Activity cashier = startNext(confirm);
        assertTrue(cashier instanceof ShouYinActivity);
        assertEquals("8810.00", cashier.getIntent().getStringExtra("price"));
        assertEquals("9001", cashier.getIntent().getStringExtra("order_id"));
        assertEquals("SC202612170001", cashier.getIntent().getStringExtra("order_number"));
        // Placing the order also finishes the goods page that started the flow.
        assertTrue(goods.isFinishing());
    }

    @Test
    public void confirmOrderNeedsAnAddressForDeliveryAndSendsTheStoreForPickup() {
        // This canned reply replaces the default goods with one whose freight is 0.00, so the
        // starting total equals the price, 12500.00.
        server.answer("/api/v1.0/order/confirm_info", "{\"code\":0,\"data\":{\"goods_info\":{\"goods_id\":102,"
                + "\"goods_name\":\"古驰 Marmont 链条包\",\"price\":\"12500.00\",\"present_price\":\"0.00\",\"seckill_price\":\"0\","
                + "\"is_entrust\":2,\"is_fast\":0,\"is_cut\":0,\"is_limit\":0},"
                + "\"service\":{\"freight\":\"0.00\",\"upkeep\":\"150.00\",\"support_value\":\"62.50\",\"sterilize\":\"30.00\"}}}");
        ConfirmOrderActivity confirm = confirmOrder("102");
        await(() -> "12500.00".equals(text(confirm, R.id.tv_pay_total_price)));
        // With no address the confirm tap only shows a toast; the empty request list proves
        // nothing was posted.
        click(confirm.findViewById(R.id.tv_confirm_order));
        assertEquals("请填写收货地址", toast());
        assertTrue(server.requests("/api/v2.1/order/confirm").isEmpty());

        // Add address opens the address list in order mode (isOrder true); the choice comes back
        // through event 305 on the event bus, which the test sends itself with a built
        // AddressDataItem.
        click(confirm.findViewById(R.id.tv_add_address));
        Intent pick = shadowOf(confirm).getNextStartedActivity();
        assertEquals(AddressListActivity.class.getName(), pick.getComponent().getClassName());
        assertTrue(pick.getBooleanExtra("isOrder", false));
        AddressDataItem address = new AddressDataItem();
        address.address_id = 12;
        address.name = "张伟";
        address.phone = "13911112222";
        address.province = "北京市";
        address.city = "北京市";
        address.area = "朝阳区";
        address.address = "建国路88号";
        EventBusUtils.sendEvent(new Event<>(305, address));
        // The shown address joins province, city, area and street with no separator, so a city
        // equal to its province appears twice in a row.
        assertEquals("北京市北京市朝阳区建国路88号", text(confirm, R.id.tv_user_address));

        // rl_by opens a voucher dialog; OK with no card picked toasts and leaves it open, so
        // rl_close is tapped to dismiss it before the confirm screen is used again.
        click(confirm.findViewById(R.id.rl_by));
        Dialog cards = ShadowDialog.getLatestDialog();
        click(cards.findViewById(R.id.tv_ok));
        assertEquals("您还没有选择代金卡！", toast());
        click(cards.findViewById(R.id.rl_close));

        // Switching to store pickup fetches the store from order_address with the goods id and the
        // current appraisal flag, shows the store block and hides the add-address block.
        click(confirm.findViewById(R.id.rb_shipping_method2));
        await(() -> "上海市上海市静安区南京西路1266号恒隆广场12楼".equals(text(confirm, R.id.tv_store_address_address)));
        ShopServer.Received store = server.requests("/api/v2.1/order/order_address").get(0);
        assertEquals("102", store.params.get("goods_id"));
        assertEquals("1", store.params.get("is_identify"));
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.rl_store_address).getVisibility());
        assertEquals(View.GONE, confirm.findViewById(R.id.rl_address_add).getVisibility());
        // Turning appraisal off refetches the store, so the test waits for the second
        // order_address request before confirming to avoid posting with stale store data.
        click(confirm.findViewById(R.id.rb_identify2));
        await(() -> server.requests("/api/v2.1/order/order_address").size() >= 2);
        click(confirm.findViewById(R.id.tv_confirm_order));
        await(() -> server.requests("/api/v2.1/order/confirm").size() >= 1);
        // For pickup the order carries distribution_type 2 and the store's name as consignee_name,
        // while member_address_id still holds address 12 chosen earlier.
        ShopServer.Received order = server.requests("/api/v2.1/order/confirm").get(0);
        assertEquals("2", order.params.get("distribution_type"));
        assertEquals("0", order.params.get("is_identify"));
        assertEquals("奢品鉴定中心（静安店）", order.params.get("consignee_name"));
        assertEquals("12", order.params.get("member_address_id"));
    }

    /**
     * Logs in, opens the goods page for goodsId, taps buy now and returns the confirm screen it
     * starts; unlike the first test it does not call settle() after opening the goods page.
     */
    private ConfirmOrderActivity confirmOrder(String goodsId) {
        login();
        Activity goods = start(GoodDetailsActivity.class, intent(GoodDetailsActivity.class).putExtra("goods_id", goodsId));
        later(1);
        click(goods.findViewById(R.id.tv_buy_now));
        await(() -> shadowOf(goods).peekNextStartedActivity() != null);
        return (ConfirmOrderActivity) startNext(goods);
    }

    // ---- jobs 36 and 37 ----

    @Test
    public void payTheUnpaidOrderFromBalanceAndSeeTheSuccessPage() {
        // Opens the purchase list from My; the canned list holds five rows, one per status the
        // later tests rely on.
        MyBuyListActivity orders = (MyBuyListActivity) fromMy(R.id.rl_my_buy);
        RecyclerView list = orders.findViewById(R.id.rv_my_buy);
        await(() -> list.getAdapter().getItemCount() == 5);
        // Row 0 is the unpaid order, whose second button is the pay button.
        View pay = row(list, 0).findViewById(R.id.tv_button_2);
        assertEquals(0x7f09051c, pay.getId());
        assertEquals("付款", ((TextView) pay).getText().toString());
        click(pay);
        // Paying from the list opens the cashier with the order's amount, shown as 8820.00.
        ShouYinActivity cashier = (ShouYinActivity) startNext(orders);
        settle();
        assertEquals("8820.00", text(cashier, R.id.syt_pay_price_tv));
        // adding a bank card here: Event 324 brings the cards in as rows (they set no channel)
        click(cashier.findViewById(R.id.tv_add_bank));
        // Adding a card only launches BankAddActivity; nextIntent takes that intent off the queue
        // so the later startNext opens the success page instead.
        nextIntent(cashier, BankAddActivity.class);
        EventBusUtils.sendEvent(new Event<>(324));
        RecyclerView cards = cashier.findViewById(R.id.rv_bank);
        await(() -> cards.getAdapter().getItemCount() == 2);

        // Choosing balance and then ticking a bank card leaves the card as the choice, so the pay
        // tap posts nothing to pre_order, as the empty list after settle shows.
        click(cashier.findViewById(R.id.pay_balance_layout));
        click(row(cards, 1).findViewById(R.id.bank_cb));
        click(cashier.findViewById(R.id.pay_sure_tv));
        settle();
        assertTrue(server.requests("/api/v2.1/order/pre_order").isEmpty());
        // Reselecting balance restores it as the channel; paying then posts pre_order with
        // pay_channel 4 and the cashier finishes.
        click(cashier.findViewById(R.id.pay_balance_layout));
        click(cashier.findViewById(R.id.pay_sure_tv));
        await(() -> cashier.isFinishing());
        ShopServer.Received pre = server.requests("/api/v2.1/order/pre_order").get(0);
        assertEquals("SC20261217001", pre.params.get("order_number"));
        assertEquals("4", pre.params.get("pay_channel"));

        // The success page shows the paid amount prefixed with 实付 and a list of four more goods;
        // tv_goods_detail opens the order detail for the same order id.
        Activity success = startNext(cashier);
        assertTrue(success instanceof OrderPaymentSuccessActivity);
        assertEquals("支付成功", text(success, R.id.base_title_name_tv));
        assertEquals("实付￥8820.00", text(success, R.id.tv_price));
        RecyclerView more = success.findViewById(R.id.rv_more_goods);
        await(() -> more.getAdapter().getItemCount() == 4);
        assertEquals("古驰 Marmont 链条包", text(row(more, 0), R.id.tv_goods_name));
        click(success.findViewById(R.id.tv_goods_detail));
        Activity detail = startNext(success);
        assertTrue(detail instanceof OrderDetailActivity);
        assertEquals("9001", detail.getIntent().getStringExtra("order_id"));
    }

    @Test
    public void weChatAndAlipayLeaveTheOrderUnpaidUntilTheServerSaysPaid() {
        login();
        // Built through a controller rather than start so the test can pause and resume it, which
        // is when the cashier asks get_order_status for the order.
        ActivityController<ShouYinActivity> controller = Robolectric.buildActivity(ShouYinActivity.class,
                intent(ShouYinActivity.class).putExtra("price", "8820.00").putExtra("order_id", "9001")
                        .putExtra("order_number", "SC20261217001")).setup();
        ShouYinActivity cashier = controller.get();
        // WeChat is the default: the open SDK finds no WeChat app, nothing is paid
        click(cashier.findViewById(R.id.pay_sure_tv));
        assertTrue(server.requests("/api/v2.1/order/pre_order").isEmpty());
        // On resume the status reply from the default canned answer leaves the order unpaid, so
        // the cashier finishes and opens the order detail instead of the success page.
        controller.pause().resume();
        await(() -> cashier.isFinishing());
        assertEquals("SC20261217001", server.requests("/api/v2.0/order/get_order_status").get(0).params.get("order_number"));
        Activity unpaid = startNext(cashier);
        assertTrue(unpaid instanceof OrderDetailActivity);
        assertEquals("9001", unpaid.getIntent().getStringExtra("order_id"));

        // Alipay: no app handles alipays://
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ActivityController<ShouYinActivity> again = Robolectric.buildActivity(ShouYinActivity.class,
                intent(ShouYinActivity.class).putExtra("price", "8820.00").putExtra("order_id", "9001")
                        .putExtra("order_number", "SC20261217001")).setup();
        ShouYinActivity alipay = again.get();
        click(alipay.findViewById(R.id.pay_ali_layout));
        // Tapping the Alipay row ticks the wx_ali box, the selection the pay tap reads.
        assertTrue(((android.widget.CheckBox) alipay.findViewById(R.id.wx_ali)).isChecked());
        click(alipay.findViewById(R.id.pay_sure_tv));
        assertEquals("请安装支付宝客户端", toast());
        // A status of 1 is the answer under which the cashier treats the order as paid: after
        // resume it finishes and opens the success page.
        server.answer("/api/v2.0/order/get_order_status", "{\"code\":0,\"data\":{\"status\":1}}");
        again.pause().resume();
        await(() -> alipay.isFinishing());
        assertTrue(startNext(alipay) instanceof OrderPaymentSuccessActivity);
    }

    @Test
    public void weChatsAnswerFromThePaymentMiniProgramPaysTheOrder() {
        login();
        ShouYinActivity cashier = start(ShouYinActivity.class, intent(ShouYinActivity.class).putExtra("price", "8820.00")
                .putExtra("order_id", "9001").putExtra("order_number", "SC20261217001"));
        click(cashier.findViewById(R.id.pay_sure_tv));
        // WeChat answers through the app's entry screen. The open SDK takes no intent that WeChat
        // did not send, so the screen closes and its answer is handed on as the SDK hands it.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get();
        assertTrue(entry.isFinishing());
        WXLaunchMiniProgram.Resp answer = new WXLaunchMiniProgram.Resp();
        answer.errCode = 0;
        // An errCode of 0 handed to the entry screen's onResp is enough for the cashier to finish
        // and open the success page, with no status reply set up first.
        entry.onResp(answer);
        assertTrue(cashier.isFinishing());
        assertTrue(startNext(cashier) instanceof OrderPaymentSuccessActivity);
    }

    @Test
    public void aStoreOwnerPaysFromTheStoreBalanceOnly() {
        login();
        // With has_store true the cashier shows only the store balance and hides WeChat and
        // balance, so a plain pay tap posts to pre_order_by_store_balance with pay_channel 5.
        server.answer("/api/v2.0/storeStore/check", "{\"code\":0,\"data\":{\"has_store\":true}}");
        ShouYinActivity cashier = start(ShouYinActivity.class, intent(ShouYinActivity.class).putExtra("price", "5620.00")
                .putExtra("order_id", "9005").putExtra("order_number", "SC20261217005"));
        // The store check is answered after the screen starts, so the test waits for the store row
        // to become visible before reading the others.
        await(() -> cashier.findViewById(R.id.store_balance_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, cashier.findViewById(R.id.pay_wx_layout).getVisibility());
        assertEquals(View.GONE, cashier.findViewById(R.id.pay_balance_layout).getVisibility());
        click(cashier.findViewById(R.id.pay_sure_tv));
        await(() -> cashier.isFinishing());
        ShopServer.Received pre = server.requests("/api/v2.1/order/pre_order_by_store_balance").get(0);
        assertEquals("SC20261217005", pre.params.get("order_number"));
        assertEquals("5", pre.params.get("pay_channel"));
        Activity success = startNext(cashier);
        assertEquals("9005", success.getIntent().getStringExtra("order_id"));
    }

    // ---- job 38 ----

    @Test
    public void myPurchasesListByTabAndCancelAnUnpaidOrder() {
        MyBuyListActivity orders = (MyBuyListActivity) fromMy(R.id.rl_my_buy);
        RecyclerView list = orders.findViewById(R.id.rv_my_buy);
        await(() -> list.getAdapter().getItemCount() == 5);
        // The first load uses the all tab: status -1, order types "1,4", page 1.
        ShopServer.Received first = server.requests(LIST).get(0);
        assertEquals("-1", first.params.get("status"));
        assertEquals("1,4", first.params.get("order_type"));
        assertEquals("1", first.params.get("page"));
        assertEquals("待付款", text(row(list, 0), R.id.tv_status));
        assertEquals("订单号：SC20261217001", text(row(list, 0), R.id.tv_order));

        // The second tab reloads with status 0; the canned reply is the same, so the list again
        // holds five rows.
        click(orders.findViewById(R.id.order_bar_2));
        await(() -> server.requests(LIST).size() >= 2);
        assertEquals("0", server.requests(LIST).get(1).params.get("status"));
        await(() -> list.getAdapter().getItemCount() == 5);

        // On the unpaid row the first button cancels; confirming the dialog posts cancel for 9001,
        // reloads the list (the third list request) and toasts.
        click(row(list, 0).findViewById(R.id.tv_button_1));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定要取消订单吗？", text(ask, R.id.tv_message));
        click(ask.findViewById(R.id.tv_ok));
        await(() -> server.requests(LIST).size() >= 3);
        assertEquals("9001", server.requests("/api/v1.0/order/cancel").get(0).params.get("order_id"));
        assertEquals("订单已取消", toast());
    }

    @Test
    public void orderRowButtonsFollowTheStatus() {
        MyBuyListActivity orders = (MyBuyListActivity) fromMy(R.id.rl_my_buy);
        RecyclerView list = orders.findViewById(R.id.rv_my_buy);
        await(() -> list.getAdapter().getItemCount() == 5);

        // 2 待鉴定: refund; a refused refund shows its reason button and customer service
        assertEquals("申请退款", text(row(list, 1), R.id.tv_button_1));
        click(row(list, 1).findViewById(R.id.tv_button_1));
        assertEquals("确定要申请退款吗？", text(ShadowDialog.getLatestDialog(), R.id.tv_message));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        // The refund confirm posts buyer_cancel for 9002, then the list reloads before the same
        // row's buttons 3 and 4 are tapped.
        await(() -> server.requests("/api/v1.0/order/buyer_cancel").size() >= 1);
        assertEquals("9002", server.requests("/api/v1.0/order/buyer_cancel").get(0).params.get("order_id"));
        await(() -> server.requests(LIST).size() >= 2);
        click(row(list, 1).findViewById(R.id.tv_button_3));
        assertEquals("9002", nextIntent(orders, OrderDetailActivity.class).getStringExtra("order_id"));
        click(row(list, 1).findViewById(R.id.tv_button_4));
        nextIntent(orders, ContactCustomerActivity.class);

        // 5 待收货: logistics
        assertEquals("查看物流", text(row(list, 2), R.id.tv_button_1));
        click(row(list, 2).findViewById(R.id.tv_button_1));
        assertEquals("9003", nextIntent(orders, LogisticsDetailsActivity.class).getStringExtra("order_id"));

        // 6 已完成: delete
        assertEquals("删除订单", text(row(list, 3), R.id.tv_button_1));
        click(row(list, 3).findViewById(R.id.tv_button_1));
        assertEquals("确定要删除订单吗？", text(ShadowDialog.getLatestDialog(), R.id.tv_message));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        await(() -> server.requests("/api/v1.0/order/del").size() >= 1);
        assertEquals("9004", server.requests("/api/v1.0/order/del").get(0).params.get("order_id"));

        // 8 鉴定失败: the result page; a row opens the detail
        await(() -> server.requests(LIST).size() >= 3);
        click(row(list, 4).findViewById(R.id.tv_button_1));
        assertEquals("9005", nextIntent(orders, ServiceResultActivity.class).getStringExtra("order_id"));
        click(row(list, 4).findViewById(R.id.ll_item));
        assertEquals("9005", nextIntent(orders, OrderDetailActivity.class).getStringExtra("order_id"));
    }

    @Test
    public void flashSaleOrdersAndSearch() {
        // The flash sale entry opens the same list screen but requests order_type 6.
        MyBuyListActivity orders = (MyBuyListActivity) fromMy(R.id.rl_my_second_kill);
        await(() -> server.requests(LIST).size() >= 1);
        assertEquals("6", server.requests(LIST).get(0).params.get("order_type"));
        TextView search = orders.findViewById(R.id.title_serach_et);
        assertEquals("搜索订单", search.getHint().toString());
        search.setText("爱马仕");
        // The search runs on the keyboard's search action, sending the typed text as keyword on
        // the next list request.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        await(() -> server.requests(LIST).size() >= 2);
        assertEquals("爱马仕", server.requests(LIST).get(1).params.get("keyword"));
    }

    // ---- job 39 ----

    @Test
    public void confirmReceiptWithProofPhotos() throws Exception {
        // Granting storage and camera up front lets the photo picker open without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MyBuyListActivity orders = (MyBuyListActivity) fromMy(R.id.rl_my_buy);
        RecyclerView list = orders.findViewById(R.id.rv_my_buy);
        await(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("确认收货", text(row(list, 2), R.id.tv_button_3));
        click(row(list, 2).findViewById(R.id.tv_button_3));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否确认收货？", text(ask, R.id.tv_message));
        click(ask.findViewById(R.id.tv_ok));
        // Confirming receipt opens a second dialog with a photo grid; OK with no photos toasts and
        // the dialog stays showing.
        Dialog photos = ShadowDialog.getLatestDialog();
        assertNotNull(photos.findViewById(R.id.rv_pic));
        click(photos.findViewById(R.id.tv_ok));
        assertEquals("请添加图片", toast());
        assertTrue(photos.isShowing());

        RecyclerView grid = photos.findViewById(R.id.rv_pic);
        // The first grid cell starts ACTION_GET_CONTENT for a result from the list activity, so
        // the picked result is delivered back to that activity.
        click(row(grid, 0));
        Intent gallery = shadowOf(orders).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // Two files are returned as ClipData items, the first through newRawUri and the second
        // added after it; the grid then holds three cells.
        Intent picked = new Intent();
        picked.setClipData(ClipData.newRawUri("", Uri.fromFile(photo("box.jpg"))));
        picked.getClipData().addItem(new ClipData.Item(Uri.fromFile(photo("receipt.jpg"))));
        shadowOf(orders).receiveResult(gallery, Activity.RESULT_OK, picked);
        assertEquals(3, grid.getAdapter().getItemCount());
        click(photos.findViewById(R.id.tv_ok));
        // Each photo is uploaded on its own, giving two upload requests, and the returned paths
        // are joined with a comma into receipt_file; the canned upload answer returns the same
        // path both times.
        await(() -> server.requests("/api/v2.0/order/confirm_receive").size() >= 1);
        List<ShopServer.Received> uploads = server.requests("/api/common/upload");
        assertEquals(2, uploads.size());
        assertTrue(uploads.get(0).files.get("file").startsWith("box.jpg"));
        ShopServer.Received confirm = server.requests("/api/v2.0/order/confirm_receive").get(0);
        assertEquals("9003", confirm.params.get("order_id"));
        assertEquals("/uploads/2026/12/a.jpg,/uploads/2026/12/a.jpg", confirm.params.get("receipt_file"));
        await(() -> server.requests(LIST).size() >= 2);
        assertEquals("确认收货成功", toast());
    }

    // ---- job 40 ----

    @Test
    public void buyerOrderDetailCountsDownAndPays() {
        MyBuyListActivity orders = (MyBuyListActivity) fromMy(R.id.rl_my_buy);
        RecyclerView list = orders.findViewById(R.id.rv_my_buy);
        await(() -> list.getAdapter().getItemCount() == 5);
        click(row(list, 0).findViewById(R.id.ll_item));
        OrderDetailActivity detail = (OrderDetailActivity) startNext(orders);
        // The order number appearing marks the detail as loaded.
        await(() -> "SC20261217001".equals(text(detail, R.id.tv_order_number)));
        assertEquals("9001", server.requests(DETAIL).get(0).params.get("order_id"));
        assertEquals("订单详情", text(detail, R.id.base_title_name_tv));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_time).getVisibility());
        // The remaining-time line is filled by the countdown, which relies on the service started
        // in @Before.
        assertTrue(text(detail, R.id.orderCountDown).startsWith("剩余支付时间 "));
        assertEquals("取消订单", text(detail, R.id.tv_button1));
        assertEquals("付款", text(detail, R.id.tv_button2));

        // Copy puts the order number on the system clipboard and toasts.
        click(detail.findViewById(R.id.tv_copy));
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SC20261217001", clip.getText().toString());
        assertEquals("复制成功!", toast());
        click(detail.findViewById(R.id.rl_detail));
        assertEquals("101", nextIntent(detail, GoodDetailsActivity.class).getStringExtra("goods_id"));
        // Pay opens the cashier with the price and order number taken from the detail.
        click(detail.findViewById(R.id.tv_button2));
        Intent pay = nextIntent(detail, ShouYinActivity.class);
        assertEquals("8820.00", pay.getStringExtra("price"));
        assertEquals("SC20261217001", pay.getStringExtra("order_number"));
    }

    @Test
    public void detailActionsFollowTheStatus() {
        login();
        // Status 5 with delivery and appraisal on gives logistics on the first button and confirm
        // receipt on the third.
        server.answer(DETAIL, detail(5, 1, 1));
        OrderDetailActivity detail = start(OrderDetailActivity.class, intent(OrderDetailActivity.class).putExtra("order_id", "9003"));
        await(() -> "确认收货".equals(text(detail, R.id.tv_button3)));
        assertEquals("查看物流", text(detail, R.id.tv_button1));
        click(detail.findViewById(R.id.tv_look_logistics));
        assertEquals("9003", nextIntent(detail, LogisticsDetailsActivity.class).getStringExtra("order_id"));
        // delivered and appraised: confirmed without photos, then the detail reloads
        server.answer(DETAIL, detail(6, 1, 1));
        click(detail.findViewById(R.id.tv_button3));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        await(() -> "删除订单".equals(text(detail, R.id.tv_button1)));
        assertEquals("已完成订单", text(detail, R.id.tv_order_finish));
        ShopServer.Received confirm = server.requests("/api/v2.0/order/confirm_receive").get(0);
        assertEquals("9003", confirm.params.get("order_id"));
        assertFalse(confirm.params.containsKey("receipt_file"));

        // Deleting from the detail posts del for 9003, toasts and finishes the screen.
        click(detail.findViewById(R.id.tv_button1));
        assertEquals("确定要删除订单吗？", text(ShadowDialog.getLatestDialog(), R.id.tv_message));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        await(() -> detail.isFinishing());
        assertEquals("9003", server.requests("/api/v1.0/order/del").get(0).params.get("order_id"));
        assertEquals("订单已删除", toast());
    }

    /**
     * Builds the detail reply for order 9003; only status, distribution_type and is_identify vary,
     * the rest is fixed.
     */
    private static String detail(int status, int distribution, int identify) {
        return "{\"code\":0,\"data\":{\"order_id\":9003,\"order_number\":\"SC20261217003\",\"status\":" + status
                + ",\"distribution_type\":" + distribution + ",\"is_identify\":" + identify + ",\"goods_id\":103,"
                + "\"goods_name\":\"爱马仕 Evelyne 29\",\"goods_price\":\"16800.00\",\"total_fee\":\"16820.00\",\"freight\":\"20.00\","
                + "\"create_time\":\"2026-12-17 10:03:00\",\"consignee_name\":\"李娜\",\"consignee_phone\":\"13800000000\","
                + "\"address_province\":\"浙江省\",\"address_city\":\"杭州市\",\"address_area\":\"西湖区\",\"address_details\":\"文三路90号\"}}";
    }

    // ---- jobs 41 and 42 ----

    @Test
    public void trackTheParcelOfAnOrderAwaitingReceipt() {
        MyBuyListActivity orders = (MyBuyListActivity) fromMy(R.id.rl_my_buy);
        RecyclerView list = orders.findViewById(R.id.rv_my_buy);
        await(() -> list.getAdapter().getItemCount() == 5);
        // The awaiting-receipt row's first button opens logistics for order 9003.
        click(row(list, 2).findViewById(R.id.tv_button_1));
        Activity logistics = startNext(orders);
        RecyclerView trace = logistics.findViewById(R.id.logistics_recyclerview);
        // Four rows: position 0 is a header with the goods name and parcel status, and the trace
        // entries follow.
        await(() -> trace.getAdapter().getItemCount() == 4);
        assertEquals("9003", server.requests("/api/v1.0/order/express_detail").get(0).params.get("order_id"));
        View header = row(trace, 0);
        assertEquals("爱马仕 Evelyne 29", text(header, R.id.header_logistics_goods_name_tv));
        assertEquals("在途中", text(header, R.id.header_logistics_status_tv));
        assertEquals("【杭州市】快件已到达 杭州西湖营业部", text(row(trace, 1), R.id.item_logistics_middle_status_tv2));
        // The receiving address is shown prefixed with [收货地址], followed by province, city, area
        // and street.
        assertEquals("[收货地址]浙江省杭州市西湖区文三路90号东部软件园3号楼", text(row(trace, 1), R.id.item_logistics_address_tv));
    }

    @Test
    public void seeTheAppraisalResultOfAFailedOrder() {
        MyBuyListActivity orders = (MyBuyListActivity) fromMy(R.id.rl_my_buy);
        RecyclerView list = orders.findViewById(R.id.rv_my_buy);
        await(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("查看原因", text(row(list, 4), R.id.tv_button_1));
        click(row(list, 4).findViewById(R.id.tv_button_1));
        Activity result = startNext(orders);
        assertEquals("鉴定结果", text(result, R.id.base_title_name_tv));
        WebView web = result.findViewById(R.id.service_webView);
        // The result page loads HTML through loadDataWithBaseURL, so the test waits for that call
        // and then looks for the failure reason in its data.
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals("9005", server.requests("/api/v1.0/order/service_result").get(0).params.get("order_id"));
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("五金刻印与正品不符"));
    }

    // ---- jobs 43 and 44 ----

    @Test
    public void mySoldOrdersByTabAndRefuseOrAgreeARefund() {
        // The sold list reuses the rv_my_buy id; its first load asks order types "1,5,6" with
        // status -1.
        MySellListActivity sold = (MySellListActivity) fromMy(R.id.rl_my_sell);
        RecyclerView list = sold.findViewById(R.id.rv_my_buy);
        await(() -> list.getAdapter().getItemCount() == 4);
        ShopServer.Received first = server.requests(SELL_LIST).get(0);
        assertEquals("1,5,6", first.params.get("order_type"));
        assertEquals("-1", first.params.get("status"));
        RecyclerView tabs = sold.findViewById(R.id.rv_fast_sell_tab);
        // The fifth tab, at index 4, asks statuses "8,9".
        click(row(tabs, 4).findViewById(R.id.tv_tab));
        await(() -> server.requests(SELL_LIST).size() >= 2);
        assertEquals("8,9", server.requests(SELL_LIST).get(1).params.get("status"));
        await(() -> list.getAdapter().getItemCount() == 4);

        // Row 1 is a refund request: tv_button refuses it and opens a reason dialog, where
        // submitting an empty reason only toasts.
        View refund = row(list, 1);
        assertEquals("拒绝退款", text(refund, R.id.tv_button));
        click(refund.findViewById(R.id.tv_button));
        Dialog reason = ShadowDialog.getLatestDialog();
        click(reason.findViewById(R.id.tv_submit));
        assertEquals("请填写拒绝理由", toast());
        ((TextView) reason.findViewById(R.id.et_content)).setText("商品已寄出，请先拒收");
        click(reason.findViewById(R.id.tv_submit));
        // Refusing posts cancel_operate with is_agree 0 and the reason, then the list reloads.
        await(() -> server.requests("/api/v2.0/order/cancel_operate").size() >= 1);
        ShopServer.Received refuse = server.requests("/api/v2.0/order/cancel_operate").get(0);
        assertEquals("9102", refuse.params.get("order_id"));
        assertEquals("0", refuse.params.get("is_agree"));
        assertEquals("商品已寄出，请先拒收", refuse.params.get("reason"));
        await(() -> server.requests(SELL_LIST).size() >= 3);

        // After the reload the same row's tv_button1 agrees; confirming posts is_agree 1 and
        // toasts.
        assertEquals("同意退款", text(row(list, 1), R.id.tv_button1));
        click(row(list, 1).findViewById(R.id.tv_button1));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        await(() -> server.requests("/api/v2.0/order/cancel_operate").size() >= 2);
        assertEquals("1", server.requests("/api/v2.0/order/cancel_operate").get(1).params.get("is_agree"));
        assertEquals("操作成功", toast());
    }

    @Test
    public void soldOrderRowsAndDetailFollowTheStatus() {
        MySellListActivity sold = (MySellListActivity) fromMy(R.id.rl_my_sell);
        RecyclerView list = sold.findViewById(R.id.rv_my_buy);
        await(() -> list.getAdapter().getItemCount() == 4);
        // Row 2's single button opens logistics for 9103; row 3 has customer service on tv_button
        // and logistics for 9104 on tv_button1.
        click(row(list, 2).findViewById(R.id.tv_button));
        assertEquals("9103", nextIntent(sold, LogisticsDetailsActivity.class).getStringExtra("order_id"));
        click(row(list, 3).findViewById(R.id.tv_button));
        nextIntent(sold, ContactCustomerActivity.class);
        click(row(list, 3).findViewById(R.id.tv_button1));
        assertEquals("9104", nextIntent(sold, LogisticsDetailsActivity.class).getStringExtra("order_id"));

        // Status 12 makes the sold detail show the buyer's cancel request, a refuse button and a
        // visible agree button; agreeing posts cancel_operate and reloads the detail.
        server.answer(DETAIL, "{\"code\":0,\"data\":{\"order_id\":9102,\"order_number\":\"SC20261216102\",\"status\":12,"
                + "\"distribution_type\":1,\"is_identify\":1,\"goods_id\":112,\"goods_name\":\"巴宝莉 格纹围巾\","
                + "\"goods_price\":\"2600.00\",\"total_fee\":\"2620.00\",\"create_time\":\"2026-12-16 14:02:00\","
                + "\"consignee_name\":\"李娜\",\"consignee_phone\":\"13800000000\",\"address_province\":\"浙江省\","
                + "\"address_city\":\"杭州市\",\"address_area\":\"西湖区\",\"address_details\":\"文三路90号\"}}");
        click(row(list, 1).findViewById(R.id.ll_item));
        OrderDetailSellActivity detail = (OrderDetailSellActivity) startNext(sold);
        await(() -> "买家提交取消申请".equals(text(detail, R.id.tv_order_cal)));
        assertEquals("9102", server.requests(DETAIL).get(0).params.get("order_id"));
        assertEquals("拒绝退款", text(detail, R.id.tv_button));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_button1).getVisibility());
        click(detail.findViewById(R.id.tv_button1));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        await(() -> server.requests(DETAIL).size() >= 2);
        ShopServer.Received agree = server.requests("/api/v2.0/order/cancel_operate").get(0);
        assertEquals("9102", agree.params.get("order_id"));
        assertEquals("1", agree.params.get("is_agree"));
        click(detail.findViewById(R.id.rl_detail));
        assertEquals("112", nextIntent(detail, GoodDetailsActivity.class).getStringExtra("goods_id"));

        // Status 3 turns the detail's main button into contacting the appraisal center, which
        // opens the customer screen.
        server.answer(DETAIL, "{\"code\":0,\"data\":{\"order_id\":9104,\"order_number\":\"SC20261216104\",\"status\":3,"
                + "\"distribution_type\":1,\"is_identify\":1,\"goods_id\":114,\"goods_name\":\"卡地亚 蓝气球\","
                + "\"goods_price\":\"36000.00\",\"total_fee\":\"36020.00\",\"create_time\":\"2026-12-16 15:02:00\"}}");
        click(row(list, 3).findViewById(R.id.ll_item));
        OrderDetailSellActivity appraising = (OrderDetailSellActivity) startNext(sold);
        await(() -> "联系鉴定中心".equals(text(appraising, R.id.tv_button)));
        click(appraising.findViewById(R.id.tv_button));
        nextIntent(appraising, ContactCustomerActivity.class);
    }

    // ---- job 45 ----

    @Test
    public void shipASoldOrderWithCourierAndTrackingNumber() {
        MySellListActivity sold = (MySellListActivity) fromMy(R.id.rl_my_sell);
        RecyclerView list = sold.findViewById(R.id.rv_my_buy);
        await(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("填写物流单号", text(row(list, 0), R.id.tv_button));
        click(row(list, 0).findViewById(R.id.tv_button));
        LogisticsNumberActivity ship = (LogisticsNumberActivity) startNext(sold);
        assertEquals("填写物流单号", text(ship, R.id.base_title_name_tv));
        // the phone box (AppUsername) is read before the checks and speaks first
        click(ship.findViewById(R.id.affirm_btn));
        assertEquals("请输入联系电话", toast());
        ((TextView) ship.findViewById(R.id.et_logistics_tel)).setText("13800000000");
        click(ship.findViewById(R.id.affirm_btn));
        assertEquals("请选择快递公司", toast());

        // The courier picker lists letter groups, each with a nested company list; tapping a
        // company finishes the picker and writes its name on the ship screen.
        click(ship.findViewById(R.id.ll_logistics_company));
        Activity companies = startNext(ship);
        assertTrue(companies instanceof FillReturnGoodsLogisticsListActivity);
        RecyclerView groups = companies.findViewById(R.id.base_recyclerView);
        await(() -> groups.getAdapter().getItemCount() == 3);
        View s = row(groups, 0);
        assertEquals("S", text(s, R.id.tv_tag));
        click(row(s.findViewById(R.id.rv_logistics_company), 0));
        assertTrue(companies.isFinishing());
        assertEquals("顺丰速运", text(ship, R.id.tv_logistics));

        click(ship.findViewById(R.id.affirm_btn));
        assertEquals("请输入物流单号", toast());
        ((TextView) ship.findViewById(R.id.et_logistics_number)).setText("SF1234567890123");
        // With all three filled the screen posts write_numbers with the company's code as
        // express_value, then toasts, finishes and reloads the sold list.
        click(ship.findViewById(R.id.affirm_btn));
        await(() -> ship.isFinishing());
        ShopServer.Received sent = server.requests("/api/v2.1/order/write_numbers").get(0);
        assertEquals("9101", sent.params.get("order_id"));
        assertEquals("shunfeng", sent.params.get("express_value"));
        assertEquals("SF1234567890123", sent.params.get("express_number"));
        assertEquals("13800000000", sent.params.get("express_phone"));
        assertEquals("提交成功", toast());
        await(() -> server.requests(SELL_LIST).size() >= 2);
    }

    // ---- helpers ----

    /** Logs in, opens My and taps the entry; the screen it starts. */
    private Activity fromMy(int entry) {
        // Logs in, opens the main screen, taps rb_venue and then the given entry, returning the
        // activity that entry starts.
        login();
        MainNavigationActivity main = start(MainNavigationActivity.class);
        click(main.findViewById(R.id.rb_venue));
        click(main.findViewById(entry));
        return startNext(main);
    }

    /**
     * Robolectric binds no service by itself: the app's CountDownService runs, as on a device
     * (StartService then hands the running one to its caller).
     */
    private static void countDownServiceRuns() {
        // Called from @Before, so each test gets a freshly created service.
        Robolectric.setupService(CountDownService.class);
    }

    private static Intent intent(Class<?> cls) {
        // An explicit intent on the application context, used both to start screens and to build
        // controllers.
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** The intent the activity started last, which must open cls. */
    private static Intent nextIntent(Activity from, Class<?> cls) {
        // getNextStartedActivity removes the intent from the queue, so consecutive calls check
        // different starts.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Writes a four-byte file into the cache dir; only its name matters to the asserts, which
     * check upload file names by prefix.
     */
    private static File photo(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        return f;
    }
}
