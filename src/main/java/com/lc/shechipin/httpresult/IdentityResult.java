/*
 * Holds the list of identity choices, each with an id and a name, plus the server time curtime as
 * an int.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;

import java.util.List;

public class IdentityResult extends BaseDataResult {

    /**
     * curtime : 1502781721
     * data : [{"name":"买家","id":1},{"name":"卖家","id":2},{"name":"买卖家","id":3},{"name":"其他","id":4}]
     */

    public int curtime;
    /**
     * Four choices in the sample, with ids 1 to 4.
     */
    public List<DataBean> data;

    public static class DataBean {
        /**
         * name : 买家
         * id : 1
         */

        public String name;
        /**
         * isSelected has no key in the sample, so it starts false until set.
         */
        public boolean isSelected;
        public int id;

    }
}
