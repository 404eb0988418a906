package com.obrotra.gps.navigation.tools.speedometer.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored purchase: product id and transaction details, both "" until set. Any non-empty value
 * turns the ads off.
 */
public class TransactionPrefs {
    private final SharedPreferences preferences;

    public TransactionPrefs(Context context) {
        preferences = context.getSharedPreferences("TransactionPrefs", Context.MODE_PRIVATE);
    }

    public String getProductId() {
        return preferences.getString("productId", "");
    }

    public void setProductId(String productId) {
        preferences.edit().putString("productId", productId).apply();
    }

    public String getTransactionDetails() {
        return preferences.getString("transactionDetails", "");
    }

    public void setTransactionDetails(String transactionDetails) {
        preferences.edit().putString("transactionDetails", transactionDetails).apply();
    }
}
