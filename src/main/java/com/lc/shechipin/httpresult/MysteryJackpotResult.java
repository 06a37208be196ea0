/*
 * Maps a response whose data holds a list of PrizePoolEntity items, a default AddressDataItem and
 * a share_title string.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.AddressDataItem;
import com.lc.shechipin.entity.PrizePoolEntity;

import java.util.List;

public class MysteryJackpotResult extends BaseDataResult {

    public DataBean data;

    public static class DataBean {
        public List<PrizePoolEntity> jackpot_data;
        public AddressDataItem default_address;
        public String share_title;
    }
}
