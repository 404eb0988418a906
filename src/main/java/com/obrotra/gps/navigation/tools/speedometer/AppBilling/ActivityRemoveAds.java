/*
 * Screen that only inflates the activity_remove_ads layout on creation; it adds no behaviour
 * beyond its AppCompat base class.
 */
package com.obrotra.gps.navigation.tools.speedometer.AppBilling;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.obrotra.gps.navigation.tools.speedometer.R;

public final class ActivityRemoveAds extends AppCompatActivity {
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_remove_ads);
   }
}
