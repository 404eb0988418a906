/*
 * Room database over the purchase table, reached through its purchase DAO and opened by create.
 */
package com.obrotra.gps.navigation.tools.speedometer.AppBilling.billingrepo.localdb;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The Room database holding purchase_table; Room finds LocalBillingDb_Impl by name.
 */
public abstract class LocalBillingDb extends RoomDatabase {
    public abstract PurchaseDao purchaseDao();

    public static LocalBillingDb create(Context context) {
        // Each call builds a new instance on the file purchase_db. Main-thread queries are allowed
        // because BillingViewModel reads purchases from its constructor and from its callbacks.
        return Room.databaseBuilder(context, LocalBillingDb.class, "purchase_db")
                .allowMainThreadQueries()
                .build();
    }
}
