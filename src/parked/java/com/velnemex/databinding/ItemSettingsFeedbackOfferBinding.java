/*
 * Binds a card item holding an image, a title and a subtitle, with the card itself as the layout
 * root. The inflate methods inflate without attaching and add the view to the parent when asked,
 * then call bind. bind casts the root to CardView and looks up the three children. It throws at
 * the first child that is missing, so a returned instance has all fields set.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.ui.shared.view.VelnemexTextView;

public final class ItemSettingsFeedbackOfferBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same object as rootView, because bind assigns the root card to both.
   */
  @NonNull
  public final CardView settingsSurveysItemOfferCardView;

  @NonNull
  public final ImageView settingsSurveysItemOfferImageView;

  @NonNull
  public final VelnemexTextView settingsSurveysItemOfferSubtitle;

  @NonNull
  public final VelnemexTextView settingsSurveysItemOfferTitle;

  private ItemSettingsFeedbackOfferBinding(@NonNull final CardView rootView,
      @NonNull final CardView settingsSurveysItemOfferCardView,
      @NonNull final ImageView settingsSurveysItemOfferImageView,
      @NonNull final VelnemexTextView settingsSurveysItemOfferSubtitle,
      @NonNull final VelnemexTextView settingsSurveysItemOfferTitle) {
    this.rootView = rootView;
    this.settingsSurveysItemOfferCardView = settingsSurveysItemOfferCardView;
    this.settingsSurveysItemOfferImageView = settingsSurveysItemOfferImageView;
    this.settingsSurveysItemOfferSubtitle = settingsSurveysItemOfferSubtitle;
    this.settingsSurveysItemOfferTitle = settingsSurveysItemOfferTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsFeedbackOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsFeedbackOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and the view is added by hand. parent must be non-null when
    // attachToParent is true, since addView is called on it.
    final View root = inflater.inflate(R.layout.item_settings_feedback_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsFeedbackOfferBinding bind(@NonNull View rootView) {

    // The card field needs no lookup because it is the root itself. A root that is not a CardView
    // fails here with ClassCastException, before any child is checked.
    final CardView settingsSurveysItemOfferCardView = (CardView) rootView;

    // Each child is checked right after its lookup and the method throws at once. If the image,
    // title and subtitle are all absent, only the image is reported.
    final ImageView settingsSurveysItemOfferImageView = ViewBindings.findChildViewById(rootView, R.id.settingsSurveysItemOfferImageView);
    if (settingsSurveysItemOfferImageView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.settingsSurveysItemOfferImageView)));
    }

    // The lookup result is cast to the declared text view type on assignment. A view with this id
    // but of another type would fail with ClassCastException, not with the missing-view exception.
    final VelnemexTextView settingsSurveysItemOfferSubtitle = ViewBindings.findChildViewById(rootView, R.id.settingsSurveysItemOfferSubtitle);
    if (settingsSurveysItemOfferSubtitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.settingsSurveysItemOfferSubtitle)));
    }

    final VelnemexTextView settingsSurveysItemOfferTitle = ViewBindings.findChildViewById(rootView, R.id.settingsSurveysItemOfferTitle);
    if (settingsSurveysItemOfferTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.settingsSurveysItemOfferTitle)));
    }

    // Reached only after all three lookups succeed. The root is passed twice, once as the root and
    // once as the card field.
    return new ItemSettingsFeedbackOfferBinding((CardView) rootView, settingsSurveysItemOfferCardView, settingsSurveysItemOfferImageView, settingsSurveysItemOfferSubtitle, settingsSurveysItemOfferTitle);
  }
}
