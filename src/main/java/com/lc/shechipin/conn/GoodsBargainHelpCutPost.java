/*
 * Sends a help_cut bargain request identified by cut_id and goods_id as a form post. The reply is
 * mapped to the same GoodsBargainImmediatelyResult that GoodsBargainImmediatelyPost uses.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPostForm;
import com.lc.shechipin.httpresult.GoodsBargainImmediatelyResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v1.0/bargain/help_cut")
public class GoodsBargainHelpCutPost  extends BaseAsyPostForm<GoodsBargainImmediatelyResult> {
/*砍价id*/
    public String cut_id;

    /**
     * Set by the caller together with cut_id; both start as null.
     */
    public String goods_id;

    public GoodsBargainHelpCutPost(AsyCallBack<GoodsBargainImmediatelyResult> callBack) {
        super(callBack);
    }

    /**
     * super.parser runs unguarded. Only the bean mapping is wrapped, and a failure there returns
     * null.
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
