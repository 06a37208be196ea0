/*
 * Starts a bargain on one goods item through the immediately path, as a form post carrying
 * goods_id, and maps the reply to GoodsBargainImmediatelyResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPostForm;
import com.lc.shechipin.httpresult.GoodsBargainImmediatelyResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v1.0/bargain/immediately")
public class GoodsBargainImmediatelyPost  extends BaseAsyPostForm<GoodsBargainImmediatelyResult> {

    public String goods_id;

    public GoodsBargainImmediatelyPost(AsyCallBack<GoodsBargainImmediatelyResult> callBack) {
        super(callBack);
    }

    /**
     * Converts jsonRoot to a string and maps it. If mapping throws, the trace is printed and null
     * is returned instead of a result.
     */
    @Override
    protected GoodsBargainImmediatelyResult parser(JSONObject jsonRoot) throws Exception {
        super.parser(jsonRoot);
        try {
            return JsonUtil.parseJsonToBean(jsonRoot.toString(), GoodsBargainImmediatelyResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
