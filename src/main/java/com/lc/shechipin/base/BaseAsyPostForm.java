package com.lc.shechipin.base;

import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.AsyRequest;
import com.lc.shechipin.conn.Conn;

import java.util.Map;

/**
 * A multipart POST to the shop server with the member's credentials; File fields go as file parts.
 */
public abstract class BaseAsyPostForm<T> extends AsyRequest<T> {

    public BaseAsyPostForm(AsyCallBack<T> asyCallBack) {
        super(Conn.HTTP, POST_FORM, asyCallBack);
    }

    @Override
    protected Map<String, String> headers() {
        return BaseAsyPost.credentials(super.headers());
    }
}
