package com.lc.shechipin.entity;

import java.io.Serializable;

/**
 * One cut made during a bargain: amount, ids, date, and the cutter's nickname and avatar.
 */
public class BargainingRecordEntity implements Serializable {

    /**
     * cut_price : 3.00
     * cut_attach_id : 1
     * cut_id : 200
     * create_time : 2021-03-30
     */

    private static final long serialVersionUID = -8870175909230780780L;
    public String cut_price;
    public int cut_attach_id;
    public int cut_id;
    /**
     * A date-only string in the sample, not a timestamp.
     */
    public String create_time;
    public String nickname;
    public String avatar;
}
