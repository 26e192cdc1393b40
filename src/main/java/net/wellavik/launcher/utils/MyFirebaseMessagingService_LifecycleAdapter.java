/*
 * Relays lifecycle events to the wrapped messaging service: ON_START calls onForegroundStart,
 * ON_STOP calls onForegroundStop, and every other event does nothing. When a MethodCallsLogger is
 * supplied, it must approve each call by method name and the flag 1 before that call runs.
 */
package net.wellavik.launcher.utils;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MyFirebaseMessagingService_LifecycleAdapter implements GeneratedAdapter {
   public final MyFirebaseMessagingService service;

   public MyFirebaseMessagingService_LifecycleAdapter(MyFirebaseMessagingService service) {
      this.service = service;
   }

   @Override
   public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean skipCount,
         MethodCallsLogger logger) {
      boolean hasLogger = logger != null;
      // When skipCount is true the method returns before any event check, so neither service
      // method runs.
      if (skipCount) return;
      if (event == Lifecycle.Event.ON_START) {
         // With no logger the call goes ahead; with one, it runs only if approveCall returns true.
         if (!hasLogger || logger.approveCall("onForegroundStart", 1))
            service.onForegroundStart();
         return;
      }
      if (event == Lifecycle.Event.ON_STOP) {
         if (!hasLogger || logger.approveCall("onForegroundStop", 1))
            service.onForegroundStop();
      }
   }
}
