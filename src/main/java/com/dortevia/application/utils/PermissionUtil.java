package com.dortevia.application.utils;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.dortevia.application.NZApplication;

public class PermissionUtil {

    /** Whether the app may write to external storage (the UDP log dump needs it). */
    public static boolean isObtainStorage() {
        // Uses the application context, so it works without a screen; it only checks the
        // permission and never asks for it.
        return ContextCompat.checkSelfPermission(NZApplication.getGlobalContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
