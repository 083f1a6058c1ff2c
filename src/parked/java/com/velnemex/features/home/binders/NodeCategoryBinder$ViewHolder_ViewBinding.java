/*
 * Butter Knife binding for the category row holder. The constructor looks up the three views by id
 * in the inflated row and stores them in the holder's fields, and unbind clears them again.
 */
package com.velnemex.features.home.binders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnemex.R;
import com.velnemex.features.commons.views.VelnemexTextView;

public class NodeCategoryBinder$ViewHolder_ViewBinding implements Unbinder {
  private NodeCategoryBinder.ViewHolder target;

  public NodeCategoryBinder$ViewHolder_ViewBinding(NodeCategoryBinder.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class throws at this point, so the category layout must
    // contain all three views with these types.
    target.mTitleIcon = Utils.findRequiredViewAsType(source, R.id.node_category_title_icon, "field 'mTitleIcon'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.node_category_text_view, "field 'mTitleTextView'", TextView.class);
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.node_category_description_text_view, "field 'mDescriptionTextView'", VelnemexTextView.class);
  }

  @Override
  public void unbind() {
    NodeCategoryBinder.ViewHolder target = this.target;
    // Unbind may run only once per binding; target is nulled on the first call, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleIcon = null;
    target.mTitleTextView = null;
    target.mDescriptionTextView = null;
  }
}
