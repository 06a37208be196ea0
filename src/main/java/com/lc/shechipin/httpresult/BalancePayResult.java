/*
 * Adds two String ids directly to BaseDataResult, with no nested data object.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;

public class BalancePayResult extends BaseDataResult {

    public String group_activity_attach_id;
    public String cut_activity_id;
}
