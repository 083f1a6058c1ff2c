/*
 * Holds the communication preferences views: an illustration, plus a header text and a
 * SparrowSwitch for each of newsletter and push notifications, under a ConstraintLayout root. The
 * inflate overloads create the fragment_communication_preferences layout and pass its root to
 * bind, which callers can also use on a view inflated elsewhere. bind resolves the five children
 * in field order and builds the holder only when all exist; otherwise it throws a
 * NullPointerException naming the first missing ID. The root must be a ConstraintLayout, or the
 * final cast throws ClassCastException.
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
import com.velnemex.sparrow.actions.SparrowSwitch;

public final class FragmentCommunicationPreferencesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView communicationPreferencesIllustration;

  @NonNull
  public final TextView communicationPreferencesNewsletterHeader;

  @NonNull
  public final SparrowSwitch communicationPreferencesNewsletterSwitch;

  @NonNull
  public final TextView communicationPreferencesPushNotificationHeader;

  @NonNull
  public final SparrowSwitch communicationPreferencesPushNotificationSwitch;

  private FragmentCommunicationPreferencesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView communicationPreferencesIllustration,
      @NonNull TextView communicationPreferencesNewsletterHeader,
      @NonNull SparrowSwitch communicationPreferencesNewsletterSwitch,
      @NonNull TextView communicationPreferencesPushNotificationHeader,
      @NonNull SparrowSwitch communicationPreferencesPushNotificationSwitch) {
    this.rootView = rootView;
    this.communicationPreferencesIllustration = communicationPreferencesIllustration;
    this.communicationPreferencesNewsletterHeader = communicationPreferencesNewsletterHeader;
    this.communicationPreferencesNewsletterSwitch = communicationPreferencesNewsletterSwitch;
    this.communicationPreferencesPushNotificationHeader = communicationPreferencesPushNotificationHeader;
    this.communicationPreferencesPushNotificationSwitch = communicationPreferencesPushNotificationSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunicationPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are dropped; the caller is responsible
    // for placing getRoot in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunicationPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout params for the root; attachment is a
    // separate addView, which throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_communication_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunicationPreferencesBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break reports the exact missing view; with both switches
    // absent, the message names communicationPreferencesNewsletterSwitch because it is checked
    // first.
    missingId: {
      id = R.id.communicationPreferencesIllustration;
      ImageView communicationPreferencesIllustration = ViewBindings.findChildViewById(rootView, id);
      if (communicationPreferencesIllustration == null) {
        break missingId;
      }

      id = R.id.communicationPreferencesNewsletterHeader;
      TextView communicationPreferencesNewsletterHeader = ViewBindings.findChildViewById(rootView, id);
      if (communicationPreferencesNewsletterHeader == null) {
        break missingId;
      }

      // findChildViewById is generic, so the SparrowSwitch type is enforced only at this
      // assignment; a different widget under this ID fails here with ClassCastException.
      id = R.id.communicationPreferencesNewsletterSwitch;
      SparrowSwitch communicationPreferencesNewsletterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (communicationPreferencesNewsletterSwitch == null) {
        break missingId;
      }

      id = R.id.communicationPreferencesPushNotificationHeader;
      TextView communicationPreferencesPushNotificationHeader = ViewBindings.findChildViewById(rootView, id);
      if (communicationPreferencesPushNotificationHeader == null) {
        break missingId;
      }

      id = R.id.communicationPreferencesPushNotificationSwitch;
      SparrowSwitch communicationPreferencesPushNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (communicationPreferencesPushNotificationSwitch == null) {
        break missingId;
      }

      // Constructor arguments follow field order, and the root cast happens only after all five
      // lookups succeed.
      return new FragmentCommunicationPreferencesBinding((ConstraintLayout) rootView,
          communicationPreferencesIllustration, communicationPreferencesNewsletterHeader,
          communicationPreferencesNewsletterSwitch, communicationPreferencesPushNotificationHeader,
          communicationPreferencesPushNotificationSwitch);
    }
    // Reached only through a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
