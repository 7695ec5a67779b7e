/*
 * Stand-in for com.google.android.gms.common.api.internal.ConnectionCallbacks (play-services-basement,
 * not served); it is only passed along in the project's files, so it declares no members here.
 */
package com.google.android.gms.common.api.internal;

public interface ConnectionCallbacks {
}
