/*
 * Image view that draws an IconModel over a round background. The drawable and the background are
 * tinted separately with the model's colors, and the view hides when no model is given.
 */
package com.velnemex.features.commons.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;

import com.velnemex.R;
import com.velnemex.core.models.entities.ui.IconModel;

public class MenuIconView extends AppCompatImageView {
    public MenuIconView(Context context) {
        super(context);
        init();
    }

    public MenuIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MenuIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * A null model hides the icon. Otherwise the icon resource is loaded and both layers are
     * tinted.
     */
    public void configure(IconModel iconModel) {
        if (iconModel != null) {
            Drawable drawable = AppCompatResources.getDrawable(getContext(), iconModel.mIconRes);

            setImageDrawable(drawable);
            // The round background set in init is what makes getBackground non-null here.
            getBackground().setColorFilter(iconModel.mBackgroundColorTint, PorterDuff.Mode.SRC_ATOP);
            drawable.setColorFilter(iconModel.mIconColorTint, PorterDuff.Mode.SRC_ATOP);

            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    private void init() {
        // Round background that configure later tints.
        setBackgroundResource(R.drawable.background_round);
    }
}
