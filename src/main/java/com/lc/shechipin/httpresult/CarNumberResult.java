/*
 * Adds a single int named result to BaseDataResult; it is 0 unless set.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;

public class CarNumberResult extends BaseDataResult {

    public int result;
}
