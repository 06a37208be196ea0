/*
 * Maps a reply whose address, packet list and store list sit directly on the result object. Unlike
 * most results here, there is no data wrapper.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.AddressDataItem;
import com.lc.shechipin.entity.CarOrderStoreItem;
import com.lc.shechipin.entity.RedPacketItem;

import java.util.List;

public class OrderCarInfoResult extends BaseDataResult {
    public AddressDataItem address;
    public List<RedPacketItem> packet;
    public List<CarOrderStoreItem> result;
}
