/*
 * Holds one page of invited people, MyInvitePeopleEntity rows, in data.data with page counters.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.MyInvitePeopleEntity;

import java.util.List;

public class InviteInvitePeopleResult extends BaseDataResult {


    /**
     * data : {"per_page":10,"current_page":1,"last_page":1,"total":1,"data":[{"id":"1","nickname":"用户昵称","file":"/uploads/images/other.png","create_time":"2017-01-01","status":1}]}
     */

    public DataBeanX data;

    /**
     * Sample: total 1 at per_page 10 fits on one page, so last_page is 1.
     */
    public static class DataBeanX {
        /**
         * per_page : 10
         * current_page : 1
         * last_page : 1
         * total : 1
         * data : [{"id":"1","nickname":"用户昵称","file":"/uploads/images/other.png","create_time":"2017-01-01","status":1}]
         */

        public int per_page;
        public int current_page;
        public int last_page;
        public int total;
        /**
         * Each sample row has a string id, nickname, image path, a date-only create_time and an
         * int status of 1.
         */
        public List<MyInvitePeopleEntity> data;

    }
}
