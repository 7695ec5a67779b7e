/*
 * Serves as a singleton CtorCache that looks up a throwable-mapping function for an exception
 * class through a static ClassValue.
 */
package com.dormerex.core;

import kotlin.jvm.functions.Function1;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;
import kotlinx.coroutines.internal.CtorCache;

@IgnoreJRERequirement
public final class ThrowableMapper extends CtorCache {
   public static final ThrowableMapper INSTANCE = new ThrowableMapper();
   public static final ClassValue<Function1<? super Throwable, ? extends Throwable>> wrappers;

   static {
      wrappers = new ClassValue<Function1<? super Throwable, ? extends Throwable>>() {
         @Override
         protected Function1<? super Throwable, ? extends Throwable> computeValue(Class<?> type) {
            throw new AbstractMethodError();
         }
      };
   }

   @Override
   public Function1<Throwable, Throwable> get(Class<? extends Throwable> exceptionClass) {
      // ClassValue.get calls computeValue for a class it has not yet stored; the raw cast narrows
      // the wildcard type to the declared return type.
      return (Function1) wrappers.get(exceptionClass);
   }
}
