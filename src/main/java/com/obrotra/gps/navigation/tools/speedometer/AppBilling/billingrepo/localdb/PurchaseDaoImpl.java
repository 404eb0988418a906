/*
 * Room data access for purchase_table, whose rows hold an id and a data column with a purchase
 * encoded by the shared converter. Inserts bind the entity's id and its encoded purchase, reads
 * decode each data string back into a purchase entity, and savePurchase removes rows whose data
 * equals the encoded purchase. Every write method runs inside a database transaction that commits
 * only once setTransactionSuccessful is reached. The delete statement is acquired before its use
 * and released afterwards.
 */
package com.obrotra.gps.navigation.tools.speedometer.AppBilling.billingrepo.localdb;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PurchaseDaoImpl implements PurchaseDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PurchaseEntity> __insertionAdapterOfPurchaseEntity;

  /**
   * One converter serves both writing and reading, so a stored data string decodes with the same
   * pipe format it was written in.
   */
  private final PurchaseConverter converter = new PurchaseConverter();

  private final SharedSQLiteStatement __preparedStmtOfDeleteByData;

  public PurchaseDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPurchaseEntity = new EntityInsertionAdapter<PurchaseEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL rather than storing 0, and OR ABORT makes a
        // constraint violation abort the statement.
        return "INSERT OR ABORT INTO `purchase_table` (`id`,`data`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final PurchaseEntity entity) {
        statement.bindLong(1, entity.getId());
        final String _tmp;
        _tmp = PurchaseDaoImpl.this.converter.fromPurchase(entity.getData());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<PurchaseEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `purchase_table` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final PurchaseEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM purchase_table";
        return _query;
      }
    };
    // Reused statement that deletes every row whose data text equals the bound string exactly.
    this.__preparedStmtOfDeleteByData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM purchase_table WHERE data = ?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<PurchaseEntity> getAll() {
    final String _sql = "SELECT * FROM purchase_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final List<PurchaseEntity> _result = new ArrayList<PurchaseEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Purchase _tmpData;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfData);
        }
        // Each row's data text is decoded back into a purchase; the row id is set afterwards
        // because the entity is built from the purchase alone.
        _tmpData = converter.toPurchase(_tmp);
        final PurchaseEntity _item;
        _item = new PurchaseEntity(_tmpData);
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void savePurchase(final Purchase purchase) {
    __db.assertNotSuspendingTransaction();
    // The encoded purchase is bound as the match value, so only rows holding the exact same JSON
    // and signature are deleted.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByData.acquire();
    final String _tmp;
    _tmp = converter.fromPurchase(purchase);
    if (_tmp == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, _tmp);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing the statement in finally returns it for reuse even when the delete throws.
      __preparedStmtOfDeleteByData.release(_stmt);
    }
  }

  @Override
  public void saveEntity(final PurchaseEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPurchaseEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveAll(final Purchase... variant) {
    __db.beginTransaction();
    try {
      // The default saveAll body runs inside this one transaction, so its writes commit together
      // or not at all.
      PurchaseDao.DefaultImpls.saveAll(PurchaseDaoImpl.this, variant);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
