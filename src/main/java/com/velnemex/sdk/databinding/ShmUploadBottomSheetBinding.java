/*
 * Inflates the upload bottom sheet layout and keeps typed references to its four text views and
 * its LinearLayout root, so callers need no lookups of their own. Both inflate overloads build the
 * view tree and pass it to bind. bind finds each required child by id, then either returns a new
 * binding or throws with the name of the first id it could not find. The root itself is cast, not
 * looked up, so the layout's top-level view must be a LinearLayout.
 */
package com.velnemex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sdk.R;

public final class ShmUploadBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cameraButton;

  @NonNull
  public final TextView filesButton;

  @NonNull
  public final TextView title;

  /**
   * Same object as rootView: bind fills both fields from one cast of the root.
   */
  @NonNull
  public final LinearLayout uploadBottomSheetLinearLayout;

  @NonNull
  public final TextView withoutReceiptButton;

  private ShmUploadBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cameraButton, @NonNull TextView filesButton, @NonNull TextView title,
      @NonNull LinearLayout uploadBottomSheetLinearLayout,
      @NonNull TextView withoutReceiptButton) {
    this.rootView = rootView;
    this.cameraButton = cameraButton;
    this.filesButton = filesButton;
    this.title = title;
    this.uploadBottomSheetLinearLayout = uploadBottomSheetLinearLayout;
    this.withoutReceiptButton = withoutReceiptButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShmUploadBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShmUploadBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attaching, so the call returns the inflated root rather than
    // the parent, and that root is what gets bound. Attaching is then done by addView, which
    // throws a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.shm_upload_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShmUploadBottomSheetBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that failed to resolve.
    int id;
    missingId: {
      id = R.id.cameraButton;
      TextView cameraButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      id = R.id.filesButton;
      TextView filesButton = ViewBindings.findChildViewById(rootView, id);
      if (filesButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root of another type fails here with a
      // ClassCastException, not with the missing-view error.
      LinearLayout uploadBottomSheetLinearLayout = (LinearLayout) rootView;

      id = R.id.withoutReceiptButton;
      TextView withoutReceiptButton = ViewBindings.findChildViewById(rootView, id);
      if (withoutReceiptButton == null) {
        break missingId;
      }

      return new ShmUploadBottomSheetBinding((LinearLayout) rootView, cameraButton, filesButton,
          title, uploadBottomSheetLinearLayout, withoutReceiptButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
