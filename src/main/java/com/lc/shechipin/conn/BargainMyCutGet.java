/*
 * Paged GET for /api/v1.0/bargain/my_cut with page and status fields, where page starts at 0
 * unless set. The JSON reply is bound to BargainMyCutResult, and a conversion failure gives null
 * instead of an exception.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.BargainMyCutResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 去分享我(获取我的砍价活动信息)
 */
@HttpInlet("/api/v1.0/bargain/my_cut")
public class BargainMyCutGet extends BaseAsyGet<BargainMyCutResult> {

    /**
     * int ，页码
     */
    public int page;
    /**
     * It has no default value, so it stays null unless the caller assigns it.
     */
    public String status;


    public BargainMyCutGet(AsyCallBack<BargainMyCutResult> back) {
        super(back);
    }

    @Override
    protected BargainMyCutResult parser(JSONObject t) throws Exception {
        super.parser(t);
        try {
            return JsonUtil.parseJsonToBean(t.toString(), BargainMyCutResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
