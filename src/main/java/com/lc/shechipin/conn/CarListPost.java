/*
 * Form POST to cart/index with a page field that starts at 1. The reply is bound to CarListResult
 * through JsonUtil, and conversion errors are printed and give null.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPostForm;
import com.lc.shechipin.httpresult.CarListResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("cart/index")
public class CarListPost extends BaseAsyPostForm<CarListResult> {

    /**
     * Callers moving to the next page must raise this value themselves, since nothing here changes
     * it.
     */
    public int page = 1;
    public CarListPost(AsyCallBack<CarListResult> back) {
        super(back);
    }

    @Override
    protected CarListResult parser(JSONObject t) throws Exception {
        super.parser(t);
        try {
            return JsonUtil.parseJsonToBean(t.toString(), CarListResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
