/*
 * Add-to-cart request whose public fields hold the item's details. Most fields have defaults:
 * number is "1", discount is "100", and the text fields are empty strings. parser runs the base
 * parser and then maps the reply to BaseDataResult, returning null on a mapping error.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPost;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFiltration;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 加入购物车
 */
@HttpInlet("cart/create")
@HttpFiltration({})
public class AddCarPost extends BaseAsyPost<BaseDataResult> {

    // Defaults to store "1" unless the caller assigns another value.
    public String store_id = "1";
    /**
     * 商品名字
     */
    public String goods_name="";
    /**
     * 商品图片
     */
    public String file="";
    /**
     * 商品id
     */
    public String products_id="";
    /**
     * 购物车数量
     */
    public String number="1";
    /**
     * 附加属性数组的key
     */
    public String attr="";
    /**
     * 附加属性【物品属性】
     */
    public String goods_attr ="";
    /**
     *优惠金额
     */
    public String discount="100";

    // is_vip defaults to "0".
    public String is_vip="0";
    // goods_id has no default and stays null unless set, unlike the other fields.
    public String goods_id;

    public AddCarPost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }


    @Override
    protected BaseDataResult parser(JSONObject jsonObject) throws Exception {
        super.parser(jsonObject);
        try {
            // The whole response text is mapped, not a nested data object.
            return JsonUtil.parseJsonToBean(jsonObject.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
