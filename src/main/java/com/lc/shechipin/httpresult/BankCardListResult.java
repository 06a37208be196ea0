/*
 * Adds a public BankCardItem list named data to BaseDataResult.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.BankCardItem;

import java.util.List;

public class BankCardListResult extends BaseDataResult {

    public List<BankCardItem> data;
}
