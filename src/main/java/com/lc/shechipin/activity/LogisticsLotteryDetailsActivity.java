/*
 * Shows the shipping progress of one prize order. A header with the prize image, title and
 * creation time sits above a list of tracking entries, or above an empty-state footer when there
 * is no tracking data. onCreate reads lottery_order_id from the launching intent, builds the
 * header and empty views, and sets up the list with pull-to-refresh before sending the first
 * request. Every request reuses one request object carrying that id. Its success callback fills
 * the list and header, and its end callback stops the refresh animations. The screen reuses the
 * layouts and list adapter of the ordinary order tracking screen.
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
import com.lc.shechipin.conn.LogisticsLotteryDetailsGet;
import com.lc.shechipin.httpresult.LogisticsLotteryDetailsResult;
import com.lc.shechipin.utils.TextUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.fenrilio.helper.glide.GlideLoader;
import com.fenrilio.helper.http.AsyCallBack;

import java.util.ArrayList;

public class LogisticsLotteryDetailsActivity extends BaseActivity {
    @BindView(R.id.logistics_recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.logistics_smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    //列表数据
    private LogisticsListAdapter listAdapter;

    //空布局
    private View emptyView;
    private TextView emptyTv;
    private ImageView emptyImg;

    /**
     * Header widgets, filled on each successful response. The header is added once in onCreate, so
     * these references stay valid across refreshes.
     */
    private ImageView goodsImg;
    private TextView goodsNameTv;
    private TextView goodsPriceTv;
    private TextView statusTv;
    private TextView expressNameTv;
    /**
     * Replaced in onCreate by the "lottery_order_id" extra, and copied onto the request before
     * each execute.
     */
    private String lottery_order_id = "";

    /**
     * 获取列表数据
     */
    private LogisticsLotteryDetailsGet listPost = new LogisticsLotteryDetailsGet(new AsyCallBack<LogisticsLotteryDetailsResult>() {
        @Override
        public void onSuccess(String toast, int type, LogisticsLotteryDetailsResult result) throws Exception {
            // A response with a nonzero code changes nothing on screen.
            if (result.code == 0) {
                // There are three cases: no tracking object or an empty message; message "ok" with
                // at least one entry; anything else. The first and last both show the empty
                // footer.
                if (result.data.express_info == null || TextUtil.isNull(result.data.express_info.message)) {
                    listAdapter.setFooterView(emptyView);
                } else if (result.data.express_info.message.equals("ok") && result.data.express_info.data.size() > 0) {
                    // Removes any empty footer left by an earlier response before the entries are
                    // shown.
                    listAdapter.removeAllFooterView();

                        // The address comes from province, city, area and address, joined with no
                        // separator: parts A, B, C and D give ABCD. Only the first entry gets it.
                        String address = result.data.province + result.data.city + result.data.area + result.data.address;
                        result.data.express_info.data.get(0).address = address;

                    // Only the first entry is flagged, and only when ischeck is exactly "1".
                    result.data.express_info.data.get(0).isFirst = result.data.express_info.ischeck.equals("1");
                    listAdapter.setState(getStatus(result.data.express_info.state));
                    listAdapter.setNewData(result.data.express_info.data);
                } else {
                    listAdapter.setFooterView(emptyView);
                }
                // Header shows the prize fields: the image from file, the title in the name slot,
                // and create_time in the slot the order screen uses for price.
                GlideLoader.getInstance().load(context, result.data.file, goodsImg);
                goodsNameTv.setText(result.data.prize_title);
                goodsPriceTv.setText(result.data.create_time);
                // On every success the price slot is restyled to grey, normal-weight text, since
                // here it holds a time rather than an amount.
                goodsPriceTv.setTextColor(getResources().getColor(R.color.Cr_ACA6A6));
                goodsPriceTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                // The status text changes only when tracking info exists. Otherwise it keeps its
                // earlier text.
                if (result.data.express_info != null) {
                    statusTv.setText(getStatus(result.data.express_info.state));
                }
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Both animations are finished because one request object serves refresh and
            // load-more.
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_details_layout);
        ButterKnife.bind(this);
        setTitleName("订单详情");
        setLineIsShow(false);
        lottery_order_id = getIntent().getStringExtra("lottery_order_id");
        // Inflated once and reused as the adapter footer whenever a response has no tracking data.
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null);
        emptyTv = emptyView.findViewById(R.id.empty_data_message_tv);
        emptyImg = emptyView.findViewById(R.id.empty_data_message_img);
        emptyTv.setText("暂无物流信息哦~");
        emptyImg.setImageResource(R.mipmap.other_default);
        View headView = LayoutInflater.from(this).inflate(R.layout.header_logistics_goods_layout, null);

        goodsImg = headView.findViewById(R.id.header_logistics_goods_img);
        goodsNameTv = headView.findViewById(R.id.header_logistics_goods_name_tv);
        goodsPriceTv = headView.findViewById(R.id.header_logistics_goods_price_tv);
        statusTv = headView.findViewById(R.id.header_logistics_status_tv);
        expressNameTv = headView.findViewById(R.id.header_logistics_name_tv);

        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        listAdapter = new LogisticsListAdapter(new ArrayList<>());
        recyclerview.setAdapter(listAdapter);
        // Load-more is turned off, so only pull-to-refresh sends further requests.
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
        // The header stays for the life of the screen. Only the footer changes from one response
        // to the next.
        listAdapter.addHeaderView(headView);


        //获取数据
        getListData(true, 0);
    }

    /**
     * 获取数据
     */
    private void getListData(boolean showDialog, int page) {
        // Every call sends the same prize order id, so a refresh reloads the whole tracking
        // record.
        listPost.lottery_order_id = lottery_order_id;
        listPost.execute();


    }

    /**
     * Maps tracking state codes "0" through "7" to fixed labels. Any other code gives an empty
     * string, which leaves the status text blank.
     */
    private String getStatus(String state) {
        if (state.equals("0")) {
            return "在途中";
        } else if (state.equals("1")) {
            return "已揽收";
        } else if (state.equals("2")) {
            return "疑难件";
        } else if (state.equals("3")) {
            return "已签收";
        } else if (state.equals("4")) {
            return "退签";
        } else if (state.equals("5")) {
            return "同城派送中";
        } else if (state.equals("6")) {
            return "退回";
        } else if (state.equals("7")) {
            return "转单";
        } else {
            return "";
        }
    }


    /**
     * 启动页面
     */
    public static void launchActivity(Context context, String lottery_order_id) {
        // Puts the id in the "lottery_order_id" extra that onCreate reads.
        context.startActivity(new Intent(context, LogisticsLotteryDetailsActivity.class)
                .putExtra("lottery_order_id", lottery_order_id));
    }
}
