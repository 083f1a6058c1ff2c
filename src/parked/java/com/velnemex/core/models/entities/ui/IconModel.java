/*
 * Holds an icon resource with a background tint and an icon tint. The full constructor takes
 * resolved color values as given. The one-argument form resolves the main color for the background
 * and white for the icon through the application context.
 */
package com.velnemex.core.models.entities.ui;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.velnemex.R;
import com.velnemex.VelnemexApplication;

public class IconModel {

    public final int mIconRes;
    public final int mBackgroundColorTint;
    public final int mIconColorTint;

    public IconModel(final int iconRes, final int backgroundColorTint, final int iconColorTint) {
        this.mIconRes = iconRes;
        this.mBackgroundColorTint = backgroundColorTint;
        this.mIconColorTint = iconColorTint;
    }

    public IconModel(final int iconRes) {
        final Context context = VelnemexApplication.Companion.getAppContext();
        this.mIconRes = iconRes;
        this.mBackgroundColorTint = ContextCompat.getColor(context, R.color.main);
        this.mIconColorTint = ContextCompat.getColor(context, android.R.color.white);
    }
}
