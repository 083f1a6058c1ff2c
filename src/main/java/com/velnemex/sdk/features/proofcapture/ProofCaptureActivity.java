/*
 * Provides the shared base for proof capture screens: a reversed, page-snapping vertical list of a
 * camera cell and picture previews, plus a page indicator, header, toolbar and an optional
 * previous-picture banner. onCreateSafe inflates the layout, reads the configuration from the
 * intent, collects views and builds the list; subclasses then create the presenter P. Lifecycle
 * events and back presses go to the presenter, which calls back through the view-contract methods
 * to update the toolbar, header, list, indicator and result. Scroll events are turned into page
 * positions and sent through onPageMoved, which subclasses can extend. setViewsVisibility shows or
 * fades view groups together.
 */
package com.velnemex.sdk.features.proofcapture;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.core.view.WindowCompat;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.velnemex.sdk.R;
import com.velnemex.sdk.core.model.sharedentities.offer.ShmProofCaptureConfiguration;
import com.velnemex.sdk.features.BaseActivity;
import com.velnemex.sdk.features.BaseActivityKt;
import com.velnemex.sdk.features.commons.CellType;
import com.velnemex.sdk.features.commons.adapter.MultiTypeRecyclerViewAdapter;
import com.velnemex.sdk.features.commons.binder.AbstractCellItemsBinder;
import com.velnemex.sdk.features.commons.binder.ReceiptCameraBinder;
import com.velnemex.sdk.features.commons.binder.ReceiptPictureBinder;
import com.velnemex.sdk.features.commons.transformation.BottomCropTransformation;
import com.velnemex.sdk.features.commons.transformation.BottomToothedTransformation;
import com.velnemex.sdk.features.commons.transformation.TopCropTransformation;
import com.velnemex.sdk.features.commons.views.IndicatorPageView;
import com.velnemex.sdk.features.proofcapture.presenter.ProofCapturePresenter;
import com.velnemex.sdk.features.proofcapture.presenter.ProofCaptureViewContract;
import com.velnemex.sdk.features.proofcapture.view.CameraToolbarView;
import com.velnemex.sdk.features.proofcapture.view.ContourDetectionCameraView;
import com.velnemex.sdk.features.proofcapture.view.RetakePictureView;
import com.velnemex.sdk.features.scanner.view.SdkHeaderView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public abstract class ProofCaptureActivity<P extends ProofCapturePresenter> extends BaseActivity implements ProofCaptureViewContract {

    public static final String PROOF_CAPTURE_CONFIGURATION_KEY = "PROOF_CAPTURE_CONFIGURATION_KEY";
    protected ShmProofCaptureConfiguration mProofCaptureConfiguration;
    /**
     * Adapter position of the camera cell; getCameraView looks up the item view at this position.
     */
    protected final int mCameraPosition = 0;

    /**
     * Assigned by the subclass after super.onCreateSafe returns; onDestroy checks it for null in
     * case it was never created.
     */
    protected P mPresenter;
    protected SdkHeaderView mHeaderView;
    /**
     * Shown or faded by setLastPreviewViewsVisibility: the retake control and the add-picture
     * button.
     */
    protected List<View> mLastPreviewViews;
    /**
     * Forced fully visible by setOthersPreviewsViewsVisibility: the add-picture button only.
     */
    protected List<View> mOtherPreviewsViews;
    protected IndicatorPageView mIndicatorPageView;
    protected RecyclerView mCaptureRecyclerView;
    protected MultiTypeRecyclerViewAdapter mRecyclerViewAdapter;
    protected CameraToolbarView mCameraToolbarView;
    /**
     * Inflated only when canDisplayPreviousImageBanner is true, so otherwise mPreviousImageView
     * stays null; the banner methods check both conditions.
     */
    private ViewStub mPreviousImageViewStub;
    protected ImageView mPreviousImageView;

    protected abstract boolean canDisplayPreviousImageBanner();

    protected abstract int getPreviewPositionOffset();

    @Override
    protected void onCreateSafe(Bundle savedInstanceState) {
        // Edge-to-edge drawing is set on the window before the base activity and content view are
        // set up.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        super.onCreateSafe(savedInstanceState);
        setContentView(R.layout.activity_proof_capture);

        // Null if the extra is missing; subclasses and showAbandonPopup read it without a check.
        this.mProofCaptureConfiguration = getIntent().getParcelableExtra(PROOF_CAPTURE_CONFIGURATION_KEY);

        this.mIndicatorPageView = findViewById(R.id.proof_capture_indicator);
        this.mCaptureRecyclerView = findViewById(R.id.proof_capture_preview_recycler_view);
        this.mHeaderView = findViewById(R.id.headerView);
        this.mCameraToolbarView = findViewById(R.id.proof_capture_toolbar);
        this.mPreviousImageViewStub = findViewById(R.id.proof_capture_previous_image_view);

        if (canDisplayPreviousImageBanner()) {
            mPreviousImageView = (ImageView) mPreviousImageViewStub.inflate();
        }

        RetakePictureView retryToTakePictureView = findViewById(R.id.proof_capture_retry_to_take_picture);
        retryToTakePictureView.setTextButton(getString(R.string.shm_proof_capture_retake_infobox_action_button));
        retryToTakePictureView.setOnClickListener(view -> {
            // Only a fully opaque retake control reacts; faded or hidden states are ignored. The
            // first visible adapter position identifies which picture to retake.
            if (view.getAlpha() == 1f) {
                mPresenter.onRetryToTakePictureClicked(((LinearLayoutManager) Objects.requireNonNull(mCaptureRecyclerView.getLayoutManager())).findFirstVisibleItemPosition());
            }
        });
        mLastPreviewViews = new ArrayList<>(2);
        mLastPreviewViews.add(retryToTakePictureView);
        mLastPreviewViews.add(mCameraToolbarView.getAddPictureImageButton());
        mOtherPreviewsViews = new ArrayList<>(1);
        mOtherPreviewsViews.add(mCameraToolbarView.getAddPictureImageButton());
        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onViewResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.onViewPaused();
    }

    /**
     * The presenter decides what back does, for example goToBack or showAbandonPopup, instead of
     * the activity finishing itself.
     */
    @Override
    public void onBackPressed() {
        mPresenter.onCancelClicked();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onViewDestroyed();
        }
        super.onDestroy();
    }

    @Override
    public void showToolbar(ToolbarData data) {
        mCameraToolbarView.getSubmitImageButton().setOnClickListener(data.getSubmitListener());
        mCameraToolbarView.getSubmitImageButton().setEnabled(data.isSubmitEnabled());
        mCameraToolbarView.getSubmitImageButton().setColor(getColor(data.getSubmitColorRes()));
    }

    @Override
    public void showHeader(HeaderData data) {
        mHeaderView.setButtonsStyle(data.getButtonsStyle());
        // The close-button subscription is added to the activity's composite disposable.
        Disposable closeButtonDisposable = mHeaderView.setCloseButtonListener(data.getCancelListener());
        getCompositeDisposable().add(closeButtonDisposable);
    }

    @Override
    public void showIndicatorPageView(boolean withSteps) {
        mIndicatorPageView.setVisibility(withSteps ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showPreviousImageBanner(float alpha) {
        if (canDisplayPreviousImageBanner()
                && mPreviousImageView != null) {
            mPreviousImageView.setAlpha(alpha);
        }
    }

    @Override
    public void updatePreviousImageBanner(ProofPictureItemData previousPicture) {
        if (!canDisplayPreviousImageBanner()
                || mPreviousImageView == null) {
            return;
        }
        // When the previous picture has no path, the image is hidden
        if (previousPicture.getPath() != null) {
            mPreviousImageView.setVisibility(View.VISIBLE);
            // The picture is top-cropped to the list height, bottom-cropped, and given a toothed
            // bottom edge of the mask height. Keying the cache on the timestamp makes Glide reload
            // when a newer picture reuses the same path.
            RequestOptions options = new RequestOptions()
                    .priority(Priority.IMMEDIATE)
                    .transform(new MultiTransformation<>(
                            new TopCropTransformation(mCaptureRecyclerView.getHeight()),
                            new BottomCropTransformation(),
                            new BottomToothedTransformation(getResources().getDimensionPixelOffset(R.dimen.shm_proof_capture_previous_image_mask_height))
                    ))
                    .signature(new ObjectKey(previousPicture.getTimestamp()));
            Glide.with(this)
                    .load(previousPicture.getPath())
                    .apply(options)
                    .into(mPreviousImageView);
        } else {
            mPreviousImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void addPictureToList(ProofPictureItemData data, int addIndex) {
        mRecyclerViewAdapter.addItemAt(addIndex, new Pair<>(CellType.PROOF_PICTURE_PREVIEW, data));
        mCaptureRecyclerView.scrollToPosition(addIndex);
        // The indicator runs opposite to the reversed list. With 3 items after insertion, addIndex
        // 0 gives icon 2 and addIndex 2 gives icon 0; max stops the index going below 0.
        int iconIndex = Math.max(0, mRecyclerViewAdapter.getItemCount() - 1 - addIndex);
        mIndicatorPageView.addPictureIconAt(iconIndex);
        // Focus is moved forward by the camera offset so it skips the camera icon.
        mIndicatorPageView.setIconFocusPosition(mIndicatorPageView.getIconFocusPosition() + getPreviewPositionOffset());
        moveIndicatorPageViewFocus(iconIndex);
    }

    @Override
    public int getRecyclerViewSize() {
        return mRecyclerViewAdapter.getItemCount();
    }

    @Override
    public void removePictureInList(int pictureIndex) {
        // Computed before removeItem, while the count still includes the picture: with 3 items,
        // pictureIndex 2 maps to icon 0.
        int indicatorIconIndex = Math.max(0, mRecyclerViewAdapter.getItemCount() - 1 - pictureIndex);
        mIndicatorPageView.removePictureIconAt(indicatorIconIndex);
        mRecyclerViewAdapter.removeItem(pictureIndex);
    }

    @Override
    public void goToBack() {
        finish();
    }

    @Override
    public void finishWithResult(ArrayList<Long> stepPictureIds) {
        // Reusing the launch intent sends its original extras back along with the picture ids.
        Intent intent = getIntent();
        intent.putExtra("stepPictureIds", stepPictureIds);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void setLastPreviewViewsVisibility(float visibility) {
        setViewsVisibility(mLastPreviewViews, visibility);
    }

    @Override
    public void setOthersPreviewsViewsVisibility() {
        setViewsVisibility(mOtherPreviewsViews, 1f);
    }

    @Override
    public void moveIndicatorPageViewFocus(int position) {
        mIndicatorPageView.moveFocus(position);
    }

    @Override
    public void showAbandonPopup() {
        if (mProofCaptureConfiguration.isReceiptCapture()) {
            showAbandonProcess();
        } else {
            showAbandonStep();
        }
    }

    @Override
    public void onCancel() {
        BaseActivityKt.abandonProcess(this);
    }

    @Override
    public int getDisplayHeight() {
        return mCaptureRecyclerView.getHeight();
    }

    @Override
    public void disableScrolling() {
        // Consuming every touch blocks swiping, but smooth and programmatic scrolls still work; no
        // method here sets the listener back.
        mCaptureRecyclerView.setOnTouchListener((v, event) -> true);
    }

    /**
     * Callers must handle null, returned both before the list exists and when the camera item is
     * not laid out, for example after it scrolls off and is recycled.
     */
    protected ContourDetectionCameraView getCameraView() {
        if (mCaptureRecyclerView != null) {
            View cameraItemView = mCaptureRecyclerView.getLayoutManager().findViewByPosition(mCameraPosition);
            if (cameraItemView != null) {
                return cameraItemView.findViewById(R.id.item_camera_view);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    private void initRecyclerView() {
        // reverseLayout puts position 0 at the bottom, with later items stacked above it;
        // PagerSnapHelper then snaps each fling to a single full page.
        mCaptureRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, true));
        new PagerSnapHelper().attachToRecyclerView(mCaptureRecyclerView);
        mCaptureRecyclerView.setItemViewCacheSize(3);
        mCaptureRecyclerView.setDrawingCacheEnabled(true);
        mCaptureRecyclerView.setHasFixedSize(true);
        mCaptureRecyclerView.setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_PAGING);
        mCaptureRecyclerView.setItemAnimator(null);

        // Each CellType maps to its own binder; addCameraToList and addPictureToList insert items
        // as pairs tagged with one of these two types.
        Map<CellType, AbstractCellItemsBinder> binders = new HashMap<>(2);
        binders.put(CellType.PROOF_CAPTURE_CAMERA, new ReceiptCameraBinder());
        binders.put(CellType.PROOF_PICTURE_PREVIEW, new ReceiptPictureBinder());
        mRecyclerViewAdapter = new MultiTypeRecyclerViewAdapter(
                binders,
                new ArrayList<>()
        );
        mCaptureRecyclerView.setAdapter(mRecyclerViewAdapter);

        mCaptureRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) mCaptureRecyclerView.getLayoutManager();
                    assert layoutManager != null;
                    int firstVisibleListPosition = layoutManager.findFirstVisibleItemPosition();
                    assert recyclerView.getAdapter() != null;
                    int itemCount = recyclerView.getAdapter().getItemCount();
                    // Converts the first visible adapter position into the reversed page index:
                    // with 4 items, position 0 becomes 3.
                    int itemIndex = itemCount - firstVisibleListPosition - 1;

                    onPageMoved(itemIndex, 0f);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int verticalOffset = recyclerView.computeVerticalScrollOffset();
                // The page index is offset divided by page extent, and the fraction is the
                // remainder over the extent: offset 2500 with extent 1000 gives page 2 and
                // fraction 0.5.
                Integer position = verticalOffset / recyclerView.computeVerticalScrollExtent();
                float positionOffset = verticalOffset % ((float) recyclerView.computeVerticalScrollExtent()) / recyclerView.computeVerticalScrollExtent();

                onPageMoved(position, positionOffset);
            }
        });
    }

    /**
     * Hook for subclasses, which extend it by calling super and adding their own forwarding.
     */
    protected void onPageMoved(Integer position, Float positionOffset) {
        mPresenter.onPageMoved(position, positionOffset);
    }

    protected void setViewsVisibility(List<View> viewsToSetVisibility, float visibility) {
        for (View viewToSetVisibility : viewsToSetVisibility) {
            // Values outside 0..1 leave the views untouched. 0 hides them with GONE, and any other
            // value shows them at that alpha, so 0.4 means visible at 40% opacity.
            if (visibility >= 0 && visibility <= 1) {
                viewToSetVisibility.setVisibility(visibility == 0 ? View.GONE : View.VISIBLE);
                viewToSetVisibility.setAlpha(visibility);
            }
        }
    }
}
