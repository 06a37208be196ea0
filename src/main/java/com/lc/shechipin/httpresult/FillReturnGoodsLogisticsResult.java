/*
 * Holds courier choices grouped by an initial letter: each DataBean pairs an initials string, such
 * as "C", with the couriers listed under it.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.FillReturnGoodsLogisticsEntity;

import java.util.List;

public class FillReturnGoodsLogisticsResult extends BaseDataResult {


    public List<DataBean> data;

    public static class DataBean {
        /**
         * initials : C
         * list : [{"name":"CCES (国通快递)","code":"CCES"},{"name":"CCES (国通快递)","code":"CCES"}]
         */

        public String initials;
        /**
         * Courier entries for that letter, each with a display name and a code.
         */
        public List<FillReturnGoodsLogisticsEntity> list;

    }
}
