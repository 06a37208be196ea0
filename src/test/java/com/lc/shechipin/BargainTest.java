package com.lc.shechipin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lc.shechipin.activity.BargainingListActivity;
import com.lc.shechipin.activity.BargainingNowDetailActivity;
import com.lc.shechipin.activity.BargainingOrderListActivity;
import com.lc.shechipin.activity.ConfirmOrderActivity;
import com.lc.shechipin.activity.GoodDetailsActivity;
import com.lc.shechipin.activity.LogisticsDetailsActivity;
import com.lc.shechipin.activity.ShouYinActivity;
import com.lc.shechipin.activity.WebActivity;
import com.lc.shechipin.fragment.ActivityFragment;
import com.lc.shechipin.fragment.MyFragment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import shopserver.ShopServer;

/** Jobs 67-71: bargaining. */
public class BargainTest extends AppTestCase {

    private static final String VIEW = "/api/v1.0/bargain/view";


    private static void confirm(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, text(dialog.getWindow().getDecorView(), R.id.tv_message));
        click(dialog.findViewById(R.id.tv_ok));
    }

    /** The bargain list from the activity page's entry. */
    private BargainingListActivity bargainList() {
        MainNavigationActivity main = start(MainNavigationActivity.class);
        click(main.findViewById(R.id.rb_activity));
        later(1);
        click(fragment(main, ActivityFragment.class).requireView().findViewById(R.id.iv_bargaining));
        BargainingListActivity list = (BargainingListActivity) startNext(main);
        RecyclerView rv = list.findViewById(R.id.rv_bargaining);
        await(() -> rv.getAdapter().getItemCount() == 4);
        return list;
    }

    private BargainingNowDetailActivity detail(String answer) {
        if (answer != null) {
            server.answer(VIEW, answer);
        }
        BargainingListActivity list = bargainList();
        click(row(list.findViewById(R.id.rv_bargaining), 0).findViewById(R.id.tv_bargain_continue));
        BargainingNowDetailActivity detail = (BargainingNowDetailActivity) startNext(list);
        await(() -> !text(detail, R.id.tv_title).isEmpty());
        return detail;
    }

    @Test
    public void moreBargainGoodsKeepTheOngoingBargains() throws Exception {
        String index = new String(Files.readAllBytes(new File("stubs/data/api/v1.0/bargain/index.json").toPath()), StandardCharsets.UTF_8);
        server.answer("/api/v1.0/bargain/index", index.replace("\"total\": 3", "\"total\": 13"));
        BargainingListActivity list = bargainList();
        RecyclerView rv = list.findViewById(R.id.rv_bargaining);
        row(rv, 3);
        rv.scrollBy(0, 10000);
        MallTest.pullUp(list.findViewById(R.id.smartRefreshLayout));
        await(() -> rv.getAdapter().getItemCount() == 7);
        assertEquals("2", server.requests("/api/v1.0/bargain/index").get(1).params.get("page"));
        assertEquals("蔻驰 Tabby 26 手袋", text(row(rv, 0), R.id.tv_title));
    }

    @Test
    public void browseBargainGoodsAndMyOngoingBargains() {
        BargainingListActivity list = bargainList();
        assertEquals("1", server.requests("/api/v1.0/bargain/index").get(0).params.get("page"));
        RecyclerView rv = list.findViewById(R.id.rv_bargaining);
        View ongoing = row(rv, 0);
        assertEquals("蔻驰 Tabby 26 手袋", text(ongoing, R.id.tv_title));
        assertEquals("已砍528.50元", text(ongoing, R.id.tv_price));
        later(1);
        assertEquals("01", text(ongoing, R.id.tv_hours));
        assertEquals("02", text(ongoing, R.id.tv_minutes));
        assertEquals("02", text(ongoing, R.id.tv_seconds));
        View goods = row(rv, 2);
        assertEquals("MCM 印花双肩包", text(goods, R.id.tv_title));
        assertEquals("原价：￥4800.00", text(goods, R.id.tv_price_old));

        click(goods.findViewById(R.id.tv_bargain_now));
        Intent details = started(list, GoodDetailsActivity.class);
        assertEquals("bargain", details.getStringExtra("source"));
        assertEquals("3002", details.getStringExtra("goods_id"));
        click(ongoing.findViewById(R.id.tv_bargain_continue));
        assertEquals("88", started(list, BargainingNowDetailActivity.class).getStringExtra("cut_id"));
        click(list.findViewById(R.id.base_title_right_iv));
        assertEquals("砍价规则", started(list, WebActivity.class).getStringExtra("title"));
    }

    @Test
    public void startABargainOnBargainGoods() {
        server.answer("/api/v1.0/goods/detail", "{\"code\":0,\"curtime\":1765900000,\"data\":{\"goods_id\":3002,"
                + "\"goods_name\":\"MCM 印花双肩包\",\"price\":\"4800.00\",\"cut_price\":\"0.01\",\"is_cut\":1,\"is_sell\":0,"
                + "\"is_putaway\":1,\"cut_end_time_timestamp\":1765986400,\"files\":[\"/uploads/goods/3002.jpg\"],"
                + "\"details_file\":[],\"recommend\":[]}}");
        server.answer("/api/v1.0/my/home", "{\"code\":0,\"data\":{\"real_name_status\":2}}");
        login();
        BargainingListActivity list = bargainList();
        click(row(list.findViewById(R.id.rv_bargaining), 2).findViewById(R.id.tv_bargain_now));
        GoodDetailsActivity goods = (GoodDetailsActivity) startNext(list);
        await(() -> goods.findViewById(R.id.ll_bottom_bargain).getVisibility() == View.VISIBLE);
        later(1);

        click(goods.findViewById(R.id.tv_bargain_now));
        await(() -> server.requests("/api/v1.0/bargain/immediately").size() == 1);
        assertEquals("3002", server.requests("/api/v1.0/bargain/immediately").get(0).params.get("goods_id"));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_go_bargain) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("恭喜你", text(dialog.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("400.00", text(dialog.getWindow().getDecorView(), R.id.tv_price));
        click(dialog.findViewById(R.id.tv_go_bargain));
        Intent detail = started(goods, BargainingNowDetailActivity.class);
        assertEquals("bargainList", detail.getStringExtra("source"));
        assertEquals("88", detail.getStringExtra("cut_id"));
        assertTrue(goods.isFinishing());
        assertTrue(list.isFinishing());
    }

    @Test
    public void aRefusedBargainShowsTheServersWord() {
        server.answer("/api/v1.0/goods/detail", "{\"code\":0,\"curtime\":1765900000,\"data\":{\"goods_id\":3002,"
                + "\"goods_name\":\"MCM 印花双肩包\",\"price\":\"4800.00\",\"cut_price\":\"0.01\",\"is_cut\":1,\"is_sell\":0,"
                + "\"is_putaway\":1,\"cut_end_time_timestamp\":1765986400,\"files\":[\"/uploads/goods/3002.jpg\"],"
                + "\"details_file\":[],\"recommend\":[]}}");
        server.answer("/api/v1.0/my/home", "{\"code\":0,\"data\":{\"real_name_status\":2}}");
        server.answer("/api/v1.0/bargain/immediately", "{\"code\":1,\"msg\":\"您已发起过该商品的砍价\"}");
        login();
        BargainingListActivity list = bargainList();
        click(row(list.findViewById(R.id.rv_bargaining), 2).findViewById(R.id.tv_bargain_now));
        GoodDetailsActivity goods = (GoodDetailsActivity) startNext(list);
        await(() -> goods.findViewById(R.id.ll_bottom_bargain).getVisibility() == View.VISIBLE);
        later(1);
        click(goods.findViewById(R.id.tv_bargain_now));
        await(() -> "您已发起过该商品的砍价".equals(toast()));
        assertFalse(goods.isFinishing());
    }

    @Test
    public void followABargainInviteFriendsAndPay() {
        BargainingNowDetailActivity detail = detail(null);
        assertEquals("88", server.requests(VIEW).get(0).params.get("cut_id"));
        assertEquals("砍价详情", text(detail, R.id.base_title_name_tv));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_bargain_now).getVisibility());
        assertEquals("528.50", text(detail, R.id.tv_already_cut_price));
        assertEquals("2671.49", text(detail, R.id.tv_short_price));
        later(1);
        assertEquals("02", text(detail, R.id.tv_minutes));
        assertEquals("包包控小美", text(row(detail.findViewById(R.id.rv_bargaining_record), 1), R.id.tv_nickname));

        click(detail.findViewById(R.id.tv_share));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        assertEquals("https://app.example/download/index.html?jump_type=cut&jump_id=88",
                ReflectionHelpers.getField(share, "url"));

        click(detail.findViewById(R.id.tv_payment));
        Intent order = started(detail, ConfirmOrderActivity.class);
        assertEquals("bargain", order.getStringExtra("source"));
        assertEquals("3001", order.getStringExtra("goods_id"));
    }

    private static String view(int status, int isPay) {
        return "{\"code\":0,\"curtime\":1765900000,\"data\":{\"info\":{\"goods_id\":3001,\"cut_id\":88,\"order_id\":\"9101\","
                + "\"order_number\":\"KJ20251215001\",\"total_fee\":\"0.01\",\"status\":" + status + ",\"is_pay\":" + isPay
                + ",\"goods_name\":\"蔻驰 Tabby 26 手袋\",\"cut_price\":\"0.01\",\"original_price\":\"3200.00\","
                + "\"already_cut_price\":\"3199.99\",\"short_price\":\"0.00\",\"end_time_timestamp\":1765903723},\"record\":[]}}";
    }

    @Test
    public void aFinishedBargainOffersPaymentOrAnotherBargain() {
        BargainingNowDetailActivity won = detail(view(2, 0));
        assertEquals("恭喜你，砍价成功", text(won, R.id.tv_content));
        assertEquals(View.GONE, won.findViewById(R.id.ll_bargain_now).getVisibility());
        click(won.findViewById(R.id.tv_payment));
        started(won, ConfirmOrderActivity.class);

        BargainingNowDetailActivity paid = detail(view(2, 1));
        assertEquals("恭喜你，付款成功", text(paid, R.id.tv_content));
        assertEquals(View.GONE, paid.findViewById(R.id.tv_payment).getVisibility());
        click(paid.findViewById(R.id.tv_more_bargain_goods));
        started(paid, BargainingListActivity.class);
        assertTrue(paid.isFinishing());

        BargainingNowDetailActivity lost = detail(view(3, 0));
        assertEquals("很遗憾，砍价失败", text(lost, R.id.tv_content));
        assertEquals(View.VISIBLE, lost.findViewById(R.id.tv_again_bargain).getVisibility());
        assertEquals(View.GONE, lost.findViewById(R.id.tv_share).getVisibility());

        BargainingNowDetailActivity ordered = detail(view(1, 1));
        click(ordered.findViewById(R.id.tv_payment));
        Intent cashier = started(ordered, ShouYinActivity.class);
        assertEquals("0.01", cashier.getStringExtra("price"));
        assertEquals("9101", cashier.getStringExtra("order_id"));
        assertEquals("KJ20251215001", cashier.getStringExtra("order_number"));
    }

    private static void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("share", text));
    }

    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        return String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText());
    }

    @Test
    public void helpAFriendsBargainFromACopiedLink() {
        login();
        copy("{\"jump_type\":\"cut\",\"jump_id\":\"88\"}");
        MainNavigationActivity main = start(MainNavigationActivity.class);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_help) != null);
        assertEquals("88", server.requests(VIEW).get(0).params.get("cut_id"));
        assertEquals("", clipboard());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("包包控小美", text(dialog.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("我正在拿 【蔻驰 Tabby 26 手袋】", text(dialog.getWindow().getDecorView(), R.id.tv_content));

        click(dialog.findViewById(R.id.tv_help));
        await(() -> server.requests("/api/v1.0/bargain/help_cut").size() == 1);
        ShopServer.Received help = server.requests("/api/v1.0/bargain/help_cut").get(0);
        assertEquals("88", help.params.get("cut_id"));
        assertEquals("3001", help.params.get("goods_id"));
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        BargainingNowDetailActivity detail = (BargainingNowDetailActivity) startNext(main);
        assertEquals("ClipBoardIntent", detail.getIntent().getStringExtra("source"));
        await(() -> server.requests(VIEW).size() == 2);
        await(() -> detail.findViewById(R.id.ll_button).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void copiedGoodsAndPoolLinksOpenTheirScreens() {
        copy("{\"jump_type\":\"goods\",\"jump_id\":\"3954\"}");
        MainNavigationActivity main = start(MainNavigationActivity.class);
        assertEquals("3954", started(main, GoodDetailsActivity.class).getStringExtra("goods_id"));
        assertEquals("", clipboard());

        copy("{\"jump_type\":\"pool\",\"jump_id\":\"1\"}");
        Activity again = start(MainNavigationActivity.class);
        started(again, com.lc.shechipin.activity.BlindBoxActivity.class);

        copy("https://app.example/download/index.html");
        start(MainNavigationActivity.class);
        assertEquals("https://app.example/download/index.html", clipboard());
    }

    @Test
    public void myBargainsByStatus() {
        login();
        MainNavigationActivity main = start(MainNavigationActivity.class);
        click(main.findViewById(R.id.rb_venue));
        click(fragment(main, MyFragment.class).requireView().findViewById(R.id.rl_my_bargain));
        Activity mine = startNext(main);
        assertEquals("我的砍价", text(mine, R.id.base_title_name_tv));
        RecyclerView rv = mine.findViewById(R.id.rv_bargaining_order);
        await(() -> rv.getAdapter().getItemCount() == 4);
        assertEquals("0", server.requests("/api/v1.0/bargain/my_cut").get(0).params.get("status"));

        View going = row(rv, 0);
        assertEquals("进行中", text(going, R.id.tv_status));
        click(going.findViewById(R.id.tv_first));
        assertEquals("3001", started(mine, ConfirmOrderActivity.class).getStringExtra("goods_id"));
        click(going.findViewById(R.id.tv_second));
        assertEquals("88", started(mine, BargainingNowDetailActivity.class).getStringExtra("cut_id"));
        View unpaid = row(rv, 1);
        assertEquals("付款", text(unpaid, R.id.tv_second));
        click(unpaid.findViewById(R.id.tv_second));
        assertEquals("9101", started(mine, ShouYinActivity.class).getStringExtra("order_id"));
        click(row(rv, 2).findViewById(R.id.tv_first));
        assertEquals("86", started(mine, BargainingNowDetailActivity.class).getStringExtra("cut_id"));
        assertEquals("重砍一个", text(row(rv, 3), R.id.tv_first));
        click(row(rv, 3).findViewById(R.id.tv_first));
        started(mine, BargainingListActivity.class);
        click(row(rv, 3).findViewById(R.id.ll_item));
        assertEquals("85", started(mine, BargainingNowDetailActivity.class).getStringExtra("cut_id"));

        ViewGroup tabs = mine.findViewById(R.id.bargain_order_bar);
        click(tabs.findViewById(R.id.order_bar_2));
        await(() -> server.requests("/api/v1.0/bargain/my_cut").size() == 2);
        assertEquals("1", server.requests("/api/v1.0/bargain/my_cut").get(1).params.get("status"));

        click(mine.findViewById(R.id.base_right_tv_pic));
        started(mine, BargainingOrderListActivity.class);
    }

    private static final String ORDERS = "{\"code\":0,\"data\":{\"current_page\":1,\"per_page\":10,\"total\":3,\"data\":["
            + "{\"order_id\":9201,\"order_number\":\"KJ20251216001\",\"status\":0,\"goods_name\":\"蔻驰 Tabby 26 手袋\",\"goods_price\":\"3200.00\","
            + "\"total_fee\":\"0.01\",\"cut_info\":{\"present_price\":\"0.01\",\"status\":2,\"cut_id\":88}},"
            + "{\"order_id\":9202,\"order_number\":\"KJ20251212002\",\"status\":5,\"goods_name\":\"MCM 印花双肩包\",\"goods_price\":\"4800.00\","
            + "\"total_fee\":\"0.01\",\"cut_info\":{\"present_price\":\"0.01\",\"status\":2,\"cut_id\":87}},"
            + "{\"order_id\":9203,\"order_number\":\"KJ20251201003\",\"status\":6,\"goods_name\":\"天梭 力洛克 机械表\",\"goods_price\":\"5600.00\","
            + "\"total_fee\":\"0.01\",\"cut_info\":{\"present_price\":\"0.01\",\"status\":2,\"cut_id\":86}}]}}";

    @Test
    public void bargainOrdersPayCancelConfirmAndDelete() {
        server.answer("/api/v1.0/my/order_list", ORDERS);
        server.answer("/api/v1.0/order/cancel", "{\"code\":1,\"msg\":\"订单已取消\"}");
        server.answer("/api/v2.0/order/confirm_receive", "{\"code\":1,\"msg\":\"已确认收货\"}");
        server.answer("/api/v1.0/order/del", "{\"code\":1,\"msg\":\"订单已删除\"}");
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.lc.shechipin.activity.MyBargainingListActivity.class);
        Activity mine = start(com.lc.shechipin.activity.MyBargainingListActivity.class, intent);
        click(mine.findViewById(R.id.base_right_tv_pic));
        Activity orders = startNext(mine);
        assertEquals("我的订单", text(orders, R.id.base_title_name_tv));
        RecyclerView rv = orders.findViewById(R.id.rv_my_buy);
        await(() -> rv.getAdapter().getItemCount() == 3);
        ShopServer.Received list = server.requests("/api/v1.0/my/order_list").get(0);
        assertEquals("5", list.params.get("order_type"));
        assertEquals("-1", list.params.get("status"));

        View unpaid = row(rv, 0);
        assertEquals("待付款", text(unpaid, R.id.tv_status));
        click(unpaid.findViewById(R.id.tv_button2));
        assertEquals("KJ20251216001", started(orders, ShouYinActivity.class).getStringExtra("order_number"));
        click(unpaid.findViewById(R.id.tv_button1));
        confirm("确定要取消订单吗？");
        await(() -> server.requests("/api/v1.0/order/cancel").size() == 1);
        assertEquals("9201", server.requests("/api/v1.0/order/cancel").get(0).params.get("order_id"));
        await(() -> server.requests("/api/v1.0/my/order_list").size() == 2 && !ShadowDialog.getLatestDialog().isShowing());

        View sent = row(rv, 1);
        assertEquals("确认收货", text(sent, R.id.tv_button3));
        click(sent.findViewById(R.id.tv_button1));
        assertEquals("9202", started(orders, LogisticsDetailsActivity.class).getStringExtra("order_id"));
        click(sent.findViewById(R.id.tv_button3));
        confirm("是否确认收货？");
        await(() -> server.requests("/api/v2.0/order/confirm_receive").size() == 1);
        assertEquals("9202", server.requests("/api/v2.0/order/confirm_receive").get(0).params.get("order_id"));
        await(() -> server.requests("/api/v1.0/my/order_list").size() == 3 && !ShadowDialog.getLatestDialog().isShowing());

        click(row(rv, 2).findViewById(R.id.tv_button1));
        confirm("确定要删除订单吗？");
        await(() -> server.requests("/api/v1.0/order/del").size() == 1);
        assertEquals("9203", server.requests("/api/v1.0/order/del").get(0).params.get("order_id"));
    }
}
