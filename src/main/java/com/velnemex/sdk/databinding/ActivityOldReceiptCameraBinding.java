package com.velnemex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnemex.sdk.R;

/**
 * A view binding class for the layout/activity_old_receipt_camera.xml
 */
public final class ActivityOldReceiptCameraBinding implements ViewBinding {

    /**
     * Binding for a layout whose only bound view is its root.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout activityReceiptMainLayout;

    /**
     * rootView and activityReceiptMainLayout are always the same object.
     */
    private ActivityOldReceiptCameraBinding(@NonNull LinearLayout rootView,
                                            @NonNull LinearLayout activityReceiptMainLayout) {
        this.rootView = rootView;
        this.activityReceiptMainLayout = activityReceiptMainLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource.
     */
    @NonNull
    public static ActivityOldReceiptCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource. Throws
     * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is null.
     */
    @NonNull
    public static ActivityOldReceiptCameraBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. Attaching happens separately, and a null parent
        // with attachToParent true throws on addView.
        View root = inflater.inflate(R.layout.activity_old_receipt_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the provided views and returns the associated {@code ActivityOldReceiptCameraBinding}. Throws
     * a {@link NullPointerException} if the root view is {@code null}.
     */
    @NonNull
    public static ActivityOldReceiptCameraBinding bind(@NonNull View rootView) {
        // This explicit check is needed because nothing else touches rootView before the cast, and
        // casting null succeeds. Without it, a null root would produce a binding whose fields are
        // all null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root itself carries the main layout, so no child lookup is made. A root that is not
        // a LinearLayout throws ClassCastException.
        LinearLayout activityReceiptMainLayout = (LinearLayout) rootView;

        return new ActivityOldReceiptCameraBinding((LinearLayout) rootView, activityReceiptMainLayout);
    }
}
