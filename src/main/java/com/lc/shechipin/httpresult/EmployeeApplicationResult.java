/*
 * Holds one page of employee application rows; the page counters sit in data and the
 * EmployeeApplicationItem rows in data.data.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.EmployeeApplicationItem;

import java.util.List;

public class EmployeeApplicationResult extends BaseDataResult {


    /**
     * data : {"per_page":10,"current_page":1,"last_page":1,"total":1,"data":[{"id":"1","realname":"姓名","store_name":"门店名称","quality":"1"}]}
     */

    public DataBeanX data;

    /**
     * A static nested class, so it can be created without an outer result object.
     */
    public static class DataBeanX {
        /**
         * per_page : 10
         * current_page : 1
         * last_page : 1
         * total : 1
         * data : [{"id":"1","realname":"姓名","store_name":"门店名称","quality":"1"}]
         */

        public int per_page;
        public int current_page;
        public int last_page;
        public int total;
        /**
         * Sample row fields id and quality arrive as strings, "1" each.
         */
        public List<EmployeeApplicationItem> data;

    }
}
