/*
 * Pairs the user/withdrawalSave path with the member id, an amount and bank details, and maps the
 * JSON reply onto WithdrawalNowResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.BaseApplication;
import com.lc.shechipin.base.BaseAsyPost;
import com.lc.shechipin.httpresult.WithdrawalNowResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("user/withdrawalSave")
public class WithdrawalNowPost extends BaseAsyPost<WithdrawalNowResult> {

    /**
     * The member id is read from BaseApplication.basePreferences once, when the instance is built,
     * so a later change to the stored id does not reach this object unless user_sn is reassigned.
     */
    public String user_sn = BaseApplication.basePreferences.readMemberId();
    /**
     * money is kept as text and is null until set, as are the three bank fields below.
     */
    public String money;

    public String name;
    public String bank_name;
    public String bank_num;

    public WithdrawalNowPost(AsyCallBack<WithdrawalNowResult> back) {
        super(back);
    }

    @Override
    protected WithdrawalNowResult parser(JSONObject t) throws Exception {
        // A JsonUtil failure is printed and yields null.
        super.parser(t);
        try {
            return JsonUtil.parseJsonToBean(t.toString(), WithdrawalNowResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
