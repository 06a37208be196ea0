/*
 * Maps a response whose data holds five service charges. Each is a String that must be parsed
 * before any arithmetic.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;

public class ServicePriceResult extends BaseDataResult {

    public DataBean data;

    public static class DataBean {
        public String identify;//鉴进阶
        public String support_value;//增值服务
        public String freight;//运费
        public String sterilize;//除菌
        public String upkeep;//保养
    }
}
