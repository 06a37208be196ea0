/*
 * Event carrying an integer type code for a kickout notice.
 */
package com.lc.shechipin.eventbus;

public class RongYunKickoutEvent {
    public int type;

    public RongYunKickoutEvent(int type) {
        this.type = type;
    }
}
