/*
 * Binds the tutorial slideshow: a ConstraintLayout root with a Barrier, a DeprecatedHeaderView,
 * two MainHeaderView instances, a ViewPager and a CirclePageIndicator. Both inflate overloads end
 * in bind, which requires all six ids and throws on the first one it cannot find, so a returned
 * binding has every field set. The class only gathers references and sets no state on the views.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.velnemex.R;
import com.velnemex.sparrow.actions.MainHeaderView;
import com.velnemex.sparrow.atoms.CirclePageIndicator;
import com.velnemex.ui.shared.view.DeprecatedHeaderView;

@SuppressWarnings("unchecked")
public final class FragmentTutorialSlideshowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final DeprecatedHeaderView mainHeader;

  /**
   * secondaryHeader and tabTitleHeader share the MainHeaderView type but come from distinct ids,
   * so each is checked separately in bind.
   */
  @NonNull
  public final MainHeaderView secondaryHeader;

  @NonNull
  public final CirclePageIndicator slideshowPageIndicator;

  @NonNull
  public final ViewPager slideshowViewPager;

  @NonNull
  public final MainHeaderView tabTitleHeader;

  private FragmentTutorialSlideshowBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull DeprecatedHeaderView mainHeader,
      @NonNull MainHeaderView secondaryHeader, @NonNull CirclePageIndicator slideshowPageIndicator,
      @NonNull ViewPager slideshowViewPager, @NonNull MainHeaderView tabTitleHeader) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.mainHeader = mainHeader;
    this.secondaryHeader = secondaryHeader;
    this.slideshowPageIndicator = slideshowPageIndicator;
    this.slideshowViewPager = slideshowViewPager;
    this.tabTitleHeader = tabTitleHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialSlideshowBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent, so the caller must add getRoot() to a parent before it can
    // be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialSlideshowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is always the layout root and bind
    // sees the ConstraintLayout rather than the parent.
    View root = inflater.inflate(R.layout.fragment_tutorial_slideshow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialSlideshowBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.mainHeader;
      // A view of another class under mainHeader fails at this assignment with ClassCastException,
      // not at the null check below.
      DeprecatedHeaderView mainHeader = ViewBindings.findChildViewById(rootView, id);
      if (mainHeader == null) {
        break missingId;
      }

      id = R.id.secondaryHeader;
      MainHeaderView secondaryHeader = ViewBindings.findChildViewById(rootView, id);
      if (secondaryHeader == null) {
        break missingId;
      }

      id = R.id.slideshowPageIndicator;
      CirclePageIndicator slideshowPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (slideshowPageIndicator == null) {
        break missingId;
      }

      id = R.id.slideshowViewPager;
      ViewPager slideshowViewPager = ViewBindings.findChildViewById(rootView, id);
      if (slideshowViewPager == null) {
        break missingId;
      }

      id = R.id.tabTitleHeader;
      MainHeaderView tabTitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (tabTitleHeader == null) {
        break missingId;
      }

      // Every lookup has passed by now, so the constructor receives six non-null views plus the
      // root.
      return new FragmentTutorialSlideshowBinding((ConstraintLayout) rootView, barrier, mainHeader,
          secondaryHeader, slideshowPageIndicator, slideshowViewPager, tabTitleHeader);
    }
    // Reached only through a break, with id holding the lookup that failed. For example, a layout
    // missing only slideshowViewPager reports that id, because the four earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
