/*
 * Pages through the user's order history by GET, filtered by status, order type and keyword, and
 * maps each reply page onto OrderListResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.OrderListResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v1.0/my/order_list")
//取订单历史
public class OrderListGet extends BaseAsyGet<OrderListResult> {


    public OrderListGet(AsyCallBack<OrderListResult> asyCallBack) {
        super(asyCallBack);
    }

    public String status;//全部：0、待付款：1、(可用、冻结、待发货)：2、已发货(售卖：待收货、待归还、待回购)：3、(售卖：已收货、待回购)：4、(已完成、已归还、已回购)：5、售后：6、未通过：16、（待评价）:8
    /**
     * Starts at the first page. Nothing in this class increments it, so the caller raises it to
     * load later pages.
     */
    public int page = 1;
    public String order_type;//售卖类型，1：常规，2：售卖，3：保管；险种，22：盗窃险，4：财产险，62：积分兑换单
    public String keyword;//关键字，可以搜索单号和货号

    /**
     * The base parser runs first. A reply that fails to map returns null instead of an exception.
     */
    @Override
    protected OrderListResult parser(JSONObject t) throws Exception {
        super.parser(t);
        OrderListResult result = null;
        try {
            result = JsonUtil.parseJsonToBean(t.toString(), OrderListResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
