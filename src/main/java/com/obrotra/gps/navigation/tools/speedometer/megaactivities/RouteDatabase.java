/*
 * Stores saved routes in one SQLite table, one row per route, holding source and destination names
 * and coordinates as text plus an autoincrement ID. insertRoute adds a row, getAllRoutes reads
 * every row, and deleteRoute removes a row by id.
 */
package com.obrotra.gps.navigation.tools.speedometer.megaactivities;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RouteDatabase extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "savedroute.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NAME = "route";
    /**
     * insertRoute writes sourceName, sourceLat and sourceLng into input1, slatid and slongtitude,
     * and the destination values into input2, dltid and dlong.
     */
    private static final String TABLE_CREATE =
            "CREATE TABLE " + String.format("%s (ID INTEGER PRIMARY KEY AUTOINCREMENT, input1 TEXT,slatid TEXT,slongtitude TEXT ,input2 TEXT,dltid TEXT,dlong TEXT)",TABLE_NAME);


    public RouteDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(TABLE_CREATE);

    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Any version change drops the table and recreates it empty, so all saved routes are lost.
        database.execSQL(String.format("DROP TABLE IF EXISTS %s", TABLE_NAME));
        onCreate(database);
    }

    public boolean insertRoute(String sourceName, String sourceLat,String sourceLng, String destName, String destLat, String destLng) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("input1", sourceName);
        contentValues.put("slatid", sourceLat);
        contentValues.put("slongtitude",sourceLng);
        contentValues.put("input2", destName);
        contentValues.put("dltid", destLat);
        contentValues.put("dlong", destLng);
        // SQLiteDatabase.insert returns -1 on failure, so true means a row was added.
        return writableDatabase.insert(TABLE_NAME, null, contentValues) != -1;
    }

    public Cursor getAllRoutes() {
        // Returns every column in declared order. The caller owns the cursor and must close it.
        return getWritableDatabase().rawQuery("select * from route", null);
    }

    public Integer deleteRoute(String id) {
        // SQLite matches column names without regard to case, so "id" finds the ID column. Because
        // ID is the primary key, the result is 0 or 1.
        return getWritableDatabase().delete(TABLE_NAME, "id=?", new String[]{id});
    }


}
