/*
 * Inflates the selection_view layout and exposes its root ConstraintLayout together with a
 * RecyclerView, a SectionHeaderView and a TextView as final fields. Both inflate overloads funnel
 * into bind, which resolves the three children by id in the order list, header, text. It
 * constructs the holder only when all three are present. Otherwise it throws a
 * NullPointerException whose message carries the resource name of the first missing id.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.sparrow.showcase.views.SectionHeaderView;

public final class SelectionViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSelectionList;

  @NonNull
  public final SectionHeaderView selectionHeader;

  @NonNull
  public final TextView tvIncensitive;

  private SelectionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSelectionList, @NonNull SectionHeaderView selectionHeader,
      @NonNull TextView tvIncensitive) {
    this.rootView = rootView;
    this.rvSelectionList = rvSelectionList;
    this.selectionHeader = selectionHeader;
    this.tvIncensitive = tvIncensitive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.selection_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectionViewBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    // Breaking out of this block on a null lookup reaches the throw below. For example, if
    // rv_selection_list is present but selection_header is absent, id holds R.id.selection_header
    // and that name ends up in the message.
    missingId: {
      id = R.id.rv_selection_list;
      RecyclerView rvSelectionList = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectionList == null) {
        break missingId;
      }

      id = R.id.selection_header;
      SectionHeaderView selectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (selectionHeader == null) {
        break missingId;
      }

      id = R.id.tv_incensitive;
      TextView tvIncensitive = ViewBindings.findChildViewById(rootView, id);
      if (tvIncensitive == null) {
        break missingId;
      }

      // The cast requires the inflated or supplied root to be a ConstraintLayout; any other root
      // type makes this line fail with a ClassCastException.
      return new SelectionViewBinding((ConstraintLayout) rootView, rvSelectionList, selectionHeader,
          tvIncensitive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
