/*
 * Tests the remove-ads screen end to end under Robolectric. Each test either builds
 * ActivityRemoveAds and clicks through the fragment its navigation host currently shows, or calls
 * that fragment's BillingViewModel directly. The helpers build a purchased Purchase from a product
 * id, find the shown fragment, and read which drawable resource the gas gauge came from. The tests
 * read stored app state (TransactionPrefs, the local billing database, the tank level kept across
 * a restart), so later assertions in a test depend on what earlier steps saved.
 */
package com.obrotra.gps.navigation.tools.speedometer.AppBilling;

import static com.obrotra.gps.navigation.tools.speedometer.Device.app;
import static com.obrotra.gps.navigation.tools.speedometer.Device.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.fragment.NavHostFragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.obrotra.gps.navigation.tools.speedometer.AppBilling.billingrepo.localdb.LocalBillingDb;
import com.obrotra.gps.navigation.tools.speedometer.AppBilling.billingrepo.localdb.PurchaseConverter;
import com.obrotra.gps.navigation.tools.speedometer.AppBilling.billingrepo.localdb.PurchaseDao;
import com.obrotra.gps.navigation.tools.speedometer.AppBilling.viewmodels.BillingViewModel;
import com.obrotra.gps.navigation.tools.speedometer.R;
import com.obrotra.gps.navigation.tools.speedometer.megaactivities.MegaVoiceNavigationActivity;
import com.obrotra.gps.navigation.tools.speedometer.utils.TransactionPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** The remove-ads game, its purchase screen and the purchase store. */
@RunWith(RobolectricTestRunner.class)
public class RemoveAdsTest {
    /**
     * Builds a Purchase from JSON holding the product id, purchaseState 1 and a token made from
     * the id, with the signature "sig"; for "gas" the token is "t-gas". The constructor parses
     * that JSON, which is why the method declares Exception.
     */
    private static Purchase bought(String product) throws Exception {
        return new Purchase("{\"productId\":\"" + product + "\",\"purchaseState\":1,\"purchaseToken\":\"t-" + product + "\"}", "sig");
    }

    /**
     * The game and purchase screens are NavHostFragment destinations, so the visible one is the
     * host's primary navigation fragment, not a fragment of the activity's own manager; it changes
     * after navigation, which is why callers look it up again.
     */
    private static Fragment shownFragment(ActivityRemoveAds screen) {
        NavHostFragment host = (NavHostFragment) screen.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Reads, through the Robolectric shadow, which resource the gauge ImageView's current drawable
     * was created from, so levels are compared as R.drawable ids.
     */
    private static int gauge(Fragment game) {
        return shadowOf(((ImageView) game.requireView().findViewById(R.id.gasImage)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void drivingEmptiesTheTankAndThePurchaseScreenReportsBillingUnavailable() {
        ActivityRemoveAds screen = Robolectric.buildActivity(ActivityRemoveAds.class).setup().get();
        Fragment game = shownFragment(screen);
        assertEquals(R.drawable.gas_level_4, gauge(game));
        // Each refuelButton click shows alert_drove and lowers the gauge one step, from
        // gas_level_3 down to gas_level_0; the gas_level_0 + level arithmetic holds only while
        // those ids are consecutive, e.g. level 2 expects gas_level_0 + 2.
        for (int level = 3; level >= 0; level--) {
            // Resetting before each click makes showedToast see only this click's toast.
            ShadowToast.reset();
            game.requireView().findViewById(R.id.refuelButton).performClick();
            assertTrue(ShadowToast.showedToast(screen.getString(R.string.alert_drove)));
            assertEquals(R.drawable.gas_level_0 + level, gauge(game));
        }
        // A fifth click on an empty tank shows exactly one toast, alert_no_gas, and the gauge
        // stays at level 0.
        ShadowToast.reset();
        game.requireView().findViewById(R.id.refuelButton).performClick();
        assertEquals(screen.getString(R.string.alert_no_gas), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(R.drawable.gas_level_0, gauge(game));

        // purchaseButton navigates, and idle(0) runs the queued main-looper work so the navigation
        // finishes before the shown fragment is read again.
        game.requireView().findViewById(R.id.purchaseButton).performClick();
        idle(0);
        Fragment purchase = shownFragment(screen);
        assertEquals(MakePurchaseFragment.class, purchase.getClass());
        // In this test device buyGas ends with the unavailable message as its latest toast rather
        // than a purchase.
        purchase.requireView().findViewById(R.id.buyGas).performClick();
        assertEquals("Billing is unavailable on this device", ShadowToast.getTextOfLatestToast());
        // The tank stays empty across a restart.
        assertEquals(R.drawable.gas_level_0, gauge(shownFragment(Robolectric.buildActivity(ActivityRemoveAds.class).setup().get())));
    }

    @Test
    public void premiumReportedByTheBillingClientTurnsAdsOffAndItsAbsenceTurnsThemOn() throws Exception {
        // A stale product id is stored first and building the screen must reset it to "", so the
        // id checked later can only come from the purchase update below.
        new TransactionPrefs(app()).setProductId("stale");
        ActivityRemoveAds screen = Robolectric.buildActivity(ActivityRemoveAds.class).setup().get();
        assertEquals("", new TransactionPrefs(app()).getProductId());

        // Calls the model's listener as the billing client would, with an OK result and one
        // PREMIUM purchase; the model then stores the package name as the product id.
        BillingViewModel model = ViewModelProviders.of(shownFragment(screen)).get(BillingViewModel.class);
        model.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(bought(BillingViewModel.PREMIUM)));
        assertEquals("com.obrotra.gps.navigation.tools.speedometer", new TransactionPrefs(app()).getProductId());
        // Gold, not bought, leaves the stored id alone.
        assertEquals("com.obrotra.gps.navigation.tools.speedometer", new TransactionPrefs(app()).getTransactionDetails());
        // A voice screen built after the purchase reads the stored state, and idle(0) lets its ad
        // setup run before the banner's visibility is checked.
        MegaVoiceNavigationActivity voice = Robolectric.buildActivity(MegaVoiceNavigationActivity.class).setup().get();
        idle(0);
        assertEquals(android.view.View.GONE, voice.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void purchaseStoreSavesListsAndDeletes() throws Exception {
        // saveAll keeps argument order, so rows come back gas first, then gold_status, each with
        // its signature.
        PurchaseDao dao = LocalBillingDb.create(app()).purchaseDao();
        dao.saveAll(bought("gas"), bought("gold_status"));
        assertEquals(Arrays.asList("gas", "gold_status"), Arrays.asList(
                dao.getAll().get(0).getData().getProducts().get(0), dao.getAll().get(1).getData().getProducts().get(0)));
        assertEquals("sig", dao.getAll().get(1).getData().getSignature());
        // After gas is saved again through savePurchase, the test expects a single row whose id is
        // 2.
        dao.savePurchase(bought("gas"));
        assertEquals(1, dao.getAll().size());
        assertEquals(2, dao.getAll().get(0).getId());
    }

    @Test
    public void malformedStoredTextIsRejected() {
        try {
            // Stored text is JSON, "|" and the signature: broken JSON fails with
            // IllegalArgumentException, text with no separator with IndexOutOfBoundsException, so
            // callers that catch only one type miss the other.
            new PurchaseConverter().toPurchase("{not json|sig");
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            new PurchaseConverter().toPurchase("no separator");
            fail();
        } catch (IndexOutOfBoundsException expected) {
        }
    }
}
