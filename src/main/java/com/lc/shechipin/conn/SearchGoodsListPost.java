/*
 * Searches goods by form POST with a keyword, goods and brand classify ids and a page number, and
 * maps each page onto SearchGoodsListResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPostForm;
import com.lc.shechipin.httpresult.SearchGoodsListResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("goods/index")
//取商品列表
public class SearchGoodsListPost extends BaseAsyPostForm<SearchGoodsListResult> {
    public SearchGoodsListPost(AsyCallBack<SearchGoodsListResult> paramAsyCallBack) {
        super(paramAsyCallBack);
    }

    /**
     * The three filters default to empty strings, so unset filters hold blank text rather than
     * null.
     */
    public String keyword = "";
    public String goods_classify_id = "";
    public String brand_classify_id = "";
    /**
     * Paging starts at 1; the caller increments it for more results.
     */
    public int page = 1;

    /**
     * Runs the base parser, then maps the reply. A failure is printed and returns null.
     */
    @Override
    protected SearchGoodsListResult parser(JSONObject t) throws Exception {
        super.parser(t);
        SearchGoodsListResult result = null;
        try {
            result = JsonUtil.parseJsonToBean(t.toString(), SearchGoodsListResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
