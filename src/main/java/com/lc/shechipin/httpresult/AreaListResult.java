/*
 * Adds a public AreaDataItem list named data to BaseDataResult.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.AreaDataItem;

import java.util.List;

public class AreaListResult extends BaseDataResult {

    public List<AreaDataItem> data;
}
