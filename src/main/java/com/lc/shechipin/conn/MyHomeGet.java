/*
 * Fetches the member's home data with a parameterless async GET to my/home and maps the full JSON
 * reply into MyHomeResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.MyHomeResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "/api/v1.0/my/home")
public class MyHomeGet extends BaseAsyGet<MyHomeResult> {

    public MyHomeGet(AsyCallBack<MyHomeResult> callBack) {
        super(callBack);
    }

    /**
     * super.parser runs before the mapping, but its return value is dropped. Only the JsonUtil
     * bean is returned, or null when the mapping throws.
     */
    @Override
    protected MyHomeResult parser(JSONObject object) throws Exception {
        super.parser(object);
        MyHomeResult headClassifyBean = null;
        try {
            headClassifyBean = JsonUtil.parseJsonToBean(object.toString(), MyHomeResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return headClassifyBean;
    }
}
