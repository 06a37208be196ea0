/*
 * Submits an order confirmation as a form POST to the v2.1 confirm path and turns the JSON reply
 * into an OrderConfirmResult. The caller builds it with a callback and fills the public fields.
 * The parser then maps the whole reply object onto the result class.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPostForm;
import com.lc.shechipin.httpresult.OrderConfirmResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v2.1/order/confirm")
//提交订单接口
public class OrderConfirmPost extends BaseAsyPostForm<OrderConfirmResult> {


    public OrderConfirmPost(AsyCallBack<OrderConfirmResult> asyCallBack) {
        super(asyCallBack);
    }

    public String member_address_id;
    public String order_type;//提交方式，1：常规，2：售卖，3：保管
    public String distribution_type;//配送方式，1：自提，2：配送
    public String sterilize;// 是否消毒，1：是，2：否
    public String upkeep;// 非售卖订单，是否保养，0：否，1：是
    public String leave_word;//  买家留言
    public String goods_id;
    public String address_province;//收货人地址
    public String address_city;//收货人地址
    public String address_area;//收货人地址
    public String address_details;//收货人地址
    public String freight;//配送费用
    public String gift_card_info;
    public String consignee_name;//收货人名称
    public String consignee_phone;//收货人电话
    public String support_value;
    public String service_files;//代保管需填写的文件，json格式
    public String identify;//绑定手机的手机号
    /**
     * Being an int, this defaults to 0, which by its own comment means the prompt is hidden,
     * unless the caller sets 1.
     */
    public int is_identify;//是否绑定手机：0不显示1显示

    /**
     * Runs the base parser first, then maps the full reply text onto OrderConfirmResult. A mapping
     * error is printed and null is returned instead of thrown.
     */
    @Override
    protected OrderConfirmResult parser(JSONObject t) throws Exception {
        super.parser(t);
        OrderConfirmResult result = null;
        try {
            result = JsonUtil.parseJsonToBean(t.toString(), OrderConfirmResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
