/*
 * Event with a status code and an isClib flag, where the one-argument constructor leaves isClib
 * false.
 */
package com.lc.shechipin.eventbus;

public class MyLoginEvent {
    public int status;
    public boolean isClib;

    public MyLoginEvent(int status, boolean isClib) {
        this.status = status;
        this.isClib = isClib;
    }


    public MyLoginEvent(int status) {
        this.status = status;
    }


}
