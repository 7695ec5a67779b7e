/*
 * Holds the app's process-wide session and configuration state in static fields: login and feature
 * flags, device and locale strings, service URLs, tokens, cached lists and file maps, and the
 * user, settings and cart objects. Every accessor is an instance method over those statics, so
 * INSTANCE, instance, Companion and any other instance all read and write the same values. Many
 * fields can be reached under several names, because alias getters and setters just forward to a
 * primary accessor, so a value stored under one name is read under all of them. The lists and maps
 * are final and handed out directly, so callers change them in place. Two setters store their
 * value outside this class, through SessionStore and SessionManager.
 */
package com.dormerex.core;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class ThemeManager {
    /**
     * The flags and counters start at Java's defaults (false, 0, null) until a setter runs; no
     * field is volatile and no accessor synchronizes, so callers on different threads must
     * coordinate among themselves.
     */
    public static boolean loggedIn;
    public static int retryCount;
    public static boolean firstLaunch;
    public static boolean biometricEnabled;
    public static boolean forceUpdate;
    public static boolean guestMode;
    public static boolean notificationEnabled;
    public static boolean maintenanceMode;
    public static boolean promoShown;
    public static boolean profileLoaded;
    public static boolean cartUpdated;
    public static int timeout;
    public static ThemeItem appInfo;
    public static int pageLimit;
    public static EsbUserDao sessionHandler;
    /**
     * Zero until setLastSyncTime or one of its aliases runs.
     */
    public static long lastSyncTime;
    /**
     * The single shared instance; it holds no state of its own, because everything lives in static
     * fields.
     */
    public static final ThemeManager INSTANCE = new ThemeManager();
    /** The same instance under the other names callers use (Java and Kotlin). */
    public static final ThemeManager instance = INSTANCE, Companion = INSTANCE;
    /**
     * Final, so getThreshold always returns 58.0.
     */
    public static final double threshold = 58.0d;
    /**
     * Default for both appName and appNameValue; appNameValue copies it once when the class loads,
     * so assigning appName directly leaves the two different.
     */
    public static String appName = "MobileApp";
    /** appName under the name Kotlin callers read as a static field; setAppName keeps the two equal. */
    public static String appNameValue = appName;
    /** The OAuth client id sent with login and refresh (getAppName); appName holds the device id. */
    public static String clientId = "MobileApp";
    public static final String userPrefKey = "user";
    public static final String secretPrefKey = "user_secret";
    /** secretPrefKey under the name Kotlin callers read as a static field. */
    public static final String userSecretKey = secretPrefKey;
    /**
     * Same string as userPrefKey, so getAccountKey and getUserPrefKey return equal keys.
     */
    public static final String accountKey = "user";
    /**
     * Final, so getNoticeText and getErrorMessage always return this text and no setter can
     * replace it.
     */
    public static final String noticeText = "\u0e02\u0e2d\u0e2d\u0e20\u0e31\u0e22\u0e04\u0e48\u0e30 \u0e23\u0e30\u0e1a\u0e1a\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e17\u0e33\u0e23\u0e32\u0e22\u0e01\u0e32\u0e23\u0e44\u0e14\u0e49\u0e43\u0e19\u0e02\u0e13\u0e30\u0e19\u0e35\u0e49 \u0e01\u0e23\u0e38\u0e13\u0e32\u0e25\u0e2d\u0e07\u0e2d\u0e35\u0e01\u0e04\u0e23\u0e31\u0e49\u0e07";
    /**
     * These strings start empty rather than null, so readers can call string methods on them
     * before any setter runs.
     */
    public static String lastError = "";
    public static String authToken = "";
    public static String locale = "";
    public static String region = "";
    public static String country = "";
    public static String language = "";
    public static String timezone = "";
    public static String carrier = "";
    /**
     * The four lists are final: callers fill and clear them in place, and each getter returns the
     * same list object.
     */
    public static final ArrayList<Place> pendingItems = new ArrayList<>();
    public static final ArrayList<Amphur> pendingOrders = new ArrayList<>();
    public static final ArrayList<Province> syncQueue = new ArrayList<>();
    public static final ArrayList<Promotion> downloadQueue = new ArrayList<>();
    /**
     * The two carts start as separate objects built from the same arguments, so changing one does
     * not touch the other; their setters may replace either one.
     */
    public static Term primaryCart = new Term("", null, null, null, 14, null);
    public static Term secondaryCart = new Term("", null, null, null, 14, null);
    public static final ArrayList<Banner> listeners = new ArrayList<>();
    /**
     * Two separate maps of file lists keyed by string; getCachedFiles and getStepFiles return
     * cachedFiles, and getTempFiles returns the other map.
     */
    public static final HashMap<String, ArrayList<File>> cachedFiles = new HashMap<>();
    public static final HashMap<String, ArrayList<File>> tempFiles = new HashMap<>();
    /**
     * setSettings replaces this object, so a reference fetched earlier still points at the old
     * one.
     */
    public static PersonalInfo settings = new PersonalInfo("", null, null, null, null, null, null, null,
            null, null, null, null, 32766, null);
    public static String deviceModel = "";
    public static String osVersion = "";
    public static String deviceId = "";
    public static String appVersion = "";
    /**
     * setNetworkConfig replaces the object, so a reference taken earlier keeps pointing at the old
     * one.
     */
    public static ContractDetail networkConfig = new ContractDetail();
    /**
     * The five URL fields start equal and each has its own setter; setTermsUrl also writes cdnUrl.
     */
    public static String apiBaseUrl = "https://www.app.example";
    public static String cdnUrl = "https://www.app.example";
    public static String mediaUrl = "https://www.app.example";
    public static String reportUrl = "https://www.app.example";
    public static String webUrl = "https://www.app.example";
    /**
     * Unlike the other lists this one is not final, so the whole list can be swapped by assigning
     * the field; this class has no setter for it.
     */
    public static ArrayList<RecentItem> recentItems = new ArrayList<>();
    public static SessionUser userProfile = new SessionUser("", null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, 32766, null);
    /**
     * Null until setAdConfig runs, so callers of getAdConfig must handle null.
     */
    public static ChangeDueDao adConfig = null;
    /**
     * Starts at 10, unlike the other ints, which start at 0.
     */
    public static int maxEntries = 10;
    public static final ArrayList<DreamPlusConfig> history = new ArrayList<>();
    public static String channel = "";

    /**
     * Returns the same string as getUserPrefKey.
     */
    public final String getAccountKey() {
        return accountKey;
    }

    /**
     * Reads appName, not appNameValue; the two hold the same string as long as setAppName has been
     * the only writer.
     */
    public final String getAppNameValue() {
        return appName;
    }

    /** The device id: callers pass each of these in the device_id slot. */
    public final String getAccessToken() { return getAppNameValue(); }

    /**
     * Like getDeviceId and getIdCardNumber, this returns appName through getAppNameValue.
     */
    public final String getSessionToken() { return getAppNameValue(); }

    public final String getDeviceId() { return getAppNameValue(); }

    public final String getIdCardNumber() { return getAppNameValue(); }

    public final ChangeDueDao getAdConfig() {
        return adConfig;
    }

    public final ThemeItem getAppInfo() {
        return appInfo;
    }

    /**
     * Alias of getAppInfo; setTheme writes the same field.
     */
    public final ThemeItem getThemeQrData() { return getAppInfo(); }

    public final String getApiBaseUrl() {
        return apiBaseUrl;
    }

    /**
     * Also changed by setUserId, which writes userId and authToken together.
     */
    public final String getAuthToken() {
        return authToken;
    }

    public final HashMap<String, ArrayList<File>> getCachedFiles() {
        return cachedFiles;
    }

    /** The request-limit steps keep their picked files here, under the step keys "1" to "5". */
    public final HashMap<String, ArrayList<File>> getStepFiles() { return getCachedFiles(); }

    public final String getCarrier() {
        return carrier;
    }

    public final String getCdnUrl() {
        return cdnUrl;
    }

    public final String getChannel() {
        return channel;
    }

    public final String getCountry() {
        return country;
    }

    public final String getDeviceModel() {
        return deviceModel;
    }

    public final ArrayList<Promotion> getDownloadQueue() {
        return downloadQueue;
    }

    public final ArrayList<DreamPlusConfig> getHistory() {
        return history;
    }

    public final String getLanguage() {
        return language;
    }

    public final String getLastError() {
        return lastError;
    }

    public final long getLastSyncTime() {
        return lastSyncTime;
    }

    /**
     * Alias of getLastSyncTime; setLastUpdate, setLastSyncTime and the long overload of
     * setUserProfile all write that field.
     */
    public final long getLastUpdate() { return getLastSyncTime(); }

    public final ArrayList<Banner> getListeners() {
        return listeners;
    }

    public final String getLocale() {
        return locale;
    }

    public final String getMediaUrl() {
        return mediaUrl;
    }

    public final int getMaxEntries() {
        return maxEntries;
    }

    public final ContractDetail getNetworkConfig() {
        return networkConfig;
    }

    public final String getNoticeText() {
        return noticeText;
    }

    /**
     * Returns the fixed noticeText, not lastError.
     */
    public final String getErrorMessage() { return getNoticeText(); }

    public final ArrayList<Amphur> getPendingOrders() {
        return pendingOrders;
    }

    /**
     * Returns the same list object as getPendingOrders.
     */
    public final ArrayList<Amphur> getAmphurList() { return getPendingOrders(); }

    public final ArrayList<Place> getPendingItems() {
        return pendingItems;
    }

    /** The branches shown on the location screens. */
    public final ArrayList<Place> getBranchList() { return getPendingItems(); }

    public final int getPageLimit() {
        return pageLimit;
    }

    public final Term getPrimaryCart() {
        return primaryCart;
    }

    public final ArrayList<RecentItem> getRecentItems() {
        return recentItems;
    }

    public final String getRegion() {
        return region;
    }

    public final String getReportUrl() {
        return reportUrl;
    }

    public final int getRetryCount() {
        return retryCount;
    }

    /** The is_show_digit flag of the login reply is kept in retryCount: 1 shows the full card number. */
    public final int getShowFullCardNumber() { return getRetryCount(); }

    public final Term getSecondaryCart() {
        return secondaryCart;
    }

    public final EsbUserDao getSessionHandler() {
        return sessionHandler;
    }

    /**
     * getEmcCard, getEsbUserData and getSessionHandler all return sessionHandler, which setEsbUser
     * and setEsbUserData write.
     */
    public final EsbUserDao getEmcCard() { return getSessionHandler(); }

    public final EsbUserDao getEsbUserData() { return getSessionHandler(); }

    public final PersonalInfo getSettings() {
        return settings;
    }

    public final ArrayList<Province> getSyncQueue() {
        return syncQueue;
    }

    /**
     * Returns the same list object as getSyncQueue, so changes made under either name show under
     * both.
     */
    public final ArrayList<Province> getProvinceList() { return getSyncQueue(); }

    public final HashMap<String, ArrayList<File>> getTempFiles() {
        return tempFiles;
    }

    public final double getThreshold() {
        return threshold;
    }

    public final int getTimeout() {
        return timeout;
    }

    public final String getTimezone() {
        return timezone;
    }

    public final String getUserPrefKey() {
        return userPrefKey;
    }

    public final SessionUser getUserProfile() {
        return userProfile;
    }

    /**
     * Alias of getUserProfile; it returns null only if the SessionUser setter was given null,
     * because the field starts with an object.
     */
    public final SessionUser getProfile() { return getUserProfile(); }

    /**
     * Returns secretPrefKey, the same string userSecretKey holds.
     */
    public final String getUserSecretKey() {
        return secretPrefKey;
    }

    public final String getWebUrl() {
        return webUrl;
    }

    public final boolean isBiometricEnabled() {
        return biometricEnabled;
    }

    public final boolean isCartUpdated() {
        return cartUpdated;
    }

    public final boolean isGuestMode() {
        return guestMode;
    }

    public final boolean isLoggedIn() {
        return loggedIn;
    }

    public final boolean isMaintenanceMode() {
        return maintenanceMode;
    }

    public final boolean isNotificationEnabled() {
        return notificationEnabled;
    }

    public final boolean isProfileLoaded() {
        return profileLoaded;
    }

    public final boolean isPromoShown() {
        return promoShown;
    }

    public final void setAdConfig(ChangeDueDao value) {
        adConfig = value;
    }

    public final void setApiBaseUrl(String value) {
        apiBaseUrl = value;
    }

    public final void setAppInfo(ThemeItem value) {
        appInfo = value;
    }

    /**
     * Alias of setAppInfo; getAppInfo and getThemeQrData then return the value.
     */
    public final void setTheme(ThemeItem value) { setAppInfo(value); }

    /**
     * Leaves clientId alone, so getAppName keeps returning the client id after this call.
     */
    public final void setAppName(String value) {
        appName = appNameValue = value;
    }

    public final void setAuthToken(String value) {
        authToken = value;
    }

    public final void setBiometricEnabled(boolean value) {
        biometricEnabled = value;
    }

    /**
     * setPromotion forwards here, so getCarrier returns whichever of the two values was set last.
     */
    public final void setCarrier(String value) {
        carrier = value;
    }

    /** The Promotion URL of the config reply; MainMenuFragment opens it through getCarrier. */
    public final void setPromotion(String value) { setCarrier(value); }

    public final void setCartUpdated(boolean value) {
        cartUpdated = value;
    }

    /**
     * setTermsUrl also writes this field, so the later of the two calls wins.
     */
    public final void setCdnUrl(String value) {
        cdnUrl = value;
    }

    /** The IL general-terms URL; TermILActivity loads it through getCdnUrl. */
    public final void setTermsUrl(String value) { setCdnUrl(value); }

    public final void setChannel(String value) {
        channel = value;
    }

    public final void setCountry(String value) {
        country = value;
    }

    public final void setDeviceModel(String value) {
        deviceModel = value;
    }

    public final void setFirstLaunch(boolean value) {
        firstLaunch = value;
    }

    public final void setForceUpdate(boolean value) {
        forceUpdate = value;
    }

    public final void setGuestMode(boolean value) {
        guestMode = value;
    }

    public final void setLanguage(String value) {
        language = value;
    }

    public final void setLastError(String value) {
        lastError = value;
    }

    public final void setLastSyncTime(long value) {
        lastSyncTime = value;
    }

    public final void setLastUpdate(long value) { setLastSyncTime(value); }

    /**
     * This overload is chosen for a long argument and writes lastSyncTime, while the SessionUser
     * overload further down writes userProfile.
     */
    public final void setUserProfile(long value) { setLastSyncTime(value); }

    /**
     * setTermText forwards here, so getLocale returns the last value set through either method.
     */
    public final void setLocale(String value) {
        locale = value;
    }

    /** The terms text of the init reply; the terms page reads it through getLocale. */
    public final void setTermText(String value) { setLocale(value); }

    public final void setLoggedIn(boolean value) {
        loggedIn = value;
    }

    /**
     * Alias of setLoggedIn; isLoggedIn reads the result.
     */
    public final void setSessionActive(boolean value) { setLoggedIn(value); }

    public final void setMaintenanceMode(boolean value) {
        maintenanceMode = value;
    }

    public final void setMaxEntries(int value) {
        maxEntries = value;
    }

    public final void setMediaUrl(String value) {
        mediaUrl = value;
    }

    public final void setNetworkConfig(ContractDetail value) {
        networkConfig = value;
    }

    public final void setNotificationEnabled(boolean value) {
        notificationEnabled = value;
    }

    public final void setOsVersion(String value) {
        osVersion = value;
    }

    public final void setPageLimit(int value) {
        pageLimit = value;
    }

    public final void setPrimaryCart(Term value) {
        primaryCart = value;
    }

    public final void setProfileLoaded(boolean value) {
        profileLoaded = value;
    }

    public final void setPromoShown(boolean value) {
        promoShown = value;
    }

    /**
     * setApplyCard forwards here, so getRegion returns whichever of the two ran last.
     */
    public final void setRegion(String value) {
        region = value;
    }

    /** The ApplyCard URL of the config reply; MainMenuFragment opens it through getRegion. */
    public final void setApplyCard(String value) { setRegion(value); }

    public final void setReportUrl(String value) {
        reportUrl = value;
    }

    public final void setRetryCount(int value) {
        retryCount = value;
    }

    /**
     * setShowDigit and setIsShowDigit both write retryCount, the field that getRetryCount and
     * getShowFullCardNumber read.
     */
    public final void setShowDigit(int value) { setRetryCount(value); }

    public final void setIsShowDigit(int value) { setRetryCount(value); }

    public final void setSecondaryCart(Term value) {
        secondaryCart = value;
    }

    public final void setSessionHandler(EsbUserDao value) {
        sessionHandler = value;
    }

    public final void setEsbUser(EsbUserDao value) { setSessionHandler(value); }

    public final void setEsbUserData(EsbUserDao value) { setSessionHandler(value); }

    public final void setSettings(PersonalInfo value) {
        settings = value;
    }

    public final void setTimeout(int value) {
        timeout = value;
    }

    public final void setTimezone(String value) {
        timezone = value;
    }

    public final void setUserProfile(SessionUser value) {
        userProfile = value;
    }

    public final void setWebUrl(String value) {
        webUrl = value;
    }

    /*
     * State with no field above, each a plain static field with the accessors callers use.
     */

    /** The client id sent with login and token refresh. */
    public final String getAppName() {
        // Returns clientId, not appName, even though getAppNameValue reads appName.
        return clientId;
    }

    /**
     * Written together with authToken by setUserId; this class has no getter for it.
     */
    public static String userId = "";

    /** The profile's user id is also authToken, the id the verify-PIN reply must name. */
    public final void setUserId(String value) {
        // The chained assignment gives both fields the same value; a later setAuthToken changes
        // authToken alone and leaves userId as it was.
        userId = authToken = value;
    }

    /** The login's access token is the one every request carries, kept by SessionStore. */
    public final void setAccessToken(String value) {
        // Keeps no copy of the token in this class.
        SessionStore.setAccessToken(value);
    }

    /** The login's refresh token is the stored one that resuming and refreshing read, kept by SessionManager. */
    public final void setRefreshToken(String value) {
        // Keeps no copy in this class; the context comes from AppContext2.getContext() at the time
        // of the call.
        SessionManager.setRefreshToken(AppContext2.getContext(), value);
    }

    /** Document type "02" (with bank account) instead of "01" in the request-limit upload. Nothing sets it yet. */
    public static boolean debugEnabled;

    public final boolean isDebugEnabled() {
        return debugEnabled;
    }

    /**
     * Static twin of isDebugEnabled that can be called without INSTANCE; both read debugEnabled.
     */
    public static boolean getIsDebugEnabled() {
        return debugEnabled;
    }

    /** The app's terms were accepted (TermAllActivity then no longer shows them). */
    public static boolean syncEnabled;

    public final boolean isSyncEnabled() {
        return syncEnabled;
    }

    public final void setSyncEnabled(boolean value) {
        syncEnabled = value;
    }

    /** The e-Statement was registered (TermAllActivity then no longer shows it). */
    public static boolean estatementHidden;

    public final boolean isEstatementHidden() {
        return estatementHidden;
    }

    /**
     * Writes estatementHidden, the flag isEstatementHidden reads; this class has no other setter
     * for it.
     */
    public final void setCacheEnabled(boolean value) {
        estatementHidden = value;
    }

    /** The DREAMwallet terms were accepted. */
    public static boolean dirty;

    public final boolean isDirty() {
        return dirty;
    }

    public final void setDirty(boolean value) {
        dirty = value;
    }

    /**
     * Alias of setDirty, so isDirty reflects the acceptance.
     */
    public final void setDreamWalletTermAccepted(boolean value) {
        setDirty(value);
    }

    /**
     * This class has no setter for it; it changes from false only when the field is assigned
     * directly.
     */
    public static boolean trialUser;

    public final boolean isTrialUser() {
        return trialUser;
    }

    /** The init reply's dreamplus_scanqr flag. */
    public static boolean premiumUser;

    public final void setPremiumUser(boolean value) {
        premiumUser = value;
    }

    /** The three "|"-separated parts of the config reply's ContactUmayPlus: a heading, a phone number, a LINE id. */
    public static String contactText = "";
    public static String contactPhone = "";
    public static String contactLine = "";

    /** Stores the contact heading; the error notice text stays as it is. */
    public final void setNoticeText(String value) {
        contactText = value;
    }

    public final void setContactPhone(String value) {
        contactPhone = value;
    }

    public final void setContactLine(String value) {
        contactLine = value;
    }

    /** The identity providers offered for the DOPA check. */
    public static final ArrayList<IdpAgent> products = new ArrayList<>();

    /**
     * Returns the final list itself, so callers fill it in place.
     */
    public final ArrayList<IdpAgent> getProducts() {
        return products;
    }
}
