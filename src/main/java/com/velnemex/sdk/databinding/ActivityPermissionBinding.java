/*
 * Gives typed access to the activity_permission layout: a description text, a cancel image and an
 * outline button. Either inflate overload builds the hierarchy and passes its root to bind. bind
 * looks up all three children by id and keeps them, with the RelativeLayout root, in one immutable
 * binding.
 */
package com.velnemex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sdk.R;
import com.velnemex.sparrow.atoms.SparrowOutlineButton;

/**
 * A view binding class for the layout/activity_permission.xml
 */
public final class ActivityPermissionBinding implements ViewBinding {

    /**
     * Returned by getRoot; unlike the other layouts' bindings, no public field also points at it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SparrowOutlineButton permissionButtonView;

    @NonNull
    public final ImageView permissionCancelImageView;

    @NonNull
    public final TextView permissionDescriptionTextView;

    /**
     * Reached only from bind, once all three lookups have succeeded.
     */
    private ActivityPermissionBinding(@NonNull RelativeLayout rootView,
                                      @NonNull SparrowOutlineButton permissionButtonView,
                                      @NonNull ImageView permissionCancelImageView,
                                      @NonNull TextView permissionDescriptionTextView) {
        this.rootView = rootView;
        this.permissionButtonView = permissionButtonView;
        this.permissionCancelImageView = permissionCancelImageView;
        this.permissionDescriptionTextView = permissionDescriptionTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource.
     */
    @NonNull
    public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource. Throws
     * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is null.
     */
    @NonNull
    public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's RelativeLayout root, which bind
        // casts. The optional parent only shapes its layout params.
        View root = inflater.inflate(R.layout.activity_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the provided views and returns the associated {@code ActivityPermissionBinding}. Throws
     * a {@link NullPointerException} if a view is {@code null} or belongs to the wrong view.
     */
    @NonNull
    public static ActivityPermissionBinding bind(@NonNull View rootView) {
        // Left holding the id whose lookup failed, for the error message below.
        int id;
        missingId:
        {
            // The button is checked first, so if all three views are absent the error names
            // permission_button_view.
            id = R.id.permission_button_view;
            SparrowOutlineButton permissionButtonView = (SparrowOutlineButton) ViewBindings.findChildViewById(rootView, id);
            if (permissionButtonView == null) {
                break missingId;
            }

            id = R.id.permission_cancel_image_view;
            // A view with this id but not an ImageView throws ClassCastException here.
            ImageView permissionCancelImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (permissionCancelImageView == null) {
                break missingId;
            }

            id = R.id.permission_description_text_view;
            TextView permissionDescriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (permissionDescriptionTextView == null) {
                break missingId;
            }

            // The root cast runs only after all three lookups pass, and throws ClassCastException
            // for a root that is not a RelativeLayout.
            return new ActivityPermissionBinding((RelativeLayout) rootView, permissionButtonView,
                    permissionCancelImageView, permissionDescriptionTextView);
        }
        // Turns the int id into its package:id/entry resource name, so the message reads as in the
        // layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
