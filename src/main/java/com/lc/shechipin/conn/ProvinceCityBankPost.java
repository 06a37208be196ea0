/*
 * Loads region linkage data for bank-card binding by POST, for the pid given, and maps the reply
 * onto AreaBankListResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPost;
import com.lc.shechipin.httpresult.AreaBankListResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v2.0/storeBank/districts")
//地区联动数据（绑定银行卡）
public class ProvinceCityBankPost extends BaseAsyPost<AreaBankListResult> {


    public ProvinceCityBankPost(AsyCallBack<AreaBankListResult> asyCallBack) {
        super(asyCallBack);
    }

    /**
     * Initialised to an empty string instead of null; the caller overwrites it with the pid
     * wanted.
     */
    public String pid = "";

    /**
     * Runs the base parser, then maps the reply text. A mapping error is printed and gives null.
     */
    @Override
    protected AreaBankListResult parser(JSONObject t) throws Exception {
        super.parser(t);
        AreaBankListResult result = null;
        try {
            result = JsonUtil.parseJsonToBean(t.toString(), AreaBankListResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
