/*
 * Updates an existing goods listing through the v2.1 form-post path. goods_id names the item and
 * the remaining fields mirror GoodsCreatePost; the reply is mapped to BaseDataResult rather than a
 * create result.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPostForm;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v2.1/goods/update")
public class GoodsUpdatePost extends BaseAsyPostForm<BaseDataResult> {
    /**
     * Identifies the listing to change. Like every String field here, it is null until assigned.
     */
    public String goods_id;

    public String first_classify_id;
    public String second_classify_id;
    public String brand_id;
    public String goods_name;
    public String price;
    public String cut_price;
    public String story;
    public String describe;
    public String files;
    public String video;
    public String take_address;
    public String take_name;
    public String take_phone;
    public String apply_limit;
    public String apply_cut;
    public String is_fast;
    public String seckill_price;
    public String buy_price;
    public String details_file;
    /**
     * As an int this starts at 0, which is neither listed value, and it stays that way unless the
     * caller sets 1 or 2.
     */
    public int is_entrust;//寄售类型:1寄卖,2包售


    public GoodsUpdatePost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
    }

    /**
     * Prints the trace and returns null if mapping fails; super.parser is not guarded.
     */
    @Override
    protected BaseDataResult parser(JSONObject jsonRoot) throws Exception {
        super.parser(jsonRoot);
        try {
            return JsonUtil.parseJsonToBean(jsonRoot.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
