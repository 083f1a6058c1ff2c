/*
 * Gives typed, non-null access to the six views of the shop_info_window layout and its
 * ConstraintLayout root. Both inflate overloads end in bind, which can also take a tree that is
 * already inflated. bind looks each view up by id in a fixed order and either throws for the first
 * one absent or builds the binding, so an instance only exists with every field filled.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;

public final class ShopInfoWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View shopInfoWindowBottomBorder;

  @NonNull
  public final ImageView shopInfoWindowChainLogo;

  @NonNull
  public final ConstraintLayout shopInfoWindowContainer;

  @NonNull
  public final ImageView shopInfoWindowRightIcon;

  @NonNull
  public final TextView shopInfoWindowSubtitle;

  @NonNull
  public final TextView shopInfoWindowTitle;

  private ShopInfoWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull View shopInfoWindowBottomBorder, @NonNull ImageView shopInfoWindowChainLogo,
      @NonNull ConstraintLayout shopInfoWindowContainer,
      @NonNull ImageView shopInfoWindowRightIcon, @NonNull TextView shopInfoWindowSubtitle,
      @NonNull TextView shopInfoWindowTitle) {
    this.rootView = rootView;
    this.shopInfoWindowBottomBorder = shopInfoWindowBottomBorder;
    this.shopInfoWindowChainLogo = shopInfoWindowChainLogo;
    this.shopInfoWindowContainer = shopInfoWindowContainer;
    this.shopInfoWindowRightIcon = shopInfoWindowRightIcon;
    this.shopInfoWindowSubtitle = shopInfoWindowSubtitle;
    this.shopInfoWindowTitle = shopInfoWindowTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root, which bind needs,
    // rather than the parent; parent only supplies layout params, and attaching happens below.
    // Passing attachToParent true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.shop_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopInfoWindowBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    // If shopInfoWindowChainLogo is absent, the block exits at the second lookup with id still
    // R.id.shopInfoWindowChainLogo; the last four lookups never run and the exception names that
    // id.
    missingId: {
      id = R.id.shopInfoWindowBottomBorder;
      View shopInfoWindowBottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (shopInfoWindowBottomBorder == null) {
        break missingId;
      }

      id = R.id.shopInfoWindowChainLogo;
      ImageView shopInfoWindowChainLogo = ViewBindings.findChildViewById(rootView, id);
      if (shopInfoWindowChainLogo == null) {
        break missingId;
      }

      id = R.id.shopInfoWindowContainer;
      ConstraintLayout shopInfoWindowContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopInfoWindowContainer == null) {
        break missingId;
      }

      id = R.id.shopInfoWindowRightIcon;
      ImageView shopInfoWindowRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (shopInfoWindowRightIcon == null) {
        break missingId;
      }

      id = R.id.shopInfoWindowSubtitle;
      TextView shopInfoWindowSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (shopInfoWindowSubtitle == null) {
        break missingId;
      }

      id = R.id.shopInfoWindowTitle;
      TextView shopInfoWindowTitle = ViewBindings.findChildViewById(rootView, id);
      if (shopInfoWindowTitle == null) {
        break missingId;
      }

      // Throws ClassCastException when the view given to bind is not a ConstraintLayout, even
      // though all six children were found.
      return new ShopInfoWindowBinding((ConstraintLayout) rootView, shopInfoWindowBottomBorder,
          shopInfoWindowChainLogo, shopInfoWindowContainer, shopInfoWindowRightIcon,
          shopInfoWindowSubtitle, shopInfoWindowTitle);
    }
    // Reached only through a break, so id is the first missing view; getResourceName expands it
    // into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
