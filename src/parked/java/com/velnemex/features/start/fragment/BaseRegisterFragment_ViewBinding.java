/*
 * Binds BaseRegisterFragment's views from its layout. The scroll view is required, while the
 * title, icon, input field, requirements container, action button, joke and error views are
 * optional and stay null when absent. unbind clears the same eight fields and throws if called
 * twice; no listeners are attached here, so nothing else needs detaching.
 */
package com.velnemex.features.start.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnemex.R;
import com.velnemex.features.commons.views.InputErrorTextView;
import com.velnemex.features.commons.views.inputViews.TextInputView;
import com.velnemex.sparrow.atoms.VelnemexButton;

public class BaseRegisterFragment_ViewBinding implements Unbinder
{
    private BaseRegisterFragment target;

    public BaseRegisterFragment_ViewBinding(BaseRegisterFragment target, View source)
    {
        // Only the scroll view is looked up as required, so a layout without scrollView fails
        // here; BaseRegisterFragment uses it without a null check for scrolling and its scroll
        // listener.
        this.target = target;
        // Sub-views binding.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
        // These optional lookups are why initUiComponents checks each of the views for null before
        // using it.
        target.mTitleTextView = Utils.findOptionalViewAsType(source, R.id.title, "field 'mTitleTextView'", TextView.class);
        target.mIcon = Utils.findOptionalViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
        target.mFieldTextInputView = Utils.findOptionalViewAsType(source, R.id.field, "field 'mFieldTextInputView'", TextInputView.class);
        target.mRequirementsLinearLayout = Utils.findOptionalViewAsType(source, R.id.requirements_container, "field 'mRequirementsLinearLayout'", LinearLayout.class);
        target.mActionButton = Utils.findOptionalViewAsType(source, R.id.next_button, "field 'mActionButton'", VelnemexButton.class);
        target.mJokeTextView = Utils.findOptionalViewAsType(source, R.id.joke, "field 'mJokeTextView'", TextView.class);
        target.mErrorView = Utils.findOptionalViewAsType(source, R.id.input_error_view, "field 'mErrorView'", InputErrorTextView.class);
    }

    @Override
    public void unbind()
    {
        BaseRegisterFragment target = this.target;
        // target is cleared on the first unbind, so a second call throws instead of nulling the
        // fields again.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Sub-views unbinding.
        target.mScrollView = null;
        target.mTitleTextView = null;
        target.mIcon = null;
        target.mFieldTextInputView = null;
        target.mRequirementsLinearLayout = null;
        target.mActionButton = null;
        target.mJokeTextView = null;
        target.mErrorView = null;

    }
}
