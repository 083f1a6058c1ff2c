/*
 * Binds FormActivity's optional submit button on top of the base activity bindings, and on unbind
 * clears it before the base bindings are released.
 */
package com.velnemex.features.start.activities;

import android.view.View;

import butterknife.internal.Utils;

import com.velnemex.R;
import com.velnemex.features.commons.activities.BaseActivity_ViewBinding;
import com.velnemex.sparrow.atoms.VelnemexButton;

public class FormActivity_ViewBinding extends BaseActivity_ViewBinding
{
    private FormActivity target;

    public FormActivity_ViewBinding(FormActivity target)
    {
        // The single-argument form binds against the activity window's decor view, so views
        // anywhere in the layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    public FormActivity_ViewBinding(FormActivity target, View source)
    {
        super(target, source);

        // Keeping target lets unbind detect a repeated call; the optional lookup leaves
        // mSubmitButton null when the layout has no submit_button.
        this.target = target;

        // Field binding.
        target.mSubmitButton = Utils.findOptionalViewAsType(source, R.id.submit_button, "field 'mSubmitButton'", VelnemexButton.class);
    }

    @Override
    public void unbind()
    {
        FormActivity target = this.target;
        // A repeated unbind throws; the subclass field is cleared before super.unbind releases the
        // base bindings.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Field binding.
        target.mSubmitButton = null;

        super.unbind();
    }
}
