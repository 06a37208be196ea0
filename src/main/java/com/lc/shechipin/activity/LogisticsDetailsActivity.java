/*
 * Shows the shipping progress of one order. A header with the goods image, name, price and
 * delivery status sits above a list of tracking entries, or above an empty-state footer when there
 * is no tracking data. onCreate reads the order id from the launching intent, builds the header
 * and empty views, and sets up the list and pull-to-refresh before sending the first request. The
 * first load and every refresh use one shared request object carrying that id. Its success
 * callback fills the list and header, and its end callback stops the refresh animations.
 */
package com.lc.shechipin.activity;

import android.content.Context;
import android.content.Intent;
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
import com.lc.shechipin.conn.LogisticsDetailsGet;
import com.lc.shechipin.httpresult.LogisticsDetailsResult;
import com.lc.shechipin.utils.MoneyUtils;
import com.lc.shechipin.utils.TextUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.fenrilio.helper.glide.GlideLoader;
import com.fenrilio.helper.http.AsyCallBack;

import java.util.ArrayList;

public class LogisticsDetailsActivity extends BaseActivity {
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
     * Header widgets, filled on each successful response. The header is added to the adapter once,
     * so these references stay valid across refreshes.
     */
    private ImageView goodsImg;
    private TextView goodsNameTv;
    private TextView goodsPriceTv;
    private TextView statusTv;
    private TextView expressNameTv;

    /**
     * 获取列表数据
     */
    private LogisticsDetailsGet listPost = new LogisticsDetailsGet(new AsyCallBack<LogisticsDetailsResult>() {
        // Only code 0 is handled. Any other code leaves the list and header as they were.
        @Override
        public void onSuccess(String toast, int type, LogisticsDetailsResult result) throws Exception {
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
                    // The four address parts are joined with no separator: parts A, B, C and D
                    // give ABCD. Only the first entry gets the address.
                    String address = result.data.address_province+result.data.address_city+result.data.address_area+result.data.address_details;
                    result.data.express_info.data.get(0).address =address;
                    // Only the first entry is flagged, and only when ischeck is exactly "1".
                    result.data.express_info.data.get(0).isFirst =result.data.express_info.ischeck.equals("1");
                    // The adapter receives the readable label from getStatus, not the raw state
                    // code.
                    listAdapter.setState(getStatus(result.data.express_info.state));
                    listAdapter.setNewData(result.data.express_info.data);
                } else {
                    listAdapter.setFooterView(emptyView);
                }

                // Goods fields come from order_goods on every successful response, even when the
                // tracking list is empty.
                GlideLoader.getInstance().load(context, result.data.order_goods.cover, goodsImg);
                goodsNameTv.setText(result.data.order_goods.goods_name);
                goodsPriceTv.setText(MoneyUtils.getYMoney2(result.data.order_goods.price));
                // The status text changes only when tracking info exists. Otherwise it keeps
                // whatever text it had before.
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
    /**
     * Replaced in onCreate by the "order_id" extra that launchActivity puts on the intent.
     */
    private String order_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_details_layout);
        ButterKnife.bind(this);
        setTitleName("订单详情");
        setLineIsShow(false);
        order_id = getIntent().getStringExtra("order_id");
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
        // Every call sends the same order id, so a refresh reloads the whole tracking record.
        listPost.order_id = order_id;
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
    public static void launchActivity(Context context, String order_id) {
        // Puts the order id in the "order_id" extra that onCreate reads.
        context.startActivity(new Intent(context, LogisticsDetailsActivity.class)
                .putExtra("order_id", order_id));
    }
}
