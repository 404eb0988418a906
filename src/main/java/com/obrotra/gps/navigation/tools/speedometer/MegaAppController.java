/*
 * Application object that sets up process-wide services. It exposes itself through a static
 * instance and installs MultiDex. At start it clears the AddressPref preferences, initialises
 * PreferenceHelper and the Mobile Ads SDK, then builds and connects a location services client.
 * The last known Location is only stored and returned here, and it is written through
 * setLastLocation.
 */
package com.obrotra.gps.navigation.tools.speedometer;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.obrotra.gps.navigation.tools.speedometer.utils.PreferenceHelper;

public class MegaAppController extends MultiDexApplication implements GoogleApiClient.OnConnectionFailedListener {
   private static MegaAppController instance;
   private GoogleApiClient apiClient;
   private LocationRequest locationRequest;
   private Location lastLocation;

   /**
    * The framework creates one Application per process, so getInstance returns this object from
    * then on and null before construction.
    */
   public MegaAppController() {
      instance = this;
   }

   public static MegaAppController getInstance() {
      return instance;
   }

   @Override
   protected void attachBaseContext(Context base) {
      super.attachBaseContext(base);
      // MultiDex must be installed here, before any class from a secondary dex file is loaded.
      MultiDex.install(this);
   }

   public Location getLastLocation() {
      return this.lastLocation;
   }

   public LocationRequest getLocationRequest() {
      return this.locationRequest;
   }

   /**
    * Each call replaces the request, asking for high-accuracy updates every 2000 ms and no faster
    * than every 1000 ms. The client is built and connected only on the first call, while apiClient
    * is still null.
    */
   public void buildClientAndConnect() {
      this.locationRequest = LocationRequest.create();
      this.locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
      this.locationRequest.setInterval(2000L);
      this.locationRequest.setFastestInterval(1000L);
      if (this.apiClient == null) {
         GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
         builder.addOnConnectionFailedListener(this);
         builder.addApi(LocationServices.API);
         this.apiClient = builder.build();
         this.apiClient.connect();
      }

   }

   public void setLastLocation(Location lastLocation) {
      this.lastLocation = lastLocation;
   }

   @Override
   public void onCreate() {
      super.onCreate();

      try {
         // AddressPref is wiped on every app start; any failure here is swallowed so startup
         // continues.
         SharedPreferences.Editor editor = this.getSharedPreferences("AddressPref", Context.MODE_PRIVATE).edit();
         editor.clear();
         editor.apply();
      } catch (Exception ignored) {
      }

      PreferenceHelper.init(this);
      // The completion listener is empty, so nothing waits for ads initialisation to finish.
      MobileAds.initialize(this, new OnInitializationCompleteListener() {
         @Override
         public void onInitializationComplete(InitializationStatus initializationStatus) {
         }
      });
      this.buildClientAndConnect();
   }

   @Override
   public void onConnectionFailed(ConnectionResult result) {
      // Calls connect() again only when both isConnected() and isConnecting() return false.
      if (!this.apiClient.isConnected() && !this.apiClient.isConnecting()) {
         this.apiClient.connect();
      }

   }
}
