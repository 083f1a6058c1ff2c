/*
 * Holds typed references to the seven Switch views of the fragment_switch_sample layout under a
 * LinearLayout root. Both inflate overloads end in bind, which looks up each switch by id and
 * passes them to the private constructor, so an instance exists only when every view was found.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.features.commons.views.Switch;

public final class FragmentSwitchSampleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch switchSample1;

  @NonNull
  public final Switch switchSample2;

  @NonNull
  public final Switch switchSample3;

  @NonNull
  public final Switch switchSample4;

  @NonNull
  public final Switch switchSample5;

  @NonNull
  public final Switch switchSample6;

  @NonNull
  public final Switch switchSample7;

  private FragmentSwitchSampleBinding(@NonNull LinearLayout rootView, @NonNull Switch switchSample1,
      @NonNull Switch switchSample2, @NonNull Switch switchSample3, @NonNull Switch switchSample4,
      @NonNull Switch switchSample5, @NonNull Switch switchSample6, @NonNull Switch switchSample7) {
    this.rootView = rootView;
    this.switchSample1 = switchSample1;
    this.switchSample2 = switchSample2;
    this.switchSample3 = switchSample3;
    this.switchSample4 = switchSample4;
    this.switchSample5 = switchSample5;
    this.switchSample6 = switchSample6;
    this.switchSample7 = switchSample7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSwitchSampleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached; the caller adds
    // getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSwitchSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself rather than the parent;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_switch_sample, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since parent is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSwitchSampleBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, and the first null result breaks out of this block
    // with id still naming that view. If switch_sample4 is absent, three lookups pass, id holds
    // R.id.switch_sample4, and the code after the block reports it.
    missingId: {
      id = R.id.switch_sample1;
      Switch switchSample1 = ViewBindings.findChildViewById(rootView, id);
      if (switchSample1 == null) {
        break missingId;
      }

      id = R.id.switch_sample2;
      Switch switchSample2 = ViewBindings.findChildViewById(rootView, id);
      if (switchSample2 == null) {
        break missingId;
      }

      id = R.id.switch_sample3;
      Switch switchSample3 = ViewBindings.findChildViewById(rootView, id);
      if (switchSample3 == null) {
        break missingId;
      }

      id = R.id.switch_sample4;
      Switch switchSample4 = ViewBindings.findChildViewById(rootView, id);
      if (switchSample4 == null) {
        break missingId;
      }

      id = R.id.switch_sample5;
      Switch switchSample5 = ViewBindings.findChildViewById(rootView, id);
      if (switchSample5 == null) {
        break missingId;
      }

      id = R.id.switch_sample6;
      Switch switchSample6 = ViewBindings.findChildViewById(rootView, id);
      if (switchSample6 == null) {
        break missingId;
      }

      id = R.id.switch_sample7;
      Switch switchSample7 = ViewBindings.findChildViewById(rootView, id);
      if (switchSample7 == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new FragmentSwitchSampleBinding((LinearLayout) rootView, switchSample1, switchSample2,
          switchSample3, switchSample4, switchSample5, switchSample6, switchSample7);
    }
    // Only the first missing id in lookup order is reported, even if several views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
