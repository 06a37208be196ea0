/*
 * Maps a response whose data holds one int status, in a non-static inner class.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;

public class OrderPaySatusResult extends BaseDataResult {


    public StatusData data;

    public class StatusData {
        public int status;
    }

}
