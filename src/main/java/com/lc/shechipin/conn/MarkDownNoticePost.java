/*
 * Form POST asking for a price-drop notice on goods_id, sending the current and expected prices as
 * strings; the reply is a plain BaseDataResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPostForm;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v1.0/my/mark_down_notice")
public class MarkDownNoticePost extends BaseAsyPostForm<BaseDataResult> {

    /**
     * Null until set by the caller; prices are kept as text, so no numeric check happens here.
     */
    public String goods_id;
    public String cur_price;
    public String expected_price;

    public MarkDownNoticePost(AsyCallBack<BaseDataResult> asyCallBack) {
        super(asyCallBack);
    }

    /**
     * Exceptions from super.parser reach the caller; a mapping failure is caught, printed and
     * turned into null.
     */
    @Override
    protected BaseDataResult parser(JSONObject t) throws Exception {
        super.parser(t);
        try {
            BaseDataResult data = JsonUtil.parseJsonToBean(t.toString(), BaseDataResult.class);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
