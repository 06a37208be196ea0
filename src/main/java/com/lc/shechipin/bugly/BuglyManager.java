/*
 * Sets up Bugly's upgrade hooks and then starts the SDK. An upgrade listener opens UpgradeActivity
 * whenever a non-null upgrade strategy arrives. A state listener whose callbacks are all empty is
 * also registered. Both are assigned as static fields on Beta before Bugly.init is called with the
 * given app id and debug flag.
 */
package com.lc.shechipin.bugly;

import android.content.Context;
import android.content.Intent;

import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.upgrade.UpgradeListener;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;

public class BuglyManager {
    // 初始化Bugly插件
    public static void init(final Context context, String APP_ID, boolean isDebug) {

        // Assigning the static field replaces any listener set earlier. When strategy is null,
        // nothing is launched and the callback returns silently.
        Beta.upgradeListener = new UpgradeListener() {
            @Override
            public void onUpgrade(int ret, UpgradeInfo strategy, boolean isManual, boolean isSilence) {

                if (strategy != null) {
                    Intent intent = new Intent();
                    intent.setClass(context, UpgradeActivity.class);
                    // The context passed to init may not be an Activity, for example the
                    // application context, and starting an activity from such a context without
                    // FLAG_ACTIVITY_NEW_TASK throws.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);

                }
            }
        };
        // 这里对于新版本不同状态的回调在代码中设置
        Beta.upgradeStateListener = new UpgradeStateListener() {
            @Override
            public void onUpgradeSuccess(boolean b) {

            }

            @Override
            public void onUpgradeFailed(boolean b) {

            }

            @Override
            public void onUpgrading(boolean b) {

            }

            @Override
            public void onDownloadCompleted(boolean b) {

            }

            @Override
            public void onUpgradeNoVersion(boolean b) {

            }

        };
        // Runs last, after both listener fields have been assigned.
        Bugly.init(context, APP_ID, isDebug);
    }
}
