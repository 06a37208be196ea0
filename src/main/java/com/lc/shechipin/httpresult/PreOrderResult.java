/*
 * Adds no fields to BaseDataResult; it only marks the result as Serializable.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;

import java.io.Serializable;

public class PreOrderResult extends BaseDataResult implements Serializable{
}
