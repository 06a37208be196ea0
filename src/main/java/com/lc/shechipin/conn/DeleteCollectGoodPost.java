/*
 * Form POST to the COLLECT_GOOD_DELETE endpoint that holds the member id and a collect-id string,
 * and maps the JSON reply onto a BaseDataResult while keeping the reply's message in TOAST.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.BaseApplication;
import com.lc.shechipin.base.BaseAsyPostForm;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(Conn.COLLECT_GOOD_DELETE)
public class DeleteCollectGoodPost extends BaseAsyPostForm<BaseDataResult> {

    /**
     * Read from stored preferences by the field initializer when the object is built, so an
     * instance keeps the member id as it was at that moment.
     */
    public String user_sn  = BaseApplication.basePreferences.readMemberId();
    public String collect_id_str;


    public DeleteCollectGoodPost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
    }

    @Override
    protected BaseDataResult parser(JSONObject jsonObject) throws Exception {
        super.parser(jsonObject);
        // optString gives an empty string when there is no "message" key, so this line never
        // leaves TOAST null.
        TOAST = jsonObject.optString("message");
        try {
            return JsonUtil.parseJsonToBean(jsonObject.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when mapping failed; the error is printed and null is returned instead of
        // thrown.
        return null;
    }
}
