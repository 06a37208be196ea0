/*
 * Adds a single String named result to BaseDataResult.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;

public class CommonOrderResult extends BaseDataResult {

    public String result;
}
