/*
 * Sends a parameterless async POST to goods_classify/first and maps the JSON reply into an
 * OffShelfProductsEntity.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPost;
import com.lc.shechipin.entity.OffShelfProductsEntity;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "/api/v1.0/goods_classify/first")
public class OffShelfProductsPost extends BaseAsyPost<OffShelfProductsEntity> {

    public OffShelfProductsPost(AsyCallBack<OffShelfProductsEntity> callBack) {
        super(callBack);
    }

    /**
     * Unlike the sibling requests, this parser does not call super.parser. The reply goes straight
     * to JsonUtil, and a mapping exception is printed and yields null.
     */
    @Override
    protected OffShelfProductsEntity parser(JSONObject object) throws Exception {

        OffShelfProductsEntity commodityClassifyBean = null;
        try {
            commodityClassifyBean = JsonUtil.parseJsonToBean(object.toString(), OffShelfProductsEntity.class);
        } catch (
                Exception e) {
            e.printStackTrace();
        }
        return commodityClassifyBean;
    }
}
