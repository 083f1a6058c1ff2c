/*
 * Butter Knife binding for DetailButton. The constructor finds the description text view and the
 * button by id in the source view and assigns them to the target's fields; unbind nulls them
 * again. The one-argument constructor uses the target itself as the source. A required lookup
 * fails with an error that names the field if the view is missing or has the wrong type.
 */
package com.velnemex.features.commons.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnemex.R;
import com.velnemex.sparrow.atoms.VelnemexButton;

public class DetailButton_ViewBinding implements Unbinder {
  private DetailButton target;

  public DetailButton_ViewBinding(DetailButton target) {
    this(target, target);
  }

  public DetailButton_ViewBinding(DetailButton target, View source) {
    this.target = target;

    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.detailButtonDescriptionTextView, "field 'mDescriptionTextView'", TextView.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.detailButtonButton, "field 'mButton'", VelnemexButton.class);
  }

  @Override
  public void unbind() {
    DetailButton target = this.target;
    // The first unbind drops the target reference, so a second call throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDescriptionTextView = null;
    target.mButton = null;
  }
}
