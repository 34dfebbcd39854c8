/*
 * Routes lifecycle events to AliPayConfig, where only ON_DESTROY has an effect: it calls onDestroy
 * on the wrapped config. Calls flagged onAny return at once. When a logger is supplied, the call
 * happens only if the logger approves it.
 */
package com.dranevia.alipay;

import android.annotation.SuppressLint;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

@SuppressLint("RestrictedApi")
public class AliPayConfig_LifecycleAdapter implements GeneratedAdapter {
  public final AliPayConfig mReceiver;

  public AliPayConfig_LifecycleAdapter(AliPayConfig mReceiver) {
    this.mReceiver = mReceiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger mockedLogger) {
    final boolean hasLogger = mockedLogger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      if (!hasLogger || mockedLogger.approveCall("onDestroy", 1)) {
        mReceiver.onDestroy();
      }
      return;
    }
  }
}
