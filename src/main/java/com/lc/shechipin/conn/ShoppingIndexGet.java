/*
 * Loads the shop home data for a classify id, page by page, with a GET and maps each reply onto
 * ShoppingIndexResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.ShoppingIndexResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v1.0/shopping/index")
//取商城首页数据
public class ShoppingIndexGet extends BaseAsyGet<ShoppingIndexResult> {


    public ShoppingIndexGet(AsyCallBack<ShoppingIndexResult> asyCallBack) {
        super(asyCallBack);
    }

    public String classify_id;  //  分类id
    /**
     * First page by default. classify_id has no default and stays null unless the caller sets it.
     */
    public int page = 1;

    /**
     * Runs the base parser, then maps the reply. A failure is printed and gives null.
     */
    @Override
    protected ShoppingIndexResult parser(JSONObject t) throws Exception {
        super.parser(t);
        ShoppingIndexResult result = null;
        try {
            result = JsonUtil.parseJsonToBean(t.toString(), ShoppingIndexResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
