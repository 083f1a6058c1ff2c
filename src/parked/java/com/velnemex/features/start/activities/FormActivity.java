/*
 * Base for form screens whose submit button starts disabled and then follows mActivationCondition
 * whenever text changes. Setting the content view resets the flag, disables the button and creates
 * mFieldWatcher; this class does not attach that watcher to any field itself. mActivationCondition
 * is protected, so subclasses decide its value.
 */
package com.velnemex.features.start.activities;

import android.text.Editable;
import android.text.TextWatcher;

import butterknife.BindView;

import com.velnemex.R;
import com.velnemex.features.commons.activities.BaseActivity;
import com.velnemex.sparrow.atoms.VelnemexButton;

public abstract class FormActivity extends BaseActivity
{
    @BindView(R.id.submit_button)
    protected VelnemexButton mSubmitButton;
    protected boolean mActivationCondition;
    protected TextWatcher mFieldWatcher;

    @Override
    public void setContentView(int id)
    {
        super.setContentView(id);
        // Resetting here means each new layout starts with submit disabled; the null check covers
        // layouts without submit_button, which the binding looks up as optional.
        mActivationCondition = false;
        if(mSubmitButton != null)
        {
            mSubmitButton.setEnabled(false);
        }
        initEditListener();
    }

    protected void initEditListener()
    {
        mFieldWatcher = new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // The button takes whatever mActivationCondition holds at the moment of this text
                // change.
                changeButtonClickability();
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        };
    }

    protected void changeButtonClickability()
    {
        // Unlike setContentView, there is no null guard here, so this requires mSubmitButton to be
        // bound.
        mSubmitButton.setEnabled(mActivationCondition);
    }
}
