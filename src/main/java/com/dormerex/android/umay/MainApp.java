/*
 * Application subclass that sets up process-wide services. attachBaseContext installs MultiDex.
 * onCreate then runs three steps: it obtains a FirebaseAnalytics instance, initializes the shared
 * AppContext2 singleton with the application context, and configures EmojiCompat to load its emoji
 * font through a downloadable font request. The system calls attachBaseContext before onCreate, so
 * MultiDex is in place before any other setup code runs.
 */
package com.dormerex.android.umay;

import android.app.Application;
import android.content.Context;

import com.google.firebase.analytics.ktx.AnalyticsFactory;
import com.dormerex.core.AppContext2;
import com.google.firebase.ktx.ApplicationHolder;
import androidx.multidex.MultiDex;
import androidx.core.provider.FontRequest;
import androidx.emoji2.text.EmojiCompat;
import kotlin.jvm.internal.Intrinsics;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Main Android Application
 *
 */
public class MainApp extends Application {

    public FirebaseAnalytics firebaseAnalytics;

    /**
     * Returns the instance stored in onCreate. Calling it earlier throws an uninitialized-property
     * exception instead of returning null, so the trailing return null is never reached.
     */
    public final FirebaseAnalytics getFirebaseAnalytics() {
        FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
        if (firebaseAnalytics != null) {
            return firebaseAnalytics;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            return null;
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        Intrinsics.checkNotNullParameter(base, "base");
        super.attachBaseContext(base);
        // MultiDex.install needs the base context that super.attachBaseContext has just attached,
        // so it must come after that call.
        MultiDex.install(this);
    }

    public void initTools() {
        AppContext2 appContext = AppContext2.instance;
        Context applicationContext = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        // The application context is passed because it lives as long as the process, which suits a
        // singleton.
        appContext.init(applicationContext);
    }

    public final void setFirebaseAnalytics(FirebaseAnalytics firebaseAnalytics) {
        Intrinsics.checkNotNullParameter(firebaseAnalytics, "<set-?>");
        this.firebaseAnalytics = firebaseAnalytics;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Analytics is assigned first, so getFirebaseAnalytics works for everything that runs
        // after this line.
        this.setFirebaseAnalytics(AnalyticsFactory.getInstance(ApplicationHolder.INSTANCE));
        this.initTools();
        // The font is fetched from the Google Play services font provider, and the certificate
        // array resource is used to verify the provider's signature.
        FontRequest fontRequest = new FontRequest("com.google.android.gms.fonts",
                "com.google.android.gms",
                "Noto Color Emoji Compat",
                R.array.com_google_android_gms_fonts_certs);

        FontRequestEmojiCompatConfig userProfile = new FontRequestEmojiCompatConfig(this.getApplicationContext(), fontRequest);
        // setReplaceAll(true) makes EmojiCompat draw every emoji it supports with the downloaded
        // font, not only those the system font lacks.
        EmojiCompat.init(userProfile.setReplaceAll(true));

    }
}
