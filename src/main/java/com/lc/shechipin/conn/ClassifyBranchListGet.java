/*
 * Describes a field-less GET to the brand list endpoint whose reply is mapped into a
 * ClassifyBranchListResult. With no public fields declared here, parser just runs the base parse
 * and then converts the full JSON text into that result type.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.ClassifyBranchListResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v1.0/brand/list")
public class ClassifyBranchListGet extends BaseAsyGet<ClassifyBranchListResult> {

    public ClassifyBranchListGet(AsyCallBack<ClassifyBranchListResult> callBack) {
        super(callBack);
    }

    @Override
    protected ClassifyBranchListResult parser(JSONObject t) throws Exception {
        super.parser(t);
        try {
            return JsonUtil.parseJsonToBean(t.toString(), ClassifyBranchListResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
