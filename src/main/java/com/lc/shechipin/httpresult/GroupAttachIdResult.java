/*
 * Holds two activity ids as strings; in the sample cut_activity_id is the number 1 and
 * group_activity_attach_id the string "4".
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;

public class GroupAttachIdResult extends BaseDataResult {

    public DataResult data;


    public class DataResult{
        /**
         * "cut_activity_id":1,
         * "group_activity_attach_id":"4"
         */
        public String cut_activity_id;  // 活动id
        public String group_activity_attach_id;  //砍价 活动关联id
    }


}
