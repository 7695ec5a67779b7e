/* Stand-in for Firebase's Kotlin extension `Firebase.analytics` (firebase-analytics-ktx, not served). */
package com.google.firebase.analytics.ktx;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.ktx.ApplicationHolder;

public final class AnalyticsFactory {

    public static FirebaseAnalytics getInstance(ApplicationHolder firebase) {
        return FirebaseAnalytics.getInstance(null);
    }
}
