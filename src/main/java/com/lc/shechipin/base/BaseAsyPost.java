package com.lc.shechipin.base;

import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.AsyRequest;
import com.lc.shechipin.BaseApplication;
import com.lc.shechipin.conn.Conn;

import java.util.Map;

/**
 * A form-url-encoded POST to the shop server with the member's credentials.
 */
public abstract class BaseAsyPost<T> extends AsyRequest<T> {

    public BaseAsyPost(AsyCallBack<T> asyCallBack) {
        super(Conn.HTTP, POST, asyCallBack);
    }

    @Override
    protected Map<String, String> headers() {
        return credentials(super.headers());
    }

    /** The logged-in member's id and token, as BasePreferences holds them. */
    static Map<String, String> credentials(Map<String, String> headers) {
        if (BaseApplication.basePreferences != null) {
            headers.put("member_id", BaseApplication.basePreferences.readMemberId());
            headers.put("token", BaseApplication.basePreferences.getToken());
        }
        return headers;
    }
}
