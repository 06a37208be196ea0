/*
 * Holds every field of one invoice: title type and name, tax codes, amount, contact, company bank
 * details, mailing address, shipping and download data, plus a local isChoose flag. All values,
 * numeric codes included, are Strings, and nearly all start as an empty string or a default code,
 * so reading them gives text rather than null. billing_type and consignee_name have no initializer
 * and stay null until set. It extends the library Item type, so it can be handed to code that
 * expects that base.
 */
package com.lc.shechipin.entity;

import com.fenrilio.helper.adapter.Item;

public class Invoice extends Item {
    public  String invoiceContent = "";                            //发票内容
    public  String invoice_id = "";                               //发票id
    /**
     * Compare these codes with equals, e.g. "1".equals(choose_invoice_type); == on Strings checks
     * identity and can fail for values parsed from text.
     */
    public  String choose_invoice_type = "0";                     //抬头；0个人，1企业
    public  String invoice_attach_id = "";                        //发票抬头ID
    public  String suppost_invoice_type = "1";                    //文票支持000：无0:电子（默认）1：纸质2:都支持001：纸质内容010：电子内容011纸质和电子
    /**
     * As strings, any leading zeros in the invoice code and number stay intact.
     */
    public  String invoice_code = "";                             //发票代码 options ['invoice_code']
    public  String invoice_number = "";                           //发票号码;//options ['invoice_number']
    public  String rise_name = "";                                //抬头名称;//options ['invoice_attr'][0]
    public  String rise_type = "1";                               //发票类型 默认纸质;
    /**
     * No initializer, so this is null until assigned and toString prints it as null.
     */
    public  String billing_type;             //税票类型
    /**
     * Text, not a number; parse before arithmetic, and note that Double.parseDouble on the empty
     * default throws NumberFormatException.
     */
    public  String amount = "";                                   //发票金额 options ['amount']
    public  String create_time = "";                              //发票日期;//1970-10-10 00:00:00
    public  String bill_time = "";                                //开票时间
    public  String detail_type = "1";                             //销货清单:1是0否;//1是0否
    /**
     * Starts at code "1" rather than empty, so a fresh instance already carries a status.
     */
    public  String status = "1";                                  //操作状态：-1删除 0驳回 1审核 2提交 3保存
    public  String address_details = "";                          //收货地址  ;//options['invoice_address']
    public  String store_name = "";                               //店铺名称
    public  String store_id  = "";                                //店铺ID
    public  String order_attach_id = "";                          //订单ID
    public  String person_mobile = "";                            //联系电话
    public  String person_mail = "";                              //发票邮箱
    public  String company = "";                                  //企业公司
    public  String identification  = "";                          //单位识别号   ;//options['identification']
    public  String invoice_address = "";                          //注册地址 ;//options ['invoice_address']
    public  String invoice_phone  = "";                           //注册电话 ;//  ;//options ['invoice_phone']
    public  String bank   = "";                                   //开户银行 ;//options ['bank']
    public  String account  = "";                                 //银行账号 ;//options['account']
    public  String invoice_attr = "";                             //发票备注 ;//options['invoice_attr']
    /**
     * Like billing_type, null until assigned.
     */
    public  String consignee_name;                            //收件人
    /**
     * Province, city, area and street are kept apart from address_details; setting one does not
     * update the other.
     */
    public  String address_province  = "";                        //地址省
    public  String address_city  = "";                            //地址市
    public  String address_area = "";                             //地址区;//options ['address_area']
    public  String address_street = "";                           //地址街道;//options['address_street']
    public  String invoice_open_type  = "";                       //开票ID ;//
    public  String  express_value  = "";                          //物流方式
    public  String  express_number  = "";                         //物流单号
    public  String  download_links= "";                           //下载链接
    public  String   order_attach_number  = "";                   //关联订单
    /**
     * Local selection flag; defaults to false and is included in toString.
     */
    public  boolean isChoose;
    /**
     * A text code like the others, but it starts empty rather than at a default code.
     */
    public           String   is_added_value_tax  = "";   //是否是增值税（0：否，1：是）

    @Override
    public String toString() {
        // Builds one line holding all forty fields in its own order rather than declaration order,
        // each string quoted; null fields print as null. Item's own state is not shown, since
        // super.toString is never called.
        return "Invoice{" +
                "invoice_id='" + invoice_id + '\'' +
                ", choose_invoice_type='" + choose_invoice_type + '\'' +
                ", invoice_attach_id='" + invoice_attach_id + '\'' +
                ", suppost_invoice_type='" + suppost_invoice_type + '\'' +
                ", invoice_code='" + invoice_code + '\'' +
                ", invoice_number='" + invoice_number + '\'' +
                ", rise_name='" + rise_name + '\'' +
                ", rise_type='" + rise_type + '\'' +
                ", amount='" + amount + '\'' +
                ", create_time='" + create_time + '\'' +
                ", bill_time='" + bill_time + '\'' +
                ", detail_type='" + detail_type + '\'' +
                ", status='" + status + '\'' +
                ", address_details='" + address_details + '\'' +
                ", store_name='" + store_name + '\'' +
                ", store_id='" + store_id + '\'' +
                ", order_attach_id='" + order_attach_id + '\'' +
                ", invoiceContent='" + invoiceContent + '\'' +
                ", person_mobile='" + person_mobile + '\'' +
                ", person_mail='" + person_mail + '\'' +
                ", company='" + company + '\'' +
                ", identification='" + identification + '\'' +
                ", invoice_address='" + invoice_address + '\'' +
                ", invoice_phone='" + invoice_phone + '\'' +
                ", bank='" + bank + '\'' +
                ", account='" + account + '\'' +
                ", invoice_attr='" + invoice_attr + '\'' +
                ", consignee_name='" + consignee_name + '\'' +
                ", address_province='" + address_province + '\'' +
                ", address_city='" + address_city + '\'' +
                ", address_area='" + address_area + '\'' +
                ", address_street='" + address_street + '\'' +
                ", billing_type='" + billing_type + '\'' +
                ", invoice_open_type='" + invoice_open_type + '\'' +
                ", express_value='" + express_value + '\'' +
                ", express_number='" + express_number + '\'' +
                ", download_links='" + download_links + '\'' +
                ", order_attach_number='" + order_attach_number + '\'' +
                ", isChoose=" + isChoose +
                ", is_added_value_tax='" + is_added_value_tax + '\'' +
                '}';
    }
}
