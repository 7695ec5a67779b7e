/*
 * Stand-in for the location client of play-services-location (not served) that creates the copied
 * LocationCallbackAdapter, under the name that adapter uses; the adapter only receives it.
 */
package com.google.android.gms.internal.location;

public class LocationConfig {
}
