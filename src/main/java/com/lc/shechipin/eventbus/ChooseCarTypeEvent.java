/*
 * Event carrying a chosen car type code and its name.
 */
package com.lc.shechipin.eventbus;

public class ChooseCarTypeEvent {
    public String car_type;
    public String name;

    public ChooseCarTypeEvent(String car_type, String name) {
        this.car_type = car_type;
        this.name = name;
    }
}
