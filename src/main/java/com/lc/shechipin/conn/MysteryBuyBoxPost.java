/*
 * Buys the mystery box named by box_id through the BaseAsyPostForm base and maps the JSON reply
 * into MysteryBuyBoxResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPostForm;
import com.lc.shechipin.httpresult.MysteryBuyBoxResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "/api/v1.0/mystery/buy_box")
public class MysteryBuyBoxPost extends BaseAsyPostForm<MysteryBuyBoxResult> {

    public String box_id;

    public MysteryBuyBoxPost(AsyCallBack<MysteryBuyBoxResult> callBack) {
        super(callBack);
    }

    /**
     * The base parser sees the reply before JsonUtil maps the full text. Any mapping exception is
     * printed and the method hands back null instead of a bean.
     */
    @Override
    protected MysteryBuyBoxResult parser(JSONObject object) throws Exception {
        super.parser(object);
        MysteryBuyBoxResult headClassifyBean = null;
        try {
            headClassifyBean = JsonUtil.parseJsonToBean(object.toString(), MysteryBuyBoxResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return headClassifyBean;
    }
}
