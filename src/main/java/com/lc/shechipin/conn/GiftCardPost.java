/*
 * Lists gift cards a page at a time, filtered by status and is_invite, on the BaseAsyGet base. The
 * reply maps to GiftCardResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.GiftCardResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v1.0/my/gift_card")
public class GiftCardPost extends BaseAsyGet<GiftCardResult> {
    public String status;//0未使用1被赠送2已过期3已使用'
    public String is_invite;//1表示我赠送的礼品卡
    public int page;

    public GiftCardPost(AsyCallBack<GiftCardResult> callBack) {
        super(callBack);
    }

    {
        // The instance initializer sets page to 1 before the constructor body runs, so each new
        // request starts on the first page.
        page = 1;
    }

    /**
     * Null is returned if mapping to GiftCardResult throws; the exception is only printed.
     */
    @Override
    protected GiftCardResult parser(JSONObject jsonRoot) throws Exception {
        super.parser(jsonRoot);
        try {
            return JsonUtil.parseJsonToBean(jsonRoot.toString(), GiftCardResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
