/*
 * Builds the shop home screen from one server call, ShoppingIndexGet. The response fills the
 * banner, a paged brand grid, an order-reminder marquee, the activity tiles and the classification
 * tabs, plus a two-column staggered list of recommended goods with pull-to-refresh and load-more
 * paging. The fields info, loadedPage, classify_id and isClassifySelect are shared between the
 * request helper, its callback and the click handlers; isClassifySelect decides whether a response
 * rebuilds the header sections or only the goods list. onResume reloads page 1 each time, and
 * choosing a tab reloads only the goods for that classify_id. The recovery entry runs MyHomeGet,
 * then a permission request, then a check of the saved real-name status before the gallery opens.
 */
package com.lc.shechipin.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lc.shechipin.BaseApplication;
import com.lc.shechipin.R;
import com.lc.shechipin.activity.AddServiceActivity;
import com.lc.shechipin.activity.GoodDetailsActivity;
import com.lc.shechipin.activity.GoodsListActivity;
import com.lc.shechipin.activity.LoginActivity;
import com.lc.shechipin.activity.LotteryActivity;
import com.lc.shechipin.activity.RealNameAuthenticationActivity;
import com.lc.shechipin.activity.SearchActivity;
import com.lc.shechipin.activity.WebActivity;
import com.lc.shechipin.adapter.CagegoryViewPagerAdapter;
import com.lc.shechipin.adapter.EntranceAdapter;
import com.lc.shechipin.adapter.ShopBannerAdapter;
import com.lc.shechipin.adapter.basequick.HomTabViewAdapter;
import com.lc.shechipin.adapter.basequick.ShopGoodsAdapter;
import com.lc.shechipin.conn.MyHomeGet;
import com.lc.shechipin.conn.ShoppingIndexGet;
import com.lc.shechipin.dialog.CommonDialog;
import com.lc.shechipin.dialog.ShareOkDialog;
import com.lc.shechipin.entity.ActivityOrderRemindBean;
import com.lc.shechipin.entity.ModelHomeEntrance;
import com.lc.shechipin.entity.ShopClassifyEntity;
import com.lc.shechipin.entity.ShopRecommendEntity;
import com.lc.shechipin.httpresult.MyHomeResult;
import com.lc.shechipin.httpresult.ShoppingIndexResult;
import com.lc.shechipin.utils.ConverUtils;
import com.lc.shechipin.utils.DateTimeUtils;
import com.lc.shechipin.utils.PropertyUtils;
import com.lc.shechipin.utils.TextUtil;
import com.lc.shechipin.utils.Utils;
import com.lc.shechipin.utils.UtilsLog;
import com.lc.shechipin.utils.eventbus.Event;
import com.lc.shechipin.utils.eventbus.EventBusUtils;
import com.lc.shechipin.view.IndicatorView;
import com.lc.shechipin.view.MyNestedScrollView;
import com.lc.shechipin.view.UPMarqueeView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.fenrilio.helper.app.AppApplication;
import com.fenrilio.helper.fragment.AppV4Fragment;
import com.fenrilio.helper.glide.GlideLoader;
import com.fenrilio.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * Implements TitleGradientListener so that nsv reports its scroll offsets to onScroll, which
 * switches the page background.
 */
public class ShopFragment extends AppV4Fragment implements MyNestedScrollView.TitleGradientListener{
    @BindView(R.id.rl_top_bj)
    RelativeLayout rl_top_bj;
    @BindView(R.id.shop_banner)
    Banner topBanner;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.nsv)
    MyNestedScrollView nsv;
    @BindView(R.id.ll_shop_search)
    LinearLayout ll_shop_search;
    @BindView(R.id.rv_goods)
    RecyclerView rv_goods;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.title_bar_high_layout)
    View title_bar_high_layout;
    private ShopBannerAdapter shopBannerAdapter;
    private ShopGoodsAdapter shopGoodsAdapter;
    @BindView(R.id.main_home_entrance_vp)
    ViewPager entranceViewPager;
    @BindView(R.id.main_home_entrance_indicator)
    IndicatorView entranceIndicatorView;
    /**
     * Brand entries copied from each response; every EntranceAdapter page receives this same list
     * instance.
     */
    private List<ModelHomeEntrance> homeEntrances = new ArrayList<>();
    /**
     * Entries per brand page; each page is a 4-column grid, so a full page shows two rows.
     */
    public static final int HOME_ENTRANCE_PAGE_SIZE = 8;
    /**
     * Sent with every index request; it stays null until a tab is chosen and is kept across later
     * refreshes.
     */
    public String classify_id;
    @BindView(R.id.tab_view)
    RecyclerView tab_view;
    @BindView(R.id.upMarqueeView)
    UPMarqueeView upMarqueeView;
    /**
     * Marquee item views, rebuilt by setView from the order reminders.
     */
    private List<View> views = new ArrayList<>();
    @BindView(R.id.tv_platform_turnover)
    TextView tv_platform_turnover;
    @BindView(R.id.tv_activity1)
    TextView tv_activity1;
    @BindView(R.id.tv_activity2)
    TextView tv_activity2;
    @BindView(R.id.tv_activity3)
    TextView tv_activity3;
    @BindView(R.id.iv_activity1)
    ImageView iv_activity1;
    @BindView(R.id.iv_activity2)
    ImageView iv_activity2;
    @BindView(R.id.iv_activity3)
    ImageView iv_activity3;
    @BindView(R.id.rl_hair_idle)
    RelativeLayout rl_hair_idle;
    @BindView(R.id.ll_special_counter)
    LinearLayout ll_special_counter;
    @BindView(R.id.ll_limit)
    LinearLayout ll_limit;
    @BindView(R.id.ll_repair)
    LinearLayout ll_repair;
    @BindView(R.id.ll_maintain)
    LinearLayout ll_maintain;
    @BindView(R.id.ll_appraisal)
    LinearLayout ll_appraisal;
    @BindView(R.id.ll_recovery)
    LinearLayout ll_recovery;
    @BindView(R.id.iv_lottery)
    ImageView iv_lottery;
    @BindView(R.id.iv_activity_more)
    ImageView iv_activity_more;


    private CagegoryViewPagerAdapter cagegoryAdapter;
    private String remark;
    @Override
    protected int layoutId() {
        return R.layout.fragment_shop;
    }
    private ShoppingIndexResult.DataBean info;
    private String activity_classify_id;

    private List<ShopClassifyEntity> tabList = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    /**
     * When true, a response updates only the goods list and the paging state, not the header
     * sections. A tab choice sets it; refresh and resume clear it.
     */
    private boolean isClassifySelect = false;
    /**
     * Pages behind cagegoryAdapter. The adapter holds this same list, so initBrand's in-place
     * rebuild followed by notifyDataSetChanged refreshes the pager.
     */
    private List<View> viewList = new ArrayList<>();
    /**
     * Keeps the indicator in step with the brand pager. initData removes it before adding it
     * again, so repeated responses do not register it twice.
     */
    private final ViewPager.OnPageChangeListener entrancePageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            entranceIndicatorView.setCurrentIndicator(position);
        }
    };
/**
 * Server time from the last response, used with each reminder's creation timestamp to show how
 * long ago the order was placed.
 */
private long curtime = 0;

    /**
     * isRefresh 0 asks for page 1; any other value asks for the page after the last one loaded, so
     * loadedPage 2 requests page 3. isRefresh is passed on as the callback's type, which decides
     * between replacing and appending.
     */
    private void getShoppingIndexData(boolean isDialog, int isRefresh) {
        if (isRefresh == 0) {
            shoppingIndexGet.page = 1;
        } else {
            shoppingIndexGet.page = loadedPage + 1;
        }
        shoppingIndexGet.classify_id=classify_id;
        shoppingIndexGet.execute(isDialog, isRefresh);
    }

    /**
     * current_page of the last successful response; it is the base for the next load-more request.
     */
    private int loadedPage = 1;
    private ShoppingIndexGet shoppingIndexGet = new ShoppingIndexGet(new AsyCallBack<ShoppingIndexResult>() {
        @Override
        public void onSuccess(String toast, int type, ShoppingIndexResult result) throws Exception {
            // Only code 0 changes state; any other code leaves everything as it was, and onEnd
            // still stops the spinners.
            if (result.code==0){
                curtime=result.curtime;
                info=result.data;
                if (!isClassifySelect) {
                    initData();
                }
            // Load-more stays on while items remain. For example, page 2 with 10 per page and a
            // total of 25 gives 20 < 25, so it stays enabled; page 3 gives 30 ≥ 25, so it is
            // disabled.
            if (result.data.recommend.current_page*result.data.recommend.per_page<result.data.recommend.total){
                smartRefreshLayout.setEnableLoadMore(true);
            }else {
                smartRefreshLayout.setEnableLoadMore(false);
            }
                // Type 0, from a refresh, resume or tab change, replaces the list; load-more
                // appends to it.
                if (type == 0) {
                    shopGoodsAdapter.setNewData(info.recommend.data);
                } else {
                    shopGoodsAdapter.addData(info.recommend.data);
                }
                // Recorded after the data is applied so the next load-more asks for the following
                // page.
                loadedPage = result.data.recommend.current_page;

            }

        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Both indicators are stopped, whichever of them started the request.
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    });
    /**
     * initView must run before initListener, because initListener attaches the item-click handler
     * to shopGoodsAdapter, which initView creates.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initListener();
    }

    private void initView() {
        // The back button shows only when the stored in-home flag is set.
        if (BaseApplication.basePreferences.readIsInHome()) {
            ll_back.setVisibility(View.VISIBLE);
        } else {
            ll_back.setVisibility(View.GONE);
        }
        ConverUtils.setStatusBarHeight(title_bar_high_layout, PropertyUtils.getNoticeHeight(getContext()));
        setBannerData();
        shopGoodsAdapter = new ShopGoodsAdapter(new ArrayList<>());
        // The pager starts empty; the first response fills viewList through initBrand.
        cagegoryAdapter = new CagegoryViewPagerAdapter(viewList);
        entranceViewPager.setAdapter(cagegoryAdapter);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        rv_goods.setLayoutManager(staggeredGridLayoutManager);
        rv_goods.setAdapter(shopGoodsAdapter);
    }

    /**
     * Sets up the banner with an empty adapter and a circle indicator whose spacing, margins and
     * size are converted from dp; initData supplies the items.
     */
    private void setBannerData() {
        shopBannerAdapter = new ShopBannerAdapter(getContext(), new ArrayList<>());
        topBanner.setIndicator(new CircleIndicator(getContext()));
        topBanner.setAdapter(shopBannerAdapter);
        topBanner.setIndicatorSelectedColorRes(R.color.Cr_E72526);
        topBanner.setIndicatorNormalColorRes(R.color.white);
        topBanner.setIndicatorSpace(Utils.dp2px(getContext(), 10));
        topBanner.setIndicatorMargins(new IndicatorConfig.Margins(Utils.dp2px(getContext(), 6)));
        topBanner.setIndicatorWidth(Utils.dp2px(getContext(), 6), Utils.dp2px(getContext(), 6));
        topBanner.setOnBannerListener((data, position) -> {
        });

    }

    /**
     * Rebuilds every header section from info, which must already hold a response. It is called
     * only when isClassifySelect is false.
     */
    private void initData() {
        shopBannerAdapter.setDatas(info.banner);
        shopBannerAdapter.notifyDataSetChanged();
        homeEntrances.clear();
        homeEntrances.addAll(info.brand);
        // The pages must be rebuilt before notifyDataSetChanged so the pager counts the new pages.
        initBrand();
        cagegoryAdapter.notifyDataSetChanged();
        // The indicator is configured only for two or more pages; 9 brands give 2 pages, for
        // example. With one page or none, its state is left untouched.
        if (entranceViewPager.getAdapter().getCount() > 1) {
            entranceIndicatorView.setIndicatorCount(entranceViewPager.getAdapter().getCount());
            entranceIndicatorView.setCurrentIndicator(entranceViewPager.getCurrentItem());
            entranceViewPager.removeOnPageChangeListener(entrancePageListener);
            entranceViewPager.addOnPageChangeListener(entrancePageListener);
            entranceIndicatorView.setVisibility(View.VISIBLE);
        }
        setView(info.order_remind);
        upMarqueeView.setViews(views);
// The GMV line is written only when the response has a turnover value.
if (!TextUtil.isNull(info.platform_turnover)){
    tv_platform_turnover.setText("GMV   ￥"+info.platform_turnover);

}
// Needs at least four activities: the first three fill the tiles and the fourth image goes to the
// lottery button. With fewer, these views keep whatever they showed before.
if (info.activity.size()>3){
    tv_activity1.setText(info.activity.get(0).title);
    tv_activity2.setText(info.activity.get(1).title);
    tv_activity3.setText(info.activity.get(2).title);
    GlideLoader.getInstance().load(getContext(), info.activity.get(0).file, iv_activity1);
    GlideLoader.getInstance().load(getContext(), info.activity.get(1).file, iv_activity2);
    GlideLoader.getInstance().load(getContext(), info.activity.get(2).file, iv_activity3);
    GlideLoader.getInstance().load(getContext(), info.activity.get(3).file, iv_lottery);

}
        // The first classification is marked selected. If the response has none, tabList keeps the
        // previous tabs.
        if (info.classify.size() > 0) {
            tabList.clear();
            info.classify.get(0).isSelect = true;
            tabList.addAll(info.classify);
        }
        // A new layout manager and tab adapter are created on each rebuild, so the selection
        // marker restarts at the first tab.
        layoutManager = (LinearLayoutManager) Utils.horizontalLayoutManager(getContext());
        tab_view.setLayoutManager(layoutManager);
        HomTabViewAdapter tabTitleAdapter = new HomTabViewAdapter(tabList) {
            @Override
            public void onItemCallBack(ShopClassifyEntity selectTitle, int position) {
                isClassifySelect = true;
                layoutManager.smoothScrollToPosition(tab_view, new RecyclerView.State(), position);
                classify_id=selectTitle.classify_id+"";
                UtilsLog.i("position:" + position + "classify_id：" + classify_id);
                getShoppingIndexData(false, 0);
            }
        };
        tab_view.setAdapter(tabTitleAdapter);
    }

    /**
     * Page count is the entry count divided by 8, rounded up, so 17 brands give 3 pages. Each page
     * is a 4-column grid whose EntranceAdapter receives the full list, its page index and the page
     * size.
     */
    private void initBrand() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // one grid page per HOME_ENTRANCE_PAGE_SIZE entries, rounded up
        int pageSize = (int) Math.ceil(homeEntrances.size() * 1.0 / HOME_ENTRANCE_PAGE_SIZE);
        viewList.clear();
        for (int i = 0; i < pageSize; i++) {
            // Inflated against the pager for its layout params but not attached; the pager adapter
            // adds it.
            RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.item_home_entrance_vp, entranceViewPager, false);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
            recyclerView.setAdapter(new EntranceAdapter(getContext(), homeEntrances, i, HOME_ENTRANCE_PAGE_SIZE));
            viewList.add(recyclerView);
        }

    }
    private void initListener() {
        // Load-more stays off until a response shows that more pages exist.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getShoppingIndexData(false, 1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing the flag makes the refreshed response rebuild the headers; classify_id
                // is not reset, so the goods list stays filtered by the last tab chosen.
                isClassifySelect = false;
                getShoppingIndexData(false, 0);
            }
        });
        nsv.setTitleGradientListener(this);
        // Opens the goods detail with goods_id and a source tag. The flags are checked in the
        // order is_cut, is_limit, is_fast, the first one equal to 1 sets the tag, and with none
        // set no source is added.
        shopGoodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent      intent = new Intent();
            ShopRecommendEntity  bean = shopGoodsAdapter.getItem(position);
            intent.putExtra("goods_id", bean.goods_id + "");
            if (bean.is_cut==1){
                intent.putExtra("source", "bargain");
            }else if (bean.is_limit==1){
                intent.putExtra("source", "ms");
            }else if (bean.is_fast==1){
                intent.putExtra("source", "ksm");
            }
            startVerifyActivity(GoodDetailsActivity.class, intent);
        });
    }

    /**
     * Replaces the marquee views with one inflated row per order reminder. The time shown is
     * curtime minus the reminder's creation timestamp, formatted by DateTimeUtils.setTime; for
     * example, 1000 and 400 pass 600 to it.
     */
    private void setView(List<ActivityOrderRemindBean> list) {
        views.clear();
        for (int j = 0; j < list.size(); j++) {
            ActivityOrderRemindBean videoScreenEntify = list.get(j);


            // Inflated with no parent, since the marquee takes the finished views from the views
            // list.
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_view, null);
            RoundedImageView head = (RoundedImageView) linearLayout.findViewById(R.id.head);
            TextView tv = (TextView) linearLayout.findViewById(R.id.tv);
            TextView tv1 = (TextView) linearLayout.findViewById(R.id.tv1);
            View rl = linearLayout.findViewById(R.id.rl);

            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            GlideLoader.getInstance().load(getContext(),videoScreenEntify.member_info.avatar, head, R.mipmap.my_default_avatar);
            tv.setText(videoScreenEntify.member_info.nickname+"  "+ DateTimeUtils.setTime(curtime-videoScreenEntify.create_time_timestamp)+"前下单了");
            tv1.setText(videoScreenEntify.order_goods.goods_name);
            views.add(linearLayout);
        }
    }
    /**
     * Routes each bound view's clicks by id. The lottery and the service entries go through the
     * login check first.
     */
    @OnClick({R.id.iv_lottery,R.id.iv_scan,R.id.ll_maintain,R.id.ll_repair,R.id.ll_appraisal,R.id.ll_recovery,R.id.ll_shop_search,R.id.ll_back,R.id.rl_hair_idle,R.id.ll_special_counter,R.id.ll_limit,R.id.iv_activity_more})
    public void OnClick(View view){
        switch (view.getId()) {
            case R.id.ll_back:
                // Back only posts event 301 on the event bus; whoever receives it decides what
                // happens.
                EventBusUtils.sendEvent(new Event(301));
                break;
            case R.id.iv_activity_more:
            // The more-activities arrow falls through to the lottery case, so both open the
            // lottery screen after login.
            case R.id.iv_lottery:
                LoginActivity.CheckLoginStartActivity(getContext(), new LoginActivity.LoginCallBack() {
                    @Override
                    public void login() {
                        startVerifyActivity(LotteryActivity.class);
                    }
                });
                break;
            case R.id.ll_shop_search:
                    startVerifyActivity(SearchActivity.class);
                break;
            case R.id.rl_hair_idle:
                // Skips the tap when no response has arrived or there are too few activities; each
                // tile uses the activity at its own index.
                if (info == null || info.activity == null || info.activity.size() < 1) break;
                startVerifyActivity(GoodsListActivity.class,new Intent().putExtra("title",info.activity.get(0).title).putExtra("classify_id",info.activity.get(0).classify_id));

                break;
            case R.id.ll_special_counter:
                if (info == null || info.activity == null || info.activity.size() < 2) break;
                startVerifyActivity(GoodsListActivity.class,new Intent().putExtra("title",info.activity.get(1).title).putExtra("classify_id",info.activity.get(1).classify_id));

                break;
            case R.id.ll_limit:
                if (info == null || info.activity == null || info.activity.size() < 3) break;
                startVerifyActivity(GoodsListActivity.class,new Intent().putExtra("classify_id",info.activity.get(2).classify_id).putExtra("title",info.activity.get(2).title));
                break;
            case R.id.ll_repair:
                // Repair, maintenance and appraisal all open AddServiceActivity and differ only in
                // the title extra.
                LoginActivity.CheckLoginStartActivity(getContext(), new LoginActivity.LoginCallBack() {
                    @Override
                    public void login() {
                        startVerifyActivity(AddServiceActivity.class,new Intent().putExtra("title", "发维修"));

                    }
                });
                break;
            case R.id.ll_maintain:
                LoginActivity.CheckLoginStartActivity(getContext(), new LoginActivity.LoginCallBack() {
                    @Override
                    public void login() {
                        startVerifyActivity(AddServiceActivity.class,new Intent().putExtra("title", "发保养"));

                    }
                });
                break;

            case R.id.ll_appraisal:
                LoginActivity.CheckLoginStartActivity(getContext(), new LoginActivity.LoginCallBack() {
                    @Override
                    public void login() {
                        startVerifyActivity(AddServiceActivity.class,new Intent().putExtra("title", "发鉴定"));
                    }
                });
                break;
            case R.id.ll_recovery:
                LoginActivity.CheckLoginStartActivity(getContext(), new LoginActivity.LoginCallBack() {
                    @Override
                    public void login() {
                        // After login, recovery fetches the user's home data; the flow continues
                        // in myHomeGet's callback.
                        myHomeGet.execute();
                    }
                });
                break;
            case R.id.iv_scan:
                // The scanner opens only from onScan, which PermissionGen calls when request 102
                // is granted.
                PermissionGen.with(ShopFragment.this)
                        .addRequestCode(102)
                        .permissions(
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA)
                        .request();
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the permission results to PermissionGen, which calls the @PermissionSuccess method
        // that matches the request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 200 is the scanner started by onScan; the scanned text arrives under
        // "result_string".
        if (requestCode == 200 && data != null && data.getExtras() != null) {
            Bundle bundle = data.getExtras();
            String result = bundle.getString("result_string");
            UtilsLog.i("扫一扫：" + result);
            if (result != null) {
                try {
                    // For goods links, removing the fixed link prefix leaves the jump_id value as
                    // the goods id. Invite-register links open in the web screen, and any other
                    // text is ignored.
                    if (result.contains("jump_type=goods")) {
                        String goods_id = result.replace("https://app.shop.example/download/index.html?jump_type=goods&jump_id=", "");

                        getContext().startActivity(new Intent(getContext(), GoodDetailsActivity.class).putExtra("goods_id", goods_id + ""));
                    } else if (result.contains("invite/register")) {
                        WebActivity.launchActivity(getContext(), "邀请新人", result);
                    }
                } catch (Exception e) {
                }

            }
        }
    }

    /**
     * Runs only after the phone-state, storage and camera permissions of request 102 are granted.
     */
    @PermissionSuccess(requestCode = 102)
    public void onScan() {
        startActivityForResult(new Intent(getContext(), CaptureActivity.class), 200);
    }
    /**
     * Reached after myHomeGet's success requests permissions under code 100. getRealNameStatus
     * then reads the status that callback has just saved.
     */
    @PermissionSuccess(requestCode = 100)
    public void onCamera() {
        BaseApplication.INSTANCE.initAppRoot(this, new AppApplication.OnAppRootCallBack() {
            @Override
            public void onSuccess() {
            }
        }, 0L);
        getRealNameStatus();
    }

    /**
     * Opens the gallery for any media type with multiple selection of 1 to 9 items, returning
     * under request code 188. The context must be an Activity for the cast.
     */
    private void showAlbum() {

        PictureSelector.create((Activity) getContext())
                .openGallery(PictureMimeType.ofAll())
                .maxSelectNum(9)
                .minSelectNum(1)
                .selectionMode(PictureConfig.MULTIPLE)
                .forResult(188);
    }

    @Override
    public void onScroll(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The scroll view turns opaque once scrolled past 10 pixels and goes transparent again
        // near the top.
        if (scrollY > 10) {
            nsv.setBackgroundColor(getResources().getColor(R.color.back_ground));
        } else {
            nsv.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Every return to the screen reloads page 1 and rebuilds the header sections.
        super.onResume();
        isClassifySelect = false;
        getShoppingIndexData(false, 0);
    }
    /**
     * On code 0 it stores the remark and the real-name status, then requests storage and camera
     * permissions under code 100, which leads to onCamera. Any other code, or a failure, shows the
     * message as a toast.
     */
    private MyHomeGet myHomeGet = new MyHomeGet(new AsyCallBack<MyHomeResult>() {
        @Override
        public void onSuccess(String toast, int code, MyHomeResult info1) throws Exception {
            super.onSuccess(toast, code, info1);
            if(info1.code==0){

                remark=info1.data.remark;
                BaseApplication.basePreferences.saveRealNameStatus(info1.data.real_name_status);
                PermissionGen.with(ShopFragment.this).addRequestCode(100).permissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA).request();
            }else {
                ToastUtils.showShort(info1.msg);
            }
        }

        @Override
        public void onFail(String toast, int code) throws Exception {
            super.onFail(toast, code);
            ToastUtils.showShort( toast);
        }
    });
    /**
     * Picks the next step from the saved status: 0 prompts for authentication, 1 shows an
     * under-review notice, 2 opens the gallery, and 3 prompts for re-authentication. Any other
     * value does nothing.
     */
    private void getRealNameStatus() {
        if (BaseApplication.basePreferences.readRealNameStatus() == 0) {
            CommonDialog commonDialog = new CommonDialog(getContext(), "发布商品前需要进行实名认证", "去认证", "取消") {
                @Override
                public void onAffirm() {
                    startVerifyActivity(RealNameAuthenticationActivity.class);
                }
            };
            commonDialog.show();
        } else if (BaseApplication.basePreferences.readRealNameStatus() == 1) {
            ShareOkDialog dialog = new ShareOkDialog(getContext(), "实名认证审核中!", "确定") {
                @Override
                public void onAffirm() {

                }

                @Override
                public void onClose() {

                }
            };
            dialog.show();
        } else if (BaseApplication.basePreferences.readRealNameStatus() == 2) {

            showAlbum();
        } else if (BaseApplication.basePreferences.readRealNameStatus() == 3) {
            CommonDialog commonDialog = new CommonDialog(getContext(), "实名认证审核失败\n请重新认证", "重新认证", "取消") {
                @Override
                public void onAffirm() {
                    startVerifyActivity(RealNameAuthenticationActivity.class);
                }
            };
            commonDialog.show();
        }
    }

}
