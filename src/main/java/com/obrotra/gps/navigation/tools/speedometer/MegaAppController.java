package com.obrotra.gps.navigation.tools.speedometer;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.google.android.gms.ads.n;
import com.google.android.gms.ads.y.c;
import com.google.android.gms.common.api.f;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.e;
import com.obrotra.gps.navigation.tools.speedometer.utils.PreferenceHelper;

public class MegaAppController extends h.q.b implements f.c {
   private static MegaAppController instance;
   private f apiClient;
   private LocationRequest locationRequest;
   private Location lastLocation;

   /**
    * The static instance is set by the constructor, so getInstance() returns null until the
    * framework creates this object.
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
      h.q.a.l(this);
   }

   public Location getLastLocation() {
      return this.lastLocation;
   }

   public LocationRequest getLocationRequest() {
      return this.locationRequest;
   }

   public void buildClientAndConnect() {
      // The request object is replaced on every call, even when the client already exists.
      this.locationRequest = LocationRequest.E();
      this.locationRequest.N(100);
      this.locationRequest.L(2000L);
      this.locationRequest.K(1000L);
      // The client is built and connected once; later calls reuse it.
      if (this.apiClient == null) {
         com.google.android.gms.common.api.f.a builder = new com.google.android.gms.common.api.f.a(this);
         builder.c(this);
         builder.a(e.a);
         this.apiClient = builder.d();
         this.apiClient.d();
      }

   }

   public void setLastLocation(Location lastLocation) {
      this.lastLocation = lastLocation;
   }

   @Override
   public void onCreate() {
      super.onCreate();

      try {
         // Stored addresses are wiped on every process start. Any failure is ignored so startup
         // continues.
         SharedPreferences.Editor editor = this.getSharedPreferences("AddressPref", 0).edit();
         editor.clear();
         editor.apply();
      } catch (Exception ignored) {
      }

      PreferenceHelper.init(this);
      n.a(this, new c() {
         @Override
         public void a(com.google.android.gms.ads.y.b initializationStatus) {
         }
      });
      this.buildClientAndConnect();
   }

   @Override
   public void v0(com.google.android.gms.common.b result) {
      // Calls d() again only when both m() and n() return false.
      if (!this.apiClient.m() && !this.apiClient.n()) {
         this.apiClient.d();
      }

   }
}
