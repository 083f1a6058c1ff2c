/*
 * Turns an Android click listener into a call on a shared Listener, passing the stored sourceId
 * and the clicked view, so one listener can route clicks from several views by id.
 */
package com.velnemex.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
  final Listener mListener;

  final int mSourceId;

  public OnClickListener(Listener listener, int sourceId) {
    this.mListener  = listener;
    this.mSourceId = sourceId;
  }

  public interface Listener {
    void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
  }

  @Override
  public void onClick(android.view.View callbackArg_0) {
    this.mListener._internalCallbackOnClick(mSourceId , callbackArg_0);
  }
}
