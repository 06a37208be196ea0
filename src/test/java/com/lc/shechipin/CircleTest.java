/*
 * Robolectric tests that drive the social circle screens end to end against the stub `server`.
 * They cover the recommended, followed and public welfare tabs of the home page, the post detail
 * actions (follow, collect, like, comment, reply), publishing a post with pictures, a video or
 * related goods, and the My page lists of released, liked and collected posts. Each test checks
 * both what the screens show and what `server.requests(path)` recorded: parameters, headers and
 * uploaded files. Private helpers chain the shared navigation steps: `openPost` and
 * `commentDialog`, `picked`, `pick` and `publishScreen`, and `fromMy` and `confirm`. Where a test
 * needs a different reply, `server.answer` replaces it before the action that sends the request.
 */
package com.lc.shechipin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lc.shechipin.activity.AddHairIdleActivity;
import com.lc.shechipin.activity.AddShareActivity;
import com.lc.shechipin.activity.CircleDetailActivity;
import com.lc.shechipin.activity.GoodDetailsActivity;
import com.lc.shechipin.activity.MedioVideoPicActivity;
import com.lc.shechipin.activity.LoginActivity;
import com.lc.shechipin.fragment.HomeAttentionFragment;
import com.lc.shechipin.fragment.HomeGongYiFragment;
import com.lc.shechipin.fragment.HomeRecommendFragment;
import com.lc.shechipin.fragment.MyFragment;
import com.lc.shechipin.utils.eventbus.Event;
import com.lc.shechipin.utils.eventbus.EventBusUtils;

import com.luck.picture.lib.PictureSelector;
import com.youth.banner.Banner;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import shopserver.ShopServer;

/** Jobs 59-66: the social circle. */
public class CircleTest extends AppTestCase {


    /**
     * Logged in, the recommended tab lists four posts; liking the second one sends its id and
     * shows the count it gets back, and tapping the first opens its detail.
     */
    @Test
    public void browseRecommendedPostsAndLikeOne() {
        login();
        MainNavigationActivity main = start(MainNavigationActivity.class);
        View page = fragment(main, HomeRecommendFragment.class).requireView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // the tab loads twice as it is first shown; let the second answer land before tapping
        await(() -> server.requests("/api/v1.0/circle/recommend").size() >= 2);
        // This is stamped once the second recommend request has been seen. The next wait also
        // needs more than 500 ms to have passed, so the rows read below come from a list that has
        // settled rather than one a late answer could still rebuild.
        long received = System.currentTimeMillis();
        await(() -> System.currentTimeMillis() - received > 500 && list.getAdapter().getItemCount() == 4);
        View second = row(list, 1);
        assertEquals("劳力士绿水鬼保养心得", text(second, R.id.tv_goods_name));
        assertEquals("腕表收藏家", text(second, R.id.tv_avatar_name));
        assertEquals("30", text(second, R.id.tv_dianzan_num));

        // The like count on row 1 is tapped directly, without opening the post.
        click(second.findViewById(R.id.tv_dianzan_num));
        // The row is looked up again on each poll rather than reusing `second`, so the check reads
        // whatever view the adapter binds after the answer. The count is expected to go from 30 to
        // 29, the number the screen shows after the like.
        await(() -> "29".equals(text(row(list, 1), R.id.tv_dianzan_num)));
        // Row 1 is post 102, while row 0 is post 101 (checked below), so the id sent follows the
        // tapped row.
        assertEquals("102", server.requests("/api/v1.0/circle/like").get(0).params.get("social_id"));
        assertEquals("点赞成功", toast());

        // Tapping the row body (`ll_item`) rather than the like count is what opens the detail
        // screen.
        click(row(list, 0).findViewById(R.id.ll_item));
        Activity detail = startNext(main);
        assertTrue(detail instanceof CircleDetailActivity);
        assertEquals("101", detail.getIntent().getStringExtra("social_id"));
    }

    /**
     * Logged out, the followed tab shows a login prompt instead of the list. Once logged in, it
     * loads page 1 of the followed posts for member 1001.
     */
    @Test
    public void followedPostsAskToLogInFirst() {
        MainNavigationActivity main = start(MainNavigationActivity.class);
        click(main.findViewById(R.id.tv_attention));
        View page = fragment(main, HomeAttentionFragment.class).requireView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_login).getVisibility());
        // The refreshable list stays hidden while the login prompt is shown.
        assertEquals(View.GONE, page.findViewById(R.id.smartRefreshLayout).getVisibility());
        click(page.findViewById(R.id.tv_login));
        assertTrue(startNext(main) instanceof LoginActivity);

        login();
        // This is checked right after `login()` with no wait, so the prompt is expected to hide
        // without tapping the tab again.
        assertEquals(View.GONE, page.findViewById(R.id.ll_login).getVisibility());
        RecyclerView list = page.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 2);
        View first = row(list, 0);
        assertEquals("劳力士绿水鬼保养心得", text(first, R.id.tv_title));
        // The time column shows a relative day label ("昨天"), not the raw time from the answer.
        assertEquals("昨天", text(first, R.id.tv_time));
        ShopServer.Received r = server.requests("/api/v1.0/circle/attention_list").get(0);
        assertEquals("1", r.params.get("page"));
        // The member id travels as a request header, not as a form parameter.
        assertEquals("1001", r.headers.get("member_id"));
    }

    /**
     * The welfare tab renders the answer's HTML in a WebView at 300% text zoom. When the answer's
     * code is 1, it shows the empty view instead and hides the WebView.
     */
    @Test
    public void readThePublicWelfarePage() {
        MainNavigationActivity main = start(MainNavigationActivity.class);
        click(main.findViewById(R.id.tv_gongyi));
        View page = fragment(main, HomeGongYiFragment.class).requireView();
        await(() -> server.requests("/api/v1.0/circle/public_benefit").size() > 0);
        WebView web = page.findViewById(R.id.web_webView);
        // The page content arrives through `loadDataWithBaseURL`, so the shadow records the data
        // string. The wait ends once the first load is recorded.
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("奢侈品公益行"));
        assertEquals(300, web.getSettings().getTextZoom());

        // From here on, the public benefit path answers with code 1 and a message, which the tab
        // treats as having no content.
        server.answer("/api/v1.0/circle/public_benefit", "{\"code\":1,\"msg\":\"暂无内容\"}");
        // Leaving the tab and coming back makes the tab fetch again, which is how the new answer
        // reaches it.
        click(main.findViewById(R.id.tv_recommend));
        click(main.findViewById(R.id.tv_gongyi));
        await(() -> page.findViewById(R.id.ll_no_date).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, web.getVisibility());
    }

    /** Logs in, opens the home feed and the post in the given row. */
    private CircleDetailActivity openPost(int position) {
        login();
        MainNavigationActivity main = start(MainNavigationActivity.class);
        RecyclerView list = fragment(main, HomeRecommendFragment.class).requireView().findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 4);
        click(row(list, position).findViewById(R.id.ll_item));
        CircleDetailActivity detail = (CircleDetailActivity) startNext(main);
        await(() -> text(detail.getWindow().getDecorView(), R.id.tv_comment_total).equals("共2条评论"));
        return detail;
    }

    /**
     * `later(1)` runs before tapping, as it does before most taps on the detail screen in these
     * tests. The returned dialog is the latest one shown, and it is asserted to be visible.
     */
    private Dialog commentDialog(Activity detail, int entry) {
        later(1);
        click(detail.findViewById(entry));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * This test walks post 101 through every action in turn: media viewer, follow, collect, like,
     * a top-level comment, a reply to a comment, and opening a related good.
     */
    @Test
    public void followLikeCollectCommentAndReplyOnAPost() {
        CircleDetailActivity detail = openPost(0);
        View screen = detail.getWindow().getDecorView();
        assertEquals("入手了一只经典款LV老花包", text(screen, R.id.tv_title));
        assertEquals("包包控小美", text(screen, R.id.tv_name));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_comment).getVisibility());
        assertEquals("请问是在哪里买的？", text(row(detail.findViewById(R.id.rv_comment), 1), R.id.tv_comment));
        Banner banner = detail.findViewById(R.id.banner);
        // ViewPager2 keeps its pages in a RecyclerView as its first child, so the page currently
        // shown is reached through that list.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        click(row(pages, banner.getViewPager2().getCurrentItem()));
        // The media screen receives a serialized list of two entries, one per media item of the
        // post.
        Intent media = shadowOf(detail).getNextStartedActivity();
        assertEquals(MedioVideoPicActivity.class.getName(), media.getComponent().getClassName());
        assertEquals(2, ((List<?>) media.getSerializableExtra("video_list")).size());
        later(1);

        click(detail.findViewById(R.id.tv_attention));
        await(() -> text(screen, R.id.tv_attention).equals("已关注"));
        // The follow targets the post's author (1002), not the post id.
        assertEquals("1002", server.requests("/api/v1.0/circle/attention").get(0).params.get("attention_member_id"));
        later(1);
        click(detail.findViewById(R.id.ll_collect));
        await(() -> text(screen, R.id.tv_collect).equals("已收藏"));
        // The collect request names the post, unlike follow, which names the author.
        assertEquals("101", server.requests("/api/v1.0/circle/collect").get(0).params.get("social_id"));
        later(1);
        click(detail.findViewById(R.id.tv_dianzan_num));
        // On the detail screen the like count is expected to read 13 once the answer arrives.
        await(() -> text(screen, R.id.tv_dianzan_num).equals("13"));
        assertEquals("101", server.requests("/api/v1.0/circle/like").get(0).params.get("social_id"));

        // The bottom bar opens the comment box for a top-level comment.
        Dialog input = commentDialog(detail, R.id.tv_bottom_comment);
        ((TextView) input.findViewById(R.id.et_public_comment_input)).setText("成色真不错");
        click(input.findViewById(R.id.ll_submit));
        await(() -> server.requests("/api/v1.0/circle/comment").size() == 1);
        ShopServer.Received comment = server.requests("/api/v1.0/circle/comment").get(0);
        assertEquals("101", comment.params.get("social_id"));
        assertEquals("成色真不错", comment.params.get("comment"));
        // A top-level comment sends `reply_id` 1001, the same id the logged-in member sends as a
        // header, together with an empty `pid`.
        assertEquals("1001", comment.params.get("reply_id"));
        assertEquals("", comment.params.get("pid"));
        // A successful comment makes the screen fetch the detail again; this is the second detail
        // request, before the toast is checked.
        await(() -> server.requests("/api/v1.0/circle/detail").size() == 2);
        assertEquals("评论成功", toast());

        later(1);
        // Tapping an existing comment opens the box as a reply to it: the hint names the
        // commenter, and the comment's id (501) goes out as `pid`.
        click(row(detail.findViewById(R.id.rv_comment), 0));
        Dialog reply = ShadowDialog.getLatestDialog();
        assertEquals("@腕表收藏家回复", ((TextView) reply.findViewById(R.id.et_public_comment_input)).getHint().toString());
        ((TextView) reply.findViewById(R.id.et_public_comment_input)).setText("谢谢夸奖");
        click(reply.findViewById(R.id.ll_submit));
        await(() -> server.requests("/api/v1.0/circle/comment").size() == 2);
        assertEquals("501", server.requests("/api/v1.0/circle/comment").get(1).params.get("pid"));

        // The related goods list on the post opens the good's detail screen, passing its id as a
        // string extra.
        click(row(detail.findViewById(R.id.rv_goods), 0));
        Intent goods = shadowOf(detail).getNextStartedActivity();
        assertEquals(GoodDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("3954", goods.getStringExtra("goods_id"));
    }

    /**
     * If the screen is recreated, as on rotation, while the comment box is open, the recreated
     * activity must not bring the box back under the tag "CommentDialog".
     */
    @Test
    public void aCommentBoxOpenWhileTheScreenTurnsIsClosed() {
        CircleDetailActivity detail = openPost(0);
        commentDialog(detail, R.id.tv_bottom_comment);
        CircleDetailActivity turned = (CircleDetailActivity) controller(detail).recreate().get();
        // Idling the main looper lets the recreation's pending fragment work finish before the
        // fragment manager is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(turned.getSupportFragmentManager().findFragmentByTag("CommentDialog"));
    }

    /**
     * Whitespace-only comments are refused with a toast, and input is capped at 100 characters;
     * neither case reaches the server.
     */
    @Test
    public void emptyOrOverlongCommentsAreRefused() {
        CircleDetailActivity detail = openPost(0);
        Dialog input = commentDialog(detail, R.id.tv_bottom_comment);
        // Submit stays hidden while the field is empty. Any text, even blanks, makes it visible
        // (next check), so the blank case is left to the submit handler.
        assertEquals(View.GONE, input.findViewById(R.id.ll_submit).getVisibility());
        TextView et = input.findViewById(R.id.et_public_comment_input);
        et.setText("   ");
        assertEquals(View.VISIBLE, input.findViewById(R.id.ll_submit).getVisibility());
        click(input.findViewById(R.id.ll_submit));
        assertEquals("您还没评论", toast());
        // A 101-char array of '\0' turned into 101 copies of '好' is one character over the limit.
        // The field keeps 100 of them and toasts the limit.
        et.setText(new String(new char[101]).replace('\0', '好'));
        assertEquals(100, et.getText().length());
        assertEquals("评论内容最多100字", toast());
        assertEquals(0, server.requests("/api/v1.0/circle/comment").size());
    }

    /**
     * Logged out, both liking a post in the feed and following its author on the detail screen
     * open the login screen, and neither request is sent.
     */
    @Test
    public void postActionsAskToLogInFirst() {
        MainNavigationActivity main = start(MainNavigationActivity.class);
        RecyclerView list = fragment(main, HomeRecommendFragment.class).requireView().findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 4);
        click(row(list, 0).findViewById(R.id.tv_dianzan_num));
        assertTrue(startNext(main) instanceof LoginActivity);
        click(row(list, 0).findViewById(R.id.ll_item));
        CircleDetailActivity detail = (CircleDetailActivity) startNext(main);
        // The detail screen itself still opens and loads without a login; only the actions ask for
        // one.
        await(() -> server.requests("/api/v1.0/circle/detail").size() == 1);
        click(detail.findViewById(R.id.tv_attention));
        assertTrue(startNext(detail) instanceof LoginActivity);
        // A sum of zero proves that neither the like nor the follow request went out.
        assertEquals(0, server.requests("/api/v1.0/circle/like").size() + server.requests("/api/v1.0/circle/attention").size());
    }

    /** A gallery result with files of these names, made in the app's cache. */
    private static Intent picked(String... names) throws IOException {
        // Each name becomes a real 3-byte file named "i9_" plus the name in the app cache. This is
        // why uploads show up as, for example, "i9_b.jpg (3 bytes)". Names ending in ".mp4" are
        // typed as video/mp4, and all others as image/jpeg.
        ArrayList<LocalMedia> media = new ArrayList<>();
        for (String name : names) {
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "i9_" + name);
            Files.write(f.toPath(), new byte[]{1, 2, 3});
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            m.setPictureType(name.endsWith(".mp4") ? "video/mp4" : "image/jpeg");
            media.add(m);
        }
        // The list goes into the extra that PictureSelector uses for its selection result, which
        // is where the screen under test reads picks from.
        return new Intent().putParcelableArrayListExtra(PictureSelector.EXTRA_RESULT_SELECTION, media);
    }

    /** Answers the gallery the activity opened last with the given pick. */
    private static void pick(Activity from, Intent result) {
        // Started-for-result intents are taken in order. Any that are not an ACTION_GET_CONTENT
        // gallery request are printed and dropped until the gallery request is reached.
        Intent gallery = shadowOf(from).getNextStartedActivityForResult().intent;
        while (!Intent.ACTION_GET_CONTENT.equals(gallery.getAction())) {
            System.out.println("[i9] skipped started intent " + gallery);
            gallery = shadowOf(from).getNextStartedActivityForResult().intent;
        }
        // The pick comes back as RESULT_OK to the intent that asked for it. Idling afterwards lets
        // the activity's result handling run before the caller checks anything.
        shadowOf(from).receiveResult(gallery, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * From the home plus button, choosing "share" in the dialog opens the gallery from the main
     * screen. After the pick, the publish screen starts from main.
     */
    private AddShareActivity publishScreen(Intent pickedMedia) {
        login();
        MainNavigationActivity main = start(MainNavigationActivity.class);
        click(main.findViewById(R.id.iv_add));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_share));
        pick(main, pickedMedia);
        return (AddShareActivity) startNext(main);
    }

    @Test
    public void publishAPostWithPicturesAndRelatedGoods() throws IOException {
        // Every picture upload in this test gets the same URL back, so the published `files` lists
        // that URL once per picture.
        server.answer("/api/common/upload", "{\"code\":0,\"msg\":\"上传成功\",\"data\":{\"url\":\"/uploads/circle/new.jpg\"}}");
        AddShareActivity add = publishScreen(picked("a.jpg", "b.jpg"));
        // Two picked pictures give three items in the picture list.
        assertEquals(3, ((RecyclerView) add.findViewById(R.id.rv_add_pic)).getAdapter().getItemCount());

        click(add.findViewById(R.id.tv_relation_goods));
        Activity goods = startNext(add);
        RecyclerView list = goods.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 3);
        // The goods picker asks only for the member's listed goods (`is_putaway` 1) that are not
        // of the `is_fast` kind.
        assertEquals("1", server.requests("/api/v1.0/my/my_goods").get(0).params.get("is_putaway"));
        assertEquals("0", server.requests("/api/v1.0/my/my_goods").get(0).params.get("is_fast"));
        click(row(list, 0).findViewById(R.id.cb_select));
        click(row(list, 1).findViewById(R.id.cb_select));
        // Confirming the two ticked goods closes the picker and fills the related list on the
        // publish screen, with row 1 being the second good ticked.
        click(goods.findViewById(R.id.tv_submit));
        assertTrue(goods.isFinishing());
        RecyclerView related = add.findViewById(R.id.rv_relation_goods);
        assertEquals("卡地亚 蓝气球 36mm", text(row(related, 1), R.id.tv_goods_title));

        ((TextView) add.findViewById(R.id.et_share_title)).setText("新入手的古驰");
        ((TextView) add.findViewById(R.id.et_share_content)).setText("专柜购入，附发票");
        click(add.findViewById(R.id.share_submit));
        await(() -> server.requests("/api/v1.0/circle/pubilsh").size() == 1);
        // One upload per picture, in pick order, so the second upload carries b.jpg.
        assertEquals(2, server.requests("/api/common/upload").size());
        assertEquals("i9_b.jpg (3 bytes)", server.requests("/api/common/upload").get(1).files.get("file"));
        ShopServer.Received r = server.requests("/api/v1.0/circle/pubilsh").get(0);
        assertEquals("新入手的古驰", r.params.get("title"));
        assertEquals("专柜购入，附发票", r.params.get("content"));
        // Related goods are sent as their ids joined by commas, in list order.
        assertEquals("2001,2002", r.params.get("goods_id"));
        assertEquals("/uploads/circle/new.jpg,/uploads/circle/new.jpg", r.params.get("files"));

        // The success dialog can appear after the publish answer, so the test waits until one with
        // an OK button is actually showing.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok) != null && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        Activity detail = startNext(add);
        assertTrue(detail instanceof CircleDetailActivity);
        assertEquals("120", detail.getIntent().getStringExtra("social_id"));
        // The detail screen opened after publishing carries the new post id from the answer (120)
        // and a source of "AddShare". The publish screen then finishes.
        assertEquals("AddShare", detail.getIntent().getStringExtra("source"));
        assertTrue(add.isFinishing());
    }

    @Test
    public void publishingNeedsTitleAndTextAndTakesOneVideo() throws IOException {
        // Picking two videos keeps only the first and toasts that a post takes a single video,
        // leaving one item in the list against the three seen for two pictures.
        AddShareActivity add = publishScreen(picked("c.mp4", "d.mp4"));
        assertEquals("单次动态视频只可发布一个", toast());
        assertEquals(1, ((RecyclerView) add.findViewById(R.id.rv_add_pic)).getAdapter().getItemCount());

        // Validation runs in order: the title is checked first, then the body. Each failure toasts
        // without sending anything.
        click(add.findViewById(R.id.share_submit));
        assertEquals("请填写标题", toast());
        ((TextView) add.findViewById(R.id.et_share_title)).setText("开箱视频");
        click(add.findViewById(R.id.share_submit));
        assertEquals("请填写正文", toast());
        ((TextView) add.findViewById(R.id.et_share_content)).setText("香奈儿开箱");
        click(add.findViewById(R.id.share_submit));
        await(() -> server.requests("/api/v1.0/circle/pubilsh").size() == 1);
        // A video goes to the separate video upload path under the part name "video" rather than
        // "file".
        assertEquals("i9_c.mp4 (3 bytes)", server.requests("/api/common/uploadVideo").get(0).files.get("video"));
        // The path the video upload returns is published as the `video` parameter.
        assertEquals("/uploads/video/2026/12/v.mp4", server.requests("/api/v1.0/circle/pubilsh").get(0).params.get("video"));
    }

    @Test
    public void noListedGoodsLeadsToListingAnIdleItem() throws IOException {
        // With an empty goods list and a member whose `real_name_status` is 2, the picker offers
        // to list a new item instead of picking one.
        server.answer("/api/v1.0/my/my_goods", "{\"code\":0,\"data\":{\"per_page\":10,\"current_page\":1,\"total\":0,\"data\":[]}}");
        server.answer("/api/v1.0/my/home", "{\"code\":0,\"data\":{\"real_name_status\":2,\"remark\":\"\"}}");
        // The storage and camera permissions are granted up front, so the gallery request follows
        // the tap without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        AddShareActivity add = publishScreen(picked("e.jpg"));
        click(add.findViewById(R.id.tv_relation_goods));
        Activity goods = startNext(add);
        await(() -> text(goods.getWindow().getDecorView(), R.id.tv_submit).equals("发布商品"));
        click(goods.findViewById(R.id.tv_submit));
        // Tapping "发布商品" first fetches the member's home data. Only then does it ask for the
        // gallery, which is why both are awaited before picking.
        await(() -> server.requests("/api/v1.0/my/home").size() > 0 && shadowOf(goods).peekNextStartedActivityForResult() != null
                && Intent.ACTION_GET_CONTENT.equals(shadowOf(goods).peekNextStartedActivityForResult().intent.getAction()));
        pick(goods, picked("f.jpg"));
        // The picked picture leads to the idle item form with source "addHairIdle", and both the
        // goods picker and the publish screen finish.
        Intent idle = shadowOf(goods).getNextStartedActivity();
        assertEquals(AddHairIdleActivity.class.getName(), idle.getComponent().getClassName());
        assertEquals("addHairIdle", idle.getStringExtra("source"));
        assertTrue(goods.isFinishing());
        assertTrue(add.isFinishing());
    }

    /** Logs in, opens My and taps the entry. */
    private Activity fromMy(int entry) {
        login();
        MainNavigationActivity main = start(MainNavigationActivity.class);
        click(main.findViewById(R.id.rb_venue));
        click(fragment(main, MyFragment.class).requireView().findViewById(entry));
        return startNext(main);
    }

    /**
     * It checks that the latest dialog's message matches before tapping OK.
     */
    private static void confirm(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, text(dialog.getWindow().getDecorView(), R.id.tv_message));
        click(dialog.findViewById(R.id.tv_ok));
    }

    /**
     * "我发布的" lists posts still on the shelf. A post opened from it (source "release") offers to
     * take it down. The "下架动态" title button opens the off-shelf list, where a post can be put back
     * on the shelf or deleted.
     */
    @Test
    public void takeDownRelistAndDeleteMyPosts() {
        Activity mine = fromMy(R.id.tv_all_circle_release);
        assertEquals("我发布的", title(mine));
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 3);
        // The first released-posts request carries no `is_putaway` at all; the off-shelf list
        // later sends "0".
        assertEquals(null, server.requests("/api/v1.0/my/my_circle").get(0).params.get("is_putaway"));

        click(row(list, 0).findViewById(R.id.ll_item));
        Activity post = startNext(mine);
        assertEquals("release", post.getIntent().getStringExtra("source"));
        assertEquals("下架此动态", text(post.getWindow().getDecorView(), R.id.tv_bottom_dynamic));
        // When opened from the member's own list, the detail screen hides the comment section.
        assertEquals(View.GONE, post.findViewById(R.id.ll_comment).getVisibility());
        click(post.findViewById(R.id.tv_bottom_dynamic));
        confirm("确定下架这条动态吗？");
        await(post::isFinishing);
        assertEquals("101", server.requests("/api/v1.0/circle/putaway").get(0).params.get("social_id"));
        // Taking a post down closes its detail and refreshes the released list, giving the second
        // `my_circle` request.
        await(() -> server.requests("/api/v1.0/my/my_circle").size() == 2);

        TextView right = mine.findViewById(R.id.base_title_right_tv);
        assertEquals("下架动态", right.getText().toString());
        click(right);
        Activity off = startNext(mine);
        assertEquals("我下架的", title(off));
        await(() -> server.requests("/api/v1.0/my/my_circle").size() == 3);
        // The off-shelf screen's load is the third `my_circle` request overall, and it asks for
        // `is_putaway` 0.
        assertEquals("0", server.requests("/api/v1.0/my/my_circle").get(2).params.get("is_putaway"));
        RecyclerView offList = off.findViewById(R.id.recyclerView);
        await(() -> offList.getAdapter().getItemCount() == 3);
        click(row(offList, 2).findViewById(R.id.ll_item));
        Activity offPost = startNext(off);
        assertEquals("重新上架", text(offPost.getWindow().getDecorView(), R.id.tv_bottom_dynamic));
        click(offPost.findViewById(R.id.tv_bottom_dynamic));
        confirm("确定上架这条动态吗？");
        await(offPost::isFinishing);
        // Putting a post back on the shelf uses the same putaway path as taking it down. Row 2
        // here is post 103.
        assertEquals("103", server.requests("/api/v1.0/circle/putaway").get(1).params.get("social_id"));

        click(row(offList, 1).findViewById(R.id.ll_item));
        Activity deleted = startNext(off);
        // Delete has its own bottom button and its own confirmation message, and it sends post 102
        // to the delete path.
        click(deleted.findViewById(R.id.tv_bottom_delete));
        confirm("确定删除这条动态吗？");
        await(deleted::isFinishing);
        assertEquals("102", server.requests("/api/v1.0/circle/del").get(0).params.get("social_id"));
        assertEquals("删除成功", toast());
    }

    @Test
    public void postsILiked() {
        Activity liked = fromMy(R.id.tv_all_circle_dianzan);
        assertEquals("我点赞的", title(liked));
        RecyclerView list = liked.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("已下架", text(row(list, 1), R.id.tv_shadow));
        assertEquals("已删除", text(row(list, 2), R.id.tv_shadow));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_shadow).getVisibility());
        click(row(list, 0).findViewById(R.id.ll_item));
        Activity post = startNext(liked);
        assertTrue(post instanceof CircleDetailActivity);
        assertEquals("102", post.getIntent().getStringExtra("social_id"));
    }

    @Test
    public void uncollectPostsInEditMode() {
        Activity collected = fromMy(R.id.tv_collect);
        assertEquals("我的收藏", title(collected));
        RecyclerView list = collected.findViewById(R.id.base_recyclerView);
        await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("劳力士绿水鬼保养心得", text(row(list, 0), R.id.tv_title));
        assertEquals("已下架", text(row(list, 2), R.id.tv_shadow));
        click(row(list, 1).findViewById(R.id.ll_item));
        // Row 1 of the collected list is post 101, opened by its social id rather than its collect
        // id.
        assertEquals("101", startNext(collected).getIntent().getStringExtra("social_id"));

        TextView edit = collected.findViewById(R.id.base_title_right_tv);
        assertEquals("编辑", edit.getText().toString());
        click(edit);
        assertEquals("完成", edit.getText().toString());
        assertEquals(View.VISIBLE, collected.findViewById(R.id.rl_goods_attention_bottom).getVisibility());
        click(collected.findViewById(R.id.tv_submit));
        assertEquals("请选择要取消收藏的内容", toast());

        click(row(list, 0).findViewById(R.id.rl_select));
        click(row(list, 2).findViewById(R.id.rl_select));
        click(collected.findViewById(R.id.tv_submit));
        confirm("确定要取消收藏吗？");
        await(() -> server.requests("/api/v1.0/my/social_collect_del").size() == 1);
        // Collect ids, not post ids, are sent, joined by commas in row order.
        assertEquals("31,33", server.requests("/api/v1.0/my/social_collect_del").get(0).params.get("collect_id"));
        await(() -> server.requests("/api/v1.0/my/social_collect_list").size() == 2);
        assertEquals("取消收藏成功", toast());
    }

    @Test
    public void selectAllCollectedPosts() {
        Activity collected = fromMy(R.id.tv_collect);
        RecyclerView list = collected.findViewById(R.id.base_recyclerView);
        await(() -> list.getAdapter().getItemCount() == 3);
        // into edit mode and out again: a reload stays out of it
        click(collected.findViewById(R.id.base_title_right_tv));
        click(collected.findViewById(R.id.base_title_right_tv));
        // Event code 310 is what makes the collected list fetch again, as the second list request
        // shows.
        EventBusUtils.sendEvent(new Event<>(310));
        await(() -> server.requests("/api/v1.0/my/social_collect_list").size() == 2);
        assertEquals(View.GONE, collected.findViewById(R.id.rl_goods_attention_bottom).getVisibility());
        click(collected.findViewById(R.id.base_title_right_tv));
        // Select-all ticks each row's own checkbox, checked here on row 1.
        click(collected.findViewById(R.id.cb_all_select));
        assertTrue(((CheckBox) row(list, 1).findViewById(R.id.cx_select)).isChecked());
        click(collected.findViewById(R.id.tv_submit));
        confirm("确定要取消收藏吗？");
        await(() -> server.requests("/api/v1.0/my/social_collect_del").size() == 1);
        assertEquals("31,32,33", server.requests("/api/v1.0/my/social_collect_del").get(0).params.get("collect_id"));
    }
}
