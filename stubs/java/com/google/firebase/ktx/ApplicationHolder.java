/* Stand-in for Firebase's Kotlin entry object `Firebase` (firebase-common-ktx, not served). */
package com.google.firebase.ktx;

public final class ApplicationHolder {

    public static final ApplicationHolder INSTANCE = new ApplicationHolder();
}
