package com.obrotra.gps.navigation.tools.speedometer.AppBilling.billingrepo.localdb;

import com.android.billingclient.api.Purchase;

/**
 * One row of purchase_table. An id of 0 lets SQLite assign one on insert.
 */
public final class PurchaseEntity {
    private int id;
    private final Purchase data;

    public PurchaseEntity(Purchase data) {
        this.data = data;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Purchase getData() {
        return data;
    }
}
