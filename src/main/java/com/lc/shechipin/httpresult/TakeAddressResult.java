/*
 * Maps a response whose data holds one address: contact name and phone, a street address, and
 * area, city and province, all as Strings.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;

public class TakeAddressResult extends BaseDataResult {

    public DataBean data;

    public static class DataBean {
        public String name;
        public String phone;
        public String address;
        public String area;
        public String city;
        public String province;
    }
}
