/*
 * Binds the wallet button layout to a progress bar and a VelnemexButton. inflate adds the layout's
 * views under a required parent that then serves as the root. bind looks up the progress bar
 * first, then the button, throwing for the first one it cannot find.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.sparrow.atoms.VelnemexButton;

import java.util.Objects;

public final class ViewWalletButtonBinding implements ViewBinding {
  private final View rootView;

  @NonNull
  public final ProgressBar walletButtonProgressBar;

  @NonNull
  public final VelnemexButton walletButtonVelnemexButton;

  private ViewWalletButtonBinding(@NonNull View rootView,
      @NonNull ProgressBar walletButtonProgressBar,
      @NonNull VelnemexButton walletButtonVelnemexButton) {
    this.rootView = rootView;
    this.walletButtonProgressBar = walletButtonProgressBar;
    this.walletButtonVelnemexButton = walletButtonVelnemexButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWalletButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is checked here because inflating into it is what adds the views, and bind then
    // searches from it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_wallet_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewWalletButtonBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so if the progress bar is present but the button is not, id
    // ends as R.id.wallet_button_velnemex_button and the exception names that resource.
    missingId: {
      id = R.id.wallet_button_progress_bar;
      ProgressBar walletButtonProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (walletButtonProgressBar == null) {
        break missingId;
      }

      id = R.id.wallet_button_velnemex_button;
      VelnemexButton walletButtonVelnemexButton = ViewBindings.findChildViewById(rootView, id);
      if (walletButtonVelnemexButton == null) {
        break missingId;
      }

      return new ViewWalletButtonBinding((View) rootView, walletButtonProgressBar,
          walletButtonVelnemexButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
