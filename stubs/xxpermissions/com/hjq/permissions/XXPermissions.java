// Stand-in for XXPermissions' com.hjq.permissions.XXPermissions (not served by any registry): answers from Android's
// own permission state (as the platform, here Robolectric, reports it; the overlay permission from
// Settings.canDrawOverlays) without asking: request() calls onGranted with the granted ones (all = none denied) and,
// if any is denied, onDenied with the denied ones.
package com.hjq.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            boolean granted = Permission.SYSTEM_ALERT_WINDOW.equals(permission) ? Settings.canDrawOverlays(context)
                    : context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            if (!granted) return false;
        }
        return true;
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public XXPermissions permission(String[]... groups) {
        for (String[] group : groups) permission(group);
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>(), denied = new ArrayList<>();
        for (String permission : permissions) (isGranted(context, permission) ? granted : denied).add(permission);
        if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
        if (!denied.isEmpty()) callback.onDenied(denied, false);
    }
}
