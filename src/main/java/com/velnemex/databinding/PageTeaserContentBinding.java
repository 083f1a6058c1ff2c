/*
 * Declares the binding type for the teaser page layout: it exposes the header view and the view
 * model slot. Its static inflate and bind methods create the concrete binding for
 * R.layout.page_teaser_content through the data binding library.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnemex.R;

public abstract class PageTeaserContentBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.velnemex.ui.feature.node.view.TopHeaderView teaserHeaderView;
    /**
     * Holds whatever the subclass's setViewmodel stored; getViewmodel returns it as is and gives
     * null until it is set.
     */
    @Bindable
    protected com.velnemex.ui.feature.node.presenter.NodeViewModel mViewmodel;

    protected PageTeaserContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.velnemex.ui.feature.node.view.TopHeaderView teaserHeaderView
    ) {
        // _localFieldCount tells the base class how many observable fields the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.teaserHeaderView = teaserHeaderView;
    }
    public abstract void setViewmodel(@Nullable com.velnemex.ui.feature.node.presenter.NodeViewModel Viewmodel);
    @Nullable
    public com.velnemex.ui.feature.node.presenter.NodeViewModel getViewmodel() {
        return mViewmodel;
    }

    @NonNull
    public static PageTeaserContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component; the deprecated overload lets callers pass their
        // own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PageTeaserContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PageTeaserContentBinding>inflateInternal(inflater, R.layout.page_teaser_content, root, attachToRoot, component);
    }
    @NonNull
    public static PageTeaserContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PageTeaserContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and false, so the root is inflated without layout params from a
        // container and is not attached to one.
        return ViewDataBinding.<PageTeaserContentBinding>inflateInternal(inflater, R.layout.page_teaser_content, null, false, component);
    }
    public static PageTeaserContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PageTeaserContentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from page_teaser_content; the layout id
        // tells the library which binding to build.
        return (PageTeaserContentBinding)bind(component, view, R.layout.page_teaser_content);
    }
}
