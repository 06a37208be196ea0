/*
 * Reads wallet data by async GET from my/withdraw, the same path MyWithdrawPost posts to, and maps
 * the reply into MyWalletResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.MyWalletResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "/api/v1.0/my/withdraw")
public class MyWalletGet extends BaseAsyGet<MyWalletResult> {

    public MyWalletGet(AsyCallBack<MyWalletResult> callBack) {
        super(callBack);
    }

    /**
     * The base parser runs first, then the whole JSON text is mapped. A thrown exception is
     * printed and the method returns null.
     */
    @Override
    protected MyWalletResult parser(JSONObject object) throws Exception {
        super.parser(object);
        MyWalletResult headClassifyBean = null;
        try {
            headClassifyBean = JsonUtil.parseJsonToBean(object.toString(), MyWalletResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return headClassifyBean;
    }
}
