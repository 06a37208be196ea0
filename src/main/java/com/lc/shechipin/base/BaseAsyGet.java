package com.lc.shechipin.base;

import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.AsyRequest;
import com.lc.shechipin.conn.Conn;

import java.util.Map;

/**
 * A GET to the shop server with the member's credentials.
 */
public abstract class BaseAsyGet<T> extends AsyRequest<T> {

    public BaseAsyGet(AsyCallBack<T> asyCallBack) {
        super(Conn.HTTP, GET, asyCallBack);
    }

    @Override
    protected Map<String, String> headers() {
        return BaseAsyPost.credentials(super.headers());
    }
}
