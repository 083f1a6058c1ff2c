/*
 * Ties a circular progress bar and its icon image into one binding whose root is the parent they
 * are inflated into. inflate requires a non-null parent, adds the layout's views to it and then
 * calls bind on that parent. bind fetches the two children by ID and either returns the binding or
 * throws, naming the first ID that was not found.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.features.commons.views.CircularProgressBar;

import java.util.Objects;

/**
 * <b>Merged</b> Gamification progress icon<br>
 *     Allows to display a circular progress bar associated with a custom icon-image.
 */
public final class ViewGamificationNotificationProgressIconBinding implements ViewBinding {
  /**
   * This is either the parent given to inflate or the view given to bind. It is stored as it is
   * and only searched, never cast.
   */
  @NonNull
  private final View rootView;

  /**
   * This widget displays the resulted / reached gamification progress.
   */
  @NonNull
  public final CircularProgressBar gamificationNotificationProgressIconCircle;

  /**
   * This widget displays an icon for the progress widget.
   */
  @NonNull
  public final ImageView gamificationNotificationProgressIconImage;

  /**
   * Only bind calls this, and only after both lookups succeeded, so neither field is ever null.
   */
  private ViewGamificationNotificationProgressIconBinding(@NonNull View rootView,
      @NonNull CircularProgressBar gamificationNotificationProgressIconCircle,
      @NonNull ImageView gamificationNotificationProgressIconImage) {
    this.rootView = rootView;
    this.gamificationNotificationProgressIconCircle = gamificationNotificationProgressIconCircle;
    this.gamificationNotificationProgressIconImage = gamificationNotificationProgressIconImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGamificationNotificationProgressIconBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects a null parent up front, because inflating into no parent would leave nothing for
    // bind to search.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_gamification_notification_progress_icon, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewGamificationNotificationProgressIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The circle is checked first, so if both children are missing the error names the circle's
      // ID.
      id = R.id.gamificationNotificationProgressIconCircle;
      CircularProgressBar gamificationNotificationProgressIconCircle = ViewBindings.findChildViewById(rootView, id);
      if (gamificationNotificationProgressIconCircle == null) {
        break missingId;
      }

      id = R.id.gamificationNotificationProgressIconImage;
      ImageView gamificationNotificationProgressIconImage = ViewBindings.findChildViewById(rootView, id);
      if (gamificationNotificationProgressIconImage == null) {
        break missingId;
      }

      return new ViewGamificationNotificationProgressIconBinding(rootView,
          gamificationNotificationProgressIconCircle, gamificationNotificationProgressIconImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
