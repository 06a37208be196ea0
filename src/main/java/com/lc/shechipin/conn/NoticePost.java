/*
 * Sends a parameterless async POST to goods_classify/first, the same path OffShelfProductsPost
 * uses, and maps the JSON reply into a NoticeEntity.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPost;
import com.lc.shechipin.entity.NoticeEntity;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "/api/v1.0/goods_classify/first")
public class NoticePost extends BaseAsyPost<NoticeEntity> {
    public NoticePost(AsyCallBack<NoticeEntity> callBack) {
        super(callBack);
    }

    /**
     * Calls the base parser, then maps the full JSON text. Any mapping exception is printed and
     * null is returned.
     */
    @Override
    protected NoticeEntity parser(JSONObject object) throws Exception {
        super.parser(object);
        NoticeEntity commodityClassifyBean = null;
        try {
            commodityClassifyBean = JsonUtil.parseJsonToBean(object.toString(), NoticeEntity.class);
        } catch (
                Exception e) {
            e.printStackTrace();
        }
        return commodityClassifyBean;
    }
}
