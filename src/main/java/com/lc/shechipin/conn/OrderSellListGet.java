/*
 * Lists orders the user has sold, page by page via GET. It uses the same filter fields as the
 * order history request but its own status codes, and maps each reply onto OrderSellListResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.OrderSellListResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

//我卖出的订单
@HttpInlet("/api/v1.0/my/order_sell_list")
public class OrderSellListGet extends BaseAsyGet<OrderSellListResult> {


    public OrderSellListGet(AsyCallBack<OrderSellListResult> asyCallBack) {
        super(asyCallBack);
    }

    public String status;//全部：0、待付款：1、(可用、冻结、待发货)：2、待收货、待归还、待回购：3、已收货、待回购：4、(已完成、已归还、已回购)：5、已取消：7
    /**
     * Page numbering begins at 1, and the caller advances it for each further page.
     */
    public int page = 1;
    public String order_type;//售卖类型，1：常规，2：售卖，3：保管；险种，22：盗窃险，4：财产险，62：积分兑换单
    public String keyword;//关键字，可以搜索单号和货号

    /**
     * Runs the base parser, then maps the full reply. A mapping exception is printed and null
     * comes back.
     */
    @Override
    protected OrderSellListResult parser(JSONObject t) throws Exception {
        super.parser(t);
        OrderSellListResult result = null;
        try {
            result = JsonUtil.parseJsonToBean(t.toString(), OrderSellListResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
