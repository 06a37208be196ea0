/*
 * Holds the flash-sale time slots as SecondKillEntity rows, each with a title, a time value and
 * start and end timestamps, plus intact_time.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.SecondKillEntity;

import java.util.List;

public class LimitIntervalResult extends BaseDataResult {

    /**
     * data : [{"title":"09:00","value":"09:00:00","start_timestamp":1504224000,"end_timestamp":1504310400},{"title":"12:30","value":"12:30:00","start_timestamp":1504224000,"end_timestamp":1504310400},{"title":"18:00","value":"18:00:00","start_timestamp":1504224000,"end_timestamp":1504310400},{"title":"20:00","value":"20:00:00","start_timestamp":1504224000,"end_timestamp":1504310400}]
     */

    public List<SecondKillEntity> data;
    /**
     * An int here but a long in LimitIndexResult, so moving the value between them needs a cast.
     */
    public int intact_time;

}
