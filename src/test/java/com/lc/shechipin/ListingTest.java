/*
 * Robolectric tests for publishing, quick-selling and managing listings: the idle and quick-sell
 * publish forms, the brand and category pickers, the member's released, off-shelf and quick-sell
 * lists, and refund handling on quick-sell orders. Each test first grants storage and camera
 * permissions. It then drives screens through base-class helpers and the local ones: pick answers
 * a pending gallery request with LocalMedia backed by temp files, row lays a RecyclerView out on
 * an 8000-pixel square so any row has a view holder, and dialog and toasted wait for a given
 * message instead of trusting the latest one. Answers replaced with server.answer, or built with
 * page, goods and order, decide what a reload shows. Assertions then read the request params the
 * server recorded, the intents started and the list sizes.
 */
package com.lc.shechipin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lc.shechipin.activity.AddFastSellingActivity;
import com.lc.shechipin.activity.AddFastSellingUpdateActivity;
import com.lc.shechipin.activity.AddHairIdleActivity;
import com.lc.shechipin.activity.AddHairIdleUpdateActivity;
import com.lc.shechipin.activity.BranchListActivity;
import com.lc.shechipin.activity.ClassifyListActivity;
import com.lc.shechipin.activity.ContactCustomerActivity;
import com.lc.shechipin.activity.GoodDetailsActivity;
import com.lc.shechipin.activity.GoodsListActivity;
import com.lc.shechipin.activity.LogisticsNumberActivity;
import com.lc.shechipin.activity.MyFastSellListActivity;
import com.lc.shechipin.activity.MyFastSellOrderActivity;
import com.lc.shechipin.activity.MyReleaseListActivity;
import com.lc.shechipin.activity.OffShelfProductsListActivity;
import com.lc.shechipin.activity.OrderDetailSellActivity;
import com.lc.shechipin.activity.PriceReductionNoticeActivity;
import com.lc.shechipin.activity.RealNameAuthenticationActivity;
import com.lc.shechipin.activity.SuccessfulLaunchActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 78-85: listings, fast selling, idle items and the member's released products. */
public class ListingTest extends AppTestCase {

    /**
     * The path the upload endpoint answers with. files and details_file are built from it, so two
     * uploaded pictures give it twice, comma-joined.
     */
    private static final String UPLOADED = "/uploads/2026/12/a.jpg";

    /** The member has allowed the gallery and camera. */
    @Before
    public void galleryPermissions() {
        // Granted before every test so the permission checks in the forms and the gallery entry
        // pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    // ---- helpers ----

    /** A picked file, as the gallery hands it back. */
    private static LocalMedia media(String suffix) {
        try {
            // A real file with four bytes stands behind each path, so code that reads the picked
            // path finds content; deleteOnExit removes it when the JVM ends.
            File f = File.createTempFile("i11-", suffix);
            f.deleteOnExit();
            Files.write(f.toPath(), new byte[]{1, 2, 3, 4});
            LocalMedia m = new LocalMedia();
            m.setPath(f.getAbsolutePath());
            // Only a suffix ending in .mp4 becomes a video; any other suffix is marked as a JPEG
            // picture.
            m.setPictureType(suffix.endsWith(".mp4") ? "video/mp4" : "image/jpeg");
            return m;
        } catch (IOException e) {
            // An I/O failure fails the test at once instead of going unnoticed.
            throw new AssertionError(e);
        }
    }

    private static ArrayList<LocalMedia> picks(String... suffixes) {
        ArrayList<LocalMedia> list = new ArrayList<>();
        // One LocalMedia per suffix, in order; with no suffixes the list is empty, as
        // fastForm(picks()) uses.
        for (String s : suffixes) {
            list.add(media(s));
        }
        return list;
    }

    /** Answers the gallery the activity opened last with these items. */
    private static void pick(Activity a, ArrayList<LocalMedia> items) {
        // Takes the pending for-result start off the shadow, so each pick answers exactly one
        // gallery request, which must have been opened with ACTION_GET_CONTENT.
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        // The picked items go back under PictureSelector.EXTRA_RESULT_SELECTION.
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureSelector.EXTRA_RESULT_SELECTION, items));
        // Idling the main looper runs what handling the result posted, so the form or list has
        // changed by the time pick returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row's view, after laying the list out large enough to hold every row. */
    private static View row(RecyclerView rv, int position, int id) {
        // Pending main-thread work runs first, so the position refers to the latest data.
        shadowOf(Looper.getMainLooper()).idle();
        // Measuring and laying out at 8000 by 8000 makes the RecyclerView bind every row of these
        // short lists. Without it, findViewHolderForAdapterPosition returns null for rows that
        // were never laid out.
        int side = View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY);
        rv.measure(side, side);
        rv.layout(0, 0, 8000, 8000);
        View item = rv.findViewHolderForAdapterPosition(position).itemView;
        // An id of 0 asks for the row view itself; any other id is looked up inside the row and is
        // null if the row has no such view.
        return id == 0 ? item : item.findViewById(id);
    }

    private static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    private static int rows(Activity a, int id) {
        // Needs the list to have an adapter already, so callers wait for the first load before
        // using it.
        return list(a, id).getAdapter().getItemCount();
    }

    /** The dialog with this message, once it is the one shown last. */
    private static Dialog dialog(String message) {
        await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // A dismissed dialog, or one without tv_message, counts as no match, so a closed
            // dialog with the same text does not satisfy the wait.
            TextView shown = d == null || !d.isShowing() ? null : d.findViewById(R.id.tv_message);
            return shown != null && message.equals(shown.getText().toString());
        });
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Waits for a toast with this text. The home screens behind also toast their own failures, so
     * the last toast is not always the one looked for.
     */
    private static void toasted(String text) {
        await(() -> {
            for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
                View v = t.getView();
                // A toast may carry a plain TextView, a view whose text sits in
                // android.R.id.message, or no view at all, which counts as no match.
                TextView shown = v instanceof TextView ? (TextView) v : v == null ? null : v.findViewById(android.R.id.message);
                // Any toast shown since the test began can match, so an earlier toast with the
                // same text also ends the wait.
                if (shown != null && text.equals(shown.getText().toString())) {
                    return true;
                }
            }
            return false;
        });
    }

    private static Intent peek(Activity a) {
        // Peeking leaves the intent in the queue, unlike getNextStartedActivity in assertStarted.
        return shadowOf(a).peekNextStartedActivity();
    }

    private static void assertStarted(Activity from, Class<?> cls) {
        // Consumes the next started intent; an implicit intent has no component and fails here.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
    }

    /** The stand-in's data file for the path. */
    private static String data(String path) {
        try {
            // Reads stubs/data/<path>.json, relative to the working directory, as UTF-8; a missing
            // file fails the test.
            return new String(Files.readAllBytes(new File("stubs/data/" + path + ".json").toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A list page as the stand-in answers it. */
    private static String page(String... rows) {
        // Wraps the rows as a single page whose total is the row count: page(a, b) gives total 2
        // and a data array holding a and b.
        return "{\"code\":0,\"msg\":\"获取成功\",\"data\":{\"per_page\":10,\"current_page\":1,\"last_page\":1,\"total\":"
                + rows.length + ",\"data\":[" + String.join(",", rows) + "]}}";
    }

    /**
     * is_sell is passed through as given; in the released list, a row built with 1 hides its
     * off-shelf button.
     */
    private static String goods(int id, String name, int sold) {
        return "{\"goods_id\":" + id + ",\"goods_name\":\"" + name + "\",\"price\":\"6500.00\",\"cover\":\"/uploads/goods/"
                + id + ".jpg\",\"hit\":12,\"is_sell\":" + sold + "}";
    }

    /**
     * Every order has order_type 4 and is for goods 3005; only the id and status change between
     * rows.
     */
    private static String order(int id, int status) {
        return "{\"order_type\":4,\"order_id\":" + id + ",\"order_number\":\"FS20261216" + id + "\",\"status\":" + status
                + ",\"distribution_type\":1,\"goods_price\":\"4100.00\",\"total_fee\":\"4100.00\",\"goods_name\":\"普拉达 三合一腋下包\","
                + "\"cover\":\"/uploads/goods/3005.jpg\",\"goods_id\":3005}";
    }

    private void awaitRequests(String path, int n) {
        // Waits for at least n requests rather than exactly n, so an extra reload does not make
        // the wait hang.
        await(() -> server.requests(path).size() >= n);
    }

    /** Main screen, logged in, on the my tab. */
    private MainNavigationActivity myTab() {
        // Waiting for the first my/home request makes sure the tab has loaded before its entries
        // are tapped, and later(1) spaces the next tap.
        login();
        MainNavigationActivity main = start(MainNavigationActivity.class);
        click(main.findViewById(R.id.rb_venue));
        awaitRequests("/api/v1.0/my/home", 1);
        later(1);
        return main;
    }

    /** Picks 爱马仕 in the brand list and 箱包 / 手提包 in the category list, from a publish form. */
    private void chooseBrandAndCategory(Activity form) {
        // Takes the first brand group's first brand and the first category row; the create
        // requests later expect brand_id 3 and second_classify_id 11 from this choice.
        click(form.findViewById(R.id.rl_commodity_brand));
        Activity brands = startNext(form);
        assertTrue(brands instanceof BranchListActivity);
        await(() -> rows(brands, R.id.right_branch_recyclerView) > 0);
        // Row 0 of the letter list holds a nested list of brands for that letter.
        RecyclerView letterA = (RecyclerView) row(list(brands, R.id.right_branch_recyclerView), 0, R.id.crg_recyclerView);
        click(row(letterA, 0, 0));
        // Choosing a brand finishes the picker and fills in the form that started it.
        assertTrue(brands.isFinishing());

        click(form.findViewById(R.id.rl_classification));
        Activity classes = startNext(form);
        assertTrue(classes instanceof ClassifyListActivity);
        await(() -> rows(classes, R.id.right_recyclerView) > 0);
        // The top level stays at its default, and row 0 of the right list picks the second level.
        click(row(list(classes, R.id.right_recyclerView), 0, 0));
        assertTrue(classes.isFinishing());
    }

    private AddHairIdleActivity idleForm(ArrayList<LocalMedia> media) {
        // Starts the idle form directly with the extras the + menu passes: source addHairIdle and
        // the picked media.
        return start(AddHairIdleActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddHairIdleActivity.class)
                .putExtra("source", "addHairIdle").putParcelableArrayListExtra("selectList", media));
    }

    private AddFastSellingActivity fastForm(ArrayList<LocalMedia> media) {
        // Starts the quick-sell form the same way, with source fastSelling.
        return start(AddFastSellingActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddFastSellingActivity.class)
                .putExtra("source", "fastSelling").putParcelableArrayListExtra("selectList", media));
    }

    // ---- one test per job ----

    /** Job 78. */
    @Test
    public void pickBrandAndCategoryForAListing() {
        AddHairIdleActivity form = idleForm(picks(".jpg"));
        click(form.findViewById(R.id.rl_commodity_brand));
        BranchListActivity brands = (BranchListActivity) startNext(form);
        assertEquals("品牌选择", title(brands));
        // The brand list shows eight letter groups; group 5 is L, and its second brand is chosen.
        await(() -> rows(brands, R.id.right_branch_recyclerView) == 8);
        // 路易威登 and 劳力士 under L
        assertEquals("L", ((TextView) row(list(brands, R.id.right_branch_recyclerView), 5, R.id.item_c_title_tv)).getText().toString());
        RecyclerView letterL = (RecyclerView) row(list(brands, R.id.right_branch_recyclerView), 5, R.id.crg_recyclerView);
        click(row(letterL, 1, 0));
        assertTrue(brands.isFinishing());
        assertEquals("劳力士", text(form, R.id.tv_commodity_brand));

        click(form.findViewById(R.id.rl_classification));
        ClassifyListActivity classes = (ClassifyListActivity) startNext(form);
        assertEquals("分类选择", title(classes));
        // The category screen loads the second level for top-level id 1 at once; tapping left row
        // 1 reloads it for id 2.
        awaitRequests("/api/v1.0/goods_classify/second", 1);
        assertEquals("1", last("/api/v1.0/goods_classify/second").params.get("id"));
        await(() -> rows(classes, R.id.right_recyclerView) == 3);
        click(row(list(classes, R.id.left_recyclerView), 1, 0));
        awaitRequests("/api/v1.0/goods_classify/second", 2);
        assertEquals("2", last("/api/v1.0/goods_classify/second").params.get("id"));
        await(() -> rows(classes, R.id.right_recyclerView) == 3);
        click(row(list(classes, R.id.right_recyclerView), 2, 0));
        assertTrue(classes.isFinishing());
        // The chosen top level and second level are shown joined with a space.
        assertEquals("腕表 钱包", text(form, R.id.tv_classification));
    }

    /** Job 79, from the "+" button through the real-name check and the gallery. */
    @Test
    public void publishAnIdleItemAndPutItOnSale() {
        // The full path: the + menu, the real-name check, the gallery with two pictures, then the
        // form started by the result.
        login();
        MainNavigationActivity main = start(MainNavigationActivity.class);
        click(main.findViewById(R.id.iv_add));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_hair_idle));
        // The gallery start comes after the asynchronous status check, so it is polled for before
        // pick answers it.
        await(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        pick(main, picks(".jpg", ".jpg"));
        AddHairIdleActivity form = (AddHairIdleActivity) startNext(main);
        assertEquals("source", "addHairIdle", form.getIntent().getStringExtra("source"));
        assertEquals(3, rows(form, R.id.rv_add_pic)); // two pictures and the add cell

        // Row 0 of the detail picture list is its add cell; one picked picture plus the add cell
        // give two rows.
        click(row(list(form, R.id.rv_add_pic_detail), 0, 0));
        pick(form, picks(".jpg"));
        assertEquals(2, rows(form, R.id.rv_add_pic_detail));

        type(form, R.id.et_idle_title, "爱马仕 Kelly 28");
        type(form, R.id.et_idle_content, "金扣，专柜购入，附票据");
        type(form, R.id.et_idle_story, "结婚纪念日礼物");
        chooseBrandAndCategory(form);
        type(form, R.id.tv_price, "98000");
        type(form, R.id.et_buy_price, "120000");
        // Ticking cb_price_spike makes the spike price field count, and create then sends
        // apply_limit 1 with seckill_price.
        click(form.findViewById(R.id.cb_price_spike));
        type(form, R.id.et_price_spike, "95000");
        click(form.findViewById(R.id.idle_submit));

        // By the time create is sent, the bank-card check has run once and each of the three
        // pictures has been uploaded.
        awaitRequests("/api/v1.0/goods/create", 1);
        assertEquals(1, server.requests("/api/v2.0/bank_card/isBind").size());
        assertEquals(3, server.requests("/api/common/upload").size());
        Map<String, String> sent = last("/api/v1.0/goods/create").params;
        assertEquals("爱马仕 Kelly 28", sent.get("goods_name"));
        assertEquals("金扣，专柜购入，附票据", sent.get("describe"));
        assertEquals("结婚纪念日礼物", sent.get("story"));
        assertEquals("3", sent.get("brand_id"));
        assertEquals("1", sent.get("first_classify_id"));
        assertEquals("11", sent.get("second_classify_id"));
        assertEquals("98000", sent.get("price"));
        assertEquals("120000", sent.get("buy_price"));
        assertEquals("1", sent.get("apply_limit"));
        assertEquals("95000", sent.get("seckill_price"));
        assertEquals("0", sent.get("apply_cut"));
        assertEquals("0", sent.get("is_fast"));
        assertEquals("0", sent.get("is_entrust"));
        // The two gallery pictures become files, and the one detail picture becomes details_file.
        assertEquals(UPLOADED + "," + UPLOADED, sent.get("files"));
        assertEquals(UPLOADED, sent.get("details_file"));

        // Confirming the dialog puts the new goods on sale with id 2005, the id the create answer
        // gave.
        click(dialog("发布成功\n是否立即上架售卖").findViewById(R.id.tv_ok));
        awaitRequests("/api/v1.0/goods/putaway", 1);
        assertEquals("2005", last("/api/v1.0/goods/putaway").params.get("goods_id"));
        await(form::isFinishing);
        toasted("上架成功");
        // After putaway the form finishes and starts the success screen, whose button opens
        // details for the same goods.
        Activity launched = startNext(form);
        assertTrue(launched instanceof SuccessfulLaunchActivity);
        click(launched.findViewById(R.id.look_for_goods_details));
        Intent details = peek(launched);
        assertEquals(GoodDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("2005", details.getStringExtra("goods_id"));
    }

    /** Job 80, from the mall's recovery entry. */
    @Test
    public void quickSellAnItemFromTheMall() {
        login();
        ShoppingMallActivity mall = start(ShoppingMallActivity.class);
        // ll_recovery is the mall's quick-sell entry; like the + menu, it opens the gallery first.
        click(mall.findViewById(R.id.ll_recovery));
        await(() -> shadowOf(mall).peekNextStartedActivityForResult() != null);
        pick(mall, picks(".jpg"));
        AddFastSellingActivity form = (AddFastSellingActivity) startNext(mall);
        assertEquals("fastSelling", form.getIntent().getStringExtra("source"));

        type(form, R.id.et_idle_title, "卡地亚 蓝气球 33mm");
        type(form, R.id.et_idle_content, "全套，2022年购入");
        type(form, R.id.tv_price, "26000");
        chooseBrandAndCategory(form);
        click(form.findViewById(R.id.idle_submit));

        awaitRequests("/api/v1.0/goods/create", 1);
        Map<String, String> sent = last("/api/v1.0/goods/create").params;
        assertEquals("卡地亚 蓝气球 33mm", sent.get("goods_name"));
        assertEquals("26000", sent.get("price"));
        assertEquals("3", sent.get("brand_id"));
        assertEquals("11", sent.get("second_classify_id"));
        // is_fast 1 marks a quick sell, sent with neither cut nor limit.
        assertEquals("1", sent.get("is_fast"));
        assertEquals("0", sent.get("apply_cut"));
        assertEquals("0", sent.get("apply_limit"));
        assertEquals(UPLOADED, sent.get("files"));

        // Confirming the submitted dialog opens customer service and finishes the form.
        click(dialog("提交成功\n是否立即联系客服").findViewById(R.id.tv_ok));
        assertStarted(form, ContactCustomerActivity.class);
        assertTrue(form.isFinishing());
    }

    /** Job 81. */
    @Test
    public void takeOffDeleteAndRelistMyListings() {
        MainNavigationActivity main = myTab();
        click(main.findViewById(R.id.rl_my_release));
        MyReleaseListActivity mine = (MyReleaseListActivity) startNext(main);
        assertEquals("我发布的", title(mine));
        await(() -> rows(mine, R.id.recyclerView) == 3);
        // The released list asks for goods on sale (is_putaway 1) that are not quick sells
        // (is_fast 0).
        assertEquals("1", last("/api/v1.0/my/my_goods").params.get("is_putaway"));
        assertEquals("0", last("/api/v1.0/my/my_goods").params.get("is_fast"));
        assertEquals("古驰 Marmont 链条包", ((TextView) row(list(mine, R.id.recyclerView), 0, R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, row(list(mine, R.id.recyclerView), 2, R.id.tv_off_shelf).getVisibility()); // sold

        // the list comes back without the item taken off
        server.answer("/api/v1.0/my/my_goods", page(goods(2002, "卡地亚 蓝气球 36mm", 0), goods(2003, "普拉达 尼龙双肩包", 1)));
        // The answer is changed before the tap, so the reload that follows the take-off returns
        // two rows.
        click(row(list(mine, R.id.recyclerView), 0, R.id.tv_off_shelf));
        // Taking goods off sale uses putaway with the goods id, the same call that relists them
        // later.
        click(dialog("确定下架这个商品吗？").findViewById(R.id.tv_ok));
        awaitRequests("/api/v1.0/goods/putaway", 1);
        assertEquals("2001", last("/api/v1.0/goods/putaway").params.get("goods_id"));
        toasted("下架商品成功！");
        await(() -> rows(mine, R.id.recyclerView) == 2);

        // Row 0 is now goods 2002; deleting it drops the list to one row.
        click(row(list(mine, R.id.recyclerView), 0, R.id.tv_delete));
        click(dialog("确定删除这个商品吗？").findViewById(R.id.tv_ok));
        awaitRequests("/api/v1.0/goods/del", 1);
        assertEquals("2002", last("/api/v1.0/goods/del").params.get("goods_id"));
        await(() -> rows(mine, R.id.recyclerView) == 1);
        toasted("删除成功");

        // The off-shelf screen reads my_goods with is_putaway 0, answered here with one goods.
        server.answer("/api/v1.0/my/my_goods", page(goods(2001, "古驰 Marmont 链条包", 0)));
        click(mine.findViewById(R.id.base_right_tv_pic));
        OffShelfProductsListActivity off = (OffShelfProductsListActivity) startNext(mine);
        assertEquals("下架商品", title(off));
        await(() -> rows(off, R.id.recyclerView) == 1);
        assertEquals("0", last("/api/v1.0/my/my_goods").params.get("is_putaway"));
        // Counted before relisting, so the wait below needs both reloads to arrive.
        int listed = server.requests("/api/v1.0/my/my_goods").size();
        click(row(list(off, R.id.recyclerView), 0, R.id.tv_reissue));
        click(dialog("确定重新发布这个商品吗？").findViewById(R.id.tv_ok));
        awaitRequests("/api/v1.0/goods/putaway", 2);
        assertEquals("2001", last("/api/v1.0/goods/putaway").params.get("goods_id"));
        // both lists reload: this one, and my listings through event 312
        awaitRequests("/api/v1.0/my/my_goods", listed + 2);
        toasted("上架商品成功！");
    }

    /** Job 82, the idle form from my listings. */
    @Test
    public void editAListingFromMyListings() {
        MainNavigationActivity main = myTab();
        click(main.findViewById(R.id.rl_my_release));
        MyReleaseListActivity mine = (MyReleaseListActivity) startNext(main);
        await(() -> rows(mine, R.id.recyclerView) == 3);
        click(row(list(mine, R.id.recyclerView), 0, R.id.tv_edit));
        AddHairIdleUpdateActivity edit = (AddHairIdleUpdateActivity) startNext(mine);
        assertEquals("编辑", title(edit));
        assertEquals("edit", edit.getIntent().getStringExtra("source"));
        // The editor fills in only after goods/detail answers, so the test waits for the title.
        await(() -> text(edit, R.id.et_idle_title).length() > 0);
        assertEquals("2001", last("/api/v1.0/goods/detail").params.get("goods_id"));
        assertEquals("古驰 Marmont 链条包", text(edit, R.id.et_idle_title));
        assertEquals("手提包", text(edit, R.id.tv_classification));
        assertEquals(3, rows(edit, R.id.rv_add_pic)); // two on the server, and the add cell

        // Only the price changes; the buy price, brand 4 and category 11 come from the loaded
        // goods.
        type(edit, R.id.tv_price, "6200");
        click(edit.findViewById(R.id.idle_submit));
        awaitRequests("/api/v2.1/goods/update", 1);
        Map<String, String> sent = last("/api/v2.1/goods/update").params;
        assertEquals("2001", sent.get("goods_id"));
        assertEquals("6200", sent.get("price"));
        assertEquals("16800.00", sent.get("buy_price"));
        assertEquals("4", sent.get("brand_id"));
        assertEquals("11", sent.get("second_classify_id"));
        assertEquals("0", sent.get("is_fast"));
        // Pictures already on the server go back as their stored paths, so no upload is made.
        assertEquals("uploads/goods/2001-1.jpg,uploads/goods/2001-2.jpg", sent.get("files"));
        assertEquals("uploads/goods/2001-d1.jpg", sent.get("details_file"));
        assertTrue(server.requests("/api/common/upload").isEmpty());
        await(edit::isFinishing);
        toasted("修改成功");
        awaitRequests("/api/v1.0/my/my_goods", 2); // my listings reload on event 312
    }

    /** Job 83. */
    @Test
    public void changeThePriceOfMyQuickSellGoods() {
        MainNavigationActivity main = myTab();
        click(main.findViewById(R.id.rl_my_fast_sell));
        MyFastSellOrderActivity mine = (MyFastSellOrderActivity) startNext(main);
        assertEquals("我的快速卖", title(mine));
        // The list starts on its first tab, which sends fast_status -1; order_bar_3 later sends 1.
        await(() -> rows(mine, R.id.rv_look_winning_records) == 4);
        assertEquals("-1", last("/api/v1.0/my/my_fast_goods").params.get("fast_status"));
        assertEquals("修改价格", ((TextView) row(list(mine, R.id.rv_look_winning_records), 2, R.id.tv_button_3)).getText().toString());

        click(row(list(mine, R.id.rv_look_winning_records), 2, R.id.tv_button_3));
        PriceReductionNoticeActivity price = (PriceReductionNoticeActivity) startNext(mine);
        assertEquals("修改价格", title(price));
        // The price screen is reused for changing a quick-sell price and gets the goods id as an
        // extra.
        assertEquals("3004", price.getIntent().getStringExtra("goods_id"));
        type(price, R.id.et_expected_price, "5200");
        click(price.findViewById(R.id.tv_confirm));
        awaitRequests("/api/v1.0/goods/fast_change_price", 1);
        assertEquals("3004", last("/api/v1.0/goods/fast_change_price").params.get("goods_id"));
        assertEquals("5200", last("/api/v1.0/goods/fast_change_price").params.get("price"));
        await(price::isFinishing);
        toasted("改价成功");
        awaitRequests("/api/v1.0/my/my_fast_goods", 2); // event 323
    }

    /** Job 84. */
    @Test
    public void refuseAndAgreeRefundsOfQuickSellOrders() {
        MainNavigationActivity main = myTab();
        click(main.findViewById(R.id.rl_fast_sell));
        MyFastSellListActivity orders = (MyFastSellListActivity) startNext(main);
        assertEquals("快速卖订单", title(orders));
        // The order list asks with order_type 4 and status -1 and shows seven status tabs.
        await(() -> rows(orders, R.id.rv_my_buy) == 4);
        assertEquals("4", last("/api/v1.0/my/my_fast_order").params.get("order_type"));
        assertEquals("-1", last("/api/v1.0/my/my_fast_order").params.get("status"));
        assertEquals(7, rows(orders, R.id.rv_fast_sell_tab));

        RecyclerView rv = list(orders, R.id.rv_my_buy);
        assertEquals("拒绝退款", ((TextView) row(rv, 2, R.id.tv_button)).getText().toString());
        // Refusing opens a reason dialog; with the answer changed, the reload returns order 7003
        // with status 8 and order 7005 with status 12.
        click(row(rv, 2, R.id.tv_button));
        // the reloaded list: the refused refund, and another one asked for
        server.answer("/api/v1.0/my/my_fast_order", page(order(7003, 8), order(7005, 12)));
        // The latest dialog is the reason dialog opened by this tap.
        Dialog reason = ShadowDialog.getLatestDialog();
        ((TextView) reason.findViewById(R.id.et_content)).setText("商品已影响二次销售");
        click(reason.findViewById(R.id.tv_submit));
        awaitRequests("/api/v2.0/order/cancel_operate", 1);
        Map<String, String> refused = last("/api/v2.0/order/cancel_operate").params;
        assertEquals("7003", refused.get("order_id"));
        // is_agree 0 refuses with the typed reason; agreeing later sends is_agree 1.
        assertEquals("0", refused.get("is_agree"));
        assertEquals("商品已影响二次销售", refused.get("reason"));
        awaitRequests("/api/v1.0/my/my_fast_order", 2);
        toasted("操作成功");
        await(() -> rows(orders, R.id.rv_my_buy) == 2);
        // A refused row's button now offers to show the reason.
        assertEquals("查看原因", ((TextView) row(list(orders, R.id.rv_my_buy), 0, R.id.tv_button)).getText().toString());

        // tv_button1 on row 1 is the agree action, and it asks for confirmation first.
        click(row(list(orders, R.id.rv_my_buy), 1, R.id.tv_button1));
        click(dialog("确定要同意退款吗？").findViewById(R.id.tv_ok));
        awaitRequests("/api/v2.0/order/cancel_operate", 2);
        assertEquals("1", last("/api/v2.0/order/cancel_operate").params.get("is_agree"));
        assertEquals("7005", last("/api/v2.0/order/cancel_operate").params.get("order_id"));
    }

    /** Job 85. */
    @Test
    public void superMembersOpenTheFastSellZone() {
        // With the unchanged home answer, the quick-sell zone icon stays gone.
        MainNavigationActivity plain = myTab();
        await(() -> plain.findViewById(R.id.iv_my_sell).getVisibility() == View.GONE);

        // The same home data with is_super set to 1 by a regex that allows spaces around the
        // colon; only the first match is replaced.
        server.answer("/api/v1.0/my/home", data("api/v1.0/my/home").replaceFirst("\"is_super\"\\s*:\\s*\\d+", "\"is_super\": 1"));
        // A fresh main activity is started so its My tab loads the new answer.
        MainNavigationActivity main = start(MainNavigationActivity.class);
        click(main.findViewById(R.id.rb_venue));
        await(() -> main.findViewById(R.id.iv_my_sell).getVisibility() == View.VISIBLE);
        // A positive width shows the icon was really laid out, not only marked visible.
        assertTrue(main.findViewById(R.id.iv_my_sell).getWidth() > 0);
        click(main.findViewById(R.id.iv_my_sell));
        Activity zone = startNext(main);
        assertTrue(zone instanceof GoodsListActivity);
        assertEquals("快速卖商品专区", title(zone));
        awaitRequests("/api/v1.0/goods/fast_goods_index", 1);
        assertEquals("1", last("/api/v1.0/goods/fast_goods_index").params.get("is_fast"));
    }

    /** Job 82, the quick-sell form from my quick sells. */
    @Test
    public void editAQuickSellFromMyQuickSells() {
        MainNavigationActivity main = myTab();
        click(main.findViewById(R.id.rl_my_fast_sell));
        MyFastSellOrderActivity mine = (MyFastSellOrderActivity) startNext(main);
        await(() -> rows(mine, R.id.rv_look_winning_records) == 4);
        // tv_button_1 on row 0 opens the quick-sell editor for goods 3001.
        click(row(list(mine, R.id.rv_look_winning_records), 0, R.id.tv_button_1));
        AddFastSellingUpdateActivity edit = (AddFastSellingUpdateActivity) startNext(mine);
        assertEquals("编辑", title(edit));
        assertEquals("3001", edit.getIntent().getStringExtra("goods_id"));
        await(() -> text(edit, R.id.tv_price).length() > 0);

        // With the price cleared, submit stops with a toast before any update is sent.
        type(edit, R.id.tv_price, "");
        click(edit.findViewById(R.id.idle_submit));
        toasted("请填写售价");
        type(edit, R.id.tv_price, "11500");
        click(edit.findViewById(R.id.idle_submit));
        awaitRequests("/api/v2.1/goods/update", 1);
        Map<String, String> sent = last("/api/v2.1/goods/update").params;
        assertEquals("3001", sent.get("goods_id"));
        assertEquals("11500", sent.get("price"));
        assertEquals("1", sent.get("is_fast"));
        assertEquals("0", sent.get("apply_cut"));
        assertEquals("uploads/goods/3001-1.jpg,uploads/goods/3001-2.jpg", sent.get("files"));
        assertEquals("uploads/goods/3001-d1.jpg", sent.get("details_file"));
        await(edit::isFinishing);
        awaitRequests("/api/v1.0/my/my_fast_goods", 2); // event 323
    }

    // ---- the rules and branches the jobs rest on ----

    @Test
    public void realNameStatusGatesThePublishForms() {
        login();
        MainNavigationActivity main = start(MainNavigationActivity.class);
        // Messages are indexed by status; index 2 is null because status 2 is not in the loop.
        String[] messages = {"发布商品前需要进行实名认证", "实名认证审核中!", null, "实名认证审核失败\n请重新认证"};
        // For each status the my/home answer changes and the + menu opens again a second later.
        for (int status : new int[]{0, 1, 3}) {
            server.answer("/api/v1.0/my/home", "{\"code\":0,\"data\":{\"real_name_status\":" + status + ",\"remark\":\"\"}}");
            later(1);
            click(main.findViewById(R.id.iv_add));
            // Status 1 goes through the quick-sell entry and the other statuses through the idle
            // entry, so both entries are covered.
            click(ShadowDialog.getLatestDialog().findViewById(status == 1 ? R.id.tv_add_fast_selling : R.id.tv_add_hair_idle));
            // OK on each dialog: for 0 and 3 it starts the real-name form, and for 1 it only
            // closes.
            click(dialog(messages[status]).findViewById(R.id.tv_ok));
        }
        // the gallery never opens; 去认证 and 重新认证 open the real-name form
        List<String> started = new ArrayList<>();
        // Drains every started intent; an intent without a component is recorded by its action, so
        // an implicit start would show up in the list.
        for (Intent i = shadowOf(main).getNextStartedActivity(); i != null; i = shadowOf(main).getNextStartedActivity()) {
            started.add(i.getComponent() == null ? i.getAction() : i.getComponent().getClassName());
        }
        String form = RealNameAuthenticationActivity.class.getName();
        // Exactly two real-name starts and nothing else.
        assertEquals(List.of(form, form), started);
    }

    @Test
    public void idleFormChecksEachFieldInOrder() {
        // Each missing field has its own toast, in the order below; each submit reports only the
        // first gap.
        AddHairIdleActivity form = idleForm(picks(".jpg"));
        View submit = form.findViewById(R.id.idle_submit);
        click(submit);
        assertEquals("请填写商品名称", toast());
        type(form, R.id.et_idle_title, "普拉达 Re-Edition 2005");
        click(submit);
        assertEquals("请填写商品介绍", toast());
        type(form, R.id.et_idle_content, "黑色尼龙，八成新");
        click(submit);
        assertEquals("请选择商品品牌", toast());
        chooseBrandAndCategory(form);

        // rb_self_mention1 turns on pickup and shows the pickup fields, which then become
        // required.
        click(form.findViewById(R.id.rb_self_mention1));
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_take).getVisibility());
        click(submit);
        assertEquals("请填写取货人姓名", toast());
        type(form, R.id.et_take_name, "李女士");
        click(submit);
        assertEquals("请填写取货人电话", toast());
        type(form, R.id.et_take_phone, "13912345678");
        click(submit);
        assertEquals("请填写取货地址", toast());
        type(form, R.id.et_take_address, "杭州市西湖区文三路 100 号");
        click(submit);
        assertEquals("请填写售价", toast());
        type(form, R.id.tv_price, "5200");
        click(submit);
        assertEquals("请填写入手价", toast());
        type(form, R.id.et_buy_price, "9800");
        // Ticking spike requires its price; unticking it and ticking the reserve option requires
        // the cut floor instead.
        click(form.findViewById(R.id.cb_price_spike));
        click(submit);
        assertEquals("请填写秒杀价", toast());
        click(form.findViewById(R.id.cb_price_spike));
        click(form.findViewById(R.id.cb_reserve_price));
        click(submit);
        assertEquals("请填写砍价活动底价", toast());
        type(form, R.id.et_reserve_price, "4000");

        // no bound bank card: nothing is uploaded or created
        server.answer("/api/v2.0/bank_card/isBind", "{\"code\":1,\"msg\":\"请先绑定银行卡\",\"data\":{\"is_bind\":false}}");
        // With is_bind false, submit stops after the check, so neither an upload nor a create
        // follows.
        click(submit);
        awaitRequests("/api/v2.0/bank_card/isBind", 1);
        server.answer("/api/v2.0/bank_card/isBind", "{\"code\":0,\"data\":{\"is_bind\":true}}");
        click(submit);
        awaitRequests("/api/v1.0/goods/create", 1);
        // Two checks, one per submit, but only the second went on to upload and create.
        assertEquals(2, server.requests("/api/v2.0/bank_card/isBind").size());
        assertEquals(1, server.requests("/api/common/upload").size());
        Map<String, String> sent = last("/api/v1.0/goods/create").params;
        // Pickup gives is_entrust 2, where the publish test without pickup sends 0.
        assertEquals("2", sent.get("is_entrust"));
        assertEquals("李女士", sent.get("take_name"));
        assertEquals("13912345678", sent.get("take_phone"));
        assertEquals("杭州市西湖区文三路 100 号", sent.get("take_address"));
        assertEquals("0", sent.get("apply_limit"));
        assertEquals("1", sent.get("apply_cut"));
        assertEquals("4000", sent.get("cut_price"));
        // Cancel finishes the form without putting the goods on sale.
        click(dialog("发布成功\n是否立即上架售卖").findViewById(R.id.tv_cancel));
        assertTrue(form.isFinishing());
        assertTrue(server.requests("/api/v1.0/goods/putaway").isEmpty());
    }

    @Test
    public void aPickedVideoIsPublishedAlone() {
        // With two videos and a picture picked, the form toasts that only one video may be posted
        // and keeps a single video.
        AddHairIdleActivity form = idleForm(picks(".mp4", ".mp4", ".jpg"));
        assertEquals("单次动态视频只可发布一个", toast());
        assertEquals(1, rows(form, R.id.rv_add_pic)); // the video, and no add cell
        type(form, R.id.et_idle_title, "路易威登 Alma BB");
        type(form, R.id.et_idle_content, "附购物凭证");
        chooseBrandAndCategory(form);
        type(form, R.id.tv_price, "7600");
        type(form, R.id.et_buy_price, "12000");
        click(form.findViewById(R.id.idle_submit));
        awaitRequests("/api/v1.0/goods/create", 1);
        // The video goes to uploadVideo and no picture upload is made; the returned path is sent
        // as the video param.
        assertEquals(1, server.requests("/api/common/uploadVideo").size());
        assertTrue(server.requests("/api/common/upload").isEmpty());
        assertEquals("/uploads/video/2026/12/v.mp4", last("/api/v1.0/goods/create").params.get("video"));
    }

    @Test
    public void aVideoPickedAfterAPictureIsTakenAlone() {
        // A video picked after a picture still leaves the video alone in the list.
        AddHairIdleActivity idle = idleForm(picks(".jpg", ".mp4"));
        assertEquals(1, rows(idle, R.id.rv_add_pic)); // the video, and no add cell
        AddFastSellingActivity form = fastForm(picks());
        // A form started with no media shows only the add cell, at row 0.
        click(row(list(form, R.id.rv_add_pic), 0, 0));
        pick(form, picks(".jpg", ".mp4"));
        assertEquals(1, rows(form, R.id.rv_add_pic));
    }

    @Test
    public void quickSellFormChecksEachFieldInOrder() {
        // The quick-sell form checks the price before the brand, unlike the idle form.
        AddFastSellingActivity form = fastForm(picks(".jpg"));
        assertEquals("快速卖", title(form));
        View submit = form.findViewById(R.id.idle_submit);
        click(submit);
        assertEquals("请填写商品名称", toast());
        type(form, R.id.et_idle_title, "宝格丽 Serpenti 手表");
        click(submit);
        assertEquals("请填写商品介绍", toast());
        type(form, R.id.et_idle_content, "表盘无划痕");
        click(submit);
        assertEquals("请填写想卖价格", toast());
        type(form, R.id.tv_price, "18000");
        click(submit);
        assertEquals("请选择商品品牌", toast());
        click(form.findViewById(R.id.rl_commodity_brand));
        BranchListActivity brands = (BranchListActivity) startNext(form);
        await(() -> rows(brands, R.id.right_branch_recyclerView) > 0);
        // The first brand of letter group 1.
        click(row((RecyclerView) row(list(brands, R.id.right_branch_recyclerView), 1, R.id.crg_recyclerView), 0, 0));
        assertEquals("宝格丽", text(form, R.id.tv_commodity_brand));
        click(submit);
        assertEquals("请选择商品分类", toast());
        // Validation stopped every submit before any upload.
        assertTrue(server.requests("/api/common/upload").isEmpty());
    }

    @Test
    public void listingRowsOpenDetailsEditorsAndDelete() {
        MainNavigationActivity main = myTab();
        click(main.findViewById(R.id.rl_my_release));
        MyReleaseListActivity mine = (MyReleaseListActivity) startNext(main);
        await(() -> rows(mine, R.id.recyclerView) == 3);
        // Details opened from my listings carry no source extra.
        click(row(list(mine, R.id.recyclerView), 1, R.id.ll_item));
        Intent details = shadowOf(mine).getNextStartedActivity();
        assertEquals(GoodDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("2002", details.getStringExtra("goods_id"));
        assertFalse(details.hasExtra("source"));

        click(mine.findViewById(R.id.base_right_tv_pic));
        OffShelfProductsListActivity off = (OffShelfProductsListActivity) startNext(mine);
        // With the default answer, the off-shelf list has three rows.
        await(() -> rows(off, R.id.recyclerView) == 3);
        RecyclerView rv = list(off, R.id.recyclerView);
        click(row(rv, 0, R.id.ll_item));
        assertEquals("2001", shadowOf(off).getNextStartedActivity().getStringExtra("goods_id"));
        click(row(rv, 0, R.id.tv_edit));
        Intent edit = shadowOf(off).getNextStartedActivity();
        assertEquals(AddHairIdleUpdateActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("edit", edit.getStringExtra("source"));
        // Deleting row 2 sends its goods id, and the list drops to two rows.
        click(row(rv, 2, R.id.tv_delete));
        click(dialog("确定删除这个商品吗？").findViewById(R.id.tv_ok));
        awaitRequests("/api/v1.0/goods/del", 1);
        assertEquals("2003", last("/api/v1.0/goods/del").params.get("goods_id"));
        await(() -> rows(off, R.id.recyclerView) == 2);
    }

    @Test
    public void myQuickSellRowsActByStatus() {
        MainNavigationActivity main = myTab();
        click(main.findViewById(R.id.rl_my_fast_sell));
        MyFastSellOrderActivity mine = (MyFastSellOrderActivity) startNext(main);
        await(() -> rows(mine, R.id.rv_look_winning_records) == 4);
        RecyclerView rv = list(mine, R.id.rv_look_winning_records);
        // Row 0 offers customer service, while row 3 hides its third button.
        assertEquals("联系客服", ((TextView) row(rv, 0, R.id.tv_button_3)).getText().toString());
        click(row(rv, 0, R.id.tv_button_3));
        assertStarted(mine, ContactCustomerActivity.class);
        assertEquals(View.GONE, row(rv, 3, R.id.tv_button_3).getVisibility());

        click(row(rv, 2, R.id.tv_button_3));
        Activity price = startNext(mine);
        // An empty expected price blocks the change with a toast and sends no request.
        click(price.findViewById(R.id.tv_confirm));
        toasted("请输入期望价格");
        assertTrue(server.requests("/api/v1.0/goods/fast_change_price").isEmpty());

        // tv_button_2 on row 3 deletes that quick-sell goods once confirmed.
        click(row(rv, 3, R.id.tv_button_2));
        click(dialog("确定删除这条记录不售卖了吗？").findViewById(R.id.tv_ok));
        awaitRequests("/api/v1.0/goods/del", 1);
        assertEquals("3003", last("/api/v1.0/goods/del").params.get("goods_id"));
        await(() -> rows(mine, R.id.rv_look_winning_records) == 3);

        // order_bar_3 reloads the list with fast_status 1.
        click(mine.findViewById(R.id.order_bar_3));
        awaitRequests("/api/v1.0/my/my_fast_goods", 2);
        assertEquals("1", last("/api/v1.0/my/my_fast_goods").params.get("fast_status"));
    }

    @Test
    public void quickSellOrderRowsActByStatus() {
        MainNavigationActivity main = myTab();
        click(main.findViewById(R.id.rl_fast_sell));
        MyFastSellListActivity orders = (MyFastSellListActivity) startNext(main);
        await(() -> rows(orders, R.id.rv_my_buy) == 4);
        RecyclerView rv = list(orders, R.id.rv_my_buy);
        // Row 0 asks for a tracking number and passes order id 7001 to that screen.
        assertEquals("填写物流单号", ((TextView) row(rv, 0, R.id.tv_button)).getText().toString());
        click(row(rv, 0, R.id.tv_button));
        Intent ship = shadowOf(orders).getNextStartedActivity();
        assertEquals(LogisticsNumberActivity.class.getName(), ship.getComponent().getClassName());
        assertEquals("7001", ship.getStringExtra("order_id"));
        click(row(rv, 1, R.id.tv_button));
        assertStarted(orders, ContactCustomerActivity.class);
        // The row body opens the seller's order details.
        click(row(rv, 3, R.id.ll_item));
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailSellActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7004", detail.getStringExtra("order_id"));

        click(row(rv, 2, R.id.tv_button));
        // Submitting the refusal dialog without a reason only toasts and sends nothing.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit));
        toasted("请填写拒绝理由");
        assertTrue(server.requests("/api/v2.0/order/cancel_operate").isEmpty());

        // Tab 2 of the status tabs reloads the list with status 1.
        click(row(list(orders, R.id.rv_fast_sell_tab), 2, R.id.tv_tab));
        awaitRequests("/api/v1.0/my/my_fast_order", 2);
        assertEquals("1", last("/api/v1.0/my/my_fast_order").params.get("status"));
    }
}
