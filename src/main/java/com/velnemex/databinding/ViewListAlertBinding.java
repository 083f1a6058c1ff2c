/*
 * Binds the view_list_alert layout, which holds a list of choices and a title. Unlike bindings
 * that own their root, inflate here requires a parent, inflates the layout straight into it and
 * then binds against that parent, so getRoot returns the parent. bind looks up rvListChoices and
 * then tvTitle, and throws naming the first one that is missing.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;

public final class ViewListAlertBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvListChoices;

  @NonNull
  public final TextView tvTitle;

  private ViewListAlertBinding(@NonNull View rootView, @NonNull RecyclerView rvListChoices,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvListChoices = rvListChoices;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListAlertBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the layout's views to parent, so the
    // children are then searched for under parent.
    inflater.inflate(R.layout.view_list_alert, parent);
    // parent, not a separate layout root, becomes the binding's root view.
    return bind(parent);
  }

  @NonNull
  public static ViewListAlertBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.rvListChoices;
      RecyclerView rvListChoices = ViewBindings.findChildViewById(rootView, id);
      if (rvListChoices == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any view type can serve as the root
      // here.
      return new ViewListAlertBinding(rootView, rvListChoices, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
