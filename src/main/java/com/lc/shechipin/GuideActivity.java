/*
 * Shows a guide screen, then moves to the main navigation screen after a fixed delay. onCreate
 * reads the intent extras and starts an RxJava three-second timer. When the timer completes, it
 * marks the guide as seen in the preferences, opens MainNavigationActivity and finishes itself.
 * onDestroy disposes the timer, so leaving the screen early stops the switch.
 */
package com.lc.shechipin;

import android.content.Intent;
import android.os.Bundle;

import com.lc.shechipin.base.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class GuideActivity extends BaseActivity {
    private int status = 0;
    private String imageUrl;
    private Disposable timerDisposable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        imageUrl = getIntent().getStringExtra("imageUrl");
        // Falls back to 0 when the starting intent carries no "status" extra.
        status = getIntent().getIntExtra("status", 0);

        toApp();
    }

    private void toApp() {

        Observable.timer(3, TimeUnit.SECONDS).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Keeps the subscription so onDestroy can cancel the timer before it fires.
                timerDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
                // The flag is written before the next screen starts, so readIsGuide() already
                // returns true there.
                BaseApplication.basePreferences.saveIsGuide(true);
                Intent intent = new Intent(context, MainNavigationActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Null when the activity is destroyed before subscription; disposing after completion has
        // no effect.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        super.onDestroy();
    }
}
