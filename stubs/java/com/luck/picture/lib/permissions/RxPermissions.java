// Stand-in for PictureSelector 2.x (com.luck.picture.lib), written from the app's calls.
package com.luck.picture.lib.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Asks for runtime permissions and reports each one as a {@link Permission}. Permissions already
 * granted are reported at once; the others are requested from the system through a headless
 * fragment (the Activity must be a FragmentActivity for that; otherwise they are reported as
 * denied), and reported when the answer comes back. The Observable then completes.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissionsRequest";
    private static final int REQUEST_CODE = 42;

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(ObservableEmitter<Permission> emitter) {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                        emitter.onNext(new Permission(permission, true));
                    } else {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    emitter.onComplete();
                } else if (activity instanceof FragmentActivity) {
                    RequestFragment fragment = new RequestFragment();
                    fragment.emitter = emitter;
                    fragment.requested = missing;
                    ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                            .add(fragment, TAG).commitNowAllowingStateLoss();
                    fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
                } else {
                    for (String permission : missing) {
                        emitter.onNext(new Permission(permission, false));
                    }
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * Receives the system's answer for one request, reports it and removes itself. A permission
     * missing from the answer (an interrupted request) is reported as not granted.
     */
    public static class RequestFragment extends Fragment {

        ObservableEmitter<Permission> emitter;
        List<String> requested;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            if (emitter != null) {
                for (String permission : requested) {
                    boolean granted = false;
                    for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                        if (permission.equals(permissions[i])) {
                            granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                        }
                    }
                    emitter.onNext(new Permission(permission, granted));
                }
                emitter.onComplete();
                emitter = null;
            }
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
