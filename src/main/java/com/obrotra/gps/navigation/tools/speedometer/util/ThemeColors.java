/*
 * Helpers that tint image buttons and color text views. The reset and white-text helpers act only
 * while the boolean preference theme is true, which it is when unset; when it is false they leave
 * the view unchanged.
 */
package com.obrotra.gps.navigation.tools.speedometer.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.obrotra.gps.navigation.tools.speedometer.R;

public class ThemeColors {

    public static void setButtonGreen(Context context, AppCompatImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        // The tint is set on the drawable the view currently shows, so a later resetButtonDrawable
        // call can replace the green with white.
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, R.color.green));
    }

    public static void resetButtonDrawable(Context context, AppCompatImageView imageView) {
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("theme", true)) {
            Drawable drawable = imageView.getDrawable();
            DrawableCompat.setTint(drawable, ContextCompat.getColor(context, R.color.pureWhite));
            Log.d("test", "ofButtonDrawableToNormal1: true");
        }
    }

    /**
     * color is passed straight to setTextColor, so it must be a color value, not a resource id.
     */
    public static void applyTextColor(TextView view, int color) {
        view.setTextColor(color);
    }

    public static void setThemedTextWhite(Context context, TextView view) {
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("theme", true))
            view.setTextColor(context.getResources().getColor(R.color.pureWhite));
    }
}
