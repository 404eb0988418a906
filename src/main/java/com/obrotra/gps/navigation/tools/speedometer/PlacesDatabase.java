/*
 * Stores saved places in a SQLite table whose database name, table name, column names and
 * create-statement parts all come from string resources. The constructor opens the database and
 * runs the create statement. insertPlace adds a row from ContentValues, getAllPlaces reads every
 * row back as LocationInfo, and clearTable deletes all rows. Each method catches Exception and
 * reports failure through null, false or nothing instead of throwing.
 */
package com.obrotra.gps.navigation.tools.speedometer;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obrotra.gps.navigation.tools.speedometer.utils.LocationInfo;

import java.util.ArrayList;
import java.util.List;

public class PlacesDatabase {
   private SQLiteDatabase database;
   private Resources resources;

   public PlacesDatabase(Context context) {
      try {
         this.resources = context.getResources();
         this.database = context.openOrCreateDatabase(this.resources.getString(R.string.TxtDataBaseName), Context.MODE_PRIVATE, null);
         String strQuery = this.resources.getString(R.string.TxtCreateTable);
         String strVARCHAR = this.resources.getString(R.string.TxtVARCHAR);
         // Builds six columns (address, name, latitude, longitude, date, time), each followed by
         // the TxtVARCHAR text. Any exception while opening or creating is swallowed, which leaves
         // database null if opening failed.
         this.database.execSQL(strQuery + this.resources.getString(R.string.TxtTblPlaces) + "(" + this.resources.getString(R.string.TxtDbAddress) + strVARCHAR + "," + this.resources.getString(R.string.TxtDbName) + strVARCHAR + "," + this.resources.getString(R.string.TxtDbLatitude) + strVARCHAR + "," + this.resources.getString(R.string.TxtDbLongitude) + strVARCHAR + "," + this.resources.getString(R.string.TxtDbDate) + strVARCHAR + "," + this.resources.getString(R.string.TxtDbTime) + strVARCHAR + ")");
      } catch (Exception ignored) {
      }

   }

   public void clearTable(String strTableName) {
      try {
         this.database.delete(strTableName, null, null);
      } catch (Exception ignored) {
      }

   }

   /**
    * Returns null when the query fails or the table is empty, and otherwise one LocationInfo per
    * row in cursor order. An Exception while reading closes the cursor and returns the rows read
    * so far.
    */
   public List<LocationInfo> getAllPlaces() {
      Cursor cursor = null;
      ArrayList<LocationInfo> placesList = null;

      noCursor: {
         failed: {
            int addressIndex;
            int nameIndex;
            int dateIndex;
            int latIndex;
            int longIndex;
            int timeIndex;
            try {
               cursor = this.database.rawQuery("select * from " + this.resources.getString(R.string.TxtTblPlaces), null);
            } catch (Exception e) {
               break failed;
            }

            try {
               // placesList is created only for a non-empty result, which is why an empty table
               // yields null rather than an empty list.
               if (cursor != null && cursor.getCount() > 0) {
                  placesList = new ArrayList<>();
                  cursor.moveToFirst();
                  // Indices are found by column name, so the table's column order can differ from
                  // the LocationInfo argument order: address, name, date, time, latitude,
                  // longitude.
                  addressIndex = cursor.getColumnIndex(this.resources.getString(R.string.TxtDbAddress));
                  nameIndex = cursor.getColumnIndex(this.resources.getString(R.string.TxtDbName));
                  dateIndex = cursor.getColumnIndex(this.resources.getString(R.string.TxtDbDate));
                  latIndex = cursor.getColumnIndex(this.resources.getString(R.string.TxtDbLatitude));
                  longIndex = cursor.getColumnIndex(this.resources.getString(R.string.TxtDbLongitude));
                  timeIndex = cursor.getColumnIndex(this.resources.getString(R.string.TxtDbTime));

                  while(!cursor.isAfterLast()) {
                     placesList.add(new LocationInfo(cursor.getString(addressIndex), cursor.getString(nameIndex), cursor.getString(dateIndex), cursor.getString(timeIndex), cursor.getString(latIndex), cursor.getString(longIndex)));
                     cursor.moveToNext();
                  }
               }

               if (cursor == null) {
                  break noCursor;
               }
            } catch (Exception e) {
               break failed;
            } catch (Throwable t) {
               if (cursor != null) {
                  cursor.close();
               }
               throw t;
            }

            cursor.close();
            return placesList;
         }

         if (cursor != null) {
            cursor.close();
         }
      }

      return placesList;
   }

   public boolean insertPlace(ContentValues placeObject, String tableName) {
      boolean success = false;

      try {
         // insert returns the new row ID, or -1 on failure, so only a positive ID counts as
         // success. An exception also gives false.
         if (this.database.insert(tableName, null, placeObject) > 0L) {
            success = true;
         } else {
            success = false;
         }
      } catch (Exception e) {
         return success;
      }

      return success;
   }
}
