package com.dormerex.core

import android.content.Context
import android.net.wifi.WifiManager

/**
 * The "Wi-Fi must be off" check of the login, registration and OTP screens: each name callers use
 * asks whether Wi-Fi is on.
 */
object NetworkChecker {
    @JvmField
    val instance = this

    @JvmStatic
    fun isWifiEnabled(context: Context): Boolean =
        (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).isWifiEnabled

    @JvmStatic
    fun isWifiOn(context: Context): Boolean = isWifiEnabled(context)

    @JvmStatic
    fun isWifiConnected(context: Context): Boolean = isWifiEnabled(context)

    @JvmStatic
    fun isAvailable(context: Context): Boolean = isWifiEnabled(context)

    @JvmStatic
    fun isConnected(context: Context): Boolean = isWifiEnabled(context)
}
