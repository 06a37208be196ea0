package com.lc.shechipin.base;

/**
 * The fields every answer of the shop server carries: code (0 or 1 for success, by endpoint) and
 * msg.
 */
public class BaseDataResult {
    public int code;
    public String msg;
}
