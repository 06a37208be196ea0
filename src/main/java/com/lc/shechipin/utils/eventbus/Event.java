package com.lc.shechipin.utils.eventbus;

/**
 * EventBus message: a code saying what happened (301 close mall, 305 address picked, ...) and an
 * optional payload.
 */
public class Event<T> {
    private int code;
    private T data;

    public Event(int code) {
        this.code = code;
    }

    public Event(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    /**
     * Null when the event was built with the code only.
     */
    public T getData() {
        return data;
    }
}
