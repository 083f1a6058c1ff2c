/*
 * Adapts a Kotlin Function0 returning Unit to a shared Listener, passing a fixed sourceId on each
 * invoke so one listener can serve many callbacks and tell them apart.
 */
package com.velnemex.generated.callback;

import kotlin.Unit;

public final class Function0 implements kotlin.jvm.functions.Function0<Unit> {
  final Listener mListener;

  final int mSourceId;

  public Function0(Listener listener, int sourceId) {
    this.mListener  = listener;
    this.mSourceId = sourceId;
  }

  public interface Listener {
    Unit _internalCallbackInvoke(int sourceId);
  }

  @Override
  public Unit invoke() {
    return this.mListener._internalCallbackInvoke(mSourceId );
  }
}
