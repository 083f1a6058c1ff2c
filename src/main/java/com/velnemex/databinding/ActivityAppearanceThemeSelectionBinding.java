/*
 * Gives typed references to the views of the activity_appearance_theme_selection layout. These are
 * three image choices for auto, light and dark, each with a title, plus a header and an
 * illustration. Every static inflate and bind method resolves to ViewDataBinding's inflateInternal
 * or bind with that layout. The variants without a component pass DataBindingUtil's default
 * component, and the concrete subclass supplies the views through the protected constructor.
 */
package com.velnemex.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnemex.R;
import com.velnemex.ui.shared.view.DeprecatedHeaderView;

@SuppressWarnings("unused")
@SuppressLint("UnknownNullness")
public abstract class ActivityAppearanceThemeSelectionBinding extends ViewDataBinding {

    @NonNull
    public final ImageFilterView autoChoice;

    @NonNull
    public final TextView autoChoiceTitle;

    @NonNull
    public final ImageFilterView darkChoice;

    @NonNull
    public final TextView darkChoiceTitle;

    @NonNull
    public final DeprecatedHeaderView headerView;

    @NonNull
    public final ImageView ivIllustration;

    @NonNull
    public final ImageFilterView lightChoice;

    @NonNull
    public final TextView lightChoiceTitle;

    /**
     * Receives the views already looked up in the inflated layout and keeps each in a final field.
     * _localFieldCount is handed to ViewDataBinding unchanged.
     */
    protected ActivityAppearanceThemeSelectionBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageFilterView autoChoice, TextView autoChoiceTitle,
        ImageFilterView darkChoice, TextView darkChoiceTitle, DeprecatedHeaderView headerView,
        ImageView ivIllustration, ImageFilterView lightChoice, TextView lightChoiceTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.autoChoice = autoChoice;
        this.autoChoiceTitle = autoChoiceTitle;
        this.darkChoice = darkChoice;
        this.darkChoiceTitle = darkChoiceTitle;
        this.headerView = headerView;
        this.ivIllustration = ivIllustration;
        this.lightChoice = lightChoice;
        this.lightChoiceTitle = lightChoiceTitle;
    }

    /**
     * Delegates using the default binding component. When attachToRoot is true, the inflated root
     * view is added to root.
     */
    @NonNull
    public static ActivityAppearanceThemeSelectionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAppearanceThemeSelectionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityAppearanceThemeSelectionBinding>inflateInternal(inflater, R.layout.activity_appearance_theme_selection, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * to a parent itself.
     */
    @NonNull
    public static ActivityAppearanceThemeSelectionBinding inflate(
        @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAppearanceThemeSelectionBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityAppearanceThemeSelectionBinding>inflateInternal(inflater, R.layout.activity_appearance_theme_selection, null, false, component);
    }

    /**
     * Binds to a view that is already inflated instead of inflating a new one, using the default
     * component.
     */
    @NonNull
    public static ActivityAppearanceThemeSelectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAppearanceThemeSelectionBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast holds only when view was inflated from activity_appearance_theme_selection.
        return (ActivityAppearanceThemeSelectionBinding)bind(component, view, R.layout.activity_appearance_theme_selection);
    }
}
