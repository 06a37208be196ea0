/*
 * GET request to the EXPRESS_CODE endpoint that declares no fields of its own and maps the JSON
 * reply onto a FillReturnGoodsLogisticsResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.FillReturnGoodsLogisticsResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 填写退货物流信息
 */
@HttpInlet(Conn.EXPRESS_CODE)
public class FillReturnGoodsLogisticsGet extends BaseAsyGet<FillReturnGoodsLogisticsResult> {

    public FillReturnGoodsLogisticsGet(AsyCallBack<FillReturnGoodsLogisticsResult> callBack) {
        super(callBack);
    }

    @Override
    protected FillReturnGoodsLogisticsResult parser(JSONObject jsonObject) throws Exception {
        // The base parser sees the reply first; its return value is dropped, and the mapped bean,
        // or null when mapping throws, is what this method returns.
        super.parser(jsonObject);
        try {
            return JsonUtil.parseJsonToBean(jsonObject.toString(), FillReturnGoodsLogisticsResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
