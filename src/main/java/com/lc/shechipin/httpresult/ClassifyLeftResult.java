/*
 * Adds an int curtime and a list of ClassifyLeftItem named data to BaseDataResult.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.ClassifyLeftItem;

import java.util.List;

public class ClassifyLeftResult extends BaseDataResult {


    public int curtime;

    public List<ClassifyLeftItem> data;

}
