/*
 * Event carrying a payment result errCode, which is 0 when the event is built without arguments.
 */
package com.lc.shechipin.eventbus;

public class WxMiniPayResultEvent {
    public WxMiniPayResultEvent(int errCode) {
        this.errCode = errCode;
    }

    public int errCode = 0;

    public WxMiniPayResultEvent() {
    }
}
