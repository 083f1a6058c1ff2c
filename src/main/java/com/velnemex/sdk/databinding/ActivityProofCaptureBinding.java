/*
 * Gives typed access to the activity_proof_capture layout: header, page indicator, feedback text,
 * preview list, retake view, camera toolbar and a ViewStub. Either inflate overload builds the
 * hierarchy and passes its root to bind. bind resolves each child by id in a fixed order and
 * stores them with the root in one immutable binding. The root ConstraintLayout appears twice, as
 * the private root and as proofCapture. The ViewStub field refers to the stub itself, not to any
 * view it later inflates.
 */
package com.velnemex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sdk.R;
import com.velnemex.sdk.features.commons.views.IndicatorPageView;
import com.velnemex.sdk.features.proofcapture.view.CameraToolbarView;
import com.velnemex.sdk.features.proofcapture.view.RetakePictureView;
import com.velnemex.sdk.features.scanner.view.SdkHeaderView;

/**
 * A view binding class for the layout/activity_proof_capture.xml
 */
public final class ActivityProofCaptureBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind stores the same object in proofCapture.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SdkHeaderView headerView;

    /**
     * Not found by id: bind casts the root into this field, so it equals getRoot.
     */
    @NonNull
    public final ConstraintLayout proofCapture;

    @NonNull
    public final IndicatorPageView proofCaptureIndicator;

    @NonNull
    public final TextView proofCaptureOcrFeedback;

    @NonNull
    public final RecyclerView proofCapturePreviewRecyclerView;

    /**
     * Typed as ViewStub, so it holds the placeholder. After the stub is inflated, Android removes
     * it from its parent, and this field then points to a detached view rather than the inflated
     * content.
     */
    @NonNull
    public final ViewStub proofCapturePreviousImageView;

    @NonNull
    public final RetakePictureView proofCaptureRetryToTakePicture;

    @NonNull
    public final CameraToolbarView proofCaptureToolbar;

    /**
     * Arguments arrive from bind in this exact order; each is assigned once and never changed.
     */
    private ActivityProofCaptureBinding(@NonNull ConstraintLayout rootView,
            @NonNull SdkHeaderView headerView, @NonNull ConstraintLayout proofCapture,
            @NonNull IndicatorPageView proofCaptureIndicator,
            @NonNull TextView proofCaptureOcrFeedback,
            @NonNull RecyclerView proofCapturePreviewRecyclerView,
            @NonNull ViewStub proofCapturePreviousImageView,
            @NonNull RetakePictureView proofCaptureRetryToTakePicture,
            @NonNull CameraToolbarView proofCaptureToolbar) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.proofCapture = proofCapture;
        this.proofCaptureIndicator = proofCaptureIndicator;
        this.proofCaptureOcrFeedback = proofCaptureOcrFeedback;
        this.proofCapturePreviewRecyclerView = proofCapturePreviewRecyclerView;
        this.proofCapturePreviousImageView = proofCapturePreviousImageView;
        this.proofCaptureRetryToTakePicture = proofCaptureRetryToTakePicture;
        this.proofCaptureToolbar = proofCaptureToolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource.
     */
    @NonNull
    public static ActivityProofCaptureBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent with no attach, so the caller must add getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource. Throws
     * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is null.
     */
    @NonNull
    public static ActivityProofCaptureBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the layout root itself, which bind needs to cast to
        // ConstraintLayout.
        View root = inflater.inflate(R.layout.activity_proof_capture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the provided views and returns the associated {@code ActivityProofCaptureBinding}. Throws
     * a {@link NullPointerException} if a view is {@code null} or belongs to the wrong view.
     */
    @NonNull
    public static ActivityProofCaptureBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup, so a break leaves the missing view's id here.
        int id;
        // Every lookup that finds nothing leaves this block. Reaching its end without a return is
        // impossible, because its last statement returns.
        missingId:
        {
            // headerView is checked first, so if it is absent, no other view is looked up and the
            // error names headerView.
            id = R.id.headerView;
            SdkHeaderView headerView = (SdkHeaderView) ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            // The root is cast before the remaining lookups. A root that is not a ConstraintLayout
            // throws ClassCastException here, before any of the proof_capture ids is checked.
            ConstraintLayout proofCapture = (ConstraintLayout) rootView;

            // A view of another class under this id gives ClassCastException, not the missing-view
            // exception.
            id = R.id.proof_capture_indicator;
            IndicatorPageView proofCaptureIndicator = (IndicatorPageView) ViewBindings.findChildViewById(rootView, id);
            if (proofCaptureIndicator == null) {
                break missingId;
            }

            id = R.id.proof_capture_ocr_feedback;
            TextView proofCaptureOcrFeedback = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (proofCaptureOcrFeedback == null) {
                break missingId;
            }

            id = R.id.proof_capture_preview_recycler_view;
            RecyclerView proofCapturePreviewRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (proofCapturePreviewRecyclerView == null) {
                break missingId;
            }

            id = R.id.proof_capture_previous_image_view;
            // The lookup expects the stub itself. The cast fails if a non-ViewStub view holds this
            // id when bind runs.
            ViewStub proofCapturePreviousImageView = (ViewStub) ViewBindings.findChildViewById(rootView, id);
            if (proofCapturePreviousImageView == null) {
                break missingId;
            }

            id = R.id.proof_capture_retry_to_take_picture;
            RetakePictureView proofCaptureRetryToTakePicture = (RetakePictureView) ViewBindings.findChildViewById(rootView, id);
            if (proofCaptureRetryToTakePicture == null) {
                break missingId;
            }

            id = R.id.proof_capture_toolbar;
            CameraToolbarView proofCaptureToolbar = (CameraToolbarView) ViewBindings.findChildViewById(rootView, id);
            if (proofCaptureToolbar == null) {
                break missingId;
            }

            // The root is cast again for the private field; it is the same view already stored as
            // proofCapture.
            return new ActivityProofCaptureBinding((ConstraintLayout) rootView, headerView,
                    proofCapture, proofCaptureIndicator, proofCaptureOcrFeedback,
                    proofCapturePreviewRecyclerView, proofCapturePreviousImageView,
                    proofCaptureRetryToTakePicture, proofCaptureToolbar);
        }
        // Reached only by a break. getResourceName renders the first missing id as a
        // package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
