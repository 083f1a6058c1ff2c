/*
 * Assigns the view fields of InAppStateBarView from its inflated layout, along with its height
 * dimension, and clears the view fields on unbind.
 */
package com.velnemex.features.commons.views;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnemex.R;

public class InAppStateBarView_ViewBinding implements Unbinder {
    private InAppStateBarView target;

    public InAppStateBarView_ViewBinding(InAppStateBarView target) {
        // A custom view binds against itself, so it is both the target and the source for view
        // lookup.
        this(target, target);
    }

    public InAppStateBarView_ViewBinding(InAppStateBarView target, View source) {
        this.target = target;

        target.mTextView = Utils.findRequiredViewAsType(
                source, R.id.in_app_state_bar_text_view, "field 'mTextView'", VelnemexTextView.class);

        target.mProgressBar = Utils.findRequiredViewAsType(
                source, R.id.in_app_state_bar_progress_bar, "field 'mProgressBar'", ProgressBar.class);

        // Pixel size of the dimension resource, used by getReachableHeight as the minimum height.
        target.mReachableHeight = source.getContext().getResources().getDimensionPixelSize(R.dimen.in_app_state_bar_height);
    }

    @Override
    public void unbind() {
        InAppStateBarView target = this.target;
        // Calling unbind a second time throws, because target is nulled right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextView = null;
        target.mProgressBar = null;
    }
}
