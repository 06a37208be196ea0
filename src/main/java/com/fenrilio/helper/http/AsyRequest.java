package com.fenrilio.helper.http;

import android.content.Context;

import com.fenrilio.helper.http.note.HttpFiltration;
import com.fenrilio.helper.http.note.HttpInlet;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * A request: its public fields are its parameters, the @HttpInlet path joined to the host is its
 * address. GET sends them in the query, POST form-url-encoded, POST_FORM as multipart with File and
 * List<File> fields as file parts named by fieldKey. The system property "shop.server" (for
 * example http://127.0.0.1:8080) takes the place of the host.
 */
public abstract class AsyRequest<T> {

    public static final int GET = 0;
    public static final int POST = 1;
    public static final int POST_FORM = 2;

    private static final MediaType OCTET = MediaType.parse("application/octet-stream");

    protected String TOAST = "";
    final AsyCallBack<T> callBack;
    private final String host;
    private final int method;

    protected AsyRequest(String host, int method, AsyCallBack<T> callBack) {
        this.host = host;
        this.method = method;
        this.callBack = callBack;
    }

    /** Reads the server's message; subclasses turn the answer into their result. */
    protected T parser(JSONObject json) throws Exception {
        TOAST = json.optString("msg", TOAST);
        return null;
    }

    /** The part name of the pos-th file of the field called name. */
    protected String fieldKey(String name, int pos) {
        return name;
    }

    /** Headers sent with the request, such as the member's credentials. */
    protected Map<String, String> headers() {
        return new LinkedHashMap<>();
    }

    public void execute() {
        execute(true, 0);
    }

    public void execute(boolean show) {
        execute(show, 0);
    }

    public void execute(int type) {
        execute(true, type);
    }

    public void execute(Context context, boolean show) {
        execute(show, 0);
    }

    public void execute(Object o) {
        Http.getInstance().execute(this, true, 0, o);
    }

    public void execute(boolean show, int type) {
        Http.getInstance().execute(this, show, type, null);
    }

    Request request() throws Exception {
        String path = getClass().getAnnotation(HttpInlet.class).value();
        String url = System.getProperty("shop.server", host) + (path.startsWith("/") ? "" : "/") + path;
        HttpFiltration filtration = getClass().getAnnotation(HttpFiltration.class);
        List<String> filtered = Arrays.asList(filtration == null ? new String[0] : filtration.value());
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> header : headers().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
        FormBody.Builder form = new FormBody.Builder();
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        boolean parts = false;
        for (Field field : getClass().getFields()) {
            Object value = field.get(this);
            if (Modifier.isStatic(field.getModifiers()) || value == null || filtered.contains(field.getName())) {
                continue;
            }
            String name = field.getName();
            if (value instanceof File || value instanceof List) {
                List<?> files = value instanceof File ? Arrays.asList(value) : (List<?>) value;
                for (int pos = 0; pos < files.size(); pos++) {
                    File file = (File) files.get(pos);
                    multipart.addFormDataPart(fieldKey(name, pos), file.getName(), RequestBody.create(OCTET, file));
                    parts = true;
                }
            } else if (method == GET) {
                query.addQueryParameter(name, value.toString());
            } else if (method == POST) {
                form.add(name, value.toString());
                multipart.addFormDataPart(name, value.toString());
            } else {
                multipart.addFormDataPart(name, value.toString());
                parts = true;
            }
        }
        builder.url(query.build());
        if (method == GET) {
            return builder.get().build();
        }
        return builder.post(parts ? multipart.build() : form.build()).build();
    }
}
