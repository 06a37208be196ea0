/*
 * Holds a single type string, which is null until it is assigned.
 */
package com.lc.shechipin.eventbus;

public class SecurityType {
    public String type;
}
