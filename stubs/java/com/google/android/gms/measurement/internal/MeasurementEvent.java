/*
 * Stand-in for the event parcel of play-services-measurement (not served), under the name the copied
 * MeasurementEventTask uses; it is only passed along there.
 */
package com.google.android.gms.measurement.internal;

public class MeasurementEvent {
}
