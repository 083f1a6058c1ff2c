/*
 * Binds an OfferReviewsViewModel to the offer reviews layout. The header LiveData drives the
 * average rating text, the rating bar, the header logos, the total count and the visibility of the
 * rating layout, while the view model itself supplies the back click callback. Bits in mDirtyFlags
 * record what changed: 0x1 for a new header value, 0x2 for a new view model and 0x4 for a full
 * invalidation. setViewmodel and the LiveData observer set bits and ask for a rebind.
 * executeBindings takes and clears the bits, reads everything, then writes only the views whose
 * mask matches.
 */
package com.velnemex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velnemex.R;

public class ActivityOfferReviewsBindingImpl extends ActivityOfferReviewsBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Slots 6 to 9 hold views with no binding expression; mapBindings puts each one at the index
    // given here.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.guideline_header, 6);
    sViewsWithIds.put(R.id.tvReviews, 7);
    sViewsWithIds.put(R.id.offerReviewsHeaderNoAverageRatingTextView, 8);
    sViewsWithIds.put(R.id.offerReviewsRecyclerView, 9);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // variables
  @Nullable
  private com.velnemex.databinding.ActivityOfferReviewsBindingImpl.Function0Impl mViewmodelOnBackClickedKotlinJvmFunctionsFunction0;

  /**
   * Every bit is set until the constructor's invalidateAll replaces them with 0x4.
   */
  private long mDirtyFlags = -1L;

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 passes both the 0x7 and 0x6 checks, so a full invalidation rewrites the header views
      // and the back callback.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if(mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 4 is the view model's variable id, also used by notifyPropertyChanged; other ids report
    // false.
    if (4 == variableId) {
      setViewmodel((com.velnemex.ui.feature.review.presenter.OfferReviewsViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewmodel(
      @Nullable com.velnemex.ui.feature.review.presenter.OfferReviewsViewModel Viewmodel) {
    this.mViewmodel = Viewmodel;
    synchronized(this) {
      // 0x2 passes both masks, so a new view model also rebuilds the back callback.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Local field 0 is the header LiveData registered in executeBindings.
      case 0 :return onChangeViewmodelOfferReviewHeader((androidx.lifecycle.LiveData<com.velnemex.ui.feature.review.model.OfferReviewHeader>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewmodelOfferReviewHeader(
      androidx.lifecycle.LiveData<com.velnemex.ui.feature.review.model.OfferReviewHeader> ViewmodelOfferReviewHeader,
      int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          // 0x1 passes 0x7 but not 0x6, so a header update rewrites the header views without
          // touching the back callback.
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  public ActivityOfferReviewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Ten slots: 0 is the root, 1 to 5 are views with binding expressions, and 6 to 9 come from
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ActivityOfferReviewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[3]
        , (com.velnemex.sparrow.atoms.RatingBarView) bindings[4]
        , (androidx.constraintlayout.widget.Guideline) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (com.velnemex.ui.feature.node.view.TopHeaderView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (com.velnemex.ui.feature.review.view.AdaptiveReviewHeaderView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        );
    // Tags are cleared on slots 0 to 5, the views written by executeBindings, once mapBindings has
    // placed them.
    this.averageRating.setTag(null);
    this.averageRatingBar.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.offerReviewsHeaderView.setTag(null);
    this.ratingLayout.setTag(null);
    this.totalReviews.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshotting and clearing under the lock means bits set during this pass survive for the
      // next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int viewmodelOfferReviewHeaderShowRatingBarViewmodelOfferReviewHeaderVISIBLEViewmodelOfferReviewHeaderGONE = 0x0;
    java.lang.String viewmodelOfferReviewHeaderCount = null;
    kotlin.Pair<java.lang.String,java.lang.String> viewmodelOfferReviewHeaderOfferLogos = null;
    java.lang.String viewmodelOfferReviewHeaderAverageRating = null;
    com.velnemex.ui.feature.review.presenter.OfferReviewsViewModel viewmodel = mViewmodel;
    boolean viewmodelOfferReviewHeaderShowRatingBar = false;
    com.velnemex.databinding.ActivityOfferReviewsBindingImpl.Function0Impl viewmodelOnBackClickedKotlinJvmFunctionsFunction0 = null;
    com.velnemex.ui.feature.review.model.OfferReviewHeader viewmodelOfferReviewHeaderGetValue = null;
    androidx.lifecycle.LiveData<com.velnemex.ui.feature.review.model.OfferReviewHeader> viewmodelOfferReviewHeader = null;

    if ((dirtyFlags & 0x7L) != 0) {



        // The back callback depends only on the view model, so a header update alone (0x1) skips
        // this block.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewmodel != null) {
                    // read com.velnemex.databinding.ActivityOfferReviewsBindingImpl.Function0Impl value change
                    com.velnemex.databinding.ActivityOfferReviewsBindingImpl.Function0Impl viewmodelOnBackClickedKotlinJvmFunctionsFunction0Optimized = mViewmodelOnBackClickedKotlinJvmFunctionsFunction0;
                    // The Function0Impl is built once and reused; setValue returns it here because
                    // the view model is known to be non-null.
                    if (viewmodelOnBackClickedKotlinJvmFunctionsFunction0Optimized == null) {
                        viewmodelOnBackClickedKotlinJvmFunctionsFunction0Optimized = new com.velnemex.databinding.ActivityOfferReviewsBindingImpl.Function0Impl();
                        mViewmodelOnBackClickedKotlinJvmFunctionsFunction0 = viewmodelOnBackClickedKotlinJvmFunctionsFunction0Optimized;
                    }
                    viewmodelOnBackClickedKotlinJvmFunctionsFunction0 = viewmodelOnBackClickedKotlinJvmFunctionsFunction0Optimized.setValue(viewmodel);
                }
        }
        if (viewmodel != null) {
          // read viewmodel.offerReviewHeader
          viewmodelOfferReviewHeader = viewmodel.getOfferReviewHeader();
        }
        // Called with null when there is no view model, which stops observation of any earlier
        // LiveData.
        updateLiveDataRegistration(0, viewmodelOfferReviewHeader);


        if (viewmodelOfferReviewHeader != null) {
          // read viewmodel.offerReviewHeader.value
          viewmodelOfferReviewHeaderGetValue = viewmodelOfferReviewHeader.getValue();
        }


        // With no header value, all three fields stay null, which blanks both text views and hides
        // the rating layout.
        if (viewmodelOfferReviewHeaderGetValue != null) {
          // read viewmodel.offerReviewHeader.value.offerLogos
          viewmodelOfferReviewHeaderOfferLogos = viewmodelOfferReviewHeaderGetValue.getOfferLogos();
          // read viewmodel.offerReviewHeader.value.count
          viewmodelOfferReviewHeaderCount = viewmodelOfferReviewHeaderGetValue.getCount();
          // read viewmodel.offerReviewHeader.value.averageRating
          viewmodelOfferReviewHeaderAverageRating = viewmodelOfferReviewHeaderGetValue.getAverageRating();
        }


        // read viewmodel.offerReviewHeader.value.count != null
        viewmodelOfferReviewHeaderShowRatingBar = (viewmodelOfferReviewHeaderCount) != (null);
        // Bits 0x10 and 0x8 record which side of the count check was taken, and they exist only in
        // this local copy.
        if((dirtyFlags & 0x7L) != 0) {
          if(viewmodelOfferReviewHeaderShowRatingBar) {
                  dirtyFlags |= 0x10L;
          }
          else {
                  dirtyFlags |= 0x8L;
          }
        }


        // read viewmodel.offerReviewHeader.value.count != null ? View.VISIBLE : View.GONE
        viewmodelOfferReviewHeaderShowRatingBarViewmodelOfferReviewHeaderVISIBLEViewmodelOfferReviewHeaderGONE = ((viewmodelOfferReviewHeaderShowRatingBar) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // Example: a count of "12" makes the rating layout VISIBLE and shows 12 in totalReviews, while
    // a null count makes it GONE.
    if ((dirtyFlags & 0x7L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.averageRating, viewmodelOfferReviewHeaderAverageRating);
      // The rating bar gets the whole header value, null included, rather than a single field.
      com.velnemex.ui.feature.review.presenter.RatingBarViewBindingKt.initializeRatingBar(this.averageRatingBar, viewmodelOfferReviewHeaderGetValue);
      this.offerReviewsHeaderView.setHeaderLogos(viewmodelOfferReviewHeaderOfferLogos);
      this.ratingLayout.setVisibility(viewmodelOfferReviewHeaderShowRatingBarViewmodelOfferReviewHeaderVISIBLEViewmodelOfferReviewHeaderGONE);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalReviews, viewmodelOfferReviewHeaderCount);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      // A null callback is passed when there is no view model.
      this.offerReviewsHeaderView.setOnBackClick(viewmodelOnBackClickedKotlinJvmFunctionsFunction0);
    }
  }
  /**
   * Adapts onBackClicked to a Kotlin no-argument function; invoke returns null in place of Unit.
   */
  public static class Function0Impl implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    private com.velnemex.ui.feature.review.presenter.OfferReviewsViewModel value;

    @Override
    public kotlin.Unit invoke() {
      this.value.onBackClicked();
      return null;
    }

    /**
     * Returns null for a null view model, so the header gets no callback instead of one whose
     * invoke would throw.
     */
    public com.velnemex.databinding.ActivityOfferReviewsBindingImpl.Function0Impl setValue(
        @Nullable com.velnemex.ui.feature.review.presenter.OfferReviewsViewModel value) {
      this.value = value;
      return ((value) == (null)) ? (null) : this;
    }
  }
}
