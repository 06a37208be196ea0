/*
 * Holds one int discount for stored-value payment; the class is Serializable.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;

import java.io.Serializable;

public class GoodsInfoResult extends BaseDataResult implements Serializable{

	// 储值支付的 优惠
	public int discount;
	
}
