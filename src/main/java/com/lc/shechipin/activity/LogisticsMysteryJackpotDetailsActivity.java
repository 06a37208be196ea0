/*
 * Shows the courier tracking for one mystery-jackpot order: onCreate reads the order id from the
 * launching Intent, builds a goods header and an empty-state footer, and fires the request. The
 * shared request object's callback fills the header from the result and either loads the tracking
 * steps into the list adapter or shows the empty footer. Pull-to-refresh repeats the same request
 * for the same id. The header and footer views must exist before the first response arrives, which
 * is why onCreate creates them before calling getListData.
 */
package com.lc.shechipin.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lc.shechipin.R;
import com.lc.shechipin.adapter.basequick.LogisticsListAdapter;
import com.lc.shechipin.base.BaseActivity;
import com.lc.shechipin.conn.LogisticsMysteryJackpotDetailsGet;
import com.lc.shechipin.httpresult.LogisticsMysteryJackpotDetailsResult;
import com.lc.shechipin.utils.TextUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.fenrilio.helper.glide.GlideLoader;
import com.fenrilio.helper.http.AsyCallBack;

import java.util.ArrayList;

/**
 * 神秘大礼包物流详情页面
 */
public class LogisticsMysteryJackpotDetailsActivity extends BaseActivity {

    /**
     * Bound by ButterKnife in onCreate; null after the generated binding is unbound.
     */
    @BindView(R.id.logistics_recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.logistics_smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Order id read from the "jackpot_order_id" extra in onCreate and copied into the request
     * before every execute.
     */
    private String jackpot_order_id = "";

    /**
     * Header views are looked up by hand in onCreate because the header layout is inflated
     * separately and added to the adapter, not to the activity layout.
     */
    private ImageView goodsImg;
    private TextView statusTv;
    private TextView goodsNameTv;
    private TextView goodsPriceTv;
    private TextView expressNameTv;

    /**
     * Footer shown in place of tracking steps when there is no usable courier data; onSuccess
     * swaps it in and out.
     */
    private View emptyView;
    private ImageView emptyImg;
    private TextView emptyTv;

    private LogisticsListAdapter listAdapter;

    /**
     * One request object is reused for the first load and for every refresh, so its callback is
     * the single place where the screen is updated.
     */
    private LogisticsMysteryJackpotDetailsGet listPost = new LogisticsMysteryJackpotDetailsGet(new AsyCallBack<LogisticsMysteryJackpotDetailsResult>() {
        @Override
        public void onSuccess(String toast, int type, LogisticsMysteryJackpotDetailsResult result) throws Exception {
            // Nothing is updated unless the response code is 0.
            if (result.code == 0) {
                // Steps are shown only when express_info exists, its message is non-empty and
                // equals "ok", and its step list is not empty; every other case falls back to the
                // empty footer.
                if (result.data.express_info != null && !TextUtil.isNull(result.data.express_info.message)) {
                    if (result.data.express_info.message.equals("ok") && result.data.express_info.data.size() > 0) {
                        // Removes an empty footer left by an earlier response before the real
                        // steps are shown.
                        listAdapter.removeAllFooterView();
                        // The full delivery address is the plain concatenation province + city +
                        // area + address, with no separators, and is stored only on the first
                        // step.
                        String address = result.data.province + result.data.city + result.data.area + result.data.address;
                        result.data.express_info.data.get(0).address = address;
                        // The first step's isFirst flag is true only when ischeck is exactly "1".
                        result.data.express_info.data.get(0).isFirst = result.data.express_info.ischeck.equals("1");
                        listAdapter.setState(getStatus(result.data.express_info.state));
                        listAdapter.setNewData(result.data.express_info.data);
                    } else {
                        listAdapter.setFooterView(emptyView);
                    }
                } else {
                    listAdapter.setFooterView(emptyView);
                }
                // The header is filled even when there are no tracking steps; the create time is
                // shown in the price view, restyled grey and non-bold.
                GlideLoader.getInstance().load(context, result.data.file, goodsImg);
                goodsNameTv.setText(result.data.goods_name);
                goodsPriceTv.setText(result.data.create_time);
                goodsPriceTv.setTextColor(getResources().getColor(R.color.Cr_ACA6A6));
                goodsPriceTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                // The status text is left unchanged when express_info is missing.
                if (result.data.express_info != null) {
                    statusTv.setText(getStatus(result.data.express_info.state));
                }
            }

        }

        // Stops both refresh indicators so the pull gesture does not stay spinning after a
        // request.
        @Override
        public void onEnd(String toast, int type) throws Exception {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, otherwise the bound views cannot be
        // found.
        setContentView(R.layout.activity_logistics_details_layout);
        ButterKnife.bind(this);
        setTitleName("订单详情");
        setLineIsShow(false);
        jackpot_order_id = getIntent().getStringExtra("jackpot_order_id");
        // Inflated without a parent so it can be attached later as the adapter footer.
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout,
                null);
        emptyTv = emptyView.findViewById(
                R.id.empty_data_message_tv);
        emptyImg = emptyView.findViewById(
                R.id.empty_data_message_img);
        emptyTv.setText("暂无物流信息哦~");
        emptyImg.setImageResource(R.mipmap.other_default);
        View logisticsHeadLayout = LayoutInflater.from(this).inflate(R.layout.header_logistics_goods_layout, null);
        goodsImg = logisticsHeadLayout.findViewById(R.id.header_logistics_goods_img);
        goodsNameTv = logisticsHeadLayout.findViewById(R.id.header_logistics_goods_name_tv);
        goodsPriceTv = logisticsHeadLayout.findViewById(R.id.header_logistics_goods_price_tv);
        statusTv = logisticsHeadLayout.findViewById(R.id.header_logistics_status_tv);
        expressNameTv = logisticsHeadLayout.findViewById(R.id.header_logistics_name_tv);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        listAdapter = new LogisticsListAdapter(new ArrayList<>());
        recyclerview.setAdapter(listAdapter);
        // Load-more is turned off, so in practice only a pull-down refresh calls getListData.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getListData(false, 1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getListData(false, 0);
            }
        });
        // The header is added after the adapter is set, so it sits above all tracking steps.
        listAdapter.addHeaderView(logisticsHeadLayout);

        // Initial load when the page opens.
        getListData(true, 0);
    }

    /**
     * 获取数据
     *
     * @param type         0 下拉刷新 1 加载更多
     */
    private void getListData(boolean isShowDialog, int type) {
        // The order id is set on the shared request just before each execute, so a refresh always
        // asks for the same order.
        listPost.jackpot_order_id = jackpot_order_id;
        listPost.execute();
    }

    /**
     * Maps the courier state code to a display label: "0" through "7" each have a label, any other
     * code gives an empty string; for example "3" gives the signed-for label. The argument must be
     * non-null, since equals is called on it.
     */
    private String getStatus(String status) {
        if (status.equals("0")) {
            return "在途中";
        } else if (status.equals("1")) {
            return "已揽收";
        } else if (status.equals("2")) {
            return "疑难件";
        } else if (status.equals("3")) {
            return "已签收";
        } else if (status.equals("4")) {
            return "退签";
        } else if (status.equals("5")) {
            return "同城派送中";
        } else if (status.equals("6")) {
            return "退回";
        } else if (status.equals("7")) {
            return "转单";
        } else {
            return "";
        }
    }

    /**
     * 跳转Activity
     */
    public static void launchActivity(Context context, String jackpot_order_id) {
        // The extra key must match the one onCreate reads.
        context.startActivity(new Intent(context, LogisticsMysteryJackpotDetailsActivity.class).putExtra("jackpot_order_id", jackpot_order_id));
    }
}
