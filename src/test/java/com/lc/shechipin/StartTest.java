/*
 * Drives the launch flow from WelcomeActivity through the agreement dialog, the guide and the
 * advertisement, and the switch that routes to MainNavigationActivity or ShoppingMallActivity,
 * then checks back-press exit and section switching on the main and mall screens. Each test opens
 * a screen with start, lets scheduled work run with later, and picks up the activity that screen
 * launched with startNext, all helpers from AppTestCase. The agreement and guide flags saved
 * through prefs() choose the welcome screen's branch, so tests that skip those steps set both
 * flags before launching.
 */
package com.lc.shechipin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.shechipin.activity.AdvertisementActivity;
import com.lc.shechipin.activity.LoginActivity;
import com.lc.shechipin.activity.WebActivity;
import com.lc.shechipin.fragment.ActivityFragment;
import com.lc.shechipin.fragment.ClassifyFragment;
import com.lc.shechipin.fragment.HomeFragment;
import com.lc.shechipin.fragment.MyFragment;
import com.lc.shechipin.fragment.ShopFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 1-5 and 19: from the launcher to the home screens. */
public class StartTest extends AppTestCase {

    /**
     * Polls until the welcome screen's private status field equals 1, and only then do callers
     * read the latest dialog.
     */
    private WelcomeActivity launch() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        await(() -> ReflectionHelpers.<Integer>getField(welcome, "status") == 1);
        return welcome;
    }

    @Test
    public void firstLaunchAsksForTheAgreement() {
        // No agreement flag has been saved yet, so the agreement dialog is the latest dialog.
        WelcomeActivity welcome = launch();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        // The first link's intent is only inspected, while the second link's screen is started
        // with startNext so that its title can be read.
        agreement.findViewById(R.id.agreement_tv1).performClick();
        Intent web = shadowOf(welcome).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        agreement.findViewById(R.id.agreement_tv2).performClick();
        Activity privacy = startNext(welcome);
        assertEquals("隐私协议", ((TextView) privacy.findViewById(R.id.base_title_name_tv)).getText().toString());
        // Cancelling must not store the agreement, which is why the second launch below shows the
        // dialog again.
        agreement.findViewById(R.id.agreement_cancel).performClick();
        assertTrue(welcome.isFinishing());
        assertFalse(prefs().readIsAgreement());

        // Preferences survive within the test, so this launch sees the flag still false and gets
        // the dialog, and accepting it stores true.
        launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.agreement_agreement).performClick();
        assertTrue(prefs().readIsAgreement());
    }

    @Test
    public void guideOnFirstLaunchThenMain() {
        WelcomeActivity welcome = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.agreement_agreement).performClick();
        // The welcome screen routes only after a delay, and since the guide flag is unset it goes
        // to GuideActivity.
        later(3);
        Activity guide = startNext(welcome);
        assertTrue(guide instanceof GuideActivity);
        assertTrue(welcome.isFinishing());
        // The guide flag becomes true only after the guide's own delay, which then opens the main
        // screen.
        later(3);
        assertTrue(prefs().readIsGuide());
        assertTrue(startNext(guide) instanceof MainNavigationActivity);
    }

    @Test
    public void adCountsDownToTheHomeOrIsSkipped() {
        // With both flags set, the welcome screen routes to the advertisement, whose image path
        // comes from the ad answer served for this test.
        prefs().saveIsAgreement(true);
        prefs().saveIsGuide(true);
        WelcomeActivity welcome = launch();
        later(3);
        Activity ad = startNext(welcome);
        assertTrue(ad instanceof AdvertisementActivity);
        assertEquals("/uploads/ad/1.jpg", ad.getIntent().getStringExtra("imageUrl"));
        // One step after opening, the countdown label reads 2, and three more steps end the
        // countdown and open the main screen.
        later(1);
        assertEquals("2", ((TextView) ad.findViewById(R.id.tv_time)).getText().toString());
        later(3);
        assertTrue(startNext(ad) instanceof MainNavigationActivity);

        // On a second run, ll_go skips the countdown, finishing the ad screen at once.
        Activity skipped = startNext(launchAgainAfter3s());
        skipped.findViewById(R.id.ll_go).performClick();
        assertTrue(skipped.isFinishing());
        assertTrue(startNext(skipped) instanceof MainNavigationActivity);
    }

    private Activity launchAgainAfter3s() {
        WelcomeActivity welcome = launch();
        later(3);
        return welcome;
    }

    @Test
    public void laterLaunchesLandOnMainOrMallBySwitch() {
        prefs().saveIsAgreement(true);
        prefs().saveIsGuide(true);
        // Ad status 0 means no ad screen, and show false leaves the in-home flag false, so the
        // welcome screen goes to the mall.
        server.answer("/api/v1.0/shopping/ad", "{\"code\":0,\"data\":{\"status\":0}}");
        server.answer("/api/v1.0/shopping/switch", "{\"code\":0,\"data\":{\"show\":false}}");
        WelcomeActivity welcome = start(WelcomeActivity.class);
        // The wait needs both the switch request and the flag, because the flag alone is false
        // before any answer arrives.
        await(() -> server.requests("/api/v1.0/shopping/switch").size() == 1 && !prefs().readIsInHome());
        later(3);
        assertTrue(startNext(welcome) instanceof ShoppingMallActivity);
        assertTrue(welcome.isFinishing());

        // With show true, the flag flips to true and routing lands on the main screen.
        server.answer("/api/v1.0/shopping/switch", "{\"code\":0,\"data\":{\"show\":true}}");
        WelcomeActivity again = start(WelcomeActivity.class);
        await(() -> prefs().readIsInHome());
        later(3);
        assertTrue(startNext(again) instanceof MainNavigationActivity);
    }

    @Test
    public void backTwiceOnMainLeavesTheApp() {
        MainNavigationActivity main = start(MainNavigationActivity.class);
        // The first back press only shows the exit hint, and a second press finishes the activity.
        pressBack(main);
        assertEquals("再按一下退出奢侈品", toast());
        assertFalse(main.isFinishing());
        pressBack(main);
        assertTrue(main.isFinishing());
    }

    private static void pressBack(Activity a) {
        // Sends a full press, down then up, so a handler on either event sees it.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static Fragment shown(FragmentActivity a) {
        // Idles the main looper so pending fragment transactions commit first, then returns the
        // first visible fragment tagged with the fragment package prefix, or null if there is
        // none.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getTag() != null && f.getTag().startsWith("com.lc.shechipin.fragment.") && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void mainButtonsAndMallTabsSwitchSections() {
        MainNavigationActivity main = start(MainNavigationActivity.class);
        assertTrue(shown(main) instanceof HomeFragment);
        main.findViewById(R.id.rb_activity).performClick();
        assertTrue(shown(main) instanceof ActivityFragment);
        main.findViewById(R.id.rb_venue).performClick();
        // Without a member id, the venue button opens login instead, and after member id "7" is
        // saved, the same button shows MyFragment.
        assertTrue(startNext(main) instanceof LoginActivity);
        prefs().saveMemberId("7");
        main.findViewById(R.id.rb_venue).performClick();
        assertTrue(shown(main) instanceof MyFragment);
        main.findViewById(R.id.rb_all).performClick();
        assertTrue(shown(main) instanceof HomeFragment);
        main.findViewById(R.id.rb_shop).performClick();
        ShoppingMallActivity mall = (ShoppingMallActivity) startNext(main);

        assertTrue(shown(mall) instanceof ShopFragment);
        // The tab views sit inside the tab layout's first child, where index 3 is the classify tab
        // and index 1 is the activity tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) mall.findViewById(R.id.commonTabLayout_shop)).getChildAt(0);
        tabs.getChildAt(3).performClick();
        assertTrue(shown(mall) instanceof ClassifyFragment);
        tabs.getChildAt(1).performClick();
        assertTrue(shown(mall) instanceof ActivityFragment);
    }
}
