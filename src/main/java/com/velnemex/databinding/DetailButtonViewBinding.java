/*
 * Binds the detail_button_view content, a VelnemexButton and a description text view, which is
 * inflated straight into a caller-supplied container. inflate attaches the layout to the parent
 * and binds from the parent, so getRoot returns that container. bind throws a NullPointerException
 * naming the first ID it cannot find.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.sparrow.atoms.VelnemexButton;

public final class DetailButtonViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final VelnemexButton detailButtonButton;

  @NonNull
  public final TextView detailButtonDescriptionTextView;

  private DetailButtonViewBinding(@NonNull View rootView,
      @NonNull VelnemexButton detailButtonButton,
      @NonNull TextView detailButtonDescriptionTextView) {
    this.rootView = rootView;
    this.detailButtonButton = detailButtonButton;
    this.detailButtonDescriptionTextView = detailButtonDescriptionTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit guard, since the annotation does not block null at run time; the message is just
    // parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent; the view it returns is not used.
    inflater.inflate(R.layout.detail_button_view, parent);
    return bind(parent);
  }

  @NonNull
  public static DetailButtonViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.detailButtonButton;
      VelnemexButton detailButtonButton = ViewBindings.findChildViewById(rootView, id);
      if (detailButtonButton == null) {
        break missingId;
      }

      id = R.id.detailButtonDescriptionTextView;
      TextView detailButtonDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailButtonDescriptionTextView == null) {
        break missingId;
      }

      // rootView is kept uncast as the root, so it is the container passed in, not a view of this
      // layout.
      return new DetailButtonViewBinding(rootView, detailButtonButton,
          detailButtonDescriptionTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
