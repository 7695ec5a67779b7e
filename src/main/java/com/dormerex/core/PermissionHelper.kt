package com.dormerex.core

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** The permissions the app asks for at start: location for the device info, the camera for scanning. */
class PermissionHelper {
    companion object {
        private val permissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA,
        )

        fun getRequestCode(): Int = 100

        fun hasPermissions(context: Context): Boolean = permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

        fun requestPermissions(activity: Activity) = ActivityCompat.requestPermissions(activity, permissions, getRequestCode())

        @JvmStatic
        fun checkSelfPermission(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
    }
}
