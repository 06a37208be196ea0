/*
 * Callback with no arguments and no result, invoked through callback().
 */
package com.lc.shechipin.interfaces;

public interface RealNameCallBack {
    void callback();
}
