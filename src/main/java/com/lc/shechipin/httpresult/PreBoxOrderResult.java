/*
 * Maps a response whose data holds a list of prize strings. The result class itself is marked
 * Serializable.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;

import java.io.Serializable;
import java.util.List;

public class PreBoxOrderResult extends BaseDataResult implements Serializable {
    public DataBean data;

    public static class DataBean {
        public List<String> prize;
    }
}
