package com.lc.shechipin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lc.shechipin.activity.CircleDetailActivity;
import com.lc.shechipin.activity.GoodDetailsActivity;
import com.lc.shechipin.activity.LoginActivity;
import com.lc.shechipin.fragment.HomeAttentionFragment;
import com.lc.shechipin.fragment.HomeGongYiFragment;
import com.lc.shechipin.fragment.HomeRecommendFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import shopserver.ShopServer;

/** Jobs 59-66: the social circle. */
public class CircleTest extends AppTestCase {

    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The row at the adapter position, once the list has laid it out. */
    private static View row(View list, int position) {
        RecyclerView rv = (RecyclerView) list;
        await(() -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 480, 4000);
            return rv.findViewHolderForAdapterPosition(position) != null;
        });
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void browseRecommendedPostsAndLikeOne() {
        login();
        MainNavigationActivity main = start(MainNavigationActivity.class);
        View page = fragment(main, HomeRecommendFragment.class).requireView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 4);
        View second = row(list, 1);
        assertEquals("劳力士绿水鬼保养心得", text(second, R.id.tv_goods_name));
        assertEquals("腕表收藏家", text(second, R.id.tv_avatar_name));
        assertEquals("30", text(second, R.id.tv_dianzan_num));

        click(second.findViewById(R.id.tv_dianzan_num));
        await(() -> "29".equals(text(row(list, 1), R.id.tv_dianzan_num)));
        assertEquals("102", server.requests("/api/v1.0/circle/like").get(0).params.get("social_id"));
        assertEquals("点赞成功", toast());

        click(row(list, 0).findViewById(R.id.ll_item));
        Activity detail = startNext(main);
        assertTrue(detail instanceof CircleDetailActivity);
        assertEquals("101", detail.getIntent().getStringExtra("social_id"));
    }

    @Test
    public void followedPostsAskToLogInFirst() {
        MainNavigationActivity main = start(MainNavigationActivity.class);
        click(main.findViewById(R.id.tv_attention));
        View page = fragment(main, HomeAttentionFragment.class).requireView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_login).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.smartRefreshLayout).getVisibility());
        click(page.findViewById(R.id.tv_login));
        assertTrue(startNext(main) instanceof LoginActivity);

        login();
        assertEquals(View.GONE, page.findViewById(R.id.ll_login).getVisibility());
        RecyclerView list = page.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 2);
        View first = row(list, 0);
        assertEquals("劳力士绿水鬼保养心得", text(first, R.id.tv_title));
        assertEquals("昨天", text(first, R.id.tv_time));
        ShopServer.Received r = server.requests("/api/v1.0/circle/attention_list").get(0);
        assertEquals("1", r.params.get("page"));
        assertEquals("1001", r.headers.get("member_id"));
    }

    @Test
    public void readThePublicWelfarePage() {
        MainNavigationActivity main = start(MainNavigationActivity.class);
        click(main.findViewById(R.id.tv_gongyi));
        View page = fragment(main, HomeGongYiFragment.class).requireView();
        await(() -> server.requests("/api/v1.0/circle/public_benefit").size() > 0);
        WebView web = page.findViewById(R.id.web_webView);
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("奢侈品公益行"));
        assertEquals(300, web.getSettings().getTextZoom());

        server.answer("/api/v1.0/circle/public_benefit", "{\"code\":1,\"msg\":\"暂无内容\"}");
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

    private Dialog commentDialog(Activity detail, int entry) {
        later(1);
        click(detail.findViewById(entry));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void followLikeCollectCommentAndReplyOnAPost() {
        CircleDetailActivity detail = openPost(0);
        View screen = detail.getWindow().getDecorView();
        assertEquals("入手了一只经典款LV老花包", text(screen, R.id.tv_title));
        assertEquals("包包控小美", text(screen, R.id.tv_name));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_comment).getVisibility());
        assertEquals("请问是在哪里买的？", text(row(detail.findViewById(R.id.rv_comment), 1), R.id.tv_comment));

        click(detail.findViewById(R.id.tv_attention));
        await(() -> text(screen, R.id.tv_attention).equals("已关注"));
        assertEquals("1002", server.requests("/api/v1.0/circle/attention").get(0).params.get("attention_member_id"));
        later(1);
        click(detail.findViewById(R.id.ll_collect));
        await(() -> text(screen, R.id.tv_collect).equals("已收藏"));
        assertEquals("101", server.requests("/api/v1.0/circle/collect").get(0).params.get("social_id"));
        later(1);
        click(detail.findViewById(R.id.tv_dianzan_num));
        await(() -> text(screen, R.id.tv_dianzan_num).equals("13"));
        assertEquals("101", server.requests("/api/v1.0/circle/like").get(0).params.get("social_id"));

        Dialog input = commentDialog(detail, R.id.tv_bottom_comment);
        ((TextView) input.findViewById(R.id.et_public_comment_input)).setText("成色真不错");
        click(input.findViewById(R.id.ll_submit));
        await(() -> server.requests("/api/v1.0/circle/comment").size() == 1);
        ShopServer.Received comment = server.requests("/api/v1.0/circle/comment").get(0);
        assertEquals("101", comment.params.get("social_id"));
        assertEquals("成色真不错", comment.params.get("comment"));
        assertEquals("1001", comment.params.get("reply_id"));
        assertEquals("", comment.params.get("pid"));
        await(() -> server.requests("/api/v1.0/circle/detail").size() == 2);
        assertEquals("评论成功", toast());

        later(1);
        click(row(detail.findViewById(R.id.rv_comment), 0));
        Dialog reply = ShadowDialog.getLatestDialog();
        assertEquals("@腕表收藏家回复", ((TextView) reply.findViewById(R.id.et_public_comment_input)).getHint().toString());
        ((TextView) reply.findViewById(R.id.et_public_comment_input)).setText("谢谢夸奖");
        click(reply.findViewById(R.id.ll_submit));
        await(() -> server.requests("/api/v1.0/circle/comment").size() == 2);
        assertEquals("501", server.requests("/api/v1.0/circle/comment").get(1).params.get("pid"));

        click(row(detail.findViewById(R.id.rv_goods), 0));
        Intent goods = shadowOf(detail).getNextStartedActivity();
        assertEquals(GoodDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("3954", goods.getStringExtra("goods_id"));
    }

    @Test
    public void emptyOrOverlongCommentsAreRefused() {
        CircleDetailActivity detail = openPost(0);
        Dialog input = commentDialog(detail, R.id.tv_bottom_comment);
        assertEquals(View.GONE, input.findViewById(R.id.ll_submit).getVisibility());
        TextView et = input.findViewById(R.id.et_public_comment_input);
        et.setText("   ");
        assertEquals(View.VISIBLE, input.findViewById(R.id.ll_submit).getVisibility());
        click(input.findViewById(R.id.ll_submit));
        assertEquals("您还没评论", toast());
        et.setText(new String(new char[101]).replace('\0', '好'));
        assertEquals(100, et.getText().length());
        assertEquals("评论内容最多100字", toast());
        assertEquals(0, server.requests("/api/v1.0/circle/comment").size());
    }

    @Test
    public void postActionsAskToLogInFirst() {
        MainNavigationActivity main = start(MainNavigationActivity.class);
        RecyclerView list = fragment(main, HomeRecommendFragment.class).requireView().findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 4);
        click(row(list, 0).findViewById(R.id.tv_dianzan_num));
        assertTrue(startNext(main) instanceof LoginActivity);
        click(row(list, 0).findViewById(R.id.ll_item));
        CircleDetailActivity detail = (CircleDetailActivity) startNext(main);
        await(() -> server.requests("/api/v1.0/circle/detail").size() == 1);
        click(detail.findViewById(R.id.tv_attention));
        assertTrue(startNext(detail) instanceof LoginActivity);
        assertEquals(0, server.requests("/api/v1.0/circle/like").size() + server.requests("/api/v1.0/circle/attention").size());
    }
}
