// Stand-in for MobSDK (com.mob), written from the app's calls.
package com.mob;

import android.content.Context;

/**
 * SDK set-up. Sign-in and sharing are not rebuilt here (see cn.sharesdk.framework.Platform), so
 * there is nothing to set up or to send.
 */
public final class MobSDK {

    private MobSDK() {
    }

    public static void init(Context context) {
    }

    /** Takes the user's privacy-policy answer; the callback, if any, is told it is done. */
    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        if (callback != null) {
            callback.onComplete(null);
        }
    }
}
