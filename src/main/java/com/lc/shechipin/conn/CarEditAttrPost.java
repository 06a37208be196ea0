/*
 * POST to the relative path cart/update, which lacks the /api/ version prefix the other requests
 * use. It holds cart item fields such as goods, attributes, price, quantity and images, and the
 * reply becomes a BaseDataResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPost;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("cart/update")
public class CarEditAttrPost extends BaseAsyPost<BaseDataResult> {

    public String goods_name;
    public String goods_attr;
    public String attr;
    public String price;
    public String goods_id;
    public String cart_id;
    /**
     * Starts as an empty string rather than null, unlike the other String fields.
     */
    public String products_id = "";
    public String number;
    public String file;
    public String image;

    /**
     * As an int, it defaults to 0 when not set.
     */
    public int inventory;


    public CarEditAttrPost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    @Override
    protected BaseDataResult parser(JSONObject t) throws Exception {
        super.parser(t);
        try {
            return JsonUtil.parseJsonToBean(t.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
