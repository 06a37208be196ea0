/*
 * Adds no fields, so callers read only what BaseDataResult itself carries.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;

public class RegistResult extends BaseDataResult {
}
