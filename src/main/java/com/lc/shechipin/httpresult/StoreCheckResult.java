/*
 * Maps a response whose data holds one boolean, has_store, which reads false when unset.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;

public class StoreCheckResult extends BaseDataResult {

    public StoreData data;

    public class StoreData {
        public boolean has_store;
    }

}
