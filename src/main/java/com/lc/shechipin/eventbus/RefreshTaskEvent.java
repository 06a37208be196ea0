/*
 * Event with no fields, so it signals by its type alone.
 */
package com.lc.shechipin.eventbus;

public class RefreshTaskEvent {
}
