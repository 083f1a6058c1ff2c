/*
 * Gives callers typed references to the children of the fragment_shops layout so that they do not
 * repeat id lookups. Either inflate overload inflates the layout, optionally attaches it, and
 * passes the root to bind. bind looks up fourteen required children in a fixed order and builds
 * the binding only when all are found. If any is missing, the lookups stop at that id and a
 * NullPointerException naming it is thrown, so no instance ever holds a null field. The fields are
 * final and set once, so they reflect the view tree as it stood at bind time.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.features.commons.views.MapErrorOverlayView;
import com.velnemex.features.commons.views.MapView;
import com.velnemex.ui.shared.view.DeprecatedHeaderView;
import com.velnemex.sparrow.actions.MapLegend;
import com.velnemex.sparrow.actions.SparrowSearchBar;

public final class FragmentShopsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, as the ViewBinding interface requires; it is
   * the same object passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerTemp;

  @NonNull
  public final DeprecatedHeaderView mapHeaderView;

  @NonNull
  public final TextView mapSubHeaderView;

  @NonNull
  public final MapLegend shopMapMapLegend;

  @NonNull
  public final SparrowSearchBar shopMapSearchBar;

  @NonNull
  public final View shopMapViewFirstTimeUserOverlay;

  @NonNull
  public final ImageView shopsMapAllowGeolocButton;

  /**
   * A ConstraintLayout Group changes the visibility of every view it references when its own
   * visibility is set, so each of the two groups held here shows or hides its set of views with
   * one call.
   */
  @NonNull
  public final Group shopsMapErrorGroup;

  @NonNull
  public final MapErrorOverlayView shopsMapErrorOverlay;

  @NonNull
  public final Group shopsMapNormalGroup;

  @NonNull
  public final TextView shopsMapReportClickableView;

  @NonNull
  public final ImageView shopsMapShowMapLegend;

  @NonNull
  public final MapView shopsMapView;

  @NonNull
  public final RecyclerView shopsRecyclerView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private FragmentShopsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerTemp, @NonNull DeprecatedHeaderView mapHeaderView,
      @NonNull TextView mapSubHeaderView, @NonNull MapLegend shopMapMapLegend,
      @NonNull SparrowSearchBar shopMapSearchBar, @NonNull View shopMapViewFirstTimeUserOverlay,
      @NonNull ImageView shopsMapAllowGeolocButton, @NonNull Group shopsMapErrorGroup,
      @NonNull MapErrorOverlayView shopsMapErrorOverlay, @NonNull Group shopsMapNormalGroup,
      @NonNull TextView shopsMapReportClickableView, @NonNull ImageView shopsMapShowMapLegend,
      @NonNull MapView shopsMapView, @NonNull RecyclerView shopsRecyclerView) {
    this.rootView = rootView;
    this.containerTemp = containerTemp;
    this.mapHeaderView = mapHeaderView;
    this.mapSubHeaderView = mapSubHeaderView;
    this.shopMapMapLegend = shopMapMapLegend;
    this.shopMapSearchBar = shopMapSearchBar;
    this.shopMapViewFirstTimeUserOverlay = shopMapViewFirstTimeUserOverlay;
    this.shopsMapAllowGeolocButton = shopsMapAllowGeolocButton;
    this.shopsMapErrorGroup = shopsMapErrorGroup;
    this.shopsMapErrorOverlay = shopsMapErrorOverlay;
    this.shopsMapNormalGroup = shopsMapNormalGroup;
    this.shopsMapReportClickableView = shopsMapReportClickableView;
    this.shopsMapShowMapLegend = shopsMapShowMapLegend;
    this.shopsMapView = shopsMapView;
    this.shopsRecyclerView = shopsRecyclerView;
  }

  /**
   * Returns the layout's top-level view, which is the object that was given to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and the root's layout_ attributes have no parent to
    // generate layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than parent, while parent can still supply layout params; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.fragment_shops, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so its lookups see the same subtree in either case.
    return bind(root);
  }

  @NonNull
  public static FragmentShopsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The id is stored before each lookup so that a break leaves the right value behind; for
    // example, if containerTemp exists but mapHeaderView does not, id is R.id.mapHeaderView and
    // none of the later twelve lookups run.
    missingId: {
      id = R.id.containerTemp;
      // findChildViewById infers its return type from the variable, so a view that has this id but
      // belongs to another class fails with a ClassCastException instead of returning null.
      FrameLayout containerTemp = ViewBindings.findChildViewById(rootView, id);
      if (containerTemp == null) {
        break missingId;
      }

      id = R.id.mapHeaderView;
      DeprecatedHeaderView mapHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (mapHeaderView == null) {
        break missingId;
      }

      id = R.id.mapSubHeaderView;
      TextView mapSubHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (mapSubHeaderView == null) {
        break missingId;
      }

      id = R.id.shopMapMapLegend;
      MapLegend shopMapMapLegend = ViewBindings.findChildViewById(rootView, id);
      if (shopMapMapLegend == null) {
        break missingId;
      }

      id = R.id.shopMapSearchBar;
      SparrowSearchBar shopMapSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (shopMapSearchBar == null) {
        break missingId;
      }

      id = R.id.shopMapViewFirstTimeUserOverlay;
      // Declared as a plain View, so any view class that has this id passes the check.
      View shopMapViewFirstTimeUserOverlay = ViewBindings.findChildViewById(rootView, id);
      if (shopMapViewFirstTimeUserOverlay == null) {
        break missingId;
      }

      id = R.id.shopsMapAllowGeolocButton;
      ImageView shopsMapAllowGeolocButton = ViewBindings.findChildViewById(rootView, id);
      if (shopsMapAllowGeolocButton == null) {
        break missingId;
      }

      id = R.id.shopsMapErrorGroup;
      Group shopsMapErrorGroup = ViewBindings.findChildViewById(rootView, id);
      if (shopsMapErrorGroup == null) {
        break missingId;
      }

      id = R.id.shopsMapErrorOverlay;
      MapErrorOverlayView shopsMapErrorOverlay = ViewBindings.findChildViewById(rootView, id);
      if (shopsMapErrorOverlay == null) {
        break missingId;
      }

      id = R.id.shopsMapNormalGroup;
      Group shopsMapNormalGroup = ViewBindings.findChildViewById(rootView, id);
      if (shopsMapNormalGroup == null) {
        break missingId;
      }

      id = R.id.shopsMapReportClickableView;
      TextView shopsMapReportClickableView = ViewBindings.findChildViewById(rootView, id);
      if (shopsMapReportClickableView == null) {
        break missingId;
      }

      id = R.id.shopsMapShowMapLegend;
      ImageView shopsMapShowMapLegend = ViewBindings.findChildViewById(rootView, id);
      if (shopsMapShowMapLegend == null) {
        break missingId;
      }

      id = R.id.shopsMapView;
      MapView shopsMapView = ViewBindings.findChildViewById(rootView, id);
      if (shopsMapView == null) {
        break missingId;
      }

      id = R.id.shopsRecyclerView;
      RecyclerView shopsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (shopsRecyclerView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast assumes the inflated root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentShopsBinding((ConstraintLayout) rootView, containerTemp, mapHeaderView,
          mapSubHeaderView, shopMapMapLegend, shopMapSearchBar, shopMapViewFirstTimeUserOverlay,
          shopsMapAllowGeolocButton, shopsMapErrorGroup, shopsMapErrorOverlay, shopsMapNormalGroup,
          shopsMapReportClickableView, shopsMapShowMapLegend, shopsMapView, shopsRecyclerView);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // name so the message is readable, and throws Resources.NotFoundException if no resource has
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so a caller gets every view or none.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
