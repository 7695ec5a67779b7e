package com.dormerex.core

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.provider.MediaStore
import android.view.WindowManager
import java.util.UUID

/**
 * The login kept on the device (SharedPreferences): the stored refresh token, the user's name and
 * Thai ID, the device key and the screens' flags. Callers reach each value under several names;
 * each name below reads or writes the one value it stands for.
 */
object SessionManager {
    @JvmField
    val instance = this

    @JvmField
    val Companion = this

    private const val PREFS = "umay_session"
    private const val REFRESH_TOKEN = "refresh_token"

    private fun prefs(context: Context): SharedPreferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    private fun put(context: Context, key: String, value: Any) {
        val editor = prefs(context).edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    // ---- the refresh token of the stored login ----

    @JvmStatic
    fun setRefreshToken(context: Context, token: String) = put(context, REFRESH_TOKEN, token)

    @JvmStatic
    fun saveRefreshToken(context: Context, token: String) = setRefreshToken(context, token)

    @JvmStatic
    fun saveSession(context: Context, token: String) = setRefreshToken(context, token)

    @JvmStatic
    fun saveToken(context: Context, token: String) = setRefreshToken(context, token)

    @JvmStatic
    fun getRefreshToken(context: Context): String = prefs(context).getString(REFRESH_TOKEN, "") ?: ""

    @JvmStatic
    fun getSessionToken(context: Context): String = getRefreshToken(context)

    @JvmStatic
    fun getStoredToken(context: Context): String = getRefreshToken(context)

    /** A login is stored on this device. */
    @JvmStatic
    fun isSessionActive(context: Context): Boolean = getRefreshToken(context).isNotEmpty()

    // ---- the user and the device ----

    @JvmStatic
    fun setLoggedIn(context: Context, loggedIn: Boolean) = put(context, "logged_in", loggedIn)

    @JvmStatic
    fun setUserName(context: Context, name: String) = put(context, "user_name", name)

    @JvmStatic
    fun saveIdCardNumber(context: Context, idCardNumber: String) = put(context, "id_card_number", idCardNumber)

    @JvmStatic
    fun storeIdCardNumber(context: Context, idCardNumber: String) = saveIdCardNumber(context, idCardNumber)

    /** A random key made once for this installation. */
    @JvmStatic
    fun getDeviceKey(context: Context): String {
        val key = prefs(context).getString("device_key", "") ?: ""
        if (key.isNotEmpty()) return key
        val made = UUID.randomUUID().toString()
        put(context, "device_key", made)
        return made
    }

    // ---- the screens' flags ----

    @JvmStatic
    fun setSessionExpired(context: Context, expired: Boolean) = put(context, "session_expired", expired)

    @JvmStatic
    fun isSessionExpired(context: Context): Boolean = prefs(context).getBoolean("session_expired", false)

    @JvmStatic
    fun setPageState(context: Context, state: Int) = put(context, "page_state", state)

    @JvmStatic
    fun setShouldFetchData(context: Context, fetch: Boolean) = put(context, "fetch_data", fetch)

    @JvmStatic
    fun isOtpRequired(context: Context): Boolean = prefs(context).getBoolean("otp_required", true)

    @JvmStatic
    fun saveFingerPrintState(context: Context, enabled: Boolean) = put(context, "finger_print", enabled)

    @JvmStatic
    fun setFingerprintEnabled(context: Context, enabled: Boolean) = saveFingerPrintState(context, enabled)

    @JvmStatic
    fun isFingerprintEnabled(context: Context): Boolean = prefs(context).getBoolean("finger_print", false)

    /** The user's theme (ThemeItem), kept as JSON under the keys ThemeItem(JsonWrapper) reads. */
    @JvmStatic
    fun saveAppInfo(context: Context, theme: ThemeItem?) {
        if (theme == null) return
        val json = org.json.JSONObject()
            .put("themeId", theme.id).put("themeCode", theme.code).put("themeName", theme.name)
            .put("themeDescription", theme.description).put("qrCode", theme.qrCode).put("imageUrl", theme.imageUrl)
            .put("logoUrl", theme.logoUrl).put("bgImageUrl", theme.bgImageUrl).put("umayLogoUrl", theme.umayLogoUrl)
            .put("termUrl", theme.termUrl)
        put(context, "app_info", json.toString())
    }

    /** The theme saved by saveAppInfo; while none was saved, the default theme "001" (its other fields ""). */
    @JvmStatic
    fun getAppInfo(context: Context): ThemeItem = ThemeItem(JsonWrapper(prefs(context).getString("app_info", null) ?: "{\"themeId\":\"1\",\"themeCode\":\"001\"}"))

    @JvmStatic
    fun saveDreamPlusState(context: Context, showTooltip: Boolean) = put(context, "dream_plus_tooltip", showTooltip)

    @JvmStatic
    fun shouldShowDreamWalletTooltip(context: Context): Boolean = prefs(context).getBoolean("dream_plus_tooltip", true)

    // ---- platform helpers ----

    /** Keeps the window from screenshots while secure is set. */
    @JvmStatic
    fun configureWindow(activity: Activity, secure: Boolean) {
        if (secure) {
            activity.window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    /** The file path of a MediaStore content URI. */
    @JvmStatic
    fun getPathFromUri(context: Context, uri: Uri): String {
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
            if (it.moveToFirst()) return it.getString(0) ?: ""
        }
        return uri.path ?: ""
    }

    @JvmStatic
    fun getPath(context: Context, uri: Uri): String = getPathFromUri(context, uri)

    @JvmStatic
    fun getFilePath(context: Context, uri: Uri): String = getPathFromUri(context, uri)
}
