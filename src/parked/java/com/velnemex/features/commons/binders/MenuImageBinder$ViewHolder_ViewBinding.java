/*
 * Attaches a MenuImageBinder.ViewHolder to the four views of an image menu row and detaches them
 * again. The constructor fills the row container, the thumbnail ImageView and the label and
 * description text views. Each is looked up by id, and all but the container are also checked for
 * type; a missing view or wrong type makes the lookup throw.
 */
package com.velnemex.features.commons.binders;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnemex.R;
import com.velnemex.features.commons.views.VelnemexTextView;

public class MenuImageBinder$ViewHolder_ViewBinding implements Unbinder {
  private MenuImageBinder.ViewHolder target;

  public MenuImageBinder$ViewHolder_ViewBinding(MenuImageBinder.ViewHolder target, View source) {
    this.target = target;

    target.mLayout = Utils.findRequiredView(source, R.id.item_menu_image_layout, "field 'mLayout'");
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.item_menu_image_thumbnail, "field 'mImageView'", ImageView.class);
    target.mLabel = Utils.findRequiredViewAsType(source, R.id.item_menu_image_label, "field 'mLabel'", VelnemexTextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.item_menu_image_description, "field 'mDescription'", VelnemexTextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MenuImageBinder.ViewHolder target = this.target;
    // unbind works only once: it clears target first, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mImageView = null;
    target.mLabel = null;
    target.mDescription = null;
  }
}
