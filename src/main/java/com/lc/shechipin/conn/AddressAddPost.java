/*
 * Creates a shipping address through a form post. area defaults to an empty string. is_default is
 * an int, so it starts at 0 and a new address is non-default unless it is set to 1. parser runs
 * the base parser and maps the reply to BaseDataResult, returning null if mapping fails.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPostForm;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 新增收货地址
 */
@HttpInlet("/api/v1.0/my/add_address")
public class AddressAddPost extends BaseAsyPostForm<BaseDataResult> {

    /**
     * 名字
     */
    public String name;
    /**
     * 联系方式
     */
    public String phone;
    /**
     * 省份
     */
    public String province;
    /**
     * 市
     */
    public String city;
    /**
     * 区/县（没有区县可以不传）
     */
    public String area="";
    /**
     * 详细地址
     */
    public String address;
    /**
     * 是否默认地址 1 是 0非默认
     */
    public int is_default;

    /**
     * Sets no fields. name, phone, province, city and address stay null until the caller fills
     * them.
     */
    public AddressAddPost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    @Override
    protected BaseDataResult parser(JSONObject jsonObject) throws Exception {
        super.parser(jsonObject);
        try {
            return JsonUtil.parseJsonToBean(jsonObject.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
