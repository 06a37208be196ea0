/*
 * Form POST to the EMPLOYEE_EXAMINE_POST endpoint holding one id field, whose JSON reply is mapped
 * onto a BaseDataResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPostForm;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(Conn.EMPLOYEE_EXAMINE_POST)
public class EmployeeExaminePost extends BaseAsyPostForm<BaseDataResult> {

    public String id;

    public EmployeeExaminePost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
    }

    @Override
    protected BaseDataResult parser(JSONObject jsonObject) throws Exception {
        // Calls the base parser before mapping and ignores its return value; a mapping exception
        // is printed and turned into a null result.
        super.parser(jsonObject);
        try {
            return JsonUtil.parseJsonToBean(jsonObject.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
