/*
 * Shows one circle post, looked up by the "social_id" intent extra. The screen has a media banner,
 * a horizontal strip of linked goods, the author, like and comment counters, and a paged comment
 * list. A detail request fills the header and the first comment page; pull-to-refresh and
 * load-more page through the comments. Collect, follow and like each send a request and flip a
 * local flag and its widget only when the reply has code 1. Replies, take-down or re-list, and
 * delete go through dialogs. Take-down, re-list and delete post a CircleLikeEvent and close the
 * screen when they succeed.
 */
package com.lc.shechipin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lc.shechipin.BaseApplication;
import com.lc.shechipin.R;
import com.lc.shechipin.adapter.VideoBannerAdapter;
import com.lc.shechipin.adapter.basequick.AddShareDetailGoodsAdapter;
import com.lc.shechipin.adapter.basequick.CircleCommentAdapter;
import com.lc.shechipin.base.BaseActivity;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.conn.CircleAttentionPost;
import com.lc.shechipin.conn.CircleCollectPost;
import com.lc.shechipin.conn.CircleCommentPost;
import com.lc.shechipin.conn.CircleDelPost;
import com.lc.shechipin.conn.CircleDetailGet;
import com.lc.shechipin.conn.CircleLikePost;
import com.lc.shechipin.conn.CirclePutAwayPost;
import com.lc.shechipin.dialog.CircleCommentInputDialog;
import com.lc.shechipin.dialog.CommonDialog;
import com.lc.shechipin.dialog.LoadingDialog;
import com.lc.shechipin.entity.VideoBannerItem;
import com.lc.shechipin.eventbus.CircleLikeEvent;
import com.lc.shechipin.httpresult.CircleDetailResult;
import com.lc.shechipin.utils.KeyboardStateObserver;
import com.lc.shechipin.utils.TextUtil;
import com.lc.shechipin.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.fenrilio.helper.glide.GlideLoader;
import com.fenrilio.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Every request object is a field whose callback updates the views below, so each view must be
 * bound before any request can return.
 */
public class CircleDetailActivity extends BaseActivity {
    @BindView(R.id.iv_avatar_img)
    RoundedImageView iv_avatar_img;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    @BindView(R.id.tv_attention)
    TextView tv_attention;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_collect)
    TextView tv_collect;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.rv_goods)
    RecyclerView rv_goods;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_comment_num)
    TextView tv_comment_num;

    @BindView(R.id.tv_dianzan_num)
    TextView tv_dianzan_num;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_comment_total)
    TextView tv_comment_total;

    @BindView(R.id.tv_bottom_delete)
    TextView tv_bottom_delete;
    @BindView(R.id.tv_bottom_dynamic)
    TextView tv_bottom_dynamic;
    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_comment)
    RecyclerView rv_comment;


    /**
     * Both adapters are created in intView and the banner adapter in setBannerData. The listeners
     * in initListener need the adapters to exist already.
     */
    private CircleCommentAdapter circleCommentAdapter;
    private AddShareDetailGoodsAdapter addShareDetailGoodsAdapter;
    private VideoBannerAdapter bannerAdapter;
    private LoadingDialog loadingDialog;
    /**
     * One list instance is refilled by initData, handed to the banner adapter, and passed to the
     * full-screen viewer on tap.
     */
    private List<VideoBannerItem> bannerList = new ArrayList<>();

    /**
     * Read once from the intent. It decides which bottom controls appear and which confirm dialog
     * the dynamic button opens.
     */
    private String source;
    private String social_id;
    /**
     * Replaced by every successful detail response, including load-more pages. The action handlers
     * read the post id and the author id from it, so they need one completed load first.
     */
    private CircleDetailResult.DataBeanX info;
    private CircleCommentInputDialog mInputDialog;
    /**
     * When true, a detail success skips initData and only updates the comment list and total.
     * Load-more sets it and pull-to-refresh clears it, so any other page-1 reload after a
     * load-more also leaves the header as it is.
     */
    private boolean isComment = false;
    /**
     * These three flags mirror the server's state when the detail loads. Each action callback then
     * inverts its own flag, rather than reading the new state back from the server.
     */
    private boolean isCollect = false;
    private boolean isAttention = false;
    private boolean isLike = false;
    /**
     * Worked out from the displayed counter text, not from info, so it adds to any earlier local
     * changes.
     */
    private int dianZanNum = 0;
    /**
     * Empty for a top-level comment. It holds the tapped comment's id when replying, and is sent
     * as the comment's pid.
     */
    private String pid;
    /**
     * The hint for the input dialog: empty for a top-level comment, or "@" plus the nickname plus
     * the reply suffix.
     */
    private String commentName;
    private String reply_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ButterKnife.bind has to come after setContentView, or there are no views to bind.
        setContentView(R.layout.activity_add_share_detail);
        ButterKnife.bind(this);

        setTitleName(R.string.detail);

        // Must run before initListener, because that method attaches listeners to the adapters
        // created here.
        intView();

        initListener();

        // The first load shows the loading dialog and uses loadType 0, so the page is reset to 1
        // and the header is filled.
        getCircleDetailData(true, 0);
    }

    private void intView() {
        loadingDialog = new LoadingDialog(this);
        // Either extra may be missing. A null or empty source falls through to the else branch,
        // which shows the comment bar.
        source = getIntent().getStringExtra("source");
        social_id = getIntent().getStringExtra("social_id");

        // "AddShare", "dianZan" and a missing source show the comment bar. "release" and
        // "offShelf" show the delete button and the dynamic button with the matching label. Any
        // other value changes no visibility here.
        if (Utils.isNotNullOrEmpty(source)) {
            if (source.equals("AddShare")) {
                ll_comment.setVisibility(View.VISIBLE);
            } else if (source.equals("dianZan")) {
                ll_comment.setVisibility(View.VISIBLE);
            } else if (source.equals("release")) {
                tv_bottom_dynamic.setText("下架此动态");
                tv_bottom_dynamic.setVisibility(View.VISIBLE);
                tv_bottom_delete.setVisibility(View.VISIBLE);
            } else if (source.equals("offShelf")) {
                tv_bottom_dynamic.setText("重新上架");
                tv_bottom_dynamic.setVisibility(View.VISIBLE);
                tv_bottom_delete.setVisibility(View.VISIBLE);
            }
        } else {
            ll_comment.setVisibility(View.VISIBLE);
        }
        // Creates bannerAdapter. It must run before initData, which fills that adapter.
        setBannerData();

        // Goods scroll sideways; comments use a default vertical list.
        rv_goods.setLayoutManager(new LinearLayoutManager(context, OrientationHelper.HORIZONTAL, false));
        rv_comment.setLayoutManager(new LinearLayoutManager(context));
        circleCommentAdapter = new CircleCommentAdapter(new ArrayList<>());
        rv_comment.setAdapter(circleCommentAdapter);
        addShareDetailGoodsAdapter = new AddShareDetailGoodsAdapter(new ArrayList<>());
        rv_goods.setAdapter(addShareDetailGoodsAdapter);

    }

    private void initListener() {
        // Load-more passes loadType 1 without a loading dialog. Refresh clears isComment first, so
        // the reload rebuilds the header as well as comment page 1.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getCircleDetailData(false, 1);

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isComment = false;
                getCircleDetailData(false, 0);
            }
        });
        addShareDetailGoodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            // The numeric id is turned into a string by concatenating it with "" before it goes
            // into the extra.
            intent.putExtra("goods_id", "" + addShareDetailGoodsAdapter.getItem(position).goods_id);
            startVerifyActivity(GoodDetailsActivity.class, intent);
        });
        circleCommentAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The login check runs first and the fast-click guard stops a second dialog. Tapping a
            // comment sets pid to that comment's commnet_id and builds a hint: a nickname N gives
            // "@N" followed by the reply suffix.
            LoginActivity.CheckLoginStartActivity(mContext, () -> {
                if (Utils.notFastClick()) {
                    pid = "" + circleCommentAdapter.getItem(position).commnet_id;
                    commentName = "@" + circleCommentAdapter.getItem(position).member_info.nickname + "回复";
                    setCommentDialog();
                }
            });

        });
        // Showing the keyboard only logs a line. Hiding it closes the comment dialog, so the input
        // sheet never stays open without the keyboard.
        KeyboardStateObserver.getKeyboardStateObserver(this).setKeyboardHeightVisibilityListener(new KeyboardStateObserver.OnKeyboardHeightVisibilityListener() {
            @Override
            public void onKeyboardShow(int keyboardHeight) {
                try {
                    System.out.println("键盘已打开");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onKeyboardHide() {
                try {
                    System.out.println("键盘已关闭");
                    // The dialog is only created on the first comment tap, so it can still be null
                    // here.
                    if (mInputDialog != null) {
                        if (mInputDialog.getShowsDialog()) {
                            mInputDialog.dismiss();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initData() {
        // Cleared first because initData runs again on every page-1 reload; without this the items
        // would pile up.
        bannerList.clear();
        // A video takes priority: the banner gets one item, the files are ignored and autoloop is
        // off. Otherwise each file path becomes one image item with autoloop on. With no video and
        // no files the banner is empty and the autoloop setting is left unchanged.
        if (!TextUtil.isNull(info.video)) {
            VideoBannerItem item = new VideoBannerItem();
            item.video_url = info.video;
            item.video_snapshot = info.cover;
            bannerList.add(item);
            banner.isAutoLoop(false);
        } else {
            if (info.files.size() > 0) {
                banner.isAutoLoop(true);
                for (String path : info.files) {
                    VideoBannerItem item = new VideoBannerItem();
                    item.img_url = path;
                    bannerList.add(item);
                }
            }
        }
        bannerAdapter.setDatas(bannerList);
        bannerAdapter.notifyDataSetChanged();
        // The goods strip is replaced as a whole on each header rebuild.
        addShareDetailGoodsAdapter.setNewData(info.relation_goods);

        GlideLoader.getInstance().load(mContext, info.member_info.avatar, iv_avatar_img, R.mipmap.my_default_avatar);
        tv_name.setText(info.member_info.nickname);
        tv_time.setText(info.create_time);
        tv_title.setText(info.title);
        tv_comment_num.setText("" + info.comment_count);
        tv_dianzan_num.setText("" + info.like_count);
        tv_content.setText(info.content);

        // Only the value 1 counts as set; any other value shows the unset state.
        if (info.is_collect == 1) {
            isCollect = true;
            tv_collect.setText("已收藏");
            iv_collect.setImageResource(R.mipmap.ic_collect_c);
        } else {
            isCollect = false;
            tv_collect.setText("收藏");
            iv_collect.setImageResource(R.mipmap.ic_collect_n);
        }
        if (info.is_attention == 1) {
            isAttention = true;
            tv_attention.setTextColor(getResources().getColor(R.color.Cr_E72526));
            tv_attention.setText("已关注");

        } else {
            isAttention = false;
            tv_attention.setTextColor(getResources().getColor(R.color.Cr_414141));
            tv_attention.setText("+关注");
        }

        // The like icon sits above the counter text and swaps between the liked and unliked
        // drawables.
        if (info.is_like == 1) {
            isLike = true;
            tv_dianzan_num.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.ic_share_dianzan_c, 0, 0);
        } else {
            isLike = false;
            tv_dianzan_num.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.ic_share_dianzan_n, 0, 0);
        }
    }

    private void setBannerData() {
        // The adapter starts empty; initData fills it after the first detail response.
        bannerAdapter = new VideoBannerAdapter(context, new ArrayList<>());

        banner.setIndicator(new CircleIndicator(context));
        banner.setAdapter(bannerAdapter);
        banner.setIndicatorSelectedColorRes(R.color.Cr_E72526);
        banner.setIndicatorNormalColorRes(R.color.white);
        // Spacing, margins and dot size are given in dp and converted to pixels for this device.
        banner.setIndicatorSpace(Utils.dp2px(context, 10));
        banner.setIndicatorMargins(new IndicatorConfig.Margins(Utils.dp2px(context, 12)));
        banner.setIndicatorWidth(Utils.dp2px(context, 6), Utils.dp2px(context, 6));

        // Opens the media viewer with the whole list at the tapped index. The size check skips
        // taps while nothing is loaded.
        banner.setOnBannerListener((data, position) -> {
            if (bannerList.size() > 0) {
                MedioVideoPicActivity.launchActivity(mContext, bannerList, position);
            }
        });
    }

    /**
     * The isShowing checks make repeated show or dismiss calls harmless. The comment send path is
     * the only caller of show here.
     */
    protected void showLoading() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    protected void dismissLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * One handler serves six views. Collect, follow, like and comment require login first; the
     * take-down and delete buttons do not.
     */
    @OnClick({R.id.tv_bottom_delete, R.id.ll_collect, R.id.tv_attention, R.id.tv_dianzan_num, R.id.tv_bottom_dynamic, R.id.tv_bottom_comment})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_collect:
                LoginActivity.CheckLoginStartActivity(mContext, new LoginActivity.LoginCallBack() {
                    @Override
                    public void login() {
                        if (Utils.notFastClick()) {
                            // The id comes from info, so a tap before the first detail success has
                            // no post to act on.
                            circleCollectPost.social_id = "" + info.social_id;
                            circleCollectPost.execute(true);
                        }
                    }
                });
                break;
            case R.id.tv_attention:
                LoginActivity.CheckLoginStartActivity(mContext, new LoginActivity.LoginCallBack() {
                    @Override
                    public void login() {
                        if (Utils.notFastClick()) {
                            circleAttentionPost.attention_member_id = "" + info.member_info.member_id;
                            circleAttentionPost.execute(true);
                        }
                    }
                });
                break;
            case R.id.tv_dianzan_num:
                LoginActivity.CheckLoginStartActivity(mContext, new LoginActivity.LoginCallBack() {
                    @Override
                    public void login() {
                        if (Utils.notFastClick()) {
                            circleLikePost.social_id = "" + info.social_id;
                            circleLikePost.execute(true);
                        }
                    }
                });
                break;
            case R.id.tv_bottom_comment:
                LoginActivity.CheckLoginStartActivity(mContext, new LoginActivity.LoginCallBack() {
                    @Override
                    public void login() {
                        if (Utils.notFastClick()) {
                            // Clearing pid and commentName turns the dialog into a top-level
                            // comment, even after an earlier reply.
                            pid = "";
                            commentName = "";
                            setCommentDialog();
                        }
                    }
                });
                break;
            // Both branches send the same request carrying only the intent's social_id; the two
            // confirm dialogs differ only in their wording. The request runs only after the user
            // confirms.
            case R.id.tv_bottom_dynamic:
                if (source.equals("release")) {
                    new CommonDialog(context, "确定下架这条动态吗？", "确定", "取消") {
                        @Override
                        public void onAffirm() {
                            circlePutAwayPost.social_id = social_id;
                            circlePutAwayPost.execute(true);
                        }
                    }.show();
                }
                if (source.equals("offShelf")) {
                    new CommonDialog(context, "确定上架这条动态吗？", "确定", "取消") {
                        @Override
                        public void onAffirm() {
                            circlePutAwayPost.social_id = social_id;
                            circlePutAwayPost.execute(true);
                        }
                    }.show();
                }
                break;
            case R.id.tv_bottom_delete:
                // Delete uses the social_id from the intent, not from info.
                new CommonDialog(context, "确定删除这条动态吗？", "确定", "取消") {
                    @Override
                    public void onAffirm() {
                        circleDelPost.social_id = social_id;
                        circleDelPost.execute(true);
                    }
                }.show();
                break;
        }
    }

    /**
     * loadType 0 resets to page 1. Any other value moves one page forward and sets isComment so
     * the header is kept. loadType is also the request type, and the callbacks get it back to
     * choose between replacing and appending. For example, page 2 plus a load-more asks for page
     * 3.
     */
    private void getCircleDetailData(boolean isShowLoading, int loadType) {
        if (loadType == 0) {
            circleDetailPost.page = 1;
        } else {
            isComment = true;
            circleDetailPost.page++;
        }
        circleDetailPost.social_id = social_id;
        circleDetailPost.execute(isShowLoading, loadType);
    }

    private CircleDetailGet circleDetailPost = new CircleDetailGet(new AsyCallBack<CircleDetailResult>() {
        @Override
        public void onSuccess(String toast, int type, CircleDetailResult result) throws Exception {
            // This endpoint treats code 0 as success, while the action endpoints below check for
            // code 1.
            if (result.code == 0) {
                info = result.data;
                if (!isComment) {
                    initData();
                }
                tv_comment_total.setText("共" + info.comment_info.total + "条评论");

                // Load-more stays on while fewer comments than the total have been shown. Page 2
                // with 10 per page and a total of 25 gives 20 < 25, so it is on; page 3 gives 30 ≥
                // 25, so it is off.
                if (info.comment_info.current_page * info.comment_info.per_page < info.comment_info.total) {
                    smartRefreshLayout.setEnableLoadMore(true);
                } else {
                    smartRefreshLayout.setEnableLoadMore(false);
                }
                // Type 0 replaces the list and any other type appends, matching the loadType from
                // getCircleDetailData.
                if (type == 0) {
                    circleCommentAdapter.setNewData(info.comment_info.data);
                } else {
                    circleCommentAdapter.addData(info.comment_info.data);
                }
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Both calls run whichever gesture started the request, so neither spinner can stay
            // stuck, and they also run for loads that had no gesture.
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }

        @Override
        public void onFail(String msg, int type) throws Exception {
            super.onFail(msg, type);
            // Undoes the page increase from a failed load-more, so a retry asks for the same page
            // again, for example 3 back to 2.
            if (type != 0) {
                circleDetailPost.page--;
            }
        }

    });

    private CircleAttentionPost circleAttentionPost = new CircleAttentionPost(new AsyCallBack<BaseDataResult>() {
        @Override
        public void onSuccess(String toast, int type, BaseDataResult result) throws Exception {
            super.onSuccess(toast, type, result);
            ToastUtils.showShort(result.msg);
            // Flips from the previous local state, so the label stays correct only if the flag
            // matched the server before the tap.
            if (result.code == 1) {
                if (isAttention) {
                    isAttention = false;
                    tv_attention.setTextColor(getResources().getColor(R.color.Cr_414141));
                    tv_attention.setText("+关注");
                } else {
                    isAttention = true;
                    tv_attention.setTextColor(getResources().getColor(R.color.Cr_E72526));
                    tv_attention.setText("已关注");
                }
            }
        }

        @Override
        public void onFail(String msg, int type) throws Exception {
            super.onFail(msg, type);
            ToastUtils.showShort(msg);
        }
    });

    private CircleCollectPost circleCollectPost = new CircleCollectPost(new AsyCallBack<BaseDataResult>() {
        @Override
        public void onSuccess(String toast, int type, BaseDataResult result) throws Exception {
            super.onSuccess(toast, type, result);
            ToastUtils.showShort(result.msg);
            // The same toggle is used by the bottom collect button and by the collect button
            // inside the comment dialog.
            if (result.code == 1) {
                if (isCollect) {
                    isCollect = false;
                    tv_collect.setText("收藏");
                    iv_collect.setImageResource(R.mipmap.ic_collect_n);
                } else {
                    isCollect = true;
                    tv_collect.setText("已收藏");
                    iv_collect.setImageResource(R.mipmap.ic_collect_c);
                }

            }
        }

        @Override
        public void onFail(String msg, int type) throws Exception {
            super.onFail(msg, type);
            ToastUtils.showShort(msg);
        }
    });

    private CircleLikePost circleLikePost = new CircleLikePost(new AsyCallBack<BaseDataResult>() {
        @Override
        public void onSuccess(String toast, int type, BaseDataResult result) throws Exception {
            super.onSuccess(toast, type, result);
            ToastUtils.showShort(result.msg);
            if (result.code == 1) {
                if (isLike) {
                    isLike = false;
                    // The count comes from the displayed text plus or minus one: "12" becomes 13
                    // on like and 11 on unlike. Utils.parseInt turns the trimmed text into the
                    // number.
                    dianZanNum = Utils.parseInt(tv_dianzan_num.getText().toString().trim()) - 1;
                    tv_dianzan_num.setText("" + dianZanNum);
                    tv_dianzan_num.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.ic_share_dianzan_n, 0, 0);
                } else {
                    isLike = true;
                    dianZanNum = Utils.parseInt(tv_dianzan_num.getText().toString().trim()) + 1;
                    tv_dianzan_num.setText("" + dianZanNum);
                    tv_dianzan_num.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.ic_share_dianzan_c, 0, 0);
                }
                // The event is posted only after a successful toggle, so other screens listening
                // for it reload.
                EventBus.getDefault().post(new CircleLikeEvent());
            }
        }

        @Override
        public void onFail(String msg, int type) throws Exception {
            super.onFail(msg, type);
            ToastUtils.showShort(msg);
        }
    });

    private CircleCommentPost circleCommentPost = new CircleCommentPost(new AsyCallBack<BaseDataResult>() {
        @Override
        public void onSuccess(String toast, int type, BaseDataResult result) throws Exception {
            super.onSuccess(toast, type, result);
            ToastUtils.showShort(result.msg);
            // Closes the loading dialog that sendBack opened before the request.
            dismissLoading();
            if (result.code == 1) {
                if (mInputDialog != null) {
                    if (mInputDialog.getShowsDialog()) {
                        mInputDialog.dismiss();
                    }
                }

                // Reloads comment page 1 without a loading dialog. The header is skipped if a
                // load-more has set isComment since the last refresh.
                getCircleDetailData(false, 0);
            }
        }

        @Override
        public void onFail(String msg, int type) throws Exception {
            super.onFail(msg, type);
            ToastUtils.showShort(msg);
            // The input dialog is also closed on failure, and the loading dialog is cleared as
            // well.
            if (mInputDialog != null) {
                if (mInputDialog.getShowsDialog()) {
                    mInputDialog.dismiss();
                }
            }
            dismissLoading();
        }
    });

    private CirclePutAwayPost circlePutAwayPost = new CirclePutAwayPost(new AsyCallBack<BaseDataResult>() {
        @Override
        public void onSuccess(String toast, int type, BaseDataResult result) throws Exception {
            super.onSuccess(toast, type, result);
            ToastUtils.showShort(result.msg);
            if (result.code == 1) {
                // The same event as a like is posted on success, then the screen closes.
                EventBus.getDefault().post(new CircleLikeEvent());
                finish();
            }
        }

        @Override
        public void onFail(String msg, int type) throws Exception {
            super.onFail(msg, type);
            ToastUtils.showShort(msg);
        }
    });

    private CircleDelPost circleDelPost = new CircleDelPost(new AsyCallBack<BaseDataResult>() {
        @Override
        public void onSuccess(String toast, int type, BaseDataResult result) throws Exception {
            super.onSuccess(toast, type, result);
            ToastUtils.showShort(result.msg);
            if (result.code == 1) {
                // After a successful delete the event is posted and the screen closes, because the
                // post no longer exists.
                EventBus.getDefault().post(new CircleLikeEvent());
                finish();
            }
        }

        @Override
        public void onFail(String msg, int type) throws Exception {
            super.onFail(msg, type);
            ToastUtils.showShort(msg);
        }
    });


    // 评论内容
    public void setCommentDialog() {
        // A new dialog is built on each call, using the current hint and collect flag. Its collect
        // callback ignores the flag it receives and sends the same toggle request as the bottom
        // button. Send rejects empty text; otherwise it shows loading and posts the content with
        // the current member id as reply_id and the pid chosen before opening.
        mInputDialog = new CircleCommentInputDialog(context, commentName, isCollect);
        mInputDialog.setCollectBackListener(new CircleCommentInputDialog.CollectBackListener() {
            @Override
            public void collectBack(boolean isCollect) {
                circleCollectPost.social_id = "" + info.social_id;
                circleCollectPost.execute(true);
            }
        });
        mInputDialog.setSendBackListener(new CircleCommentInputDialog.SendBackListener() {
            @Override
            public void sendBack(String content) {
                if (TextUtil.isNull(content)) {
                    ToastUtils.showShort("您还没评论");
                } else {
                    showLoading();
                    circleCommentPost.social_id = "" + info.social_id;
                    circleCommentPost.reply_id = BaseApplication.basePreferences.readMemberId();
                    circleCommentPost.comment = content;
                    circleCommentPost.pid = pid;
                    circleCommentPost.execute(true);
                }
            }
        });
        // Shown as a fragment under a fixed tag. The keyboard listener and the comment callbacks
        // dismiss it through mInputDialog.
        mInputDialog.show(getSupportFragmentManager(), "CommentDialog");

    }

}
