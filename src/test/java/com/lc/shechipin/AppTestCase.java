package com.lc.shechipin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import com.fenrilio.helper.activity.ActivityStack;
import com.fenrilio.helper.service.CountDownService;
import com.lc.shechipin.activity.LoginActivity;
import com.lc.shechipin.utils.Utils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;
import com.fenrilio.helper.http.Http;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import shopserver.ShopServer;

/**
 * The app under Robolectric against the shop server's stand-in, with RxJava's timers on a clock the
 * test moves.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected ShopServer server;
    protected final TestScheduler rx = new TestScheduler();

    /** The screens the test started, ended after it. */
    private static final java.util.List<ActivityController<?>> STARTED = new java.util.ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = ShopServer.start(0);
        RxJavaPlugins.setComputationSchedulerHandler(s -> rx);
        // ButterKnife's click debounce is static: a test that ended mid-debounce must not swallow
        // the next test's clicks.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Likewise the app's one-second double-tap guard, timed by the clock each test restarts.
        ReflectionHelpers.setStaticField(Utils.class, "lastClickTime", 0L);
        // And the activity stack, which in a real process dies with the app's activities.
        ReflectionHelpers.<java.util.List<?>>getStaticField(ActivityStack.class, "ACTIVITIES").clear();
        // And the event bus, on which the screens of earlier tests are still registered.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // And the countdown service, which runs for the whole process on a device (Robolectric binds
        // no service by itself).
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(CountDownService.class, "END_TIMES").clear();
        Robolectric.setupService(CountDownService.class);
        // And Glide, whose singleton holds the previous test's application (its engine stays up for
        // the screens that still use it).
        ReflectionHelpers.setStaticField(Glide.class, "glide", null);
    }

    /** Logs in through the login screen with a phone number and password, as a member would. */
    protected void login() {
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.tv_password_login));
        ((TextView) login.findViewById(R.id.login_phone_et)).setText("13800000000");
        ((TextView) login.findViewById(R.id.login_password_et)).setText("123456");
        click(login.findViewById(R.id.login_btn));
        await(() -> !prefs().readMemberId().isEmpty());
        later(1);
    }

    @After
    public void stopServer() {
        // The last toast's window and the frames it asked for end with this test, not in the next
        // test's start.
        ToastUtils.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        // So do this test's screens, as the system ends an app's screens, and with them their
        // picture loads, which would lay them out in the next test's start.
        for (ActivityController<?> screen : STARTED) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException ended) {
                // the screen had already ended its own way
            }
        }
        STARTED.clear();
        shadowOf(Looper.getMainLooper()).idle();
        // And Glide's engine; a new one stays up for anything still holding a screen.
        Glide.tearDown();
        Glide.get(RuntimeEnvironment.getApplication());
        RxJavaPlugins.reset();
        server.stop();
    }

    protected static BasePreferences prefs() {
        return BaseApplication.basePreferences;
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent).setup();
        STARTED.add(screen);
        return screen.get();
    }

    /** The controller of a screen this test started, to turn or end it as the system does. */
    protected static ActivityController<?> controller(Activity screen) {
        for (ActivityController<?> c : STARTED) {
            if (c.get() == screen) {
                return c;
            }
        }
        throw new AssertionError("not started by this test: " + screen);
    }

    /** The activity the given one started last, started in turn. */
    protected static Activity startNext(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity started from " + from);
        }
        try {
            return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks as a user does: the click, then what it posts to the main thread. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until done, then until every request the app has sent is answered and
     * handled, as a user waits for the screen to settle.
     */
    protected static void await(BooleanSupplier done) {
        Await.until(done);
        settle();
    }

    /** Waits until every request the app has sent is answered and its callback has run. */
    protected static void settle() {
        OkHttpClient client = ReflectionHelpers.getField(Http.getInstance(), "client");
        Await.until(() -> client.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void later(long seconds) {
        rx.advanceTimeBy(seconds, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    protected static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // utilcodex's ToastUtils shows its text in a view of its own
        View view = toast.getView();
        if (view == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView text = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.message);
        return text.getText().toString();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static String text(Dialog d, int id) {
        return text(d.getWindow().getDecorView(), id);
    }

    protected static String title(Activity a) {
        return text(a, R.id.base_title_name_tv);
    }

    protected static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /** The row view at an adapter position, laid out as on a tall screen. */
    protected static View row(View list, int position) {
        RecyclerView rv = (RecyclerView) list;
        Await.until(() -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 20000);
            return rv.findViewHolderForAdapterPosition(position) != null;
        });
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The last request the stand-in received on a path, once there is one. */
    protected ShopServer.Received last(String path) {
        await(() -> !server.requests(path).isEmpty());
        return server.requests(path).get(server.requests(path).size() - 1);
    }

    /** The screen's fragment of a class, once the main thread has shown it. */
    protected static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        shadowOf(Looper.getMainLooper()).idle();
        T found = fragment(a.getSupportFragmentManager(), cls);
        if (found == null) {
            throw new AssertionError("no " + cls.getSimpleName());
        }
        return found;
    }

    /** A fragment of a class in the manager or in the pages that its fragments hold. */
    private static <T extends Fragment> T fragment(FragmentManager manager, Class<T> cls) {
        for (Fragment f : manager.getFragments()) {
            T found = cls.isInstance(f) ? cls.cast(f) : fragment(f.getChildFragmentManager(), cls);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The intent the activity started last, checked to open the given screen. */
    protected static Intent started(Activity from, Class<?> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The next activity, once an answer has started it, started in turn. */
    protected static Activity awaitNext(Activity from) {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return startNext(from);
    }
}
