/*
 * Adds a public BankItem list named data to BaseDataResult.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.BankItem;

import java.util.List;

public class BankCodeListResult extends BaseDataResult {
    public List<BankItem> data;
}
