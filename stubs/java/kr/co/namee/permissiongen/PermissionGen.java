// Stand-in for PermissionGen (kr.co.namee.permissiongen), written from the app's calls.
package kr.co.namee.permissiongen;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Requests runtime permissions for an Activity or a Fragment. When all of them are granted,
 * either already at request() or in the result the owner forwards to
 * {@link #onRequestPermissionsResult}, the owner's method annotated with
 * {@code @PermissionSuccess(requestCode = N)} is called. A denial calls nothing.
 */
public class PermissionGen {

    private final Object owner;
    private int requestCode;
    private String[] permissions = new String[0];

    private PermissionGen(Object owner) {
        this.owner = owner;
    }

    /** The context must be an Activity, or wrap one. */
    public static PermissionGen with(Context context) {
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (!(c instanceof Activity)) {
            throw new IllegalArgumentException("PermissionGen needs an Activity context");
        }
        return new PermissionGen(c);
    }

    public static PermissionGen with(Fragment fragment) {
        return new PermissionGen(fragment);
    }

    public PermissionGen addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionGen permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /** Calls the success method now if all are granted, otherwise asks for the missing ones. */
    public void request() {
        Context context = owner instanceof Fragment ? ((Fragment) owner).requireContext() : (Context) owner;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callSuccess(owner, requestCode);
        } else if (owner instanceof Fragment) {
            ((Fragment) owner).requestPermissions(missing.toArray(new String[0]), requestCode);
        } else {
            ActivityCompat.requestPermissions((Activity) owner, missing.toArray(new String[0]), requestCode);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        onResult(activity, requestCode, grantResults);
    }

    public static void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        onResult(fragment, requestCode, grantResults);
    }

    private static void onResult(Object owner, int requestCode, int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        callSuccess(owner, requestCode);
    }

    /** Calls the first @PermissionSuccess method for the code, from the owner's class upwards. */
    private static void callSuccess(Object owner, int requestCode) {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                PermissionSuccess success = method.getAnnotation(PermissionSuccess.class);
                if (success != null && success.requestCode() == requestCode && method.getParameterTypes().length == 0) {
                    method.setAccessible(true);
                    try {
                        method.invoke(owner);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        if (cause instanceof Error) {
                            throw (Error) cause;
                        }
                        throw new RuntimeException(cause);
                    }
                    return;
                }
            }
        }
    }
}
