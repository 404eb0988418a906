/*
 * Turns a billing purchase into one string, its original JSON and signature joined by a pipe, and
 * splits that string back to rebuild the purchase.
 */
package com.obrotra.gps.navigation.tools.speedometer.AppBilling.billingrepo.localdb;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Converts a purchase to and from the text stored in the data column.
 */
public final class PurchaseConverter {
    public final String fromPurchase(Purchase purchase) {
        return purchase.getOriginalJson() + "|" + purchase.getSignature();
    }

    public final Purchase toPurchase(String text) {
        // Split on every pipe; part 0 is taken as the JSON and part 1 as the signature.
        List<String> parts = StringsKt.split(text, new char[]{'|'}, false, 0);
        try {
            return new Purchase(parts.get(0), parts.get(1));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
