/*
 * Performs a mystery draw for the jackpot named by jackpot_id through an async form POST and maps
 * the reply into MysteryDrawResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPostForm;
import com.lc.shechipin.httpresult.MysteryDrawResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "/api/v1.0/mystery/draw")
public class MysteryDrawPost extends BaseAsyPostForm<MysteryDrawResult> {

    public String jackpot_id;

    public MysteryDrawPost(AsyCallBack<MysteryDrawResult> callBack) {
        super(callBack);
    }

    /**
     * The base parser runs before the mapping, and its own return value is ignored. If JsonUtil
     * throws, the trace is printed and null comes back.
     */
    @Override
    protected MysteryDrawResult parser(JSONObject object) throws Exception {
        super.parser(object);
        MysteryDrawResult headClassifyBean = null;
        try {
            headClassifyBean = JsonUtil.parseJsonToBean(object.toString(), MysteryDrawResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return headClassifyBean;
    }
}
