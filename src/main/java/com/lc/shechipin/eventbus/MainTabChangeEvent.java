/*
 * Event carrying a main tab position.
 */
package com.lc.shechipin.eventbus;

public class MainTabChangeEvent {
    public MainTabChangeEvent(int tab_pos) {
        this.tab_pos = tab_pos;
    }

    public int tab_pos;
}
