/*
 * Holds the coupons for a goods item as a flat list under result, with no page counters.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.GoodsCouponItemData;

import java.util.List;

public class GoodsCouponResult extends BaseDataResult{


    public List<GoodsCouponItemData> result ;
}
