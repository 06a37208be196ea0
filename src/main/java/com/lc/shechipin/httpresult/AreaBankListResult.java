/*
 * Adds a public list of AreaBankDataItem, named data, to BaseDataResult.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.AreaBankDataItem;

import java.util.List;

public class AreaBankListResult extends BaseDataResult {

    public List<AreaBankDataItem> data;
}
