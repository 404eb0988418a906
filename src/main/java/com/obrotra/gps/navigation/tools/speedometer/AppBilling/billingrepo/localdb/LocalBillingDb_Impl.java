/*
 * Concrete Room database for schema version 1. It creates and opens purchase_table through a
 * RoomOpenHelper, tracks that table for invalidation, and lazily builds one PurchaseDaoImpl per
 * database. Room's open helper calls the delegate's hooks as the file is created, migrated and
 * opened. The identity hash written in createAllTables is the one checked on each later open.
 */
package com.obrotra.gps.navigation.tools.speedometer.AppBilling.billingrepo.localdb;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Written by hand in the shape room-compiler generates, as the build runs no annotation processor.
 */
public final class LocalBillingDb_Impl extends LocalBillingDb {
    private volatile PurchaseDao _purchaseDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 with identity hash purchase-table-1 plus a legacy hash. On open,
        // RoomOpenHelper compares the hash stored in room_master_table with these two and rejects
        // a file matching neither.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `purchase_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the identity hash that later opens are checked against, so it must
                // equal the hash passed to RoomOpenHelper below.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'purchase-table-1')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `purchase_table`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Keeps the open database for RoomDatabase and starts invalidation tracking on it.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Always reports the schema as valid, so no table or column check runs on open or
                // after a migration.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "purchase-table-1", "purchase-table-legacy-1");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables and no views, and purchase_table is the only table observed.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "purchase_table");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `purchase_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after endTransaction, even when the delete failed, to checkpoint the
            // write-ahead log. VACUUM is skipped while an outer transaction is still open, since
            // SQLite cannot vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // Maps the DAO to the converter classes PurchaseDaoImpl declares it needs.
        _typeConvertersMap.put(PurchaseDao.class, PurchaseDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Collections.emptyList();
    }

    @Override
    public PurchaseDao purchaseDao() {
        // Double-checked lazy creation. The volatile field lets later calls skip the lock, and the
        // second null check inside the lock keeps two threads from building two DAOs.
        if (_purchaseDao != null) {
            return _purchaseDao;
        }
        synchronized (this) {
            if (_purchaseDao == null) {
                _purchaseDao = new PurchaseDaoImpl(this);
            }
            return _purchaseDao;
        }
    }
}
