/*
 * Gives typed access to the item_self_promo layout, whose whole tree is one ImageView. The root
 * and the single named view are the same object, so bind does no child lookups and only casts the
 * root.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnemex.R;

public final class ItemSelfPromoBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView selfPromoImageView;

  private ItemSelfPromoBinding(@NonNull ImageView rootView, @NonNull ImageView selfPromoImageView) {
    this.rootView = rootView;
    this.selfPromoImageView = selfPromoImageView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelfPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelfPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_self_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelfPromoBinding bind(@NonNull View rootView) {
    // Casting null never throws in Java, so without this check a null root would yield a holder
    // whose fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not an ImageView; no other check guards the
    // type.
    ImageView selfPromoImageView = (ImageView) rootView;

    return new ItemSelfPromoBinding((ImageView) rootView, selfPromoImageView);
  }
}
