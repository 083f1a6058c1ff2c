/*
 * Wires LoginForgotPasswordActivity to its layout on top of the base activity bindings. The submit
 * button calls submitClicked, and the genericEditInputText field reports editor actions, focus
 * changes and text changes to keyboardEnterPressed, emailFocusChanged and emailChanged. The text
 * watcher is stored so unbind can remove that exact instance, and unbind detaches every listener
 * it set before super.unbind releases the base bindings.
 */
package com.velnemex.features.start.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnemex.R;
import com.velnemex.features.commons.activities.BaseActivity_ViewBinding;

public final class LoginForgotPasswordActivity_ViewBinding extends BaseActivity_ViewBinding
{
    private LoginForgotPasswordActivity target;

    private View view2131362241;
    /**
     * Kept because removeTextChangedListener needs the same watcher instance that was added; a
     * TextView can hold several watchers.
     */
    private TextWatcher view2131362241TextWatcher;
    private View view2131362494;

    public LoginForgotPasswordActivity_ViewBinding(LoginForgotPasswordActivity target)
    {
        // Binds against the window's decor view, so views anywhere in the activity layout are
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public LoginForgotPasswordActivity_ViewBinding(final LoginForgotPasswordActivity target, View source)
    {
        super(target, source);

        this.target = target;

        // Method bindings.
        view2131362494 = Utils.findRequiredView(source, R.id.loginForgotPasswordSubmitButton, "method 'submitClicked'");
        // Debounced so rapid repeat taps on submit do not call submitClicked more than once in
        // quick succession.
        view2131362494.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.submitClicked();
            }
        });

        // Method bindings.
        view2131362241 = Utils.findRequiredView(source, R.id.genericEditInputText, "method 'keyboardEnterPressed', method 'emailFocusChanged', and method 'emailChanged'");

        ((TextView) view2131362241).setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2)
            {
                // The value keyboardEnterPressed returns is reported as whether the editor action
                // was consumed; the action id and key event are not passed on.
                return target.keyboardEnterPressed();
            }
        });

        view2131362241.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View p0, boolean p1)
            {
                // Only the new focus state is forwarded, not the view.
                target.emailFocusChanged(p1);
            }
        });

        view2131362241TextWatcher = new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3)
            {
            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3)
            {
                // emailChanged runs on every change; the text arrives as a CharSequence and
                // castParam casts it to Editable, reporting an error that names both methods and
                // parameter positions if the cast fails.
                target.emailChanged(Utils.castParam(p0, "onTextChanged", 0, "emailChanged", 0, Editable.class));
            }

            @Override
            public void afterTextChanged(Editable p0)
            {
            }
        };

        ((TextView) view2131362241).addTextChangedListener(view2131362241TextWatcher);
    }

    @Override
    public void unbind()
    {
        LoginForgotPasswordActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Method bindings.
        view2131362494.setOnClickListener(null);
        view2131362494 = null;

        // Method bindings.
        ((TextView) view2131362241).setOnEditorActionListener(null);
        // Every listener set in the constructor is removed before the references are dropped, the
        // watcher by its stored instance.
        view2131362241.setOnFocusChangeListener(null);
        ((TextView) view2131362241).removeTextChangedListener(view2131362241TextWatcher);
        view2131362241TextWatcher = null;
        view2131362241 = null;

        super.unbind();
    }
}
