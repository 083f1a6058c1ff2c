/*
 * Binds the search bar layout after merging it into a parent the caller supplies. inflate attaches
 * the layout's views to the parent and then calls bind on that parent, which requires both the
 * cancel button and the edit text. A missing view ends in a NullPointerException carrying the
 * resource name of the first id not found.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;

public final class ViewSearchBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView searchBarCancelButton;

  @NonNull
  public final EditText searchBarEditText;

  private ViewSearchBarBinding(@NonNull View rootView, @NonNull TextView searchBarCancelButton,
      @NonNull EditText searchBarEditText) {
    this.rootView = rootView;
    this.searchBarCancelButton = searchBarCancelButton;
    this.searchBarEditText = searchBarEditText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The parent is passed as the root, so the inflated views land in it and the parent doubles as
    // the binding's root.
    inflater.inflate(R.layout.view_search_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSearchBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The cancel button is checked first, so when both views are absent the error names
    // searchBarCancelButton.
    missingId: {
      id = R.id.searchBarCancelButton;
      TextView searchBarCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (searchBarCancelButton == null) {
        break missingId;
      }

      id = R.id.searchBarEditText;
      // The lookup is generic, so a view under this id that is not an EditText fails with a
      // ClassCastException rather than the missing-view error.
      EditText searchBarEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchBarEditText == null) {
        break missingId;
      }

      return new ViewSearchBarBinding(rootView, searchBarCancelButton, searchBarEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
