/*
 * Creates a consignment listing through a form post. The caller fills classification, brand, name,
 * the price fields, files, video, the take_* contact fields and sale options, and the reply maps
 * to GoodsCreateResult. GoodsUpdatePost carries the same fields plus goods_id.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPostForm;
import com.lc.shechipin.httpresult.GoodsCreateResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 寄卖创建
 */
@HttpInlet("/api/v1.0/goods/create")
public class GoodsCreatePost extends BaseAsyPostForm<GoodsCreateResult> {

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
    public String is_fast;      //是否需要加油费
    public String seckill_price;    //秒杀价格
    public String buy_price;
    public String details_file;
    /**
     * As an int this starts at 0, which matches neither value listed in its comment unless the
     * caller sets it.
     */
    public int is_entrust;//寄售类型:1寄卖,2包售


    public GoodsCreatePost(AsyCallBack<GoodsCreateResult> callBack) {
        super(callBack);
    }

    /**
     * Mapping errors are printed and return null; errors from super.parser are not caught.
     */
    @Override
    protected GoodsCreateResult parser(JSONObject jsonRoot) throws Exception {
        super.parser(jsonRoot);
        try {
            return JsonUtil.parseJsonToBean(jsonRoot.toString(), GoodsCreateResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
