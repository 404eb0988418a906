/*
 * Drives the entry screens under Robolectric and checks which activity each one starts and when.
 * nextScreen takes the next started intent off an activity's shadow, so each call uses up one
 * start and a later call sees the following one or null. Timing comes from idle, which moves the
 * main looper's clock, so the splash checks depend on its delay lying between 900 and 1200 ms. Two
 * splash runs in one test share stored app state, and the second no longer opens terms.
 */
package com.obrotra.gps.navigation.tools.speedometer.megaactivities;

import static com.obrotra.gps.navigation.tools.speedometer.Device.app;
import static com.obrotra.gps.navigation.tools.speedometer.Device.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obrotra.gps.navigation.tools.speedometer.AppBilling.ActivityRemoveAds;
import com.obrotra.gps.navigation.tools.speedometer.R;
import com.obrotra.gps.navigation.tools.speedometer.megaspeedometer.Activities.MegaSpeedoMeterMainActivity;
import com.obrotra.gps.navigation.tools.speedometer.utils.TransactionPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Splash, terms, start menu, main and privacy screens. */
@RunWith(RobolectricTestRunner.class)
public class EntryScreensTest {
    /**
     * Returns null when nothing was started; comparing class names as strings makes a failure show
     * which screen opened.
     */
    static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void splashOpensTermsOnceThenMainAfterTheInterstitial() {
        MegaSplashActivity first = Robolectric.buildActivity(MegaSplashActivity.class).setup().get();
        // Once 1100 ms have passed, the first splash has opened terms and is finishing itself.
        idle(1100);
        assertEquals(MegaTermActivity.class.getName(), nextScreen(first));
        assertTrue(first.isFinishing());

        // At 900 ms nothing has started; by 1200 ms in total an interstitial has loaded and main
        // has been started.
        MegaSplashActivity later = Robolectric.buildActivity(MegaSplashActivity.class).setup().get();
        idle(900);
        assertNull(nextScreen(later));
        idle(300);
        assertNotNull(later.interstitialAd);
        assertEquals(MegaMainActivity.class.getName(), nextScreen(later));
        assertTrue(later.isFinishing());
    }

    @Test
    public void splashWithAStoredPurchaseLoadsNoAd() {
        // With locked stored as false and a product id stored, the splash goes straight to main
        // after its delay and never loads an interstitial.
        app().getSharedPreferences("my Prefs", 0).edit().putBoolean("locked", false).commit();
        new TransactionPrefs(app()).setProductId("com.obrotra.gps.navigation.tools.speedometer");
        MegaSplashActivity splash = Robolectric.buildActivity(MegaSplashActivity.class).setup().get();
        idle(1100);
        assertNull(splash.interstitialAd);
        assertEquals(MegaMainActivity.class.getName(), nextScreen(splash));
    }

    @Test
    public void termsBoxShowsContinueWhichOpensMain() {
        MegaTermActivity terms = Robolectric.buildActivity(MegaTermActivity.class).setup().get();
        // Continue starts hidden and follows the checkbox in both directions.
        View next = terms.findViewById(R.id.btnCont);
        assertEquals(View.GONE, next.getVisibility());
        ((CheckBox) terms.findViewById(R.id.cbTrue)).setChecked(true);
        assertEquals(View.VISIBLE, next.getVisibility());
        // The privacy link opens its screen; the later Continue click then opens main and finishes
        // terms.
        terms.findViewById(R.id.privacypolcy).performClick();
        assertEquals(MegaPrivacyPolicyActivity.class.getName(), nextScreen(terms));
        next.performClick();
        assertEquals(MegaMainActivity.class.getName(), nextScreen(terms));
        assertTrue(terms.isFinishing());
        ((CheckBox) terms.findViewById(R.id.cbTrue)).setChecked(false);
        assertEquals(View.GONE, next.getVisibility());
    }

    @Test
    public void startMenuOpensMainAndPrivacyAfterTheInterstitial() {
        MegaStartActivity start = Robolectric.buildActivity(MegaStartActivity.class).setup().get();
        // Lets the banner setup run so the ad view is visible.
        idle(0);
        assertEquals(View.VISIBLE, start.findViewById(R.id.adView).getVisibility());
        // Tapping go starts nothing at once; main is opened from work posted to the main looper.
        start.findViewById(R.id.iv_go).performClick();
        assertNull(nextScreen(start));
        // Only the dismissal runs: the next ad has not loaded when privacy policy is tapped.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(MegaMainActivity.class.getName(), nextScreen(start));
        // Here idle(0) runs all queued work, and privacy opens after the tap.
        start.findViewById(R.id.iv_privacy_policy).performClick();
        idle(0);
        assertEquals(MegaPrivacyPolicyActivity.class.getName(), nextScreen(start));
    }

    @Test
    public void mainOpensEveryScreen() {
        MegaMainActivity main = Robolectric.buildActivity(MegaMainActivity.class).setup().get();
        // The two arrays pair by index, so button i must start screens[i]; a new button needs its
        // class at the same position.
        int[] buttons = {R.id.btnSpeedometer, R.id.btnRouteFinder, R.id.btnSavedRoutes, R.id.btnVoiceNavigation,
                R.id.btnTrafficMap, R.id.btnRemoveAds, R.id.btnStartMenu};
        Class<?>[] screens = {MegaSpeedoMeterMainActivity.class, MegaRouteFinderActivity.class, MegaSaveRouteActivity.class,
                MegaVoiceNavigationActivity.class, TrafficMapActivity.class, ActivityRemoveAds.class, MegaStartActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), nextScreen(main));
        }
    }

    @Test
    public void privacyPolicyShowsItsText() {
        MegaPrivacyPolicyActivity privacy = Robolectric.buildActivity(MegaPrivacyPolicyActivity.class).setup().get();
        ViewGroup content = privacy.findViewById(android.R.id.content);
        // The text is read by position, as the first child of the content root's first child.
        TextView text = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(privacy.getString(R.string.privacy_policy), text.getText().toString());
    }
}
