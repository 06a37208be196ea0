/*
 * Describes a POST to the order confirm endpoint that submits the final order and maps the reply
 * into a ConfirmOrderResult. Most fields are strings with empty or numeric-text defaults, so they
 * start non-null. is_repair is an int and store_set is a JSONArray. parser runs the base parse
 * before converting the whole JSON object.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPost;
import com.lc.shechipin.httpresult.ConfirmOrderResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFiltration;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("order/confirm")
@HttpFiltration({})
public class ConfirmOrderPost extends BaseAsyPost<ConfirmOrderResult>  {
    public String member_address_id="";//收货地址ID
    // pay_channel, order_type, invoice_attr and origin_type all default to "1", and used_integral
    // to "0", so an unchanged request sends these values rather than nothing.
    public String pay_channel="1";//支付方式
    public String order_type="1";//订单类型
    public String cut_activity_id="";//砍价活动id
    public String group_activity_id="";//拼团活动id
    public String used_integral="0";//使用多少金币
    public String member_packet_id="";//红包id
    public String member_platform_coupon_id="";//平台券id
    public String invoice_attr="1";//是否需要发票
    public String id_set="";//身份证id
    // As an int with no initializer, is_repair starts at 0.
    public int is_repair;//是否需要保养
    // The field starts as an empty JSONArray rather than null, so items can be added to it without
    // a null check.
    public JSONArray store_set=new JSONArray();//商品信息集合
    public String origin_type="1";//来源码

    public String  contact_id="";//联系人id

    public String  reservation_time="";//预约时间

    public ConfirmOrderPost(AsyCallBack<ConfirmOrderResult> callBack) {
        super(callBack);
    }

    @Override
    protected ConfirmOrderResult parser(JSONObject t) throws Exception {
        super.parser(t);

        try {

            return JsonUtil.parseJsonToBean(t.toString(), ConfirmOrderResult.class);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }



    }
}
