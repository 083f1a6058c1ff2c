/*
 * Gathers the six child views of the map legend layout into final fields so callers can reach them
 * without repeated lookups. inflate adds the layout's contents straight into a caller-supplied
 * parent and then binds that parent, so the parent itself becomes the root that getRoot returns.
 * bind looks the views up in a fixed order and throws NullPointerException naming the first id it
 * cannot find, so a binding exists only when all six were found.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;

public final class ViewMapLegendBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate or the view given to bind; it is not a view created from the
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView mapLegendCloseButton;

  @NonNull
  public final View mapLegendDotEligible;

  @NonNull
  public final View mapLegendDotVerified;

  @NonNull
  public final TextView mapLegendTextViewDescription;

  @NonNull
  public final TextView mapLegendTextViewEligible;

  @NonNull
  public final TextView mapLegendTextViewVerified;

  private ViewMapLegendBinding(@NonNull View rootView, @NonNull ImageView mapLegendCloseButton,
      @NonNull View mapLegendDotEligible, @NonNull View mapLegendDotVerified,
      @NonNull TextView mapLegendTextViewDescription, @NonNull TextView mapLegendTextViewEligible,
      @NonNull TextView mapLegendTextViewVerified) {
    this.rootView = rootView;
    this.mapLegendCloseButton = mapLegendCloseButton;
    this.mapLegendDotEligible = mapLegendDotEligible;
    this.mapLegendDotVerified = mapLegendDotVerified;
    this.mapLegendTextViewDescription = mapLegendTextViewDescription;
    this.mapLegendTextViewEligible = mapLegendTextViewEligible;
    this.mapLegendTextViewVerified = mapLegendTextViewVerified;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMapLegendBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so this check makes a null parent fail at once with the
    // message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this inflate call attaches the new views to parent; its return value
    // is not needed because the lookups run on parent next.
    inflater.inflate(R.layout.view_map_legend, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMapLegendBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block to the error path below; the block itself ends
    // in a return, so leaving it always means a view was missing.
    missingId: {
      id = R.id.mapLegendCloseButton;
      ImageView mapLegendCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (mapLegendCloseButton == null) {
        break missingId;
      }

      id = R.id.mapLegendDotEligible;
      View mapLegendDotEligible = ViewBindings.findChildViewById(rootView, id);
      if (mapLegendDotEligible == null) {
        break missingId;
      }

      id = R.id.mapLegendDotVerified;
      View mapLegendDotVerified = ViewBindings.findChildViewById(rootView, id);
      if (mapLegendDotVerified == null) {
        break missingId;
      }

      id = R.id.mapLegendTextViewDescription;
      TextView mapLegendTextViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (mapLegendTextViewDescription == null) {
        break missingId;
      }

      id = R.id.mapLegendTextViewEligible;
      TextView mapLegendTextViewEligible = ViewBindings.findChildViewById(rootView, id);
      if (mapLegendTextViewEligible == null) {
        break missingId;
      }

      id = R.id.mapLegendTextViewVerified;
      TextView mapLegendTextViewVerified = ViewBindings.findChildViewById(rootView, id);
      if (mapLegendTextViewVerified == null) {
        break missingId;
      }

      return new ViewMapLegendBinding(rootView, mapLegendCloseButton, mapLegendDotEligible,
          mapLegendDotVerified, mapLegendTextViewDescription, mapLegendTextViewEligible,
          mapLegendTextViewVerified);
    }
    // id still holds the failing lookup: if the close button is found but the eligible dot is not,
    // id is R.id.mapLegendDotEligible and the message carries that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
