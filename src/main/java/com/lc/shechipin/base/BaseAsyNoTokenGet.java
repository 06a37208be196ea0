package com.lc.shechipin.base;

import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.AsyRequest;
import com.lc.shechipin.conn.Conn;

/**
 * A GET to the shop server without credentials, for the screens shown before login.
 */
public abstract class BaseAsyNoTokenGet<T> extends AsyRequest<T> {

    public BaseAsyNoTokenGet(AsyCallBack<T> asyCallBack) {
        super(Conn.HTTP, GET, asyCallBack);
    }
}
