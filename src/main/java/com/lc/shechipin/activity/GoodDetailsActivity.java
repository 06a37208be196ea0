/*
 * Shows one product's details, chosen by the "goods_id" intent extra, and handles collecting,
 * sharing, buying and bargaining for it. onCreate binds views, reads the id and starts a
 * GoodsDetailGet request. Its callback stores the response in goodsInfo and curtime, then initData
 * fills the banner, prices, texts, web section and lists. initData also starts a one-second
 * countdown for limited-time or bargain goods. Buy and bargain clicks check login, then fetch the
 * user's home data through MyHomeGet to read real-name status before opening order confirmation or
 * posting a bargain. The countdown's end, login events and event code 302 each re-run the same
 * detail request.
 */
package com.lc.shechipin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.blankj.utilcode.util.ToastUtils;
import com.lc.shechipin.BaseApplication;
import com.lc.shechipin.R;
import com.lc.shechipin.adapter.VideoBannerAdapter;
import com.lc.shechipin.adapter.basequick.GoodsDetailPicDetailAdapter;
import com.lc.shechipin.adapter.basequick.GoodsDetailRecommendAdapter;
import com.lc.shechipin.base.BaseActivity;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.conn.GoodsBargainImmediatelyPost;
import com.lc.shechipin.conn.GoodsCollectPost;
import com.lc.shechipin.conn.GoodsDetailGet;
import com.lc.shechipin.conn.MyHomeGet;
import com.lc.shechipin.dialog.BargainingDialog;
import com.lc.shechipin.dialog.CommonDialog;
import com.lc.shechipin.dialog.ShareGoodsDetailDialog;
import com.lc.shechipin.dialog.ShareOkDialog;
import com.lc.shechipin.entity.GoodsDetailInfo;
import com.lc.shechipin.entity.VideoBannerItem;
import com.lc.shechipin.eventbus.MyLoginEvent;
import com.lc.shechipin.httpresult.GoodsBargainImmediatelyResult;
import com.lc.shechipin.httpresult.GoodsDetailResult;
import com.lc.shechipin.httpresult.MyHomeResult;
import com.lc.shechipin.utils.DateTimeUtils;
import com.lc.shechipin.utils.MoneyUtils;
import com.lc.shechipin.utils.TextUtil;
import com.lc.shechipin.utils.Utils;
import com.lc.shechipin.utils.eventbus.Event;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;
import com.fenrilio.helper.activity.ActivityStack;
import com.fenrilio.helper.http.AsyCallBack;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

/**
 * 商品 详情
 */
public class GoodDetailsActivity extends BaseActivity implements PlatformActionListener {

    /**
     * Latest detail payload; stays null until the first successful response, which is why the
     * share click checks it before building the dialog.
     */
    private GoodsDetailInfo goodsInfo;
    /**
     * Read from the intent in intView and reused by the detail, collect, order and bargain
     * requests and in the share link.
     */
    private String goods_id;
    private GoodsDetailPicDetailAdapter picDetailAdapter;
    private GoodsDetailRecommendAdapter recommendAdapter;
    private ShareGoodsDetailDialog shareDialog;
    private String url;
    private String remark;

    /**
     * intView must run before the request is configured, because it is what reads goods_id from
     * the intent. Later refreshes call execute again on the same request object, so they reuse the
     * id set here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_details);
        ButterKnife.bind(this);
        setTitleName(R.string.shop_detail);
        intView();
        goodsDetailGet.goods_id = goods_id;
        goodsDetailGet.execute();
    }

    @BindView(R.id.rl_delivery_mode)
    RelativeLayout rl_delivery_mode;

    @BindView(R.id.tv_delivery_mode)
    TextView tv_delivery_mode;


    @BindView(R.id.tv_buy_now)
    TextView tv_buy_now;

    @BindView(R.id.ll_recommend)
    LinearLayout ll_recommend;
    @BindView(R.id.rv_recommend)
    RecyclerView rv_recommend;

    @BindView(R.id.ll_goods_detail)
    LinearLayout ll_goods_detail;
    @BindView(R.id.rv_goods_detail)
    RecyclerView rv_goods_detail;

    @BindView(R.id.iv_top)
    ImageView iv_top;
    @BindView(R.id.fl_top)
    FrameLayout fl_top;

    //轮播
    @BindView(R.id.goods_indicator_tv)
    TextView indicatorTv;
    @BindView(R.id.goods_details_banner)
    Banner banner;
    /**
     * Rebuilt by initBanner on each detail load: an optional video item first, then one item per
     * image. The page indicator and the media viewer both read it.
     */
    private List<VideoBannerItem> bannerList = new ArrayList<>();

    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    @BindView(R.id.tv_collect)
    TextView tv_collect;
    /**
     * Local collect state, set from is_collect on each load and flipped by the collect request
     * only when that request reports success.
     */
    private Boolean isCollect = false;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.ll_second_kill)
    LinearLayout ll_second_kill;

    @BindView(R.id.tv_hours)
    TextView tv_hours;
    @BindView(R.id.tv_minutes)
    TextView tv_minutes;
    @BindView(R.id.tv_seconds)
    TextView tv_seconds;

    @BindView(R.id.tv_second_kill_price)
    TextView tv_second_kill_price;

    @BindView(R.id.tv_old_price)
    TextView tv_old_price;


    @BindView(R.id.tv_shop_content)
    TextView tv_shop_content;
    @BindView(R.id.fl_platform_support)
    FrameLayout fl_platform_support;

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.ll_story)
    LinearLayout ll_story;
    @BindView(R.id.tv_story)
    TextView tv_story;
    @BindView(R.id.tv_shop_content_title)
    TextView tv_shop_content_title;
    @BindView(R.id.rl_cut_rule)
    RelativeLayout rl_cut_rule;
    @BindView(R.id.tv_bargain_price_text)
    TextView tv_bargain_price_text;//砍价文字
    @BindView(R.id.ll_bottom_bargain)
    LinearLayout ll_bottom_bargain;
    @BindView(R.id.tv_bargain_buy_now)
    TextView tv_bargain_buy_now;
    @BindView(R.id.tv_bargain_now)
    TextView tv_bargain_now;
    @BindView(R.id.tv_bargain_person)
    TextView tv_bargain_person;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.tv_kefu)
    TextView tv_kefu;
    @BindView(R.id.ll_collect)
    LinearLayout ll_collect;

    /**
     * Sets up views that do not depend on server data, so both adapters start with empty lists
     * until initData fills them.
     */
    private void intView() {
        goods_id = getIntent().getStringExtra("goods_id");
        MoneyUtils.setLine(tv_old_price);
        // Sets the top media container's height to the screen width, so the banner area is square
        // whatever the device.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fl_top.getLayoutParams();
        layoutParams.height = Utils.getScreenWidth(context);
        fl_top.setLayoutParams(layoutParams);


        picDetailAdapter = new GoodsDetailPicDetailAdapter(new ArrayList<>());
        rv_goods_detail.setLayoutManager(new LinearLayoutManager(mContext));
        rv_goods_detail.setAdapter(picDetailAdapter);

        recommendAdapter = new GoodsDetailRecommendAdapter(new ArrayList<>());
        // A three-column grid with vertical scrolling turned off, so the recommend list lays out
        // at full height and the enclosing NestedScrollView does all the scrolling.
        rv_recommend.setLayoutManager(new GridLayoutManager(context, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        rv_recommend.setAdapter(recommendAdapter);
    }

    /**
     * Handles every detail load, the first one and each refresh. initData runs only when code is 0
     * and data is present, so a failed or empty refresh leaves the previous screen unchanged.
     */
    private GoodsDetailGet goodsDetailGet = new GoodsDetailGet(new AsyCallBack<GoodsDetailResult>() {
        @Override
        public void onSuccess(String toast, int type, GoodsDetailResult response) throws Exception {
            super.onSuccess(toast, type, response);
            if (response.code == 0) {
                goodsInfo = response.data;
                curtime = response.curtime;
                if (goodsInfo != null) {
                    initData();
                }

            }
        }

        @Override
        public void onFail(String msg, int type) throws Exception {
            super.onFail(msg, type);
            ToastUtils.showShort(msg);
        }
    });

    /**
     * Applies goodsInfo to the views in a fixed order, and later blocks override earlier ones. The
     * second-kill bar is hidden and the normal price shown first, so a refresh starts from a
     * neutral state. Then the limited-time, bargain and availability branches adjust it. For
     * example, with is_cut 1, is_sell 0 and is_putaway 1, the bargain bar and its countdown show
     * and the buy button stays hidden.
     */
    private void initData() {
        ll_second_kill.setVisibility(View.GONE);
        tv_price.setVisibility(View.VISIBLE);
        if (goodsInfo.is_fast == 1) {
            tv_shop_content_title.setText("商品介绍");
        }

        // If is_limit and is_cut are both 1, setBargainGoods runs afterwards and replaces this
        // countdown and these price texts.
        if (goodsInfo.is_limit == 1) {
            setSecondKill();
        }

        // Bargain goods swap the normal price, delivery row, share and buy button for the bargain
        // text, customer service button and cut-rule entry. The inner branch then picks between a
        // disabled buy button and the bargain bottom bar.
        if (goodsInfo.is_cut == 1) {
            rl_cut_rule.setVisibility(View.VISIBLE);

            tv_price.setVisibility(View.GONE);
            rl_delivery_mode.setVisibility(View.GONE);
            tv_share.setVisibility(View.GONE);
            tv_buy_now.setVisibility(View.GONE);
            tv_bargain_price_text.setVisibility(View.VISIBLE);
            tv_kefu.setVisibility(View.VISIBLE);

            // Sold-out is checked before not-on-shelf, so a bargain item that is both shows the
            // sold-out text.
            if (goodsInfo.is_sell == 1) {
                ll_bottom_bargain.setVisibility(View.GONE);
                tv_buy_now.setVisibility(View.VISIBLE);
                tv_buy_now.setText("已抢完");
                tv_buy_now.setEnabled(false);
                tv_buy_now.setBackgroundResource(R.drawable.shape_solid_999999_corners20);
            } else if (goodsInfo.is_putaway == 0) {
                ll_bottom_bargain.setVisibility(View.GONE);
                tv_buy_now.setVisibility(View.VISIBLE);
                tv_buy_now.setText("暂未上架");
                tv_buy_now.setEnabled(false);
                tv_buy_now.setBackgroundResource(R.drawable.shape_solid_999999_corners20);
            } else {
                ll_bottom_bargain.setVisibility(View.VISIBLE);
                setBargainGoods();
            }
        }

        // The banner and base texts are set for every goods type. The price text is set even when
        // a branch above has hidden it.
        initBanner();
        tv_price.setText(MoneyUtils.setPriceText("￥" + goodsInfo.price));
        tv_title.setText(goodsInfo.goods_name);
        tv_shop_content.setText(goodsInfo.describe);

        if (goodsInfo.distribution_type == 1) {
            tv_delivery_mode.setText("快递邮寄");
        } else {
            tv_delivery_mode.setText("其他");
        }

        if (!TextUtil.isNull(goodsInfo.story)) {
            tv_story.setText(goodsInfo.story);
            ll_story.setVisibility(View.VISIBLE);
        }


        // Clears the previous WebView before adding a new one, so repeated refreshes do not stack
        // web sections.
        fl_platform_support.removeAllViews();

        WebView webview = new WebView(this);
        //设置布局参数
        webview.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        // The platform_safe field is rendered as HTML with an empty base URL; -1 and -2 above are
        // MATCH_PARENT width and WRAP_CONTENT height.
        webview.loadDataWithBaseURL("", goodsInfo.platform_safe, "text/html", "utf-8", null);

        fl_platform_support.addView(webview);

        // is_collect is rechecked on every refresh, so the collect button follows the server again
        // after a login or refresh.
        if (goodsInfo.is_collect == 1) {
            isCollect = true;
            tv_collect.setText("已收藏");
            iv_collect.setImageResource(R.mipmap.ic_collect_c);
        } else {
            isCollect = false;
            tv_collect.setText("收藏");
            iv_collect.setImageResource(R.mipmap.ic_collect_n);
        }


        // Both sections stay hidden unless their lists are non-empty. A later load with an empty
        // list does not hide a section already shown or clear its old data.
        if (goodsInfo.details_file.size() > 0) {
            picDetailAdapter.setNewData(goodsInfo.details_file);
            ll_goods_detail.setVisibility(View.VISIBLE);
        }

        if (goodsInfo.recommend.size() > 0) {
            recommendAdapter.setNewData(goodsInfo.recommend);
            ll_recommend.setVisibility(View.VISIBLE);
        }

        // Applies to all goods types after the branches above, so a sold-out item always ends with
        // the bar hidden and the buy button disabled.
        if (goodsInfo.is_sell == 1) {
            ll_second_kill.setVisibility(View.GONE);
            tv_buy_now.setText("已抢完");
            tv_buy_now.setEnabled(false);
            tv_buy_now.setBackgroundResource(R.drawable.shape_solid_999999_corners20);
        }

        // Fast goods (is_fast 1) skip the not-on-shelf lock here, unlike the bargain branch, which
        // checks is_putaway without that exception.
        if (goodsInfo.is_putaway == 0 && goodsInfo.is_fast != 1) {
            ll_second_kill.setVisibility(View.GONE);
            tv_buy_now.setText("暂未上架");
            tv_buy_now.setEnabled(false);
            tv_buy_now.setBackgroundResource(R.drawable.shape_solid_999999_corners20);
        }

    }

    /**
     * Clears and rebuilds bannerList, then installs a new adapter and new listeners on the same
     * Banner each time it runs.
     */
    private void initBanner() {
        bannerList.clear();
        // A video, if present, always takes the first position, using cover as its snapshot. Image
        // positions therefore start at 1 in that case.
        if (!TextUtil.isNull(goodsInfo.video)) {
            VideoBannerItem item = new VideoBannerItem();
            item.video_url = goodsInfo.video;
            item.video_snapshot = goodsInfo.cover;
            bannerList.add(item);
        }
        // The indicator starts at "1/N", where N counts the video too. For example, one video and
        // three images show "1/4".
        if (goodsInfo.files.size() > 0) {
            for (String url : goodsInfo.files) {
                VideoBannerItem item = new VideoBannerItem();
                item.img_url = url;
                bannerList.add(item);
            }

            if (bannerList.size() > 0) {
                indicatorTv.setVisibility(View.VISIBLE);
                indicatorTv.setText(String.format("%s/%s", "1", "" + bannerList.size()));
            } else {
                indicatorTv.setVisibility(View.INVISIBLE);
            }
        }

        banner.setAdapter(new VideoBannerAdapter(mContext, bannerList));
        banner.isAutoLoop(false);
        // onPageSelected turns the zero-based position into a one-based label, so position 2 of
        // four items shows "3/4".
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                indicatorTv.setText(String.format("%s/%s", "" + (position + 1), "" + bannerList.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Any scroll-state change pauses the playing video, so it stops when the user
                // swipes away from it.
                Jzvd.goOnPlayOnPause();
            }
        });

        // Opens the full-screen viewer with the whole list and the tapped position, so viewing can
        // start on that item.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                if (bannerList.size() > 0)
                    MedioVideoPicActivity.launchActivity(mContext, bannerList, position);
            }
        });
    }

    @BindView(R.id.tv_count_down)
    TextView tv_count_down;

    /**
     * Seconds left for the current countdown. Each setup method overwrites it before starting the
     * timer.
     */
    private long time = 0;
    /**
     * Server time from the latest detail response. End timestamps are measured against it rather
     * than the device clock.
     */
    private long curtime = 0;
    /**
     * The single running countdown. It is disposed before a new one starts and when the activity
     * is destroyed.
     */
    private Disposable limitDisposable;

    /**
     * Shows the second-kill bar in place of the normal price, with the seckill price and the
     * struck-through original price.
     */
    private void setSecondKill() {
        ll_second_kill.setVisibility(View.VISIBLE);
        tv_price.setVisibility(View.GONE);
        tv_second_kill_price.setText(MoneyUtils.getYMoney2(goodsInfo.seckill_price));
        tv_old_price.setText(MoneyUtils.getYMoney(goodsInfo.price));
        MoneyUtils.setLine(tv_old_price);
        // For example, an intact_time 90 seconds past curtime gives time 90, and the bar counts
        // down from 90. A zero or negative result starts no timer.
        time = goodsInfo.intact_time - curtime;
        setLitmitCutdownTime(time, tv_hours, tv_minutes, tv_seconds);
    }

    /**
     * Reuses the second-kill bar for bargain goods. It shows cut_price as the main price, prefixes
     * the original price, and changes the countdown label.
     */
    private void setBargainGoods() {
        tv_count_down.setText("距离结束还剩");
        tv_second_kill_price.setText(goodsInfo.cut_price);
        tv_old_price.setText("原价￥" + goodsInfo.price);
        MoneyUtils.setLine(tv_old_price);
        ll_second_kill.setVisibility(View.VISIBLE);
        // Counts down to the bargain end timestamp, measured against the same server curtime.
        time = goodsInfo.cut_end_time_timestamp - curtime;
        setLitmitCutdownTime(time, tv_hours, tv_minutes, tv_seconds);
    }



    /**
     * Collect, buy and bargain run only after LoginActivity.CheckLoginStartActivity calls back
     * login(). Utils.notFastClick then drops rapid repeat taps, so one tap sends one request.
     */
    @OnClick({R.id.iv_top, R.id.ll_collect, R.id.rl_cut_rule, R.id.tv_buy_now, R.id.tv_bargain_buy_now, R.id.tv_share, R.id.tv_bargain_now})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_top:
                nestedScrollView.smoothScrollTo(0, 0);
                break;
            case R.id.ll_collect://收藏
                // Sends only the id. The request's result decides which way the local state flips,
                // so no desired state is passed.
                LoginActivity.CheckLoginStartActivity(mContext, new LoginActivity.LoginCallBack() {
                    @Override
                    public void login() {
                        if (Utils.notFastClick()) {
                            goodsCollectPost.goods_id = goods_id;
                            goodsCollectPost.execute(true);
                        }

                    }
                });
                break;
            // Both buy buttons pass 0 and the bargain button passes 1 into myHomeGet.execute.
            // getRealNameStatus reads that value as its type.
            case R.id.tv_buy_now://购买
            case R.id.tv_bargain_buy_now:
                LoginActivity.CheckLoginStartActivity(mContext, new LoginActivity.LoginCallBack() {
                    @Override
                    public void login() {
                        if (Utils.notFastClick()) {
                            myHomeGet.execute(0);
                        }

                    }
                });

                break;
            case R.id.rl_cut_rule://砍价规则
                WebActivity.launchActivity(mContext, "砍价规则", "https://app.shop.example/api/common/html&id=8");
                break;
            case R.id.tv_bargain_now://砍价
                LoginActivity.CheckLoginStartActivity(mContext, new LoginActivity.LoginCallBack() {
                    @Override
                    public void login() {
                        if (Utils.notFastClick()) {
                            myHomeGet.execute(1);
                        }

                    }
                });

                break;
            case R.id.tv_share:
                if (goodsInfo != null) {
                    // The dialog and its share URL are built once and reused. A refresh does not
                    // rebuild it, so it keeps the goodsInfo it was created with. The listener is
                    // set before each show so results come back to this activity.
                    if (shareDialog == null) {
                        url = "https://app.shop.example/download/index.html?jump_type=goods&jump_id=" + goods_id;
                        shareDialog = new ShareGoodsDetailDialog(context, url, goodsInfo);
                    }
                    shareDialog.setPlatformActionListener(GoodDetailsActivity.this);
                    shareDialog.show();
                }
                break;
        }
    }

    //收藏
    private GoodsCollectPost goodsCollectPost = new GoodsCollectPost(new AsyCallBack<BaseDataResult>() {
        // Success is code 1 here, while the detail and home requests use code 0. The server
        // message is shown in every case, and the icon and label flip only on code 1.
        @Override
        public void onSuccess(String toast, int type, BaseDataResult result) throws Exception {
            super.onSuccess(toast, type, result);
            ToastUtils.showShort(result.msg);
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

    /**
     * Pauses any banner video when the screen leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    //立即砍价
    private GoodsBargainImmediatelyPost bargainImmediately = new GoodsBargainImmediatelyPost(new AsyCallBack<GoodsBargainImmediatelyResult>() {
        // On code 0, shows the random_price just cut. Affirming opens that bargain's detail by
        // cut_id and closes this screen and the bargain list. Closing only finishes this screen.
        // Other codes show the server message.
        @Override
        public void onSuccess(String s, int i, GoodsBargainImmediatelyResult result) throws Exception {
            super.onSuccess(s, i, result);
            if (result.code == 0) {
                //展示弹窗
                new BargainingDialog(context, "恭喜你", "", result.data.random_price, "继续砍价") {
                    @Override
                    public void onAffirm() {
                        startVerifyActivity(BargainingNowDetailActivity.class, new Intent().putExtra("source", "bargainList").putExtra("cut_id", "" + result.data.cut_id));
                        finish();
                        ActivityStack.finishActivity(BargainingListActivity.class);
                    }

                    @Override
                    public void onClose() {
                        finish();
                    }
                }.show();
            } else ToastUtils.showShort(result.msg);
        }

        @Override
        public void onFail(String s, int i) throws Exception {
            super.onFail(s, i);
            ToastUtils.showShort(s);
        }
    });

    //获取用户首页
    private MyHomeGet myHomeGet = new MyHomeGet(new AsyCallBack<MyHomeResult>() {
        // Stores the server's real-name status in preferences before branching on it.
        // getRealNameStatus therefore reads the fresh value, not a cached one.
        @Override
        public void onSuccess(String toast, int type, MyHomeResult response) throws Exception {
            super.onSuccess(toast, type, response);
            if (response.code == 0) {
                remark = response.data.remark;
                BaseApplication.basePreferences.saveRealNameStatus(response.data.real_name_status);
                getRealNameStatus(type);
            } else ToastUtils.showShort(response.msg);

        }
    });


    /**
     * After a login event with status 1, reloads the detail, reusing the id already set on the
     * request.
     */
    @Subscribe
    public void onRefreshData(MyLoginEvent event) {
        if (event.status == 1) {
            goodsDetailGet.execute();
        }
    }

    /**
     * Returning true subscribes this activity to the base class's event bus, which is how
     * onRefreshData and receiveEvent get called.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Reloads on event code 302, again reusing the stored request and id.
     */
    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        if (event.getCode() == 302) {//刷新商品
            goodsDetailGet.execute();
        }
    }


    /**
     * Ticks once a second on the main thread for countTime ticks. For a countTime of 3, it shows
     * 3, 2 and 1, then completes and reloads the detail, so the screen picks up the new state
     * after the end time. A countTime of zero or less does nothing, leaving any running timer in
     * place.
     */
    private void setLitmitCutdownTime(long countTime, TextView tv_hours, TextView tv_minutes, TextView tv_seconds) {
        if (countTime > 0) {
            Log.e("cutdown=", countTime + "");
            // a refresh restarts the countdown, so stop the running one first
            if (limitDisposable != null)
                limitDisposable.dispose();
            // intervalRange emits values from 0 up to countTime minus 1, starting at once, which
            // is why the displayed remaining time is countTime minus the tick.
            limitDisposable = Flowable
                    .intervalRange(0, countTime, 0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            DateTimeUtils.setSecond(countTime - aLong, tv_hours, tv_minutes, tv_seconds);
                            Log.e("LimitAdapter-计时=", countTime - aLong + "");
                        }
                    })
                    .doOnComplete(new Action() {
                        // Runs only if the range ends without being disposed, so disposing in
                        // onDestroy or on a restart prevents this reload.
                        @Override
                        public void run() throws Exception {
                            goodsDetailGet.execute();
                        }
                    })
                    .subscribe();
        }

    }

    /**
     * Stops the countdown so it cannot update views or fire a reload after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (limitDisposable != null)
            limitDisposable.dispose();
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

    }

    /**
     * Share failures and cancellations show a short toast; a completed share does nothing.
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        ToastUtils.showShort("分享失败");
    }

    @Override
    public void onCancel(Platform platform, int i) {
        ToastUtils.showShort("分享取消");
    }

    /**
     * Branches on the stored real-name status. Statuses 0 and 3 offer a dialog that opens
     * RealNameAuthenticationActivity, status 1 shows a dialog with no follow-up action, and status
     * 2 continues the purchase or bargain. Any other value does nothing.
     */
    private void getRealNameStatus(int type) {
        if (BaseApplication.basePreferences.readRealNameStatus() == 0) {
            new CommonDialog(context, "发布商品前需要进行实名认证", "去认证", "取消") {
                @Override
                public void onAffirm() {
                    startVerifyActivity(RealNameAuthenticationActivity.class);
                }
            }.show();
        } else if (BaseApplication.basePreferences.readRealNameStatus() == 1) {
            new ShareOkDialog(context, "实名认证审核中!", "确定") {
                @Override
                public void onAffirm() {

                }

                @Override
                public void onClose() {

                }
            }.show();
        } else if (BaseApplication.basePreferences.readRealNameStatus() == 2) {//审核通过
            // Type 0 opens order confirmation for this id. Any other type posts an immediate
            // bargain, whose result is handled by the bargainImmediately callback.
            if (type == 0) {
                startVerifyActivity(ConfirmOrderActivity.class, new Intent().putExtra("goods_id", goods_id));
            } else {
                bargainImmediately.goods_id = goods_id;
                bargainImmediately.execute(true);
            }
        } else if (BaseApplication.basePreferences.readRealNameStatus() == 3) {
            new CommonDialog(context, "实名认证审核失败\n请重新认证", "重新认证", "取消") {
                @Override
                public void onAffirm() {
                    startVerifyActivity(RealNameAuthenticationActivity.class);
                }
            }.show();
        }
    }


}
