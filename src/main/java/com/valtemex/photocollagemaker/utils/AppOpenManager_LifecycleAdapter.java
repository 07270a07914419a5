/*
 * Routes lifecycle events to AppOpenManager in the GeneratedAdapter form. Only ON_START reaches
 * onStart, and ON_ANY passes are ignored. When a logger is present, the call runs only if
 * approveCall allows it.
 */
package com.valtemex.photocollagemaker.utils;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
   public final AppOpenManager manager;

   public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
      this.manager = receiver;
   }

   @Override
   public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
      boolean hasLogger = logger != null;
      if (onAny) return;
      if (event == Lifecycle.Event.ON_START) {
         if (!hasLogger || logger.approveCall("onStart", 1)) {
            manager.onStart();
         }
      }
   }
}
