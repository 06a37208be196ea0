/*
 * Robolectric tests that drive the lucky-draw grid, the blind-box purchase, the prize pool and
 * their order lists through the real screens, against a scripted ShopServer whose recorded
 * requests are checked. Each test optionally logs in, opens a screen from the navigation activity
 * or the mall, taps views, waits for a request or a UI state, then compares texts and request
 * params with the server's canned data. Before the screen that calls an endpoint opens,
 * server.answer can replace that endpoint's answer. Dialogs are read from ShadowDialog's latest
 * dialog, so the helpers wait on a view id that only the expected dialog has.
 */
package com.lc.shechipin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lc.shechipin.activity.AddressListActivity;
import com.lc.shechipin.activity.BlindBoxActivity;
import com.lc.shechipin.activity.BlindBoxPaymentSuccessfulActivity;
import com.lc.shechipin.activity.LoginActivity;
import com.lc.shechipin.activity.LogisticsLotteryDetailsActivity;
import com.lc.shechipin.activity.LogisticsMysteryJackpotDetailsActivity;
import com.lc.shechipin.activity.LotteryActivity;
import com.lc.shechipin.activity.LotteryOrderListActivity;
import com.lc.shechipin.activity.LotteryRuleActivity;
import com.lc.shechipin.activity.MysteryJackpotOrderListActivity;
import com.lc.shechipin.activity.PrizePoolListActivity;
import com.lc.shechipin.activity.ShouYinActivity;
import com.lc.shechipin.activity.WebActivity;
import com.lc.shechipin.dialog.LetterGoodNoDialog;
import com.lc.shechipin.entity.AddressDataItem;
import com.lc.shechipin.fragment.ActivityFragment;
import com.lc.shechipin.fragment.MyFragment;
import com.lc.shechipin.fragment.ShopFragment;
import com.lc.shechipin.utils.eventbus.Event;
import com.lc.shechipin.utils.eventbus.EventBusUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import shopserver.ShopServer;

/** Jobs 72-77: the lucky draw, blind boxes and the prize pool. */
public class LotteryTest extends AppTestCase {


    /**
     * Item count of the RecyclerView with this id on the activity. It fails with a cast error if
     * the id is another kind of view, and with a NullPointerException if the list has no adapter
     * yet.
     */
    private static int count(Activity a, int list) {
        return ((RecyclerView) a.findViewById(list)).getAdapter().getItemCount();
    }

    /** The dialog with this view, once it shows. */
    private static Dialog dialogWith(int id) {
        // The latest dialog may be an older one that is still open, so the wait also requires the
        // given view id inside it. That is how, for example, the prize dialog and the plain
        // message dialog are told apart.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Waits for a message dialog, requires its text to match exactly, then taps its OK button, so
     * any answer the dialog triggers follows in the test.
     */
    private static void confirm(String message) {
        Dialog dialog = dialogWith(R.id.tv_message);
        assertEquals(message, text(dialog, R.id.tv_message));
        click(dialog.findViewById(R.id.tv_ok));
    }

    /** Picks an address as the address list does for a prize (event 305). */
    private static AddressDataItem pickAddress() {
        // Sends the address under event code 305, the way the address list would, then idles the
        // main looper so subscribers on the main thread handle it before this returns. The open
        // prize dialog then shows province, city, area and street joined with no separator, which
        // is the joined text the first test asserts.
        AddressDataItem a = new AddressDataItem();
        a.address_id = 15;
        a.name = "王先生";
        a.phone = "13900000000";
        a.province = "上海";
        a.city = "上海市";
        a.area = "静安区";
        a.address = "南京西路1266号";
        EventBusUtils.sendEvent(new Event<>(305, a));
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * The navigation activity opened by the most recent entry helper. Each helper reassigns it.
     */
    private MainNavigationActivity main;

    /** Logs in, opens the activity page and taps the entry. */
    private Activity fromActivityPage(int entry) {
        // Returns the activity started by tapping the entry on the activity tab. startNext takes
        // it from the navigation activity's queue of started intents, so the tap must start
        // exactly the wanted screen.
        login();
        main = start(MainNavigationActivity.class);
        click(main.findViewById(R.id.rb_activity));
        later(1);
        click(fragment(main, ActivityFragment.class).requireView().findViewById(entry));
        return startNext(main);
    }

    /** Logs in, opens My and taps the entry. */
    private Activity fromMy(int entry) {
        // Same as fromActivityPage, but through the My tab and with no later(1) step between
        // switching tab and tapping.
        login();
        main = start(MainNavigationActivity.class);
        click(main.findViewById(R.id.rb_venue));
        click(fragment(main, MyFragment.class).requireView().findViewById(entry));
        return startNext(main);
    }

    /**
     * A non-null index replaces the index answer before the screen opens, because the screen
     * requests it on creation. With null the default answer stays. The wait for a non-empty
     * description shows that the index answer has been bound to the views.
     */
    private LotteryActivity lottery(String index) {
        if (index != null) {
            server.answer("/api/v1.0/lottery/index", index);
        }
        LotteryActivity lottery = (LotteryActivity) fromActivityPage(R.id.iv_lottery);
        await(() -> !text(lottery, R.id.tv_describe).isEmpty());
        return lottery;
    }

    /** Taps the draw button in the middle of the grid and lets the highlight run to its end. */
    private void draw(LotteryActivity lottery) {
        // The grid is a ViewGroup of rows. Child 1 of row 1 is the centre cell, which is the draw
        // button. The test waits for exactly one draw request, then keeps stepping time with
        // later(1) until the grid's private running field is false and a dialog is showing.
        // Renaming that field would break the reflective read.
        ViewGroup grid = lottery.findViewById(R.id.lotteryView);
        click(((ViewGroup) grid.getChildAt(1)).getChildAt(1));
        await(() -> server.requests("/api/v1.0/lottery/draw").size() == 1);
        await(() -> {
            later(1);
            return !(Boolean) ReflectionHelpers.getField(grid, "running") && ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().isShowing();
        });
    }

    /**
     * With the default answers the screen shows 2 chances. One draw sends lottery_id 3 from the
     * index data and leaves 1 chance. The prize dialog starts with the default address. Changing
     * it opens the address list with isOrder true, and confirming sends order 701 with the picked
     * address id 15 before the dialog closes.
     */
    @Test
    public void luckyDrawWinsGoodsAndSetsTheAddress() {
        LotteryActivity lottery = lottery(null);
        assertEquals("抽奖", text(lottery, R.id.base_title_name_tv));
        assertEquals("2", text(lottery, R.id.tv_draw_num));
        assertEquals("包包控小美", text(row(lottery.findViewById(R.id.rv_roster), 0), R.id.tv_name));

        draw(lottery);
        assertEquals("3", server.requests("/api/v1.0/lottery/draw").get(0).params.get("lottery_id"));
        assertEquals("1", text(lottery, R.id.tv_draw_num));
        Dialog prize = dialogWith(R.id.lettery_good_confirm);
        assertEquals("恭喜您，抽中LV 老花钥匙包", text(prize, R.id.lettery_good_goodname));
        assertEquals("李女士  13800000000", text(prize, R.id.lettery_good_namephone));

        click(prize.findViewById(R.id.lettery_good_update));
        assertTrue(started(lottery, AddressListActivity.class).getBooleanExtra("isOrder", false));
        pickAddress();
        assertEquals("上海上海市静安区南京西路1266号", text(prize, R.id.lettery_good_address));
        click(prize.findViewById(R.id.lettery_good_confirm));
        await(() -> server.requests("/api/v1.0/lottery/set_address").size() == 1);
        ShopServer.Received set = server.requests("/api/v1.0/lottery/set_address").get(0);
        assertEquals("701", set.params.get("lottery_order_id"));
        assertEquals("15", set.params.get("member_address_id"));
        assertEquals("王先生", set.params.get("name"));
        assertEquals("南京西路1266号", set.params.get("address"));
        await(() -> !prize.isShowing());
        assertEquals("地址设置成功", toast());

        // The rules screen lists three rules from the default answer. The my-lottery link opens
        // the lottery order list.
        click(lottery.findViewById(R.id.tv_lottery_rule));
        Activity rules = startNext(lottery);
        assertTrue(rules instanceof LotteryRuleActivity);
        assertEquals(3, count(rules, R.id.rv_lottery_rule));
        click(lottery.findViewById(R.id.tv_my_lottery));
        started(lottery, LotteryOrderListActivity.class);
    }

    /**
     * Builds a draw answer with the given prize index, prize type and prompt, always for order
     * 705. The message is pasted raw into the JSON, so it must not contain quotes or backslashes.
     * In these tests type 2 gives the coupon dialog and type 3 gives the no-prize dialog, for
     * example drawAnswer(2, 3, msg).
     */
    private static String drawAnswer(int index, int type, String msg) {
        return "{\"code\":0,\"data\":{\"prompt_msg\":\"" + msg + "\",\"lottery_order_id\":\"705\",\"lottery_data\":{\"prize_index\":"
                + index + ",\"prize_info\":{\"type\":" + type + ",\"prize_title\":\"20元优惠券\",\"file\":\"/uploads/prize/32.png\"}}}}";
    }

    @Test
    public void aCouponOrNoPrizeAndNoChancesLeft() {
        server.answer("/api/v1.0/lottery/draw", drawAnswer(1, 2, "恭喜您，抽中20元优惠券"));
        LotteryActivity lottery = lottery(null);
        draw(lottery);
        Dialog coupon = dialogWith(R.id.lottery_coupon_confirm);
        assertEquals("恭喜您，抽中20元优惠券", text(coupon, R.id.lottery_coupon_name));
        click(coupon.findViewById(R.id.lottery_coupon_confirm));
        started(lottery, LotteryOrderListActivity.class);
        assertFalse(coupon.isShowing());

        // A second screen opens with draw_num 0 and an empty record list. The empty-roster text
        // shows, and tapping the centre cell only toasts. The draw request count stays at 1 from
        // the first half, so no request was sent.
        server.answer("/api/v1.0/lottery/draw", drawAnswer(2, 3, "谢谢参与"));
        server.answer("/api/v1.0/lottery/index", "{\"code\":0,\"data\":{\"lottery_data\":{\"lottery_id\":3,\"describe\":\"下单得抽奖机会\","
                + "\"draw_num\":0,\"lotteryPrize\":[{\"prize_title\":\"谢谢参与\"}],\"action_rule\":[]},\"lottery_record\":[]}}");
        LotteryActivity none = lottery(null);
        assertEquals(View.VISIBLE, none.findViewById(R.id.tv_roster_no).getVisibility());
        ViewGroup grid = none.findViewById(R.id.lotteryView);
        click(((ViewGroup) grid.getChildAt(1)).getChildAt(1));
        assertEquals("抱歉您暂时没有抽奖机会，下单可以获得抽奖次数", toast());
        assertEquals(1, server.requests("/api/v1.0/lottery/draw").size());
    }

    @Test
    public void aDrawWithoutAPrize() {
        server.answer("/api/v1.0/lottery/draw", drawAnswer(2, 3, "谢谢参与"));
        LotteryActivity lottery = lottery(null);
        draw(lottery);
        Dialog none = dialogWith(R.id.iv_close);
        assertTrue(none instanceof LetterGoodNoDialog);
        click(none.findViewById(R.id.tv_ok));
        assertFalse(none.isShowing());
    }

    /**
     * With no member logged in, the lottery entries on both the activity tab and the mall shop
     * page open LoginActivity instead of the lottery. After login(), the mall's more-activities
     * link opens LotteryActivity.
     */
    @Test
    public void theDrawAsksToLogInFirst() {
        MainNavigationActivity home = start(MainNavigationActivity.class);
        click(home.findViewById(R.id.rb_activity));
        later(1);
        click(fragment(home, ActivityFragment.class).requireView().findViewById(R.id.iv_lottery));
        started(home, LoginActivity.class);

        ShoppingMallActivity mall = start(ShoppingMallActivity.class);
        View shop = fragment(mall, ShopFragment.class).requireView();
        click(shop.findViewById(R.id.iv_lottery));
        started(mall, LoginActivity.class);
        later(1);
        login();
        click(shop.findViewById(R.id.iv_activity_more));
        started(mall, LotteryActivity.class);
    }

    /**
     * The My-lottery list first asks for status -1, and the default answer gives four rows. Row 0
     * is unclaimed and offers the address button. Confirming an address sends order 701 and
     * reloads the list, which is the second order_list request.
     */
    @Test
    public void myLotteryWinsAddressReceiptAndLogistics() {
        Activity wins = fromMy(R.id.tv_my_lucky_draw);
        assertEquals("我的抽奖", text(wins, R.id.base_title_name_tv));
        RecyclerView rv = wins.findViewById(R.id.rv_look_winning_records);
        await(() -> rv.getAdapter().getItemCount() == 4);
        assertEquals("-1", server.requests("/api/v1.0/lottery/order_list").get(0).params.get("status"));
        assertEquals("待发货", text(row(rv, 1), R.id.tv_status));

        View unclaimed = row(rv, 0);
        assertEquals("填写地址", text(unclaimed, R.id.tv_first));
        click(unclaimed.findViewById(R.id.tv_first));
        Dialog prize = dialogWith(R.id.lettery_good_szdz);
        assertEquals("恭喜您，抽中LV 老花钥匙包", text(prize, R.id.lettery_good_goodname));
        assertEquals(View.VISIBLE, prize.findViewById(R.id.lettery_good_noaddress).getVisibility());
        click(prize.findViewById(R.id.lettery_good_szdz));
        started(wins, AddressListActivity.class);
        pickAddress();
        click(prize.findViewById(R.id.lettery_good_confirm));
        await(() -> server.requests("/api/v1.0/lottery/order_list").size() == 2);
        assertEquals("701", server.requests("/api/v1.0/lottery/set_address").get(0).params.get("lottery_order_id"));

        // The test waits for the prize dialog to close before touching rows, since the reload
        // after setting the address rebinds them. Row 2 is a shipped order, and its second button
        // opens logistics for order 703.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        View sent = row(rv, 2);
        assertEquals("确认收货", text(sent, R.id.tv_first));
        click(sent.findViewById(R.id.tv_second));
        Activity logistics = startNext(wins);
        assertTrue(logistics instanceof LogisticsLotteryDetailsActivity);
        assertEquals("703", server.requests("/api/v1.0/lottery/express_detail").get(0).params.get("lottery_order_id"));
        await(() -> count(logistics, R.id.logistics_recyclerview) == 3);
        assertEquals("在途中", text(row(logistics.findViewById(R.id.logistics_recyclerview), 0), R.id.header_logistics_status_tv));

        // Confirming receipt of order 703 goes through the message dialog and reloads the list,
        // which is the third request. The second tab asks with status 0, which is the fourth
        // request.
        click(row(rv, 2).findViewById(R.id.tv_first));
        confirm("是否确认收货？");
        await(() -> server.requests("/api/v1.0/lottery/confirm_receipt").size() == 1);
        assertEquals("703", server.requests("/api/v1.0/lottery/confirm_receipt").get(0).params.get("lottery_order_id"));
        await(() -> server.requests("/api/v1.0/lottery/order_list").size() == 3);

        ViewGroup tabs = wins.findViewById(R.id.tab_bar);
        click(tabs.findViewById(R.id.order_bar_2));
        await(() -> server.requests("/api/v1.0/lottery/order_list").size() == 4);
        assertEquals("0", server.requests("/api/v1.0/lottery/order_list").get(3).params.get("status"));
    }

    /**
     * The blind-box screen binds three boxes and four prizes. Buying row 1 sends box_id 22. The
     * cashier receives the BlindBox source, order 501 and price 299.00 as extras. Choosing balance
     * sends pay_channel 4. The cashier finishes and opens the payment-success screen, and the
     * mystery index is requested a second time.
     */
    @Test
    public void buyABlindBoxAndPayAtTheCashier() {
        BlindBoxActivity box = (BlindBoxActivity) fromActivityPage(R.id.iv_blind_box);
        assertEquals("盲盒", text(box, R.id.base_title_name_tv));
        await(() -> count(box, R.id.rv_open_box_open) == 3);
        assertEquals("选择盲盒 → 支付 → 开盒得奖品 → 奖池抽大奖", text(box, R.id.tv_flow));
        assertEquals(4, count(box, R.id.rv_blind_box_prize));

        click(row(box.findViewById(R.id.rv_open_box_open), 1));
        await(() -> server.requests("/api/v1.0/mystery/buy_box").size() == 1);
        assertEquals("22", server.requests("/api/v1.0/mystery/buy_box").get(0).params.get("box_id"));
        await(() -> shadowOf(box).peekNextStartedActivity() != null);
        Activity cashier = startNext(box);
        assertTrue(cashier instanceof ShouYinActivity);
        assertEquals("BlindBox", cashier.getIntent().getStringExtra("source"));
        assertEquals("501", cashier.getIntent().getStringExtra("box_order_id"));
        assertEquals("299.00", cashier.getIntent().getStringExtra("price"));

        click(cashier.findViewById(R.id.pay_balance_layout));
        click(cashier.findViewById(R.id.pay_sure_tv));
        await(() -> server.requests("/api/v2.0/order/box_pre_order").size() == 1);
        ShopServer.Received pay = server.requests("/api/v2.0/order/box_pre_order").get(0);
        assertEquals("501", pay.params.get("box_order_id"));
        assertEquals("4", pay.params.get("pay_channel"));
        await(cashier::isFinishing);
        Activity paid = startNext(cashier);
        assertTrue(paid instanceof BlindBoxPaymentSuccessfulActivity);
        assertEquals("实付￥299.00", text(paid, R.id.tv_price));
        assertEquals("古驰 卡包", text(row(paid.findViewById(R.id.rv_payment_prize), 1), R.id.tv_prize_title));
        await(() -> server.requests("/api/v1.0/mystery/index").size() == 2);

        // From the success screen, the prize-pool link opens the pool list and finishes the
        // success screen.
        click(paid.findViewById(R.id.tv_lottery));
        started(paid, PrizePoolListActivity.class);
        assertTrue(paid.isFinishing());
    }

    @Test
    public void myBlindBoxes() {
        // The first My blind-box order shows its order number, title and two prizes. The list is
        // requested with page 1.
        Activity mine = fromMy(R.id.tv_my_blind_box);
        assertEquals("我的盲盒", text(mine, R.id.base_title_name_tv));
        await(() -> count(mine, R.id.rv_my_blind_box) == 2);
        View first = row(mine.findViewById(R.id.rv_my_blind_box), 0);
        assertEquals("订单编号 MH20251216001", text(first, R.id.tv_order));
        assertEquals("轻奢盲盒", text(first, R.id.tv_title));
        assertEquals(2, ((RecyclerView) first.findViewById(R.id.rv_prize)).getAdapter().getItemCount());
        assertEquals("1", server.requests("/api/v1.0/mystery/my_box").get(0).params.get("page"));
    }

    /**
     * Without a member, the blind-box screen still opens and binds its boxes, but the My-boxes
     * link and a box row both open LoginActivity.
     */
    @Test
    public void blindBoxEntriesAskToLogInOrForAChance() {
        MainNavigationActivity home = start(MainNavigationActivity.class);
        click(home.findViewById(R.id.rb_activity));
        later(1);
        click(fragment(home, ActivityFragment.class).requireView().findViewById(R.id.iv_blind_box));
        Activity box = startNext(home);
        await(() -> count(box, R.id.rv_open_box_open) == 3);
        click(box.findViewById(R.id.tv_my_blind_box));
        started(box, LoginActivity.class);
        click(row(box.findViewById(R.id.rv_open_box_open), 0));
        started(box, LoginActivity.class);

        // An index answer with is_chance 0 and empty lists shows both empty texts. The prize-pool
        // link then shows a message dialog and starts no activity.
        server.answer("/api/v1.0/mystery/index", "{\"code\":0,\"data\":{\"is_chance\":0,\"box\":[],\"record\":[],\"explain\":[],\"prize\":[]}}");
        later(1);
        Activity noChance = fromActivityPage(R.id.iv_blind_box);
        await(() -> noChance.findViewById(R.id.tv_roster_no).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, noChance.findViewById(R.id.tv_box_prize_no).getVisibility());
        click(noChance.findViewById(R.id.tv_prize_pool));
        Dialog dialog = dialogWith(R.id.tv_message);
        assertEquals("抱歉，您还没有抽奖机会，\n购买盲盒可获得抽奖机会", text(dialog, R.id.tv_message));
        assertEquals(null, shadowOf(noChance).getNextStartedActivity());
    }

    /**
     * The helper waits for both the first index request and the three bound boxes before tapping
     * the prize-pool link, then waits for the pool's three rows.
     */
    private PrizePoolListActivity prizePool() {
        Activity box = fromActivityPage(R.id.iv_blind_box);
        await(() -> server.requests("/api/v1.0/mystery/index").size() == 1 && count(box, R.id.rv_open_box_open) == 3);
        click(box.findViewById(R.id.tv_prize_pool));
        PrizePoolListActivity pool = (PrizePoolListActivity) startNext(box);
        await(() -> count(pool, R.id.rv_prize_pool) == 3);
        return pool;
    }

    /**
     * Row 0 is an open pool with 2 chances. Drawing sends jackpot_id 1. Confirming the default
     * address sends order 611 with address id 12 and the street text, then the dialog closes.
     */
    @Test
    public void drawFromThePrizePoolAndSetTheAddress() {
        PrizePoolListActivity pool = prizePool();
        assertEquals("奖品池", text(pool, R.id.base_title_name_tv));
        RecyclerView rv = pool.findViewById(R.id.rv_prize_pool);
        View open = row(rv, 0);
        assertEquals("LV 奖池", text(open, R.id.tv_jackpot_title));
        assertEquals(View.VISIBLE, open.findViewById(R.id.ll_click_lottery).getVisibility());
        assertEquals("2", text(open, R.id.tv_chance));

        click(open.findViewById(R.id.tv_click_lottery));
        await(() -> server.requests("/api/v1.0/mystery/draw").size() == 1);
        assertEquals("1", server.requests("/api/v1.0/mystery/draw").get(0).params.get("jackpot_id"));
        Dialog prize = dialogWith(R.id.lettery_good_confirm);
        assertEquals("恭喜您，抽中LV 老花钥匙包", text(prize, R.id.lettery_good_goodname));
        assertEquals("李女士  13800000000", text(prize, R.id.lettery_good_namephone));
        click(prize.findViewById(R.id.lettery_good_confirm));
        await(() -> server.requests("/api/v1.0/mystery/set_address").size() == 1);
        ShopServer.Received set = server.requests("/api/v1.0/mystery/set_address").get(0);
        assertEquals("611", set.params.get("jackpot_order_id"));
        assertEquals("12", set.params.get("member_address_id"));
        assertEquals("建国路88号SOHO现代城2号楼", set.params.get("address"));
        await(() -> !prize.isShowing());

        // Row 1 opens its winning records. Row 2's invite opens a share dialog whose private url
        // field carries the pool's jump id, read by reflection. The rule link opens a web page
        // with its title, and go-buy finishes the pool screen.
        click(row(rv, 1).findViewById(R.id.tv_look_winning_records));
        started(pool, MysteryJackpotOrderListActivity.class);
        View invite = row(rv, 2);
        assertEquals(View.VISIBLE, invite.findViewById(R.id.ll_invite).getVisibility());
        click(invite.findViewById(R.id.tv_invite_now));
        Dialog share = dialogWith(R.id.share_cancel);
        assertEquals("https://app.example/download/index.html?jump_type=pool&jump_id=3", ReflectionHelpers.getField(share, "url"));
        share.dismiss();
        click(pool.findViewById(R.id.tv_prize_pool_rule));
        assertEquals("活动规则", started(pool, WebActivity.class).getStringExtra("title"));
        click(row(rv, 2).findViewById(R.id.tv_go_buy));
        assertTrue(pool.isFinishing());
    }

    @Test
    public void aPoolDrawWithoutAPrize() {
        // An answer with is_winning 0 opens the no-prize dialog, and no address is ever sent.
        server.answer("/api/v1.0/mystery/draw", "{\"code\":0,\"data\":{\"is_winning\":0,\"prompt_msg\":\"很遗憾\"}}");
        PrizePoolListActivity pool = prizePool();
        click(row(pool.findViewById(R.id.rv_prize_pool), 0).findViewById(R.id.tv_click_lottery));
        assertTrue(dialogWith(R.id.iv_close) instanceof LetterGoodNoDialog);
        assertEquals(0, server.requests("/api/v1.0/mystery/set_address").size());
    }

    @Test
    public void prizePoolWinningRecords() {
        // The jackpot order list mirrors the lottery one. It first asks for status -1 and has four
        // rows. Row 0's first button sets the address for order 611 to the picked id 15, and row
        // 2's buttons open logistics for 613 and confirm its receipt, which reloads the list.
        Activity records = fromMy(R.id.tv_my_prize_pool);
        assertEquals("奖金池中奖记录", text(records, R.id.base_title_name_tv));
        RecyclerView rv = records.findViewById(R.id.rv_look_winning_records);
        await(() -> rv.getAdapter().getItemCount() == 4);
        assertEquals("-1", server.requests("/api/v1.0/mystery/jackpot_order_list").get(0).params.get("status"));

        View unclaimed = row(rv, 0);
        assertEquals("填写地址", text(unclaimed, R.id.tv_button1));
        click(unclaimed.findViewById(R.id.tv_button1));
        Dialog prize = dialogWith(R.id.lettery_good_szdz);
        assertEquals("恭喜您，抽中LV 老花钥匙包", text(prize, R.id.lettery_good_goodname));
        pickAddress();
        click(prize.findViewById(R.id.lettery_good_confirm));
        await(() -> server.requests("/api/v1.0/mystery/set_address").size() == 1);
        assertEquals("611", server.requests("/api/v1.0/mystery/set_address").get(0).params.get("jackpot_order_id"));
        assertEquals("15", server.requests("/api/v1.0/mystery/set_address").get(0).params.get("member_address_id"));
        await(() -> !prize.isShowing());

        View sent = row(rv, 2);
        click(sent.findViewById(R.id.tv_button2));
        Activity logistics = startNext(records);
        assertTrue(logistics instanceof LogisticsMysteryJackpotDetailsActivity);
        assertEquals("613", server.requests("/api/v1.0/mystery/express_detail").get(0).params.get("jackpot_order_id"));
        await(() -> count(logistics, R.id.logistics_recyclerview) == 3);

        click(row(rv, 2).findViewById(R.id.tv_button1));
        confirm("是否确认收货？");
        await(() -> server.requests("/api/v1.0/mystery/confirm_receipt").size() == 1);
        assertEquals("613", server.requests("/api/v1.0/mystery/confirm_receipt").get(0).params.get("jackpot_order_id"));
        await(() -> server.requests("/api/v1.0/mystery/jackpot_order_list").size() == 2);
    }
}
