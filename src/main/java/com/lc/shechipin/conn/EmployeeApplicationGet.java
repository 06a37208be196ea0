/*
 * GET request to the EMPLOYEE_APPLICATION_GET endpoint with a public page field, whose JSON reply
 * is mapped onto an EmployeeApplicationResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.EmployeeApplicationResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(Conn.EMPLOYEE_APPLICATION_GET)
public class EmployeeApplicationGet extends BaseAsyGet<EmployeeApplicationResult> {
    /**
     * Defaults to 1, the value every new instance has until a caller changes it.
     */
    public int page = 1;

    public EmployeeApplicationGet(AsyCallBack<EmployeeApplicationResult> callBack) {
        super(callBack);
    }

    @Override
    protected EmployeeApplicationResult parser(JSONObject jsonObject) throws Exception {
        // The base parser runs first and its return value is ignored; only the bean mapped from
        // the full JSON text is returned, or null if mapping throws.
        super.parser(jsonObject);
        try {
            return JsonUtil.parseJsonToBean(jsonObject.toString(), EmployeeApplicationResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
