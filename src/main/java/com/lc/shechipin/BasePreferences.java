/*
 * Reads and writes one field each of the member's profile, location, flags and search history in a
 * key-value store named "SheChiPin". Each value has a save method and a read or get method that
 * share one literal key; for example, the GuideActivity timer writes isGuide through saveIsGuide.
 * Reads never return null when the key is absent: strings default to "", except lat, lng and
 * balance, which default to "0"; ints default to 0 and booleans to false. Values are stored as
 * given, with no checks.
 */
package com.lc.shechipin;

import com.fenrilio.helper.app.AppApplication;
import com.fenrilio.helper.app.AppPreferences;

public class BasePreferences extends AppPreferences {
    /**
     * Only the store name is passed on. Two instances therefore read and write the same
     * "SheChiPin" store.
     */
    public BasePreferences(AppApplication app) {
        super("SheChiPin");
    }

    /****************
     * 会员ID
     ****************/
    public void saveMemberId(String member_id) {
        putString("member_id", member_id);
    }

    /**
     * Returns "" when no member id has been saved yet, so callers test for empty text rather than
     * null.
     */
    public String readMemberId() {
        return getString("member_id", "");
    }

    /****************
     * 是否绑定微信
     ****************/
    public void saveIsBindWechat(int is_bind_wechat) {
        putInt("is_bind_wechat", is_bind_wechat);
    }

    /**
     * Returns 0 until saveIsBindWechat has been called.
     */
    public int getIsBindWechat() {
        return getInt("is_bind_wechat", 0);
    }

    /****************
     * 实名认证状态
     ****************/
    public void saveRealNameStatus(int real_name_status) {
        putInt("real_name_status", real_name_status);
    }

    public int readRealNameStatus() {
        return getInt("real_name_status", 0);
    }

    /****************
     * 是否同意协议
     ****************/
    public boolean readIsAgreement() {
        // Returns false until saveIsAgreement(true) has been called.
        return getBoolean("IsAgreement", false);
    }

    public void saveIsAgreement(boolean isBack) {
        putBoolean("IsAgreement", isBack);
    }

    /****************
     * 是否点击跳过加载第一页
     ****************/
    public boolean readIsInHome() {
        return getBoolean("IsInHome", false);
    }

    public void saveIsInHome(boolean isBack) {
        putBoolean("IsInHome", isBack);
    }


    /****************
     * 是否已显示引导页
     ****************/
    public void saveIsGuide(boolean isBack) {
        putBoolean("isGuide", isBack);
    }

    /**
     * Stays false until GuideActivity's three-second timer completes and calls saveIsGuide(true).
     */
    public boolean readIsGuide() {
        return getBoolean("isGuide", false);
    }

    /****************
     * 会员头像
     ****************/
    public void saveAvatar(String avatar) {
        putString("avatar", avatar);
    }

    public String readAvatar() {
        return getString("avatar", "");
    }

    /****************
     * 会员openid
     ****************/
    public String readOpenid() {
        return getString("open_id", "");
    }

    public void saveOpenid(String open_id) {
        putString("open_id", open_id);
    }

    /****************
     * 上级ID
     ****************/
    public void saveSuperiorId(String partner_id) {
        // The key is spelled "suerior_id", and getSuperiorId reads that exact spelling. If either
        // literal is changed, saved values stop being found.
        putString("suerior_id", partner_id);
    }

    public String getSuperiorId() {
        return getString("suerior_id", "");
    }

    /****************
     * 会员性别
     ****************/
    public void saveSex(String sex) {
        putString("sex", sex);
    }

    public String readSex() {
        return getString("sex", "");
    }

    /****************
     * 会员昵称
     ****************/
    public void saveNickname(String nickname) {
        putString("nickname", nickname);
    }

    public String readNickname() {
        return getString("nickname", "");
    }

    /****************
     * 会员名称
     ****************/
    public void saveUserName(String user_name) {
        putString("user_name", user_name);
    }

    public String readUserName() {
        return getString("user_name", "");
    }

    /****************
     * 会员手机号
     ****************/
    public void savePhone(String phone) {
        putString("phone", phone);
    }

    public String getPhone() {
        return getString("phone", "");
    }

    /****************
     * 会员token
     ****************/
    public void saveToken(String token) {
        putString("token", token);
    }

    public String getToken() {
        // Returns "" when no token has been saved, the same result as an empty token that was
        // saved.
        return getString("token", "");
    }

    /****************
     * Lat：纬度
     ****************/
    public void saveLat(String lat) {
        putString("lat", lat);
    }

    public String readLat() {
        // Defaults to the text "0" rather than "", so parsing it as a number gives 0 when no
        // latitude has been stored.
        return getString("lat", "0");
    }

    /****************
     * lng：经度
     ****************/
    public void saveLng(String lng) {
        putString("lng", lng);
    }

    public String readLng() {
        // Like readLat, an absent longitude yields "0".
        return getString("lng", "0");
    }

    /****************
     * city：市
     ****************/
    public void saveCity(String city) {
        putString("city", city);
    }

    public String readCity() {
        return getString("city", "");
    }

    /****************
     * province：省
     ****************/
    public void saveProvince(String province) {
        putString("province", province);
    }

    public String readProvince() {
        return getString("province", "");
    }

    /****************
     * country：国家
     ****************/
    public void saveCountry(String country) {
        putString("country", country);
    }

    public String readCountry() {
        return getString("country", "");
    }

    /****************
     * street：街道
     ****************/
    public void saveStreet(String street) {
        putString("street", street);
    }

    public String readStreet() {
        return getString("street", "");
    }

    /****************
     * address：定位地址
     ****************/
    public void saveAddress(String address) {
        putString("address", address);
    }

    public String readAddress() {
        return getString("address", "");
    }

    /****************
     * paramter：全局参数
     ****************/
    public void saveParamter(String paramter) {
        putString("paramter", paramter);
    }

    public String getParamter() {
        return getString("paramter", "");
    }

    /****************
     * balance：余额
     ****************/
    public void saveBalance(String balance) {
        putString("balance", balance);
    }

    /**
     * An absent balance reads as "0", not "", so it can be parsed as a number right away.
     */
    public String getBalance() {
        return getString("balance", "0");
    }

    /****************
     * pay_state：支付状态
     ****************/
    public void saveSetPassword(int pay_state) {
        // Stored under the key "pay_state", which readSetPassword reads back, with 0 when absent.
        putInt("pay_state", pay_state);
    }

    public int readSetPassword() {
        return getInt("pay_state", 0);
    }

    /****************
     * district：区县
     ****************/
    public void saveDistrict(String district) {
        putString("district", district);
    }

    public String readDistrict() {
        return getString("district", "");
    }

    /****************
     * 搜索
     ****************/
    public void saveHistoryList(String history_json) {
        // The whole search history is one JSON string. Callers build it before saving and parse it
        // after reading, and must handle the empty-string default, which is not valid JSON.
        putString("history_json", history_json);
    }

    public String readHistoryList() {
        return getString("history_json", "");
    }

    /****************
     * 是否认证账户
     ****************/
    public void saveIsVerifyAccount(int is_verify_account) {
        putInt("is_verify_account", is_verify_account);
    }

    public int getIsVerifyAccount() {
        return getInt("is_verify_account", 0);
    }

    /****************
     * IMEI
     ****************/
    public String readIsIMEI() {
        // Returns "" until saveIsIMEI stores a value under the key "imei".
        return getString("imei", "");
    }

    public void saveIsIMEI(String imei) {
        putString("imei", imei);
    }
}
