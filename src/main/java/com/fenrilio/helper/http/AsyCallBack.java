package com.fenrilio.helper.http;

/**
 * What a request hands back on the main thread: onSuccess with the parsed result, or onFail, then
 * always onEnd. The toast is the request's TOAST (the server's message); type is the int given to
 * execute, o the object given to execute(Object).
 */
public class AsyCallBack<T> {

    public void onSuccess(String toast, int type, Object o, T t) throws Exception {
        onSuccess(toast, type, t);
    }

    public void onSuccess(String toast, int type, T t) throws Exception {
    }

    public void onFail(String toast, int type) throws Exception {
    }

    public void onEnd(String toast, int type) throws Exception {
    }
}
