/*
 * Face-to-face invite request built on the GET base type, with no fields of its own; the whole
 * reply is mapped into an InviteFaceToFaceResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.InviteFaceToFaceResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v1.0/invite/face_to_face")
public class InviteFaceToFacePost extends BaseAsyGet<InviteFaceToFaceResult> {
    public InviteFaceToFacePost(AsyCallBack<InviteFaceToFaceResult> asyCallBack) {
        super(asyCallBack);
    }

    /**
     * super.parser sees the JSON before the mapping and can throw past this method; JsonUtil
     * errors are caught, printed, and turned into a null result.
     */
    @Override
    protected InviteFaceToFaceResult parser(JSONObject t) throws Exception {
        super.parser(t);
        try {
            InviteFaceToFaceResult data = JsonUtil.parseJsonToBean(t.toString(), InviteFaceToFaceResult.class);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
