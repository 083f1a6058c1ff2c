/*
 * Looks up the description text view and the button of MapErrorOverlayView by ID, and nulls them
 * on unbind.
 */
package com.velnemex.features.commons.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnemex.R;
import com.velnemex.sparrow.atoms.VelnemexButton;

public class MapErrorOverlayView_ViewBinding implements Unbinder {
    private MapErrorOverlayView target;

    public MapErrorOverlayView_ViewBinding(MapErrorOverlayView target) {
        // The overlay inflates its layout into itself, so the view is both the target and the
        // lookup source.
        this(target, target);
    }

    public MapErrorOverlayView_ViewBinding(MapErrorOverlayView target, View source) {
        this.target = target;

        target.mDescriptionTextView = Utils.findRequiredViewAsType(
                source, R.id.map_error_overlay_text_view, "field 'mDescriptionTextView'", VelnemexTextView.class);

        target.mButton = Utils.findRequiredViewAsType(
                source, R.id.map_error_overlay_button, "field 'mButton'", VelnemexButton.class);
    }

    @Override
    public void unbind() {
        MapErrorOverlayView target = this.target;
        // A second unbind throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDescriptionTextView = null;
        target.mButton = null;
    }
}
