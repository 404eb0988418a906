/*
 * Lists every saved route. onCreate reads all rows of RouteDatabase's getAllRoutes cursor into
 * RouteItem objects and hands the list to RouteAdapter in a vertical RecyclerView. When the cursor
 * has no rows, a message view is shown instead and the list is never set up. The cursor and
 * database stay open until onDestroy closes them, and the screen repeats the location-settings
 * check used by the route finder.
 */
package com.obrotra.gps.navigation.tools.speedometer.megaactivities;

import android.app.Activity;
import android.content.IntentSender;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.obrotra.gps.navigation.tools.speedometer.R;

import java.util.ArrayList;

public class MegaSaveRouteActivity extends AppCompatActivity {
    RecyclerView routeList;
    RouteDatabase routeDatabase;
    /**
     * Filled once in onCreate; the adapter receives this same list object.
     */
    ArrayList<RouteItem> routes = new ArrayList<RouteItem>();
    /**
     * Kept as a field so onDestroy can close it. It is assigned before the empty check, so it is
     * set on both paths through onCreate.
     */
    Cursor cursor;

    /**
     * On an unmet, resolvable settings state it shows the system dialog with request code 0. This
     * activity handles no result for that code, and other failures are ignored.
     */
    private static void checkLocationSettings(final Activity activity) {
        LocationRequest locationRequest = new LocationRequest();
        LocationSettingsRequest.Builder locationSettingsRequestBuilder = new LocationSettingsRequest.Builder();
        locationSettingsRequestBuilder.addLocationRequest(locationRequest);
        Task<LocationSettingsResponse> result = LocationServices.getSettingsClient(activity)
                .checkLocationSettings(locationSettingsRequestBuilder.build());
        result.addOnSuccessListener(activity, new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                // Location settings already satisfy the request
            }
        });
        result.addOnFailureListener(activity, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ResolvableApiException) {
                    try {
                        ResolvableApiException exception = (ResolvableApiException) e;
                        exception.startResolutionForResult(activity, 0);
                    } catch (IntentSender.SendIntentException sendEx) {
                        // Resolution dialog could not be shown
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.save_recyclerview);
        checkLocationSettings(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        final TextView tvRecentTrip = findViewById(R.id.textview);
        Toolbar toolbar = findViewById(R.id.traffic);
        toolbar.setTitle(getString(R.string.traffic));
        toolbar.setNavigationIcon(R.drawable.backarrow);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        routeDatabase = new RouteDatabase(this);
        cursor = routeDatabase.getAllRoutes();

        // With no rows, the early return skips the RecyclerView and adapter entirely, leaving only
        // the message visible.
        if (cursor.getCount() == 0) {
            tvRecentTrip.setVisibility(View.VISIBLE);
            return;
        }
        // Columns are read by position 0 through 6, so getAllRoutes must return at least seven
        // columns in the order RouteItem's constructor takes them. Each value is read as a string.
        while (cursor.moveToNext()) {
            routes.add(new RouteItem(cursor.getString(0), cursor.getString(1),
                    cursor.getString(2), cursor.getString(3), cursor.getString(4),
                    cursor.getString(5), cursor.getString(6)));
        }

        routeList = findViewById(R.id.recycle);
        routeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        routeList.setAdapter(new RouteAdapter(routes, this));


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The routes were copied out in onCreate, so the cursor and database are released here.
        cursor.close();
        routeDatabase.close();
    }
}
