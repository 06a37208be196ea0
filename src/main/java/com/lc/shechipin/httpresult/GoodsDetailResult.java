/*
 * Holds goods detail data, plus the server time in curtime as a long.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.GoodsDetailInfo;

import java.io.Serializable;

public class GoodsDetailResult extends BaseDataResult implements Serializable {
    /**
     * A fixed serialVersionUID lets serialized instances still be read after compatible edits to
     * the class.
     */
    private static final long serialVersionUID = 2246862934492137616L;

    public GoodsDetailInfo data;
    public long curtime;

}
