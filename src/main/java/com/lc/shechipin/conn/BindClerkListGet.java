/*
 * Paged GET for /api/v2.0/storeMember/index whose page field starts at 1. It parses the reply into
 * BindClerkListResult through JsonUtil and returns null if that binding throws.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.BindClerkListResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 配店员列表
 * api/v2.0/storeMember/index
 */
@HttpInlet("/api/v2.0/storeMember/index")
public class BindClerkListGet extends BaseAsyGet<BindClerkListResult> {

    /**
     * int，页码	否
     */
    public int page = 1;

    /**
     * The callback goes straight to the base class, and this class stores nothing else.
     */
    public BindClerkListGet(AsyCallBack<BindClerkListResult> back) {
        super(back);
    }

    @Override
    protected BindClerkListResult parser(JSONObject t) throws Exception {
        super.parser(t);
        try {
            return JsonUtil.parseJsonToBean(t.toString(), BindClerkListResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
