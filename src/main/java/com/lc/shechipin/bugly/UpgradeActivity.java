/*
 * Shows the pending upgrade on a title-less screen and drives its download through Bugly's Beta
 * API. onCreate fills in the version name and feature text from Beta.getUpgradeInfo(). It wires
 * the action button to start the download and the close icon to cancel the download or exit. A
 * download listener registered in onCreate and removed in onDestroy keeps the button label in step
 * with the task status through updateBtn.
 */
package com.lc.shechipin.bugly;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.shechipin.R;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;

public class UpgradeActivity extends Activity {
    /**
     * Views are looked up once in onCreate, and updateBtn writes only to tvUpdata1.
     */
    private TextView tvInfo1, tvMsg1, tvUpdata1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_new_version);

        ImageView imageView = (ImageView) findViewById(R.id.new_version_delete);

        tvInfo1 = (TextView) findViewById(R.id.new_version_ver1);
        tvMsg1 = (TextView) findViewById(R.id.new_version_ver2);
        tvUpdata1 = (TextView) findViewById(R.id.new_version_updata);

        tvInfo1.setText("V " + Beta.getUpgradeInfo().versionName);
        tvMsg1.setText(Beta.getUpgradeInfo().newFeature);

        tvUpdata1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startDownload hands back the task, and updateBtn relabels the button at once. If
                // the task is already downloading, the screen closes and onDestroy then
                // unregisters the listener.
                DownloadTask task = Beta.startDownload();
                updateBtn(task);
                if (task.getStatus() == DownloadTask.DOWNLOADING) {
                    UpgradeActivity.this.finish();
                }
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 强制更新时关闭弹窗即退出应用
                if (Beta.getUpgradeInfo().upgradeType == 2) {
                    UpgradeActivity.this.finish();
                    System.exit(0);
                } else {
                    Beta.cancelDownload();
                    UpgradeActivity.this.finish();
                }

            }
        });

        Beta.registerDownloadListener(new DownloadListener() {
            @Override
            public void onReceive(DownloadTask task) {
                updateBtn(task);
            }

            @Override
            public void onCompleted(DownloadTask task) {
                updateBtn(task);
            }

            @Override
            public void onFailed(DownloadTask task, int code, String extMsg) {
                updateBtn(task);
            }
        });


    }

    /**
     * Maps the task status to a button label: paused becomes "continue download", complete becomes
     * "install", failed, deleted and init become "start download", and downloading becomes
     * "pause". Any other status leaves the label unchanged.
     */
    private void updateBtn(DownloadTask task) {
        switch (task.getStatus()) {
            case DownloadTask.PAUSED:
                tvUpdata1.setText("继续下载");
                break;
            case DownloadTask.COMPLETE:
                tvUpdata1.setText("安装");
                break;
            case DownloadTask.FAILED:
            case DownloadTask.DELETED:
            case DownloadTask.INIT:
                tvUpdata1.setText("开始下载");
                break;
            case DownloadTask.DOWNLOADING:
                tvUpdata1.setText("暂停");
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerDownloadListener in onCreate so that download callbacks stop updating
        // this activity's views once it is destroyed.
        Beta.unregisterDownloadListener();
    }

}
