/*
 * Binds the six views of the inactive-friend referral row by inflating the layout into a caller's
 * parent and then searching that parent. Because the content goes straight into parent, the
 * binding's root is the parent, typed as a plain View. Every child is required, so bind either
 * returns a binding with all fields filled or throws naming the first ID it could not find.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;

public final class ViewInactiveFriendReferralBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier referralInactiveFriendBarrier;

  @NonNull
  public final View referralInactiveFriendDot;

  @NonNull
  public final TextView referralInactiveFriendMail;

  @NonNull
  public final TextView referralInactiveFriendResendButton;

  @NonNull
  public final ImageView referralInactiveFriendResendButtonIcon;

  @NonNull
  public final TextView referralInactiveFriendSentLabel;

  private ViewInactiveFriendReferralBinding(@NonNull View rootView,
      @NonNull Barrier referralInactiveFriendBarrier, @NonNull View referralInactiveFriendDot,
      @NonNull TextView referralInactiveFriendMail,
      @NonNull TextView referralInactiveFriendResendButton,
      @NonNull ImageView referralInactiveFriendResendButtonIcon,
      @NonNull TextView referralInactiveFriendSentLabel) {
    this.rootView = rootView;
    this.referralInactiveFriendBarrier = referralInactiveFriendBarrier;
    this.referralInactiveFriendDot = referralInactiveFriendDot;
    this.referralInactiveFriendMail = referralInactiveFriendMail;
    this.referralInactiveFriendResendButton = referralInactiveFriendResendButton;
    this.referralInactiveFriendResendButtonIcon = referralInactiveFriendResendButtonIcon;
    this.referralInactiveFriendSentLabel = referralInactiveFriendSentLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the parent passed to inflate, not a view created by this layout.
    return rootView;
  }

  @NonNull
  public static ViewInactiveFriendReferralBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is both the inflation target and the root handed to bind, so it is checked before any
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The content is attached to parent. If parent already holds views with these IDs, for example
    // after a second inflate into the same parent, bind returns whichever match its search meets
    // first.
    inflater.inflate(R.layout.view_inactive_friend_referral, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewInactiveFriendReferralBinding bind(@NonNull View rootView) {
    int id;
    // IDs are checked in field order, and id always holds the one being looked up, so the break
    // leaves id set to the first missing view.
    missingId: {
      id = R.id.referralInactiveFriendBarrier;
      Barrier referralInactiveFriendBarrier = ViewBindings.findChildViewById(rootView, id);
      if (referralInactiveFriendBarrier == null) {
        break missingId;
      }

      id = R.id.referralInactiveFriendDot;
      // The dot is typed as a plain View, so a view of any class under that ID passes. The typed
      // lookups cast, and they throw ClassCastException on a class mismatch.
      View referralInactiveFriendDot = ViewBindings.findChildViewById(rootView, id);
      if (referralInactiveFriendDot == null) {
        break missingId;
      }

      id = R.id.referralInactiveFriendMail;
      TextView referralInactiveFriendMail = ViewBindings.findChildViewById(rootView, id);
      if (referralInactiveFriendMail == null) {
        break missingId;
      }

      id = R.id.referralInactiveFriendResendButton;
      TextView referralInactiveFriendResendButton = ViewBindings.findChildViewById(rootView, id);
      if (referralInactiveFriendResendButton == null) {
        break missingId;
      }

      id = R.id.referralInactiveFriendResendButtonIcon;
      ImageView referralInactiveFriendResendButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (referralInactiveFriendResendButtonIcon == null) {
        break missingId;
      }

      id = R.id.referralInactiveFriendSentLabel;
      TextView referralInactiveFriendSentLabel = ViewBindings.findChildViewById(rootView, id);
      if (referralInactiveFriendSentLabel == null) {
        break missingId;
      }

      return new ViewInactiveFriendReferralBinding(rootView, referralInactiveFriendBarrier,
          referralInactiveFriendDot, referralInactiveFriendMail, referralInactiveFriendResendButton,
          referralInactiveFriendResendButtonIcon, referralInactiveFriendSentLabel);
    }
    // This is reached only through a break, so id is always an ID that was actually looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
