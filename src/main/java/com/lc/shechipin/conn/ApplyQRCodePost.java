/*
 * Form post applying for a QR code with a store name, the store's real name and a phone number.
 * parser runs the base parser and maps the reply to BaseDataResult, returning null when mapping
 * throws.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPostForm;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v2.1/applyQR/apply")
public class ApplyQRCodePost extends BaseAsyPostForm<BaseDataResult> {
    /**
     * The three store fields start null and are filled by the caller.
     */
    public String store_name;
    public String store_real_name;
    public String store_tel;

    public ApplyQRCodePost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    @Override
    protected BaseDataResult parser(JSONObject jsonObject) throws Exception {
        super.parser(jsonObject);
        try {
            return JsonUtil.parseJsonToBean(jsonObject.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
