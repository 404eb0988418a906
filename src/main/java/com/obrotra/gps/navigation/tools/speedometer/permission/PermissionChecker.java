package com.obrotra.gps.navigation.tools.speedometer.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * checker permission
 */
public class PermissionChecker {
    private Context context;
    private String[] permissions;

    /**
     * @param context     context
     * @param permissions permission need to check
     * @param requestCode int
     */
    public PermissionChecker(Context context, String[] permissions, int requestCode) {
        this.context = context;
        this.permissions = permissions;
    }

    /**
     * check if user granted permission
     *
     * @return true if user granted all permissions
     */
    public boolean hasAllPermissions() {

        // Stops at the first permission not granted. An empty array counts as all granted.
        for (String per : permissions) {
            if (ContextCompat.checkSelfPermission(context, per) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
