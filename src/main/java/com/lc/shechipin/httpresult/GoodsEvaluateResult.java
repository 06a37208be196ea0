/*
 * Holds one page of goods reviews, GoodDeatilsComentItem rows with page counters, under result.
 * The outer class is Serializable.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.GoodDeatilsComentItem;

import java.io.Serializable;
import java.util.List;

public class GoodsEvaluateResult extends BaseDataResult implements Serializable {

    /**
     * data : {"per_page":1,"current_page":1,"last_page":1,"total":2,"data":[{"comment_created_at":"2017-07-31 10:30:50","attr":"颜色:卡其色,大小:S","score":4,"content":"测试美女","photo":"[\"/uploads/files/admin/20170731vrn.jpg\"]","reply_content":"","avatar":""},{"comment_created_at":"2017-07-31 10:30:50","attr":"颜色:卡其色,大小:M","score":5,"content":"测试美女","photo":"[\"/uploads/files/admin/20170731vrn.jpg\"]","reply_content":"","avatar":""}]}
     */

    public ResultData result;

    /**
     * A non-static inner class, so an instance is always tied to an enclosing GoodsEvaluateResult.
     */
    public class ResultData {
        /**
         * per_page : 1
         * current_page : 1
         * last_page : 1
         * total : 2
         * data : [{"comment_created_at":"2017-07-31 10:30:50","attr":"颜色:卡其色,大小:S","score":4,"content":"测试美女","photo":"[\"/uploads/files/admin/20170731vrn.jpg\"]","reply_content":"","avatar":""},{"comment_created_at":"2017-07-31 10:30:50","attr":"颜色:卡其色,大小:M","score":5,"content":"测试美女","photo":"[\"/uploads/files/admin/20170731vrn.jpg\"]","reply_content":"","avatar":""}]
         */

        public int per_page;
        /**
         * The sample sends per_page 1, so each page there holds a single review.
         */
        public int current_page;
        public int last_page;
        public int total;
        /**
         * In the sample, each row's photo is a JSON array packed into a string, such as
         * "[\"/uploads/files/admin/20170731vrn.jpg\"]", so getting the paths needs a second parse;
         * score is an int, 4 or 5.
         */
        public List<GoodDeatilsComentItem> data;

    }
}
