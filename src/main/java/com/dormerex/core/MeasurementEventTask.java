/*
 * Runnable that captures an event with its origin and app id, so they are handed on only when some
 * executor runs it.
 */
package com.dormerex.core;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.MeasurementEvent;

public final class MeasurementEventTask implements Runnable {
   public final AppMeasurementDynamiteService service;
   public final MeasurementEvent event;
   public final String origin;
   public final String appId;

   public MeasurementEventTask(AppMeasurementDynamiteService service, MeasurementEvent event, String origin, String appId) {
      this.service = service;
      this.event = event;
      this.origin = origin;
      this.appId = appId;
   }

   @Override
   public final void run() {
      // Passes event, origin and app id, in that order, to T on the object that L() returns from
      // the service's n field.
      this.service.n.L().T(this.event, this.origin, this.appId);
   }
}
