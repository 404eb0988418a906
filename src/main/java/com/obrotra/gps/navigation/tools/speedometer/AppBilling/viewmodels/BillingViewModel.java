/*
 * Keeps the gas level in GasPrefs and derives premium and gold ownership from purchases stored in
 * the local database, exposing all three through LiveData. The constructor restores the tank,
 * publishes ownership, then starts the billing connection. makePurchase queries product details
 * and launches the store flow. The purchase callback stores bought purchases, refills on gas and
 * republishes ownership. drive and refills both go through setGasLevel, and onCleared ends the
 * connection and closes the database.
 */
package com.obrotra.gps.navigation.tools.speedometer.AppBilling.viewmodels;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.obrotra.gps.navigation.tools.speedometer.AppBilling.billingrepo.localdb.GasState;
import com.obrotra.gps.navigation.tools.speedometer.AppBilling.billingrepo.localdb.GoldStatus;
import com.obrotra.gps.navigation.tools.speedometer.AppBilling.billingrepo.localdb.LocalBillingDb;
import com.obrotra.gps.navigation.tools.speedometer.AppBilling.billingrepo.localdb.PremiumStatus;
import com.obrotra.gps.navigation.tools.speedometer.AppBilling.billingrepo.localdb.PurchaseEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The gas tank, kept in preferences, and the premium and gold status, read from the stored
 * purchases. Purchases go through the Play billing client; where it can't connect nothing is
 * bought.
 */
public class BillingViewModel extends AndroidViewModel implements PurchasesUpdatedListener {
    public static final String GAS = "gas";
    public static final String PREMIUM = "premium_car";
    public static final String GOLD = "gold_status";
    /**
     * The level a new install starts with and a gas purchase restores; drive lowers it one step
     * per call.
     */
    public static final int FULL_TANK = 4;

    private final SharedPreferences gasPrefs;
    private final LocalBillingDb database;
    private final BillingClient billingClient;
    private final MutableLiveData<GasState> gasState = new MutableLiveData<>();
    private final MutableLiveData<PremiumStatus> premiumStatus = new MutableLiveData<>();
    private final MutableLiveData<GoldStatus> goldStatus = new MutableLiveData<>();

    public BillingViewModel(Application application) {
        super(application);
        gasPrefs = application.getSharedPreferences("GasPrefs", Context.MODE_PRIVATE);
        // Opened before showOwnedProducts below, which queries it.
        database = LocalBillingDb.create(application);
        // A new install starts with a full tank.
        gasState.setValue(new GasState(gasPrefs.getInt("level", FULL_TANK)));
        showOwnedProducts();
        // Built after state is published and connected asynchronously. Until setup finishes,
        // isReady is false and makePurchase returns false.
        billingClient = BillingClient.newBuilder(application).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            // Both callbacks are empty; readiness is read only through isReady in makePurchase.
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    public LiveData<GasState> getGasState() {
        return gasState;
    }

    public LiveData<PremiumStatus> getPremiumStatus() {
        return premiumStatus;
    }

    public LiveData<GoldStatus> getGoldStatus() {
        return goldStatus;
    }

    /**
     * Uses one level of gas, never going below empty.
     */
    public void drive() {
        // getValue is non-null here because the constructor sets it. For example, level 1 becomes
        // 0, and level 0 stays 0 since max(0, -1) is 0.
        setGasLevel(Math.max(0, gasState.getValue().getLevel() - 1));
    }

    /**
     * Opens the store's purchase flow for the product; false, changing nothing, when billing is
     * unavailable.
     */
    public boolean makePurchase(final Activity activity, String productId) {
        if (!billingClient.isReady()) {
            return false;
        }
        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId).setProductType(BillingClient.ProductType.INAPP).build();
        billingClient.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder().setProductList(Collections.singletonList(product)).build(),
                new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> details) {
                        // An empty details list, such as for an unknown product id, launches
                        // nothing, and makePurchase has already returned true by then.
                        if (!details.isEmpty()) {
                            BillingFlowParams.ProductDetailsParams params = BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(details.get(0)).build();
                            billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder()
                                    .setProductDetailsParamsList(Collections.singletonList(params)).build());
                        }
                    }
                });
        // True only means the query was sent; its result arrives later in the listener.
        return true;
    }

    /**
     * Stores the purchases the billing client reports as bought; gas fills the tank.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A non-OK result or a null list, such as from a cancelled flow, changes nothing.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            return;
        }
        List<Purchase> bought = new ArrayList<>();
        for (Purchase purchase : purchases) {
            // Pending and other states are not stored, so they grant nothing here.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                bought.add(purchase);
            }
        }
        // Saved before the refill and before showOwnedProducts, which reads these rows back.
        database.purchaseDao().saveAll(bought.toArray(new Purchase[0]));
        for (Purchase purchase : bought) {
            if (purchase.getProducts().contains(GAS)) {
                // Several gas purchases in one update still give one full tank, because the level
                // is set rather than added to.
                setGasLevel(FULL_TANK);
            }
        }
        showOwnedProducts();
    }

    private void setGasLevel(int level) {
        gasPrefs.edit().putInt("level", level).apply();
        // The preference and the LiveData are written together, so a restart restores what
        // observers last saw.
        gasState.setValue(new GasState(level));
    }

    private void showOwnedProducts() {
        boolean premium = false;
        boolean gold = false;
        for (PurchaseEntity entity : database.purchaseDao().getAll()) {
            // Ownership is an OR over every stored row, so one row containing the product is
            // enough and duplicate rows change nothing.
            premium |= entity.getData().getProducts().contains(PREMIUM);
            gold |= entity.getData().getProducts().contains(GOLD);
        }
        // GameFragment writes one stored product id for both, and a false status clears it. So a
        // false status is posted only when nothing is owned; beside an owned one it is null,
        // which GameFragment ignores.
        boolean none = !premium && !gold;
        // If premium is owned and gold is not, premium gets PremiumStatus(true) and gold gets
        // null. If neither is owned, both get false statuses, and if both are owned, both get
        // true.
        premiumStatus.setValue(premium || none ? new PremiumStatus(premium) : null);
        goldStatus.setValue(gold || none ? new GoldStatus(gold) : null);
    }

    @Override
    protected void onCleared() {
        // Ends billing and closes the database once the owner is gone; the model is not used after
        // this.
        billingClient.endConnection();
        database.close();
    }
}
