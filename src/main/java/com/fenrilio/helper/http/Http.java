/*
 * Shared runner for AsyRequest objects. execute builds the OkHttp request, optionally shows the
 * loading dialog and enqueues the call; OkHttp's thread then passes the parsed result or a failure
 * message to finish, which posts to the main thread. There the callback gets onSuccess or onFail,
 * then onEnd, and the dialog is dismissed if this request asked for it. One dialog object is
 * shared: show creates it lazily over the current activity and dismiss discards it.
 */
package com.fenrilio.helper.http;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenrilio.helper.activity.ActivityStack;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Runs the requests off the main thread and brings their callbacks back to it; shows the loading
 * dialog made by OnStartEndCreateDialog over the foreground activity.
 */
public class Http {

    private static final Http INSTANCE = new Http();

    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Replaced by allTimeout; each execute uses whatever client is set at that moment.
     */
    private OkHttpClient client = new OkHttpClient();
    private OnStartEndCreateDialog dialogFactory;
    private Object dialog;

    public static Http getInstance() {
        return INSTANCE;
    }

    public void allTimeout(int seconds) {
        // Builds a new client from the current one with the same value for the connect, read and
        // write timeouts; calls already enqueued keep the old client.
        client = client.newBuilder().connectTimeout(seconds, TimeUnit.SECONDS)
                .readTimeout(seconds, TimeUnit.SECONDS).writeTimeout(seconds, TimeUnit.SECONDS).build();
    }

    public <D> void setOnStartEndCreateDialog(OnStartEndCreateDialog<D> onStartEndCreateDialog) {
        dialogFactory = onStartEndCreateDialog;
    }

    @SuppressWarnings("unchecked")
    public void show() {
        Activity activity = ActivityStack.currentActivity();
        // With no factory or no live foreground activity nothing is shown, and execute still goes
        // ahead.
        if (dialogFactory == null || activity == null) {
            return;
        }
        try {
            if (dialog == null) {
                // Created once per show/dismiss cycle and reused by later show calls. If create
                // throws, dialog stays null and the next show tries again.
                dialog = dialogFactory.create(activity);
            }
            dialogFactory.show(dialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    public void dismiss() {
        if (dialog != null) {
            try {
                dialogFactory.dismiss(dialog);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared even when dismiss threw, so the next show builds a fresh dialog for
            // whichever activity is in front then.
            dialog = null;
        }
    }

    <T> void execute(final AsyRequest<T> asy, final boolean show, final int type, final Object o) {
        final Request request;
        try {
            // Any exception while building the request is reported through finish with a
            // parameter-error message, before a dialog is shown or a call is made.
            request = asy.request();
        } catch (Exception e) {
            e.printStackTrace();
            finish(asy, show, type, o, null, "请求参数错误");
            return;
        }
        if (show) {
            show();
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Runs on an OkHttp thread; finish moves the outcome to the main thread.
                finish(asy, show, type, o, null, "网络连接失败，请检查网络");
            }

            @Override
            public void onResponse(Call call, Response response) {
                T t = null;
                String fail = null;
                // try-with-resources closes the response on every path.
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        // A non-2xx status such as 500 becomes a server-error message containing
                        // the code, and the body is not parsed.
                        fail = "服务器错误(" + r.code() + ")";
                    } else {
                        // parser may return null, which finish treats as a failure with the
                        // request's TOAST as the message.
                        t = asy.parser(new JSONObject(r.body().string()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception from reading the body, JSON parsing or parser gives a
                    // data-parse message and no result.
                    fail = "数据解析错误";
                }
                finish(asy, show, type, o, t, fail);
            }
        });
    }

    /** On the main thread: onSuccess when the parser gave a result, else onFail; then onEnd. */
    private <T> void finish(final AsyRequest<T> asy, final boolean show, final int type, final Object o, final T t,
                            final String fail) {
        main.post(new Runnable() {
            @Override
            public void run() {
                AsyCallBack<T> back = asy.callBack;
                try {
                    // With a result and TOAST "ok", the callback gets onSuccess("ok", type, o, t)
                    // then onEnd("ok", type). With no result and a fail message, onFail gets that
                    // message, and onEnd still gets TOAST.
                    if (t != null) {
                        back.onSuccess(asy.TOAST, type, o, t);
                    } else {
                        back.onFail(fail != null ? fail : asy.TOAST, type);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Separate try blocks mean onEnd runs even if onSuccess or onFail threw.
                try {
                    back.onEnd(asy.TOAST, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Dismissing after both callbacks means they run while the dialog is still up.
                if (show) {
                    dismiss();
                }
            }
        });
    }

    public interface OnStartEndCreateDialog<D> {
        void show(D d);

        void dismiss(D d);

        /**
         * May throw; show catches the exception and shows nothing.
         */
        D create(Context context) throws Exception;
    }
}
