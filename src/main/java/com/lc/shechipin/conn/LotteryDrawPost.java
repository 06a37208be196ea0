/*
 * Form POST that performs a draw for the lottery given by lottery_id and maps the reply into a
 * LotteryDrawResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPostForm;
import com.lc.shechipin.httpresult.LotteryDrawResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v1.0/lottery/draw")
public class LotteryDrawPost extends BaseAsyPostForm<LotteryDrawResult> {
    public LotteryDrawPost(AsyCallBack<LotteryDrawResult> asyCallBack) {
        super(asyCallBack);
    }

    /**
     * Null until the caller assigns it.
     */
    public String lottery_id;

    /**
     * The base parser sees the JSON first and may throw to the caller; a mapping failure is
     * printed and gives null instead of a result.
     */
    @Override
    protected LotteryDrawResult parser(JSONObject t) throws Exception {
        super.parser(t);
        try {
            LotteryDrawResult data = JsonUtil.parseJsonToBean(t.toString(), LotteryDrawResult.class);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
