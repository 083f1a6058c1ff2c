/*
 * Gives typed access to the views of the activity_abstract_interstitial layout. Either inflate
 * overload builds the hierarchy and passes its root to bind. bind finds six child views by id and
 * wraps them, with the root, in one immutable instance. The root serves as both getRoot and
 * mainLayout. Every field is set once in the private constructor, so a binding stays tied to the
 * views it was built from.
 */
package com.velnemex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sdk.R;
import com.velnemex.sdk.features.scanner.view.SdkHeaderView;
import com.velnemex.sparrow.atoms.PrimaryButton;

/**
 * A view binding class for the layout/activity_abstract_interstitial.xml
 */
public final class ActivityAbstractInterstitialBinding implements ViewBinding {

    /**
     * Private and reached through getRoot; it is the same object that mainLayout holds.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SdkHeaderView headerView;

    @NonNull
    public final LinearLayout interstitialButtons;

    @NonNull
    public final LinearLayout interstitialContainer;

    @NonNull
    public final PrimaryButton interstitialFirstButton;

    @NonNull
    public final Button interstitialLinkTextView;

    @NonNull
    public final PrimaryButton interstitialSecondButton;

    /**
     * Not looked up by id: bind fills it by casting the root, so it and getRoot return one view.
     */
    @NonNull
    public final RelativeLayout mainLayout;

    /**
     * Only bind calls this, and only after every lookup returned non-null, so the NonNull
     * annotations hold.
     */
    private ActivityAbstractInterstitialBinding(@NonNull
                                                RelativeLayout rootView, @NonNull
                                                SdkHeaderView headerView, @NonNull
                                                LinearLayout interstitialButtons, @NonNull
                                                LinearLayout interstitialContainer, @NonNull
                                                PrimaryButton interstitialFirstButton, @NonNull
                                                Button interstitialLinkTextView, @NonNull
                                                PrimaryButton interstitialSecondButton, @NonNull
                                                RelativeLayout mainLayout) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.interstitialButtons = interstitialButtons;
        this.interstitialContainer = interstitialContainer;
        this.interstitialFirstButton = interstitialFirstButton;
        this.interstitialLinkTextView = interstitialLinkTextView;
        this.interstitialSecondButton = interstitialSecondButton;
        this.mainLayout = mainLayout;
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
    public static ActivityAbstractInterstitialBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the returned root has no parent, and the caller must place
        // it in a window or container.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource. Throws
     * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is null.
     */
    @NonNull
    public static ActivityAbstractInterstitialBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root, not parent, which bind needs
        // for its cast. A given parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.activity_abstract_interstitial, parent, false);
        if (attachToParent) {
            // addView puts the root after the parent's existing children, using the layout params
            // set during inflation.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the provided views and returns the associated {@code ActivityAbstractInterstitialBinding}. Throws
     * a {@link NullPointerException} if a view is {@code null} or belongs to the wrong view.
     */
    @NonNull
    public static ActivityAbstractInterstitialBinding bind(@NonNull View rootView) {
        // After a break, this still holds the id of the first view that was not found, which the
        // error message names.
        int id;
        // This labelled block works as an early exit: a failed lookup leaves it and reaches the
        // throw, and a full match returns from inside it.
        missingId:
        {
            // Lookups stop at the first miss, so only one absent view is reported. If headerView
            // is found but interstitial_buttons is not, id is left as R.id.interstitial_buttons.
            id = R.id.headerView;
            // A view of another type under this id throws ClassCastException, not the missing-view
            // error.
            SdkHeaderView headerView = (SdkHeaderView) ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            id = R.id.interstitial_buttons;
            LinearLayout interstitialButtons = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (interstitialButtons == null) {
                break missingId;
            }

            id = R.id.interstitial_container;
            LinearLayout interstitialContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (interstitialContainer == null) {
                break missingId;
            }

            id = R.id.interstitial_first_button;
            PrimaryButton interstitialFirstButton = (PrimaryButton) ViewBindings.findChildViewById(rootView, id);
            if (interstitialFirstButton == null) {
                break missingId;
            }

            id = R.id.interstitial_link_text_view;
            Button interstitialLinkTextView = (Button) ViewBindings.findChildViewById(rootView, id);
            if (interstitialLinkTextView == null) {
                break missingId;
            }

            id = R.id.interstitial_second_button;
            PrimaryButton interstitialSecondButton = (PrimaryButton) ViewBindings.findChildViewById(rootView, id);
            if (interstitialSecondButton == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout, though every lookup
            // above has already passed.
            RelativeLayout mainLayout = (RelativeLayout) rootView;

            return new ActivityAbstractInterstitialBinding((RelativeLayout) rootView, headerView,
                    interstitialButtons, interstitialContainer, interstitialFirstButton, interstitialLinkTextView,
                    interstitialSecondButton, mainLayout);
        }
        // getResourceName turns the int id into a package:id/entry name, so the message names the
        // view as the layout does.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
