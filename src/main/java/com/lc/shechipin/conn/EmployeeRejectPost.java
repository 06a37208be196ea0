/*
 * Form POST to the EMPLOYEE_REJECT_POST endpoint holding one id field, with the JSON reply mapped
 * onto a BaseDataResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPostForm;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(Conn.EMPLOYEE_REJECT_POST)
public class EmployeeRejectPost extends BaseAsyPostForm<BaseDataResult> {

    public String id;

    public EmployeeRejectPost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
    }

    @Override
    protected BaseDataResult parser(JSONObject jsonObject) throws Exception {
        // The base parser sees the reply first and its result is dropped; if mapping throws, the
        // stack trace is printed and null comes back.
        super.parser(jsonObject);
        try {
            return JsonUtil.parseJsonToBean(jsonObject.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
