/*
 * POST to /api/v2.0/storeBank/bindCorpCard carrying seventeen String fields that describe a
 * company account. They cover the company, its legal representative, four image values, and region
 * and bank codes, and each starts null. The reply is parsed into BaseDataResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPost;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 绑定对公账户
 * /api/v2.0/storeBank/bindCorpCard
 */
@HttpInlet("/api/v2.0/storeBank/bindCorpCard")
public class BindCorpCardPost extends BaseAsyPost<BaseDataResult> {
    public String address;//	企业地址
    public String area_code;//	实缴cookie接口中area_code字段
    public String bank_code; //	实缴cookie接口中bank_code字段
    public String business_scope;//	经营范围
    public String card_no;//	银行卡号
    /**
     * The four image fields are plain Strings, and this class does no upload or encoding of them.
     */
    public String image1;//	法人身份证正面
    public String image2; //	法人身份证反面
    public String image3; //	营业执照
    public String image4;//	开户许可证
    public String legal_cert_id;//	法人身份证号
    public String legal_cert_id_expires;//	法人身份证到期时间
    public String legal_mp;//	法人手机号
    public String legal_person;//	法人姓名
    public String name;//	企业名称
    public String prov_code; //	代码地址匹配接口中prov_code字段
    public String social_credit_code;//	统一社会信用代码
    public String social_credit_code_expires;//	统一社会信用开始有效期时间

    public BindCorpCardPost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    @Override
    protected BaseDataResult parser(JSONObject t) throws Exception {
        super.parser(t);
        try {
            // Any failure while binding the reply to BaseDataResult is printed and turned into a
            // null result.
            return JsonUtil.parseJsonToBean(t.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
