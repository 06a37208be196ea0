/*
 * Describes a field-less GET to the brand hot endpoint. Unlike its neighbours, it maps the reply
 * into an entity class, ClassifyHotEntity, rather than a result class; parser runs the base parse
 * first.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.entity.ClassifyHotEntity;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v1.0/brand/hot")
public class ClassifyHotGet extends BaseAsyGet<ClassifyHotEntity> {

    public ClassifyHotGet(AsyCallBack<ClassifyHotEntity> callBack) {
        super(callBack);
    }

    @Override
    protected ClassifyHotEntity parser(JSONObject t) throws Exception {
        super.parser(t);
        try {
            return JsonUtil.parseJsonToBean(t.toString(), ClassifyHotEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
