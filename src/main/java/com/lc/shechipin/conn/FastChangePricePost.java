/*
 * Form POST to FAST_CHANGE_PRICE holding a goods id and a price, with the JSON reply mapped onto a
 * BaseDataResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPostForm;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(Conn.FAST_CHANGE_PRICE)
public class FastChangePricePost extends BaseAsyPostForm<BaseDataResult> {

    public String goods_id;
    /**
     * Kept as a String, so no number parsing or formatting happens here; the text is whatever the
     * caller assigns.
     */
    public String price;

    public FastChangePricePost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
    }

    @Override
    protected BaseDataResult parser(JSONObject jsonObject) throws Exception {
        super.parser(jsonObject);
        try {
            return JsonUtil.parseJsonToBean(jsonObject.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null here means the reply could not be mapped; the exception has already been printed.
        return null;
    }

}
