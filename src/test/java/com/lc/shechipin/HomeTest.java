/*
 * Robolectric tests that drive the main navigation screen, the shopping mall and the screens
 * reached from the My tab, checking which activities they start, which dialogs and toasts they
 * show and which requests reach the test server. Each test starts an activity through base-class
 * helpers and taps views. It then waits with await for lists or requests that load asynchronously,
 * and reads intents from the shadow activity or request params recorded by server. Answers set
 * with server.answer before a tap decide the branch the app takes, such as the real_name_status
 * that the my/home endpoint returns. Repeated taps on the same control are spaced with later(1),
 * and plusMenuItem and fromMy bundle the common opening steps.
 */
package com.lc.shechipin;

import static com.lc.shechipin.MallTest.nextForResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lc.shechipin.activity.AddHairIdleActivity;
import com.lc.shechipin.activity.AddServiceActivity;
import com.lc.shechipin.activity.AddShareActivity;
import com.lc.shechipin.activity.BargainingListActivity;
import com.lc.shechipin.activity.BlindBoxActivity;
import com.lc.shechipin.activity.BrowsingHistoryListActivity;
import com.lc.shechipin.activity.ContactCustomerActivity;
import com.lc.shechipin.activity.CourtesyInvitationActivity;
import com.lc.shechipin.activity.GoodDetailsActivity;
import com.lc.shechipin.activity.GoodsAttentionListActivity;
import com.lc.shechipin.activity.LoginActivity;
import com.lc.shechipin.activity.PriceReductionNoticeActivity;
import com.lc.shechipin.activity.RealNameAuthenticationActivity;
import com.lc.shechipin.activity.RepairMaintainActivity;
import com.lc.shechipin.dialog.CommonDialog;
import com.lc.shechipin.dialog.MainAddDialog;
import com.lc.shechipin.dialog.ShareOkDialog;
import com.lc.shechipin.fragment.ShopFragment;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import shopserver.ShopServer;

/** Jobs 20 and 31-34: the publish menu, the activity hub, favourites, history and customer service. */
public class HomeTest extends AppTestCase {

    /**
     * Endpoint whose answer carries real_name_status; the plus-menu entries that publish goods act
     * on that value before opening a form or a dialog.
     */
    private static final String MY_HOME = "/api/v1.0/my/home";


    // ---- 20 publish menu ----

    @Test
    public void publishAnIdleItemFromThePlusMenu() {
        // Logged in, so the + tap opens the menu; the next test shows that without a member the
        // same tap only starts LoginActivity.
        login();
        MainNavigationActivity main = start(MainNavigationActivity.class);
        click(main.findViewById(R.id.iv_add));
        // getLatestDialog returns the most recently created dialog, so it must be read straight
        // after the tap that showed the menu and before anything else opens a dialog.
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof MainAddDialog);
        click(menu.findViewById(R.id.tv_add_hair_idle));
        // Choosing an entry dismisses the menu before the gallery opens.
        assertFalse(menu.isShowing());
        // The gallery start comes after the asynchronous status check, so it is polled for instead
        // of read at once.
        ShadowActivity.IntentForResult gallery = awaitGallery(main);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        // The check left status 2 in the prefs, and with that value no dialog came before the
        // gallery.
        assertEquals(2, prefs().readRealNameStatus());

        // The gallery result carries a single file URI in its data; the form gets it as a
        // LocalMedia whose path has no file scheme, as the last assertion checks.
        Intent picked = new Intent().setData(Uri.parse("file:///sdcard/DCIM/bag.jpg"));
        shadowOf(main).receiveResult(gallery.intent, Activity.RESULT_OK, picked);
        // Handing back the result starts the publish form directly from the main activity.
        Intent publish = shadowOf(main).getNextStartedActivity();
        assertEquals(AddHairIdleActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("addHairIdle", publish.getStringExtra("source"));
        // selectList is the extra that carries the picked media to the form.
        ArrayList<LocalMedia> media = publish.getParcelableArrayListExtra("selectList");
        assertEquals("/sdcard/DCIM/bag.jpg", media.get(0).getPath());
    }

    /**
     * Runs first without a member and then with one, so the login gate and every real-name branch
     * are covered on one activity.
     */
    @Test
    public void plusMenuChecksTheRealNameAndOpensTheOtherPublishScreens() {
        MainNavigationActivity main = start(MainNavigationActivity.class);
        click(main.findViewById(R.id.iv_add));
        // Without a member id, the + tap only starts LoginActivity and shows no menu.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Saving a member id is enough for the later taps to pass the login gate.
        prefs().saveMemberId("1001");

        // Each answer changes what my/home returns for the next tap. Status 0 leads to a
        // CommonDialog, status 1 to a ShareOkDialog and status 3 to a CommonDialog again, each
        // with its own message.
        server.answer(MY_HOME, "{\"code\":0,\"data\":{\"real_name_status\":0}}");
        Dialog rn = plusMenuItem(main, R.id.tv_add_fast_selling, CommonDialog.class);
        assertEquals("发布商品前需要进行实名认证", text(rn.findViewById(android.R.id.content), R.id.tv_message));
        // The OK button of the status-0 dialog starts the real-name form.
        click(rn.findViewById(R.id.tv_ok));
        assertEquals(RealNameAuthenticationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        server.answer(MY_HOME, "{\"code\":0,\"data\":{\"real_name_status\":1}}");
        assertEquals("实名认证审核中!", text(plusMenuItem(main, R.id.tv_add_hair_idle, ShareOkDialog.class)
                .findViewById(android.R.id.content), R.id.tv_message));
        server.answer(MY_HOME, "{\"code\":0,\"data\":{\"real_name_status\":3}}");
        assertEquals("实名认证审核失败\n请重新认证", text(plusMenuItem(main, R.id.tv_add_fast_selling, CommonDialog.class)
                .findViewById(android.R.id.content), R.id.tv_message));
        // None of the three statuses opened the gallery.
        assertNull(nextForResult(main));

        // share goes straight to the gallery, repair and appraisal to their screens
        plusMenuItem(main, R.id.tv_add_share, null);
        // After the share entry, the for-result start is already there when it is read, without
        // waiting.
        ShadowActivity.IntentForResult gallery = nextForResult(main);
        shadowOf(main).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/a.jpg")));
        assertEquals(AddShareActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        plusMenuItem(main, R.id.ll_add_repair_maintain, null);
        assertEquals(RepairMaintainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        plusMenuItem(main, R.id.ll_add_appraisal, null);
        Intent appraisal = shadowOf(main).getNextStartedActivity();
        assertEquals(AddServiceActivity.class.getName(), appraisal.getComponent().getClassName());
        // Appraisal reuses AddServiceActivity and is told apart only by its title extra.
        assertEquals("发鉴定", appraisal.getStringExtra("title"));
    }

    /** Opens the + menu (a second later than the last tap) and taps an entry; the dialog of that type it leads to. */
    private Dialog plusMenuItem(MainNavigationActivity main, int entry, Class<? extends Dialog> leadsTo) {
        later(1);
        click(main.findViewById(R.id.iv_add));
        // The entry is looked up in the menu dialog that was just opened, which is the latest
        // dialog at this point.
        click(ShadowDialog.getLatestDialog().findViewById(entry));
        // Entries that start an activity instead of a dialog pass null, and the caller then reads
        // the started intent itself.
        if (leadsTo == null) {
            return null;
        }
        // The dialog appears only after my/home answers, so the wait lasts until the latest dialog
        // is of the expected class; an older dialog of another class does not satisfy it.
        await(() -> leadsTo.isInstance(ShadowDialog.getLatestDialog()));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Polls nextForResult until a for-result start appears, and returns that start.
     */
    private static ShadowActivity.IntentForResult awaitGallery(Activity main) {
        // The one-element array lets the lambda store what it found, because a lambda can only
        // capture effectively final locals.
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        // Assigning inside the condition keeps the very start that made the poll succeed.
        await(() -> (found[0] = nextForResult(main)) != null);
        return found[0];
    }

    // ---- 31 activity hub ----

    @Test
    public void activityHubShowsTheFlashSaleAndOpensAGood() {
        // Switching to the activity tab loads the flash sale. The goods list fills asynchronously,
        // so the test waits for its three rows before reading the slot list.
        MainNavigationActivity main = start(MainNavigationActivity.class);
        click(main.findViewById(R.id.rb_activity));
        RecyclerView goods = main.findViewById(R.id.rv_kills_shop);
        await(() -> goods.getAdapter().getItemCount() == 3);
        RecyclerView slots = main.findViewById(R.id.rv_second_kill);
        assertEquals(3, slots.getAdapter().getItemCount());
        // Row 1 is the running slot: it shows the running label and its highlight view is visible.
        assertEquals("正在抢购", text(row(slots, 1), R.id.tv_second_kill_text));
        assertEquals(View.VISIBLE, row(slots, 1).findViewById(R.id.view_second_kill_bj).getVisibility());
        assertEquals("香奈儿 CF 羊皮链条包", text(row(goods, 0), R.id.tv_kill_goods_title));
        assertEquals("抢购", text(row(goods, 0), R.id.tv_now_go));
        // Row 2 is sold out, so its button label differs from row 0's.
        assertEquals("已抢完", text(row(goods, 2), R.id.tv_now_go));

        click(row(goods, 0).findViewById(R.id.rl_item));
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodDetailsActivity.class.getName(), details.getComponent().getClassName());
        // goods_id 103 belongs to row 0 in the server data; this entry point sends source ms.
        assertEquals("103", details.getStringExtra("goods_id"));
        assertEquals("ms", details.getStringExtra("source"));
    }

    @Test
    public void activityHubSlotsAndEntries() {
        MainNavigationActivity main = start(MainNavigationActivity.class);
        click(main.findViewById(R.id.rb_activity));
        RecyclerView goods = main.findViewById(R.id.rv_kills_shop);
        await(() -> goods.getAdapter().getItemCount() == 3);
        // Tapping slot 0 reloads activity/index for that slot. The first request was the initial
        // load, so the second one carries interval_id 1.
        click(row(main.findViewById(R.id.rv_second_kill), 0));
        await(() -> server.requests("/api/v1.0/activity/index").size() == 2);
        assertEquals("1", server.requests("/api/v1.0/activity/index").get(1).params.get("interval_id"));
        // In that slot the goods show the ended label and their row is disabled, so a tap cannot
        // open details.
        await(() -> "已结束".equals(text(row(goods, 0), R.id.tv_now_go)));
        assertFalse(row(goods, 0).findViewById(R.id.rl_item).isEnabled());

        click(main.findViewById(R.id.iv_blind_box));
        assertEquals(BlindBoxActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Spaces the next tap a second after the last one, as plusMenuItem does.
        later(1);
        click(main.findViewById(R.id.iv_bargaining));
        assertEquals(BargainingListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        later(1);
        click(main.findViewById(R.id.tv_activity_invite_now));
        // The invite entry needs a member: without one it starts LoginActivity, and once an id is
        // saved it opens the invitation screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        prefs().saveMemberId("1001");
        later(1);
        click(main.findViewById(R.id.tv_activity_invite_now));
        assertEquals(CourtesyInvitationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- 32 goods favourites and price-drop alerts ----

    @Test
    public void uncollectSelectedFavourites() {
        // fromMy logs in first, so the favourites list loads for a member.
        GoodsAttentionListActivity favourites = (GoodsAttentionListActivity) fromMy(R.id.tv_goods_attention);
        RecyclerView list = favourites.findViewById(R.id.base_recyclerView);
        await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("商品收藏", text(favourites, R.id.base_title_name_tv));
        // The shadow label on row 2 marks a sold good.
        assertEquals("已售出", text(row(list, 2), R.id.tv_shadow));

        // The right title button toggles edit mode; in edit mode its label changes and the bottom
        // bar with submit is shown.
        click(favourites.findViewById(R.id.base_title_right_tv));
        assertEquals("完成", text(favourites, R.id.base_title_right_tv));
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.rl_goods_attention_bottom).getVisibility());
        // Submitting with nothing selected only toasts and sends no delete.
        click(favourites.findViewById(R.id.tv_submit));
        assertEquals("请选择要取消收藏的商品", toast());
        // Row 1 is selected through its rl_select area.
        click(row(list, 1).findViewById(R.id.rl_select));
        click(favourites.findViewById(R.id.tv_submit));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要取消收藏吗？", text(confirm.findViewById(android.R.id.content), R.id.tv_message));
        click(confirm.findViewById(R.id.tv_ok));
        // A confirmed delete is followed by a collect_list reload, so the second list request
        // means the delete has finished; the delete sent the selected row's id 72.
        await(() -> server.requests("/api/v1.0/my/collect_list").size() == 2);
        assertEquals("72", server.requests("/api/v1.0/my/collect_del").get(0).params.get("id"));
        assertEquals("已取消收藏", toast());
    }

    @Test
    public void favouritesSelectAllAlertAndOpenAGood() {
        GoodsAttentionListActivity favourites = (GoodsAttentionListActivity) fromMy(R.id.tv_goods_attention);
        RecyclerView list = favourites.findViewById(R.id.base_recyclerView);
        await(() -> list.getAdapter().getItemCount() == 3);
        // into edit mode and out again: the reload after the alert stays out of it
        click(favourites.findViewById(R.id.base_title_right_tv));
        click(favourites.findViewById(R.id.base_title_right_tv));

        // Row 0 has no alert yet, so the notice screen opens editable and shows the current price
        // with two decimals.
        click(row(list, 0).findViewById(R.id.tv_price_reduction_notice));
        PriceReductionNoticeActivity alert = (PriceReductionNoticeActivity) startNext(favourites);
        assertEquals("降价通知", text(alert, R.id.base_title_name_tv));
        assertEquals("￥8600.00", text(alert, R.id.tv_cur_price));
        // Confirming with an empty expected price only toasts.
        click(alert.findViewById(R.id.tv_confirm));
        assertEquals("请输入期望价格", toast());
        ((EditText) alert.findViewById(R.id.et_expected_price)).setText("8000");
        click(alert.findViewById(R.id.tv_confirm));
        // A successful save finishes the notice screen. The request carries the good, its current
        // price as shown and the typed price.
        await(alert::isFinishing);
        ShopServer.Received sent = server.requests("/api/v1.0/my/mark_down_notice").get(0);
        assertEquals("101", sent.params.get("goods_id"));
        assertEquals("8600.00", sent.params.get("cur_price"));
        assertEquals("8000", sent.params.get("expected_price"));
        assertEquals("设置成功", toast());
        // Saving an alert makes the favourites list reload, and the checks after it run on the
        // reloaded list.
        await(() -> server.requests("/api/v1.0/my/collect_list").size() == 2);
        assertEquals(View.GONE, favourites.findViewById(R.id.rl_goods_attention_bottom).getVisibility());
        assertEquals("编辑", text(favourites, R.id.base_title_right_tv));

        // an alert already set is shown without a confirm button
        await(() -> list.getAdapter().getItemCount() == 3);
        // Row 1 already has an alert at 2500.00, so the screen opens filled in and read-only.
        click(row(list, 1).findViewById(R.id.tv_price_reduction_notice));
        PriceReductionNoticeActivity set = (PriceReductionNoticeActivity) startNext(favourites);
        assertEquals("2500.00", ((EditText) set.findViewById(R.id.et_expected_price)).getText().toString());
        assertEquals(View.GONE, set.findViewById(R.id.tv_confirm).getVisibility());

        // A tap on the row body opens details with source ksm.
        click(row(list, 0).findViewById(R.id.ll_item));
        Intent details = shadowOf(favourites).getNextStartedActivity();
        assertEquals("101", details.getStringExtra("goods_id"));
        assertEquals("ksm", details.getStringExtra("source"));

        // Select-all in edit mode selects every row, and the delete sends their ids comma-joined
        // in list order: 71,72,73.
        click(favourites.findViewById(R.id.base_title_right_tv));
        click(favourites.findViewById(R.id.cb_all_select));
        click(favourites.findViewById(R.id.tv_submit));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        await(() -> server.requests("/api/v1.0/my/collect_del").size() == 1);
        assertEquals("71,72,73", server.requests("/api/v1.0/my/collect_del").get(0).params.get("id"));
    }

    // ---- 33 browsing history ----

    @Test
    public void deleteSelectedBrowsingRecords() {
        // fromMy logs in and opens the history from the My tab.
        BrowsingHistoryListActivity history = (BrowsingHistoryListActivity) fromMy(R.id.tv_browsing_history);
        RecyclerView days = history.findViewById(R.id.base_recyclerView);
        // The outer list has one row per day, and each day row holds its own nested list of
        // records.
        await(() -> days.getAdapter().getItemCount() == 2);
        assertEquals("浏览记录", text(history, R.id.base_title_name_tv));
        assertEquals("今天", text(row(days, 0), R.id.tv_datetime));
        RecyclerView today = row(days, 0).findViewById(R.id.rv_browsing_history);
        assertEquals("劳力士 潜航者 116610", text(row(today, 1), R.id.tv_name));
        RecyclerView earlier = row(days, 1).findViewById(R.id.rv_browsing_history);
        // The first record of the earlier day is shown as no longer on sale.
        assertEquals("已下架", text(row(earlier, 0), R.id.tv_shadow));

        click(history.findViewById(R.id.base_title_right_tv));
        assertEquals(View.VISIBLE, history.findViewById(R.id.rl_bottom).getVisibility());
        click(history.findViewById(R.id.tv_submit));
        assertEquals("请选择要删除的记录", toast());
        // The nested list is read again from day row 0 after entering edit mode, before record 1
        // is selected.
        today = row(days, 0).findViewById(R.id.rv_browsing_history);
        click(row(today, 1).findViewById(R.id.rl_select));
        click(history.findViewById(R.id.tv_submit));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要删除浏览记录吗？", text(confirm.findViewById(android.R.id.content), R.id.tv_message));
        click(confirm.findViewById(R.id.tv_ok));
        // browse_record reloads after the delete. full_delete 0 goes with the selected id 82,
        // while clearing everything sends 1.
        await(() -> server.requests("/api/v1.0/my/browse_record").size() == 2);
        ShopServer.Received sent = server.requests("/api/v1.0/my/browse_record_del").get(0);
        assertEquals("82", sent.params.get("id"));
        assertEquals("0", sent.params.get("full_delete"));
        assertEquals("删除成功", toast());
    }

    @Test
    public void clearAllBrowsingRecordsAndOpenOne() {
        BrowsingHistoryListActivity history = (BrowsingHistoryListActivity) fromMy(R.id.tv_browsing_history);
        RecyclerView days = history.findViewById(R.id.base_recyclerView);
        await(() -> days.getAdapter().getItemCount() == 2);
        // Record 0 of today opens details for goods 101.
        click(row(row(days, 0).findViewById(R.id.rv_browsing_history), 0).findViewById(R.id.ll_item));
        Intent details = shadowOf(history).getNextStartedActivity();
        assertEquals(GoodDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("101", details.getStringExtra("goods_id"));

        // The second right title button clears the whole history once confirmed, with no selection
        // needed.
        click(history.findViewById(R.id.base_title_right2_tv));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要清空全部浏览记录吗？", text(confirm.findViewById(android.R.id.content), R.id.tv_message));
        click(confirm.findViewById(R.id.tv_ok));
        await(() -> server.requests("/api/v1.0/my/browse_record_del").size() == 1);
        assertEquals("1", server.requests("/api/v1.0/my/browse_record_del").get(0).params.get("full_delete"));
    }

    // ---- 34 customer service ----

    @Test
    public void customerServiceFromTheMallTabAndFromMy() {
        // The tab layout wraps its tabs in an inner ViewGroup at child 0, and tab 2 is the
        // customer-service tab.
        ShoppingMallActivity mall = start(ShoppingMallActivity.class);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) mall.findViewById(R.id.commonTabLayout_shop)).getChildAt(0);
        // Tapping it starts the contact screen instead of switching tabs, so the shop fragment
        // stays shown.
        click(tabs.getChildAt(2));
        Activity contact = startNext(mall);
        assertTrue(contact instanceof ContactCustomerActivity);
        assertEquals("联系我们", text(contact, R.id.base_title_name_tv));
        Fragment shop = mall.getSupportFragmentManager().findFragmentByTag(ShopFragment.class.getName());
        assertFalse(shop.isHidden());

        // The My tab's customer-service entry opens the same screen.
        assertTrue(fromMy(R.id.tv_kefu) instanceof ContactCustomerActivity);
    }

    /** Logs in, opens My from the main screen and taps the entry; the screen it opens. */
    private Activity fromMy(int entry) {
        // rb_venue switches to the My tab, whose entries are then found on the main activity.
        login();
        MainNavigationActivity main = start(MainNavigationActivity.class);
        click(main.findViewById(R.id.rb_venue));
        click(main.findViewById(entry));
        return startNext(main);
    }
}
