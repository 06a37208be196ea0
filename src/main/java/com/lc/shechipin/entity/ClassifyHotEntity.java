package com.lc.shechipin.entity;

import com.lc.shechipin.base.BaseDataResult;

import java.io.Serializable;
import java.util.List;

/**
 * A hot-brand list response: a curtime number and a list of brands with logo, name and id. It
 * builds on BaseDataResult.
 */
public class ClassifyHotEntity extends BaseDataResult implements Serializable {


    /**
     * curtime : 1605516390
     * data : [{"brand_logo":"uploadfiles/20200525/20200525102818","brand_name":"切图","id":1},{"brand_logo":"uploadfiles/20200525/20200525102926","brand_name":"哆啦A梦","id":2},{"brand_logo":"uploadfiles/20200525/20200525102951","brand_name":"Angle","id":3},{"brand_logo":"uploadfiles/20200525/20200525103022","brand_name":"Anna sui","id":4},{"brand_logo":"uploadfiles/20200525/20200525103305","brand_name":"ENTCW","id":5},{"brand_logo":"uploadfiles/20200525/20200525103419","brand_name":"JBL","id":6.0}]
     */

    public static final long serialVersionUID = 8165044065994981369L;
    /**
     * Declared int, so values must fit within the int range.
     */
    public int curtime;
    public List<DataBean> data;

    /**
     * Serializable as well, because the outer class holds these entries in data.
     */
    public static class DataBean implements Serializable {
        /**
         * brand_logo : uploadfiles/20200525/20200525102818
         * brand_name : 切图
         * id : 1
         */

        public String brand_logo;
        public String brand_name;
        /**
         * Declared int, though the last sample entry shows 6.0.
         */
        public int id;
    }
}
