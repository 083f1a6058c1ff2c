/*
 * Butter Knife binding for SectionFooterViewHolder. The constructor fills the description and
 * button text fields from the row view, and unbind sets both back to null.
 */
package com.velnemex.features.home.binders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnemex.R;
import com.velnemex.features.commons.views.VelnemexTextView;

public class SectionFooterViewHolder_ViewBinding implements Unbinder {
  private SectionFooterViewHolder target;

  public SectionFooterViewHolder_ViewBinding(SectionFooterViewHolder target, View source) {
    this.target = target;

    // Throws at construction if either id is missing or is not a VelnemexTextView.
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.sectionFooterTextView, "field 'mDescription'", VelnemexTextView.class);
    target.mButtonText = Utils.findRequiredViewAsType(source, R.id.sectionFooterButtonText, "field 'mButtonText'", VelnemexTextView.class);
  }

  @Override
  public void unbind() {
    SectionFooterViewHolder target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call; afterwards the
    // holder no longer references the row's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDescription = null;
    target.mButtonText = null;
  }
}
