/*
 * Splash screen that starts two background requests, one for the advertisement settings and one
 * for the home-screen flag, then either shows a non-cancelable agreement dialog or goes straight
 * to a 3-second timer. When the timer completes it picks the next screen from stored preferences
 * and the advertisement status, then finishes itself. The request callbacks and the timer share
 * status and imageUrl: if the advertisement response has not arrived within the 3 seconds, status
 * is still 0 and imageUrl null, so the advertisement screen is skipped. Accepting the agreement is
 * stored, so later launches go straight to the timer.
 */
package com.lc.shechipin;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.lc.shechipin.activity.AdvertisementActivity;
import com.lc.shechipin.activity.WebActivity;
import com.lc.shechipin.base.BaseActivity;
import com.lc.shechipin.conn.ShopShowGet;
import com.lc.shechipin.conn.ShoppingAdGet;
import com.lc.shechipin.dialog.AgreementDialog;
import com.lc.shechipin.httpresult.ShopShowResult;
import com.lc.shechipin.httpresult.ShoppingAdResult;
import com.fenrilio.helper.http.AsyCallBack;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class WelcomeActivity extends BaseActivity{
    /**
     * Advertisement switch from the server; only the value 1 routes to the advertisement screen,
     * and 0 stays in place when the request fails or answers late.
     */
    private int status = 0;
    private String imageUrl;

    private ShoppingAdGet adGet = new ShoppingAdGet(new AsyCallBack<ShoppingAdResult>() {
        @Override
        public void onSuccess(String toast, int what, ShoppingAdResult result) throws Exception {
            super.onSuccess(toast, what, result);
            // A non-zero code leaves status and imageUrl untouched, so the splash falls back to
            // the non-advertisement route.
            if(result.code == 0){
                status = result.data.status;
                imageUrl = result.data.file;
            }
        }
    });

    private ShopShowGet shopShowGet = new ShopShowGet(new AsyCallBack<ShopShowResult>(){
        @Override
        public void onSuccess(String toast, int what, ShopShowResult result) throws Exception {
            super.onSuccess(toast, what, result);
            if(result.code == 0){
                // Stored so the timer's completion can choose between the main navigation screen
                // and the shopping mall screen.
                BaseApplication.basePreferences.saveIsInHome(result.data.show);
            }
        }
    });

    private AgreementDialog agreementDialog;
    private Disposable timerDisposable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setContentView(R.layout.activity_welcome);

        try{
            shopShowGet.execute(false);
            adGet.execute(false);
        }catch(Exception e){

        }


        // Until the agreement flag is saved, the timer only starts from the dialog's affirm
        // callback.
        if (!BaseApplication.basePreferences.readIsAgreement()) {
            showAgreementDailog();
        } else {
            toApp();
        }

    }

    private void showAgreementDailog() {
        agreementDialog = new AgreementDialog(context) {
            @Override
            public void onAffirm() {
                BaseApplication.basePreferences.saveIsAgreement(true);
                dismiss();
                toApp();
            }

            @Override
            public void onCancle() {
                finish();
            }

            @Override
            public void onUserAgreement() {
                WebActivity.launchActivity(WelcomeActivity.this.context, "用户协议", "https://app.sample.example/api/common/html&id=10");
            }

            @Override
            public void onPrivacy() {
                WebActivity.launchActivity(WelcomeActivity.this.context, "隐私协议", "https://app.sample.example/api/common/html&id=11");
            }
        };
        // Back presses and outside taps cannot close the dialog, so the user leaves it only by
        // agreeing, which starts the timer, or cancelling, which finishes the activity.
        agreementDialog.setCancelable(false);
        agreementDialog.show();
    }

    private void toApp() {

        // The Disposable handed to onSubscribe is kept so onDestroy can cancel the pending timer.
        Observable.timer(3, TimeUnit.SECONDS).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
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
                // A run without the guide flag goes to the guide screen and passes status and
                // imageUrl along to it.
                if (BaseApplication.basePreferences.readIsGuide()) {
                    if(status == 1){
                        startActivity(new Intent(context, AdvertisementActivity.class)
                                .putExtra("imageUrl", imageUrl));
                    }else{
                        Class clas = null;
                        if(BaseApplication.basePreferences.readIsInHome()){
                            clas = MainNavigationActivity.class;
                        }else{
                            clas = ShoppingMallActivity.class;
                        }
                        startVerifyActivity(clas);
                    }

                } else {
                    startActivity(new Intent(context, GuideActivity.class)
                            .putExtra("imageUrl", imageUrl)
                            .putExtra("status", status));
                }
                // Finishing keeps the splash out of the back stack whichever screen was started.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disposing stops onComplete from starting another screen after the splash has been
        // destroyed.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        super.onDestroy();
    }

}
