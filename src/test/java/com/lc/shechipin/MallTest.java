/*
 * Robolectric tests of the mall home, code scanning, search, goods lists and filters, categories
 * and brands, goods details, collecting, sharing and the flash sale, run against the scripted
 * ShopServer. Tests check what each screen shows and the params of the requests it sends. Endpoint
 * paths are held in constants so that scripting and reading requests use the same text. The detail
 * and read helpers build variant answers from the JSON files under stubs/data, so each test can
 * set one goods state. The row, rowsSettled, pullUp, scan and nextForResult helpers supply the
 * scrolling, drag gestures and result hand-offs the screens need.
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
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.lc.shechipin.activity.AddServiceActivity;
import com.lc.shechipin.activity.GoodDetailsActivity;
import com.lc.shechipin.activity.GoodsListActivity;
import com.lc.shechipin.activity.LoginActivity;
import com.lc.shechipin.activity.LotteryActivity;
import com.lc.shechipin.activity.MedioVideoPicActivity;
import com.lc.shechipin.activity.SearchActivity;
import com.lc.shechipin.activity.SharePosterActivity;
import com.lc.shechipin.activity.TimeLimitedSecondKillActivity;
import com.lc.shechipin.activity.WebActivity;
import com.lc.shechipin.dialog.ShareGoodsDetailDialog;
import com.lc.shechipin.entity.GoodsDetailInfo;
import com.fenrilio.helper.service.CountDownService;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.youth.banner.Banner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import shopserver.ShopServer;

/** Jobs 21-30: the mall home, scanning, search, goods lists, categories and goods details. */
public class MallTest extends AppTestCase {

    /**
     * Routes used both to script answers and to look up recorded requests. Each must match the
     * server's route text exactly, including SEARCH's spelling.
     */
    private static final String INDEX = "/api/v1.0/shopping/index";
    private static final String LIST = "/api/v1.0/goods/fast_goods_index";
    private static final String DETAIL = "/api/v1.0/goods/detail";
    private static final String SEARCH = "/api/v1.0/shopping/seach_list";


    // ---- 21 mall home ----

    @Test
    public void mallHomeShowsItsBlocksAndOpensAGood() {
        // The first home request asks for page 1. The test checks the banner, the entrance pager,
        // the marquee and the category strip counts from the default answer. Tapping row 1 starts
        // details for goods 102 with the bargain source.
        ShoppingMallActivity mall = start(ShoppingMallActivity.class);
        RecyclerView goods = mall.findViewById(R.id.rv_goods);
        await(() -> goods.getAdapter().getItemCount() == 4);
        assertEquals("1", server.requests(INDEX).get(0).params.get("page"));

        assertEquals(3, ((Banner<?, ?>) mall.findViewById(R.id.shop_banner)).getRealCount());
        assertEquals(2, ((ViewPager) mall.findViewById(R.id.main_home_entrance_vp)).getAdapter().getCount());
        ViewGroup marquee = mall.findViewById(R.id.upMarqueeView);
        assertEquals(2, marquee.getChildCount());
        assertEquals("小雅  1小时前下单了", text(marquee.getChildAt(0), R.id.tv));
        assertEquals("LV Neverfull 中号手袋", text(marquee.getChildAt(0), R.id.tv1));
        assertEquals("GMV   ￥12856300.00", text(mall, R.id.tv_platform_turnover));
        assertEquals("闲置好物", text(mall, R.id.tv_activity1));
        assertEquals("限量款", text(mall, R.id.tv_activity3));
        assertEquals(4, ((RecyclerView) mall.findViewById(R.id.tab_view)).getAdapter().getItemCount());
        assertEquals("劳力士 潜航者 116610", text(row(goods, 1), R.id.tv_goods_name));

        click(row(goods, 1));
        Intent details = shadowOf(mall).getNextStartedActivity();
        assertEquals(GoodDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("102", details.getStringExtra("goods_id"));
        assertEquals("bargain", details.getStringExtra("source"));
    }

    @Test
    public void mallHomeEntriesClassifyStripAndPaging() {
        ShoppingMallActivity mall = start(ShoppingMallActivity.class);
        RecyclerView goods = mall.findViewById(R.id.rv_goods);
        await(() -> goods.getAdapter().getItemCount() == 4);

        click(mall.findViewById(R.id.ll_special_counter));
        Intent list = shadowOf(mall).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("特价专柜", list.getStringExtra("title"));
        assertEquals("12", list.getStringExtra("classify_id"));
        click(mall.findViewById(R.id.ll_shop_search));
        assertEquals(SearchActivity.class.getName(), shadowOf(mall).getNextStartedActivity().getComponent().getClassName());
        // lottery and the services need a member
        click(mall.findViewById(R.id.iv_lottery));
        // Saving a member id in prefs is enough to pass the member check here, with no login
        // request.
        assertEquals(LoginActivity.class.getName(), shadowOf(mall).getNextStartedActivity().getComponent().getClassName());
        prefs().saveMemberId("1001");
        click(mall.findViewById(R.id.iv_lottery));
        assertEquals(LotteryActivity.class.getName(), shadowOf(mall).getNextStartedActivity().getComponent().getClassName());
        click(mall.findViewById(R.id.ll_maintain));
        Intent service = shadowOf(mall).getNextStartedActivity();
        assertEquals(AddServiceActivity.class.getName(), service.getComponent().getClassName());
        assertEquals("发保养", service.getStringExtra("title"));

        // the next page is appended when the list is pulled up at its end
        row(goods, 3);
        NestedScrollView scroll = mall.findViewById(R.id.nsv);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        assertFalse(scroll.canScrollVertically(1));
        pullUp(mall.findViewById(R.id.smartRefreshLayout));
        // Page 2 is appended, so four rows become eight.
        await(() -> goods.getAdapter().getItemCount() == 8);
        assertEquals("2", server.requests(INDEX).get(1).params.get("page"));

        // a category of the strip reloads the recommended goods from page 1
        click(row(mall.findViewById(R.id.tab_view), 1).findViewById(R.id.rb_home_tab));
        // A strip category asks again with classify_id 1 and page 1, and the list drops back to
        // four rows, which shows it was replaced, not appended.
        await(() -> goods.getAdapter().getItemCount() == 4);
        ShopServer.Received classify = server.requests(INDEX).get(2);
        assertEquals("1", classify.params.get("classify_id"));
        assertEquals("1", classify.params.get("page"));
    }

    // ---- 22 scan ----

    @Test
    public void scanningAGoodsCodeOpensItsDetails() {
        // Scanning a goods share link starts details for the jump id in its query, here 103.
        ShoppingMallActivity mall = scanner();
        // the link the goods page shares
        Intent details = scan(mall, "https://app.shop.example/download/index.html?jump_type=goods&jump_id=103");
        assertEquals(GoodDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("103", details.getStringExtra("goods_id"));
    }

    @Test
    public void scannedInviteOpensTheWebPageAndOtherTextsAreIgnored() {
        // An invite link opens WebActivity with the invite title and the scanned text as url.
        // Plain text starts nothing, so scan returns null.
        ShoppingMallActivity mall = scanner();
        String invite = "https://api.shop.example/api/v1.0/invite/register?member_id=1002";
        Intent web = scan(mall, invite);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("邀请新人", web.getStringExtra("title"));
        assertEquals(invite, web.getStringExtra("url"));
        assertNull(scan(mall, "hello"));
    }

    private ShoppingMallActivity scanner() {
        // Phone-state, storage and camera permissions are granted before the mall starts, so the
        // scan tap reaches the capture screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        return start(ShoppingMallActivity.class);
    }

    /** Taps scan; the scanner reads the text; what the mall started then (or null). */
    private static Intent scan(Activity mall, String text) {
        // nextForResult skips plain starts and returns the capture request. The empty loop then
        // drains any plain started intents, so the final getNextStartedActivity returns only what
        // handling the result starts.
        click(mall.findViewById(R.id.iv_scan));
        ShadowActivity.IntentForResult request = nextForResult(mall);
        assertEquals(CaptureActivity.class.getName(), request.intent.getComponent().getClassName());
        while (shadowOf(mall).getNextStartedActivity() != null) {
            // the scanner itself was started too
        }
        // A CaptureActivity is built from the requested intent. Text is typed into its edit field
        // and its button1 is tapped, then its result code and intent are handed to the mall.
        // Idling runs the mall's result handling before reading what it started.
        CaptureActivity camera = Robolectric.buildActivity(CaptureActivity.class, request.intent).setup().get();
        ((EditText) camera.findViewById(android.R.id.edit)).setText(text);
        click(camera.findViewById(android.R.id.button1));
        shadowOf(mall).receiveResult(request.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(mall).getNextStartedActivity();
    }

    // ---- 23 search ----

    @Test
    public void searchAKeywordAndComeBackToTheHistory() {
        // The search screen binds three history chips and four hot words. The IME search action
        // opens the goods list with the keyword as both query param and title, and with the list's
        // own search bar hidden.
        ShoppingMallActivity mall = start(ShoppingMallActivity.class);
        click(mall.findViewById(R.id.ll_shop_search));
        SearchActivity search = (SearchActivity) startNext(mall);
        RecyclerView history = search.findViewById(R.id.item_search_flowRecyclerView);
        await(() -> history.getAdapter().getItemCount() == 3);
        assertEquals(4, ((RecyclerView) search.findViewById(R.id.rv_search_hot)).getAdapter().getItemCount());
        assertEquals("手袋", text(row(history, 0), R.id.item_history_search_tv));

        EditText keyword = search.findViewById(R.id.search_edit_view);
        keyword.setText("链条包");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        GoodsListActivity list = (GoodsListActivity) startNext(search);
        RecyclerView goods = list.findViewById(R.id.rv_goods_list);
        await(() -> goods.getAdapter().getItemCount() == 4);
        assertEquals("链条包", server.requests(LIST).get(0).params.get("keyword"));
        assertEquals("链条包", text(list, R.id.base_title_name_tv));
        assertEquals(View.GONE, list.findViewById(R.id.ll_search).getVisibility());

        // Back finishes the list, and the search history is then requested a second time.
        click(list.findViewById(R.id.base_title_left_img));
        assertTrue(list.isFinishing());
        await(() -> server.requests(SEARCH).size() == 2);
    }

    @Test
    public void searchChipsAndDeleteMode() {
        SearchActivity search = start(SearchActivity.class);
        RecyclerView history = search.findViewById(R.id.item_search_flowRecyclerView);
        RecyclerView hot = search.findViewById(R.id.rv_search_hot);
        await(() -> history.getAdapter().getItemCount() == 3);
        // In normal mode, a hot word or a history chip starts a list with that chip's keyword.
        click(row(hot, 1));
        assertEquals("劳力士", shadowOf(search).getNextStartedActivity().getStringExtra("keyword"));
        click(row(history, 1).findViewById(R.id.item_history_search_tv));
        assertEquals("潜航者", shadowOf(search).getNextStartedActivity().getStringExtra("keyword"));

        // In delete mode, a history chip deletes its own entry (id 31, is_full 0) instead of
        // searching, and the history reloads. Delete-all confirms through a dialog and sends
        // is_full 1. Finishing leaves delete mode.
        click(search.findViewById(R.id.item_search_delete_img));
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_search_delete).getVisibility());
        click(row(history, 0).findViewById(R.id.item_history_search_tv));
        await(() -> server.requests("/api/v1.0/shopping/search_del").size() == 1);
        ShopServer.Received one = server.requests("/api/v1.0/shopping/search_del").get(0);
        assertEquals("31", one.params.get("id"));
        assertEquals("0", one.params.get("is_full"));
        assertNull(shadowOf(search).getNextStartedActivity());
        await(() -> server.requests(SEARCH).size() == 2);
        assertEquals("删除成功", toast());

        click(search.findViewById(R.id.tv_search_all_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要全部删除么？", ((TextView) confirm.findViewById(R.id.tv_message)).getText().toString());
        click(confirm.findViewById(R.id.tv_ok));
        await(() -> server.requests("/api/v1.0/shopping/search_del").size() == 2);
        assertEquals("1", server.requests("/api/v1.0/shopping/search_del").get(1).params.get("is_full"));

        click(search.findViewById(R.id.tv_search_finish));
        assertEquals(View.GONE, search.findViewById(R.id.ll_search_delete).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.item_search_delete_img).getVisibility());
    }

    // ---- 24 goods list ----

    @Test
    public void goodsListSortsByPriceAndNewestAndPages() {
        ShoppingMallActivity mall = start(ShoppingMallActivity.class);
        // The home data must be bound, shown by the first block's title, before the block is
        // tapped, so the list receives its classify id 11.
        await(() -> server.requests(INDEX).size() == 1 && ((TextView) mall.findViewById(R.id.tv_activity1)).length() > 0);
        click(mall.findViewById(R.id.rl_hair_idle));
        GoodsListActivity list = (GoodsListActivity) startNext(mall);
        RecyclerView goods = list.findViewById(R.id.rv_goods_list);
        await(() -> goods.getAdapter().getItemCount() == 4);
        assertEquals("闲置好物", text(list, R.id.base_title_name_tv));
        assertEquals("11", server.requests(LIST).get(0).params.get("classify_id"));

        // Pulling up asks for page 2 and appends four rows.
        pullUp(list.findViewById(R.id.smartRefreshLayout));
        await(() -> goods.getAdapter().getItemCount() == 8);
        assertEquals("2", server.requests(LIST).get(1).params.get("page"));

        // The price tab sends price_sort 1, then 0 on a second tap, each from page 1. Newest sends
        // lately_putaway 1 with price_sort cleared to an empty string and keeps classify_id 11.
        // The list is replaced back to four rows.
        click(list.findViewById(R.id.search_result_tab_price_layout));
        await(() -> server.requests(LIST).size() == 3);
        click(list.findViewById(R.id.search_result_tab_price_layout));
        await(() -> server.requests(LIST).size() == 4);
        click(list.findViewById(R.id.lately_putaway_layout));
        await(() -> server.requests(LIST).size() == 5);
        List<ShopServer.Received> sent = server.requests(LIST);
        assertEquals("1", sent.get(2).params.get("price_sort"));
        assertEquals("1", sent.get(2).params.get("page"));
        assertEquals("0", sent.get(3).params.get("price_sort"));
        assertEquals("1", sent.get(4).params.get("lately_putaway"));
        assertEquals("", sent.get(4).params.get("price_sort"));
        assertEquals("11", sent.get(4).params.get("classify_id"));
        await(() -> goods.getAdapter().getItemCount() == 4);

        // A list row starts details with the ksm source.
        click(row(goods, 0));
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals("101", details.getStringExtra("goods_id"));
        assertEquals("ksm", details.getStringExtra("source"));
    }

    @Test
    public void aGoodsPageThatFailsIsAskedForAgain() {
        // A code-1 answer shows its msg as a toast. answer(LIST, null) puts the default answer
        // back. The retry asks for page 2 again, so a failed page does not advance the page
        // number.
        GoodsListActivity list = start(GoodsListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class).putExtra("title", "闲置好物"));
        RecyclerView goods = list.findViewById(R.id.rv_goods_list);
        await(() -> goods.getAdapter().getItemCount() == 4);
        server.answer(LIST, "{\"code\":1,\"msg\":\"网络繁忙\"}");
        pullUp(list.findViewById(R.id.smartRefreshLayout));
        await(() -> "网络繁忙".equals(toast()));
        server.answer(LIST, null);
        pullUp(list.findViewById(R.id.smartRefreshLayout));
        await(() -> goods.getAdapter().getItemCount() == 8);
        assertEquals("2", server.requests(LIST).get(1).params.get("page"));
        assertEquals("2", server.requests(LIST).get(2).params.get("page"));
    }

    @Test
    public void goodsListFilterDrawerChecksThePriceRange() {
        // The test waits for both the brand list and the first goods request, so the request count
        // below starts at 1. The fourth brand is the more-brands entry.
        GoodsListActivity list = start(GoodsListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class).putExtra("title", "闲置好物"));
        RecyclerView brands = list.findViewById(R.id.rv_brand);
        await(() -> brands.getAdapter().getItemCount() == 4 && server.requests(LIST).size() == 1);
        click(list.findViewById(R.id.tv_screen));
        assertEquals("更多品牌", text(row(brands, 3), R.id.tv_text));
        click(row(brands, 1));
        click(row(list.findViewById(R.id.rv_category), 0));
        ((EditText) list.findViewById(R.id.et_min_price)).setText("500");
        ((EditText) list.findViewById(R.id.et_max_price)).setText("100");
        click(list.findViewById(R.id.search_result_right_confirm));
        assertEquals("最低价小于等于最高价", toast());
        assertEquals(1, server.requests(LIST).size());

        ((EditText) list.findViewById(R.id.et_max_price)).setText("9000");
        click(list.findViewById(R.id.search_result_right_confirm));
        await(() -> server.requests(LIST).size() == 2);
        ShopServer.Received filtered = server.requests(LIST).get(1);
        assertEquals("2", filtered.params.get("brand_id"));
        assertEquals("11", filtered.params.get("classify_id"));
        assertEquals("500", filtered.params.get("min_price"));
        assertEquals("9000", filtered.params.get("max_price"));
        assertEquals("手提包", text(list, R.id.base_title_name_tv));

        // Reset empties the price fields. The more-brands entry opens the mall on tab 3.
        click(list.findViewById(R.id.search_result_right_reset));
        assertEquals("", ((EditText) list.findViewById(R.id.et_min_price)).getText().toString());
        click(row(brands, 3));
        Intent more = shadowOf(list).getNextStartedActivity();
        assertEquals(ShoppingMallActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(3, more.getIntExtra("currentTab", 0));
    }

    // ---- 25 categories and brands ----

    @Test
    public void categoriesShowBrandsByLetterAndOpenTheirGoods() {
        ShoppingMallActivity mall = start(ShoppingMallActivity.class);
        // The tab layout's first child holds the tab views, and child 3 is the categories tab. The
        // left list binds four entries, the brand list eight, and the hot list three.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) mall.findViewById(R.id.commonTabLayout_shop)).getChildAt(0);
        click(tabs.getChildAt(3));
        RecyclerView left = mall.findViewById(R.id.left_recyclerView);
        RecyclerView branches = mall.findViewById(R.id.right_branch_recyclerView);
        RecyclerView hot = mall.findViewById(R.id.hot_recyclerView);
        await(() -> left.getAdapter().getItemCount() == 4 && branches.getAdapter().getItemCount() == 8
                && hot.getAdapter().getItemCount() == 3);
        assertEquals("品牌", text(row(left, 0), R.id.item_c_title_tv));
        assertEquals("全部品牌", text(mall, R.id.tv_right_title));

        // Letter row 3 scrolls the brand list so its section at position 2 becomes first visible.
        // rowsSettled lets the scroll's layout finish before that position is read.
        click(row(mall.findViewById(R.id.letter_recyclerView), 3));
        assertEquals("D", text(row(branches, 2), R.id.item_c_title_tv));
        rowsSettled(branches);
        assertEquals(2, ((LinearLayoutManager) branches.getLayoutManager()).findFirstVisibleItemPosition());

        // A hot brand and a brand inside a letter section both open the goods list with that
        // brand's title and id.
        click(row(hot, 0));
        Intent byHot = shadowOf(mall).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), byHot.getComponent().getClassName());
        assertEquals("路易威登", byHot.getStringExtra("title"));
        assertEquals("1", byHot.getStringExtra("brand_id"));
        click(row(row(branches, 2).findViewById(R.id.crg_recyclerView), 0));
        Intent byRow = shadowOf(mall).getNextStartedActivity();
        assertEquals("迪奥", byRow.getStringExtra("title"));
        assertEquals("6", byRow.getStringExtra("brand_id"));
    }

    @Test
    public void aCategoryShowsItsSubCategories() {
        // The currentTab extra opens the categories tab directly. Left row 1 loads sub-categories
        // for id 1 from page 1 and hides the letter strip, and a sub-category opens its list with
        // classify 11.
        ShoppingMallActivity mall = start(ShoppingMallActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShoppingMallActivity.class).putExtra("currentTab", 3));
        RecyclerView left = mall.findViewById(R.id.left_recyclerView);
        await(() -> left.getAdapter().getItemCount() == 4);
        click(row(left, 1));
        RecyclerView grid = mall.findViewById(R.id.right_recyclerView);
        await(() -> grid.getAdapter().getItemCount() == 3);
        ShopServer.Received second = server.requests("/api/v1.0/goods_classify/second").get(0);
        assertEquals("1", second.params.get("id"));
        assertEquals("1", second.params.get("page"));
        assertEquals("箱包分类", text(mall, R.id.tv_right_title));
        assertEquals(View.GONE, mall.findViewById(R.id.letter_recyclerView).getVisibility());

        click(row(grid, 0));
        Intent list = shadowOf(mall).getNextStartedActivity();
        assertEquals("手提包", list.getStringExtra("title"));
        assertEquals("11", list.getStringExtra("classify_id"));
        click(mall.findViewById(R.id.classify_search_layout));
        assertEquals(SearchActivity.class.getName(), shadowOf(mall).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- 26 goods details ----

    @Test
    public void goodsDetailsShowTheGood() {
        // Row 0 of the home list opens details for goods 101. The test checks title, prices,
        // content, delivery, indicator 1/3, the two detail rows and three recommendations.
        ShoppingMallActivity mall = start(ShoppingMallActivity.class);
        RecyclerView goods = mall.findViewById(R.id.rv_goods);
        await(() -> goods.getAdapter().getItemCount() == 4);
        click(row(goods, 0));
        GoodDetailsActivity details = (GoodDetailsActivity) startNext(mall);
        await(() -> text(details, R.id.tv_title).length() > 0);
        assertEquals("101", server.requests(DETAIL).get(0).params.get("goods_id"));

        assertEquals("LV Neverfull 中号手袋", text(details, R.id.tv_title));
        assertEquals("￥8600.00", text(details, R.id.tv_price));
        assertEquals("商品介绍", text(details, R.id.tv_shop_content_title));
        assertEquals("九成新，配件齐全，专柜购入。", text(details, R.id.tv_shop_content));
        assertEquals("快递邮寄", text(details, R.id.tv_delivery_mode));
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_story).getVisibility());
        assertEquals("1/3", text(details, R.id.goods_indicator_tv));
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.rv_goods_detail)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) details.findViewById(R.id.rv_recommend)).getAdapter().getItemCount());
        assertEquals("收藏", text(details, R.id.tv_collect));
        assertEquals(View.GONE, details.findViewById(R.id.ll_second_kill).getVisibility());
        assertTrue(details.findViewById(R.id.tv_buy_now).isEnabled());
    }

    @Test
    public void flashSaleCountsDownAndReloadsAtZero() {
        // A limited good without quick-sell shows the seckill block instead of the plain price.
        // The seconds read 03, then 02 one step later. Three more steps end the countdown, and
        // details are requested a second time.
        server.answer(DETAIL, detail("is_limit", 1, "is_fast", 0, "seckill_price", "7999", "intact_time", 1765900003L));
        GoodDetailsActivity details = details();
        await(() -> details.findViewById(R.id.ll_second_kill).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, details.findViewById(R.id.tv_price).getVisibility());
        assertEquals("￥7999", text(details, R.id.tv_second_kill_price));
        assertEquals("￥8600.00", text(details, R.id.tv_old_price));
        later(0);
        assertEquals("03", text(details, R.id.tv_seconds));
        later(1);
        assertEquals("02", text(details, R.id.tv_seconds));
        later(3);
        await(() -> server.requests(DETAIL).size() == 2);
    }

    @Test
    public void bargainSoldAndUnlistedGoodsStates() {
        // A bargain good shows its countdown with the hour field at 01 and hides the buy button. A
        // sold good and an unlisted non-quick-sell good each show a disabled buy button with its
        // own label.
        server.answer(DETAIL, detail("is_cut", 1, "is_fast", 0, "cut_price", "6000.00", "cut_end_time_timestamp", 1765903600L));
        GoodDetailsActivity bargain = details();
        await(() -> bargain.findViewById(R.id.ll_bottom_bargain).getVisibility() == View.VISIBLE);
        assertEquals("距离结束还剩", text(bargain, R.id.tv_count_down));
        assertEquals("原价￥8600.00", text(bargain, R.id.tv_old_price));
        later(0);
        assertEquals("01", text(bargain, R.id.tv_hours));
        assertEquals(View.GONE, bargain.findViewById(R.id.tv_buy_now).getVisibility());

        server.answer(DETAIL, detail("is_sell", 1));
        GoodDetailsActivity sold = details();
        await(() -> "已抢完".equals(text(sold, R.id.tv_buy_now)));
        assertFalse(sold.findViewById(R.id.tv_buy_now).isEnabled());

        server.answer(DETAIL, detail("is_putaway", 0, "is_fast", 0));
        GoodDetailsActivity unlisted = details();
        await(() -> "暂未上架".equals(text(unlisted, R.id.tv_buy_now)));
        assertFalse(unlisted.findViewById(R.id.tv_buy_now).isEnabled());

        // a quick-sell good is never "not on shelf"
        server.answer(DETAIL, detail("is_putaway", 0));
        GoodDetailsActivity fast = details();
        await(() -> text(fast, R.id.tv_title).length() > 0);
        assertEquals("立即购买", text(fast, R.id.tv_buy_now));
        assertTrue(fast.findViewById(R.id.tv_buy_now).isEnabled());
    }

    // ---- 27 media full screen ----

    @Test
    public void bannerOpensTheMediaFullScreenAndSavesAPicture() throws Exception {
        GoodDetailsActivity details = details();
        // The banner's ViewPager2 holds a RecyclerView as child 0, and the current page's row is
        // tapped. The media screen opens at position 0, and paging updates its n/total label.
        Banner<?, ?> banner = details.findViewById(R.id.goods_details_banner);
        await(() -> banner.getRealCount() == 3);
        ViewPager2 bannerPager = banner.getViewPager2();
        click(row((RecyclerView) bannerPager.getChildAt(0), bannerPager.getCurrentItem()));
        MedioVideoPicActivity media = (MedioVideoPicActivity) startNext(details);
        assertEquals(0, media.getIntent().getIntExtra("position", -1));
        assertEquals("1/3", text(media, R.id.tv_page));
        ((ViewPager2) media.findViewById(R.id.video_viewPager)).setCurrentItem(1, false);
        assertEquals("2/3", text(media, R.id.tv_page));
        ((ViewPager2) media.findViewById(R.id.video_viewPager)).setCurrentItem(0, false);

        // Saving the first picture writes one file into the pictures directory's image-cache
        // folder and toasts success.
        click(media.findViewById(R.id.photo_iv_xiazai));
        await(() -> "成功保存到相册".equals(toast()));
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                BaseApplication.INSTANCE.getImageCacheFodler());
        assertEquals(1, saved.list().length);
    }

    @Test
    public void aPictureThatCannotBeFetchedIsNotSaved() {
        // Replacing files with one relative path leaves one banner page, and saving it toasts the
        // failure text.
        server.answer(DETAIL, detail("files", new org.json.JSONArray().put("/uploads/goods/101.jpg")));
        GoodDetailsActivity details = details();
        Banner<?, ?> banner = details.findViewById(R.id.goods_details_banner);
        await(() -> banner.getRealCount() == 1);
        ViewPager2 bannerPager = banner.getViewPager2();
        click(row((RecyclerView) bannerPager.getChildAt(0), bannerPager.getCurrentItem()));
        MedioVideoPicActivity media = (MedioVideoPicActivity) startNext(details);
        assertEquals("1/1", text(media, R.id.tv_page));
        click(media.findViewById(R.id.photo_iv_xiazai));
        await(() -> "保存失败".equals(toast()));
    }

    // ---- 28 collect ----

    @Test
    public void collectAndUncollectAGood() {
        // Collecting sends goods 101 with the logged-in member id 1001 as a header. A second tap
        // with a code-1 answer still turns the label back and toasts the answer's msg.
        login();
        GoodDetailsActivity details = details();
        await(() -> text(details, R.id.tv_title).length() > 0);
        click(details.findViewById(R.id.ll_collect));
        await(() -> server.requests("/api/v1.0/goods/collect").size() == 1);
        ShopServer.Received collect = server.requests("/api/v1.0/goods/collect").get(0);
        assertEquals("101", collect.params.get("goods_id"));
        assertEquals("1001", collect.headers.get("member_id"));
        await(() -> "已收藏".equals(text(details, R.id.tv_collect)));
        assertEquals("收藏成功", toast());

        later(1);
        server.answer("/api/v1.0/goods/collect", "{\"code\":1,\"msg\":\"已取消收藏\"}");
        click(details.findViewById(R.id.ll_collect));
        await(() -> "收藏".equals(text(details, R.id.tv_collect)));
        assertEquals("已取消收藏", toast());
    }

    @Test
    public void collectingNeedsAMember() {
        // Without a member, collecting opens LoginActivity and sends no request.
        GoodDetailsActivity details = details();
        await(() -> text(details, R.id.tv_title).length() > 0);
        click(details.findViewById(R.id.ll_collect));
        assertEquals(LoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, server.requests("/api/v1.0/goods/collect").size());
    }

    // ---- 29 share ----

    @Test
    public void shareToWeChatAndAsAPoster() {
        // WeChat friend sharing fails and closes the share dialog. The poster option opens
        // SharePosterActivity with the goods info as a serializable extra, and the poster's WeChat
        // button fails too.
        login();
        GoodDetailsActivity details = details();
        await(() -> text(details, R.id.tv_title).length() > 0);
        click(details.findViewById(R.id.tv_share));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareGoodsDetailDialog);
        click(share.findViewById(R.id.tv_share_wx_friend));
        // ShareSDK's WeChat client is not installed here: the share fails
        assertEquals("分享失败", toast());
        assertFalse(share.isShowing());

        click(details.findViewById(R.id.tv_share));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_schb));
        SharePosterActivity poster = (SharePosterActivity) startNext(details);
        assertEquals(101, ((GoodsDetailInfo) poster.getIntent().getSerializableExtra("goodsInfo")).goods_id);
        assertEquals("小奢", text(poster, R.id.tv_name));
        assertEquals("LV Neverfull 中号手袋", text(poster, R.id.tv_title));
        assertEquals("￥8600.00", text(poster, R.id.tv_price));
        assertEquals("￥9800.00", text(poster, R.id.tv_price_old));
        click(poster.findViewById(R.id.tv_wx));
        assertEquals("分享失败", toast());
    }

    // ---- 30 flash sale ----

    @Test
    public void flashSaleListsTheRunningSlotAndOpensAGood() {
        // The flash-sale list runs with a CountDownService created first. Its first request asks
        // for interval 2, page 1, and slot row 1 shows 14:00 with its highlight view visible.
        Robolectric.buildService(CountDownService.class).create();
        MainNavigationActivity main = start(MainNavigationActivity.class);
        click(main.findViewById(R.id.rb_activity));
        click(main.findViewById(R.id.tv_more_second_kill));
        TimeLimitedSecondKillActivity kill = (TimeLimitedSecondKillActivity) startNext(main);
        RecyclerView goods = kill.findViewById(R.id.rv_second_kill_goods);
        await(() -> goods.getAdapter().getItemCount() == 3);
        ShopServer.Received sent = server.requests("/api/v1.0/limit/index").get(0);
        assertEquals("2", sent.params.get("interval_id"));
        assertEquals("1", sent.params.get("page"));
        RecyclerView slots = kill.findViewById(R.id.rv_second_kill);
        assertEquals("14:00", text(row(slots, 1), R.id.tv_second_kill_time));
        assertEquals(View.VISIBLE, row(slots, 1).findViewById(R.id.view_second_kill_bj).getVisibility());
        // Button texts follow each good's state. The countdown's third child shows 02. Buying row
        // 0 starts details for 103 with the ms source and status 1.
        assertEquals("马上抢", text(row(goods, 0), R.id.tv_now_go));
        assertEquals("已抢完", text(row(goods, 2), R.id.tv_now_go));
        assertEquals("02", ((TextView) ((ViewGroup) kill.findViewById(R.id.count_down)).getChildAt(2)).getText().toString());

        click(row(goods, 0).findViewById(R.id.tv_now_go));
        Intent details = shadowOf(kill).getNextStartedActivity();
        assertEquals(GoodDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("103", details.getStringExtra("goods_id"));
        assertEquals("ms", details.getStringExtra("source"));
        assertEquals(1, details.getIntExtra("status", -1));
    }

    @Test
    public void anotherSlotReloadsItsGoodsAndTheEndReloadsTheSlots() {
        Robolectric.buildService(CountDownService.class).create();
        // The slot's end time is changed by exact text replacement in the limit/index file. If the
        // file's spacing differed, nothing would change, and the final wait would time out.
        server.answer("/api/v1.0/limit/index", read("limit/index").replace("\"intact_time\": 1765907200", "\"intact_time\": 1765900002"));
        TimeLimitedSecondKillActivity kill = start(TimeLimitedSecondKillActivity.class);
        RecyclerView goods = kill.findViewById(R.id.rv_second_kill_goods);
        await(() -> goods.getAdapter().getItemCount() == 3);
        // Slot row 2 asks for interval 3, hides the countdown and shows its goods as not yet
        // started with disabled buttons.
        click(row(kill.findViewById(R.id.rv_second_kill), 2));
        await(() -> server.requests("/api/v1.0/limit/index").size() == 2);
        assertEquals("3", server.requests("/api/v1.0/limit/index").get(1).params.get("interval_id"));
        assertEquals(View.INVISIBLE, kill.findViewById(R.id.ll_count_down).getVisibility());
        await(() -> "即将开始".equals(text(row(goods, 0), R.id.tv_now_go)));
        assertFalse(row(goods, 0).findViewById(R.id.tv_now_go).isEnabled());

        // Three steps run the edited countdown out, and the intervals are requested a second time.
        later(3);
        await(() -> server.requests("/api/v1.0/limit/interval").size() == 2);
    }

    // ---- helpers ----

    private GoodDetailsActivity details() {
        // Details screen for goods 101, the id the default detail answer is checked against.
        return start(GoodDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodDetailsActivity.class).putExtra("goods_id", "101"));
    }

    /** The stand-in's goods details with some fields changed. */
    private static String detail(Object... changes) {
        // Loads goods/detail and overwrites data fields from key/value pairs. For example,
        // detail("is_sell", 1) sets data.is_sell to 1. An odd count or a non-String key throws
        // inside the try and becomes an AssertionError.
        try {
            JSONObject answer = new JSONObject(read("goods/detail"));
            JSONObject data = answer.getJSONObject("data");
            for (int i = 0; i < changes.length; i += 2) {
                data.put((String) changes[i], changes[i + 1]);
            }
            return answer.toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String read(String path) {
        try {
            // The path is relative to the working directory: stubs/data/api/v1.0/<path>.json, read
            // as UTF-8. A missing file fails the test.
            return new String(Files.readAllBytes(Paths.get("stubs/data/api/v1.0/" + path + ".json")), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity started for a result (plain starts are passed over), or null. */
    static ShadowActivity.IntentForResult nextForResult(Activity from) {
        // Robolectric's for-result queue also lists plain starts, with request code -1. Those are
        // consumed and skipped. The method returns null once the queue is empty.
        ShadowActivity.IntentForResult next;
        do {
            next = shadowOf(from).getNextStartedActivityForResult();
        } while (next != null && next.requestCode == -1);
        return next;
    }

    /**
     * The row of a list at an adapter position in the screen's own layout, scrolled to if below the
     * fold: the mall's lists sit inside pages that AppTestCase.row's tall canvas does not lay out.
     */
    static View row(RecyclerView list, int position) {
        // Up to 50 frames of 20 ms main-looper time, about one second in all. A row is returned
        // only when its holder exists and no layout is pending, so its views are bound. The list
        // is scrolled to the position once, at frame 10. If no row appears, the error gives the
        // position and the adapter's count.
        for (int frame = 0; frame < 50; frame++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            if (holder != null && !list.isLayoutRequested()) {
                return holder.itemView;
            }
            if (frame == 10) {
                // below the fold: the user scrolls to it
                list.scrollToPosition(position);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        throw new AssertionError("no row " + position + " of " + list.getAdapter().getItemCount());
    }

    private static void rowsSettled(RecyclerView list) {
        // Idles in 20 ms frames while a layout is pending, for 50 frames at most. If layout is
        // still pending after that, it returns without failing.
        for (int frame = 0; frame < 50 && list.isLayoutRequested(); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** A finger pulling the content of a refresh layout up, past the load-more footer. */
    static void pullUp(View refresh) {
        // Each move is 40 dp in pixels, so at density 1 the eight moves drag 320 px up from one
        // pixel above the bottom, along the centre line. The events are 10 ms apart, with the
        // release at 100 ms. Idling then lets the load-more request start.
        float step = 40 * refresh.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        float y = refresh.getHeight() - 1;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 8; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * step, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y - 8 * step, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
