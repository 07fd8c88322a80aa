/*
 * Asks for location permission and answers through a two-method callback. If either fine or coarse
 * location is already granted, it answers at once. Otherwise it registers a one-off result
 * launcher under a fixed key, requests both permissions and answers from the result.
 */
package com.braveren.forum.util;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 运行时权限
 */
public class PermissionUtil {
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    public interface PermissionCallback {
        void hasPermission();

        void noPermission();
    }

    /**
     * 定位权限：已有时直接回调，否则向用户申请，按结果回调（精确或大致定位任一允许即可）
     */
    public static void checkLocationPermission(ComponentActivity activity, PermissionCallback callback) {
        for (String permission : LOCATION) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                callback.hasPermission();
                return;
            }
        }
        // The holder lets the result lambda reach the launcher it was registered with, so the
        // launcher can unregister itself after one result.
        AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
        launcher.set(activity.getActivityResultRegistry().register("location_permission",
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    launcher.get().unregister();
                    // Any granted entry counts; for example, coarse granted with fine denied gives
                    // hasPermission.
                    if (result.containsValue(true)) {
                        callback.hasPermission();
                    } else {
                        callback.noPermission();
                    }
                }));
        launcher.get().launch(LOCATION);
    }
}
