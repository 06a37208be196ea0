package com.lc.shechipin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lc.shechipin.activity.MyServiceRecordListActivity;
import com.lc.shechipin.activity.OrderDetailServiceActivity;
import com.lc.shechipin.activity.ShouYinActivity;
import com.lc.shechipin.fragment.MyFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 86-89: appraisal, repair and maintenance requests and their records. */
public class ServiceTest extends AppTestCase {

    private static final String LIST = "/api/v1.0/my/order_list";
    private static final String ORDERS = "{\"code\":0,\"msg\":\"获取成功\",\"data\":{\"total\":3,\"per_page\":10,\"current_page\":1,\"last_page\":1,\"data\":["
            + "{\"order_type\":2,\"order_id\":7001,\"order_number\":\"SV20210311001\",\"status\":0,\"goods_name\":\"爱马仕 Birkin 30 鉴定\",\"goods_price\":\"0.00\",\"total_fee\":\"99.00\",\"cover\":\"/uploads/goods/3.jpg\"},"
            + "{\"order_type\":2,\"order_id\":7002,\"order_number\":\"SV20210311002\",\"status\":7,\"goods_name\":\"香奈儿 CF 鉴定\",\"goods_price\":\"0.00\",\"total_fee\":\"99.00\",\"cover\":\"/uploads/goods/4.jpg\"},"
            + "{\"order_type\":2,\"order_id\":7003,\"order_number\":\"SV20210311003\",\"status\":0,\"goods_name\":\"劳力士 绿水鬼 鉴定\",\"goods_price\":\"0.00\",\"total_fee\":\"0.00\",\"cover\":\"/uploads/goods/5.jpg\"}]}}";

    // ---- job 88 ----

    @Test
    public void serviceRecordsPayDeleteAndOpenAnOrder() {
        server.answer(LIST, ORDERS);
        login();
        MainNavigationActivity main = start(MainNavigationActivity.class);
        click(main.findViewById(R.id.rb_venue));
        click(my(main).findViewById(R.id.rl_service_record));
        MyServiceRecordListActivity records = (MyServiceRecordListActivity) startNext(main);
        assertEquals("鉴定记录", text(records.getWindow().getDecorView(), R.id.base_title_name_tv));
        RecyclerView list = records.findViewById(R.id.rv_my_buy);
        await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("2", server.requests(LIST).get(0).params.get("order_type"));
        View unpaid = OrderTest.row(list, 0);
        assertEquals("待付款", text(unpaid, R.id.tv_status));
        assertEquals("付款", text(unpaid, R.id.tv_btn2));
        assertEquals("待联系", text(OrderTest.row(list, 2), R.id.tv_status));

        click(unpaid.findViewById(R.id.tv_btn2));
        Intent pay = shadowOf(records).getNextStartedActivity();
        assertEquals(ShouYinActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("service", pay.getStringExtra("source"));
        assertEquals("7001", pay.getStringExtra("order_id"));
        assertEquals("99.00", pay.getStringExtra("price"));

        later(1);
        View cancelled = OrderTest.row(list, 1);
        assertEquals("删除订单", text(cancelled, R.id.tv_btn1));
        click(cancelled.findViewById(R.id.tv_btn1));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要删除订单吗？", text(confirm.getWindow().getDecorView(), R.id.tv_message));
        click(confirm.findViewById(R.id.tv_ok));
        await(() -> server.requests("/api/v1.0/order/del").size() == 1);
        assertEquals("7002", server.requests("/api/v1.0/order/del").get(0).params.get("order_id"));

        later(1);
        click(OrderTest.row(list, 0).findViewById(R.id.ll_item));
        Intent detail = shadowOf(records).getNextStartedActivity();
        assertEquals(OrderDetailServiceActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7001", detail.getStringExtra("order_id"));
    }

    private static View my(MainNavigationActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                return f.requireView();
            }
        }
        throw new AssertionError("no MyFragment");
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
