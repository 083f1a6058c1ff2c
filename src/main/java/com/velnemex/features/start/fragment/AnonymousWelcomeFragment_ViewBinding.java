/*
 * Connects AnonymousWelcomeFragment to its inflated layout: the constructor finds five views by id
 * and stores them in the fragment's fields, then wires the register and login buttons to the
 * fragment's click methods. unbind reverses this, nulling those fields and detaching both click
 * listeners so the views no longer reach the fragment.
 */
package com.velnemex.features.start.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnemex.R;

public class AnonymousWelcomeFragment_ViewBinding implements Unbinder
{
    private AnonymousWelcomeFragment target;

    /**
     * The two button views are kept only so unbind can remove their click listeners.
     */
    private View view2131361958;
    private View view2131361956;

    public AnonymousWelcomeFragment_ViewBinding(final AnonymousWelcomeFragment target, View source)
    {
        // Keeping target lets unbind detect a repeated call.
        this.target = target;

        // Sub-views binding.
        target.mHeadline = Utils.findRequiredViewAsType(source, R.id.headline, "field 'mHeadline'", TextView.class);
        // Each lookup is required, so a layout missing one of these ids, or holding a view of
        // another type, fails during construction; the quoted text names the field in that error.
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.anonymous_welcome_image, "field 'mImageView'", ImageView.class);
        target.mMessageTextView = Utils.findRequiredViewAsType(source, R.id.anonymous_welcome_message, "field 'mMessageTextView'", TextView.class);
        target.mInstructionsTextView = Utils.findRequiredViewAsType(source, R.id.anonymous_welcome_instructions, "field 'mInstructionsTextView'", TextView.class);
        target.mJokeTextView = Utils.findRequiredViewAsType(source, R.id.anonymous_welcome_joke, "field 'mJokeTextView'", TextView.class);

        // Click binding.
        view2131361958 = Utils.findRequiredView(source, R.id.anonymous_welcome_register, "method 'registerClicked'");
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap calls
        // registerClicked once.
        view2131361958.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.registerClicked();
            }
        });

        // Click binding.
        view2131361956 = Utils.findRequiredView(source, R.id.anonymous_welcome_login, "method 'loginClicked'");
        view2131361956.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.loginClicked();
            }
        });
    }

    @Override
    public void unbind()
    {
        AnonymousWelcomeFragment target = this.target;
        // target is cleared on the first unbind, so a second call throws instead of nulling the
        // fields again.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Sub-views unbinding.
        target.mHeadline = null;
        target.mImageView = null;
        target.mMessageTextView = null;
        target.mInstructionsTextView = null;
        target.mJokeTextView = null;

        // Click unbinding.
        view2131361958.setOnClickListener(null);
        view2131361958 = null;
        view2131361956.setOnClickListener(null);
        view2131361956 = null;
    }
}
