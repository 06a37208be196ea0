/*
 * Binds a bank card by posting the cardholder, card and bank details. parser runs the base parser
 * and then maps the reply to BankAddResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPost;
import com.lc.shechipin.httpresult.BankAddResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 银行卡绑定
 */
@HttpInlet("/api/v2.0/bank_card/add")
public class BankAddPost extends BaseAsyPost<BankAddResult> {

    public String name;//姓名
    public String card_no;//卡号
    public String expiration;//有效期
    public String vip_code;//验证码
    public String id_card;//身份证号
    public String tel_no;//电话号
    public String bank_name;//银行别名
    public String type;//银行类型
    public String bank_code;//银行编号

    /**
     * All nine fields start null, and none is set here.
     */
    public BankAddPost(AsyCallBack<BankAddResult> back) {
        super(back);
    }


    /**
     * Returns null when the response does not map to BankAddResult.
     */
    @Override
    protected BankAddResult parser(JSONObject jsonObject) throws Exception {
        // Any exception from the base parser propagates to the caller, because only the mapping
        // step sits inside the try.
        super.parser(jsonObject);
        try {
            return JsonUtil.parseJsonToBean(jsonObject.toString(), BankAddResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
