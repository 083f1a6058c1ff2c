/*
 * Stand-in for the data binding adapters (androidx.databinding:databinding-adapters), for builds
 * where they are not served: the colour-to-drawable conversion the generated code calls.
 */
package androidx.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

public final class Converters {
    private Converters() {
    }

    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
