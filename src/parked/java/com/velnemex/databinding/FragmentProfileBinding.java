/*
 * Binds the fragment_profile layout. inflate builds the view tree, and bind fetches the header and
 * the recycler view by ID, then keeps them with the LinearLayout root in final fields. Both
 * lookups must succeed, or no binding object is made.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.sparrow.actions.HeaderView;

public final class FragmentProfileBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderView profileHeader;

  @NonNull
  public final RecyclerView profileViewContainer;

  private FragmentProfileBinding(@NonNull LinearLayout rootView, @NonNull HeaderView profileHeader,
      @NonNull RecyclerView profileViewContainer) {
    this.rootView = rootView;
    this.profileHeader = profileHeader;
    this.profileViewContainer = profileViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is added by addView below, and only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The header is looked up first, so if both views are missing, the reported ID is
    // profileHeader.
    missingId: {
      id = R.id.profileHeader;
      HeaderView profileHeader = ViewBindings.findChildViewById(rootView, id);
      if (profileHeader == null) {
        break missingId;
      }

      id = R.id.profileViewContainer;
      RecyclerView profileViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileViewContainer == null) {
        break missingId;
      }

      return new FragmentProfileBinding((LinearLayout) rootView, profileHeader, profileViewContainer);
    }
    // Reached only through a break, with id still holding the ID whose lookup returned null. The
    // resulting NullPointerException carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
