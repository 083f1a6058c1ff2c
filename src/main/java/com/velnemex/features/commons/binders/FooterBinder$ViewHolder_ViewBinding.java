/*
 * Attaches a FooterBinder.ViewHolder to its footer text view and detaches it again. The
 * constructor fills the holder's field from the inflated row; unbind nulls that field and drops
 * the holder, so it can run only once.
 */
package com.velnemex.features.commons.binders;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnemex.R;
import com.velnemex.features.commons.views.VelnemexTextView;

public class FooterBinder$ViewHolder_ViewBinding implements Unbinder {
  private FooterBinder.ViewHolder target;

  public FooterBinder$ViewHolder_ViewBinding(FooterBinder.ViewHolder target, View source) {
    this.target = target;

    // Throws if the layout lacks footer_text_view or that view is not a VelnemexTextView.
    target.mFooterTextView = Utils.findRequiredViewAsType(source, R.id.footer_text_view, "field 'mFooterTextView'", VelnemexTextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    FooterBinder.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFooterTextView = null;
  }
}
