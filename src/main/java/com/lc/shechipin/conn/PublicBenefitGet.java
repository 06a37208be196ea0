/*
 * Fetches the public-benefit feed through the no-token GET base. It takes no inputs and maps the
 * reply onto PublicBenefitResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyNoTokenGet;
import com.lc.shechipin.httpresult.PublicBenefitResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v1.0/circle/public_benefit")
//公益弹幕
public class PublicBenefitGet extends BaseAsyNoTokenGet<PublicBenefitResult> {


    public PublicBenefitGet(AsyCallBack<PublicBenefitResult> asyCallBack) {
        super(asyCallBack);
    }

    /**
     * Unlike most requests here, this parser does not call the base parser, so only the mapping
     * runs. A mapping exception is printed and yields null.
     */
    @Override
    protected PublicBenefitResult parser(JSONObject t) throws Exception {
        PublicBenefitResult result = null;
        try {
            result = JsonUtil.parseJsonToBean(t.toString(), PublicBenefitResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
