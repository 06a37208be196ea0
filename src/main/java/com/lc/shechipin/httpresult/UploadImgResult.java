/*
 * Maps an upload reply with top-level error and path strings and no data wrapper.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;

public class UploadImgResult extends BaseDataResult {
    public String error;
    public String  path;

}
