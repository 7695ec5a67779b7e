/*
 * Stand-in for com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
 * (play-services-measurement, not served): only the path the copied MeasurementEventTask follows,
 * under the obfuscated names it uses: n (the measurement core), L() (its event logger), T (log an
 * event). No events are recorded in this build.
 */
package com.google.android.gms.measurement.internal;

public class AppMeasurementDynamiteService {

    public final Core n = new Core();

    public static class Core {
        private final EventLogger logger = new EventLogger();

        public EventLogger L() {
            return logger;
        }
    }

    public static class EventLogger {
        public void T(MeasurementEvent event, String origin, String appId) {
        }
    }
}
