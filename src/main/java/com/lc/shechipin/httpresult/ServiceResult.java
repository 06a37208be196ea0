/*
 * Maps a response whose data is a plain string rather than a nested object.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;

public class ServiceResult extends BaseDataResult {
    public String  data;//服务条款介绍
}
