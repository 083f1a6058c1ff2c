/*
 * A TabLayout that applies the bundled regular Roboto font to each tab's text as the tab is added.
 * Every constructor loads the font into a single field. addTab then walks the new tab's child
 * views and sets that typeface on any TextView it finds.
 */
package com.velnemex.features.commons.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.tabs.TabLayout;
import com.velnemex.R;

public class VelnemexTabLayout extends TabLayout {

    private Typeface mVelnemexTypeface;

    public VelnemexTabLayout(Context context) {
        super(context);

        initVelnemexTypeface();
    }

    public VelnemexTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initVelnemexTypeface();
    }

    public VelnemexTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initVelnemexTypeface();
    }

    @Override
    public void addTab(Tab tab, int position, boolean setSelected) {
        // The tab must be placed by the superclass first, so that its position indexes the tab
        // view that now exists in the strip.
        super.addTab(tab, position, setSelected);

        // If no font was loaded and the field is null, the tabs keep the default typeface.
        if (mVelnemexTypeface != null) {
            // Relies on the layout's first child being the strip that holds one view per tab, in
            // tab-position order; both casts depend on that structure.
            ViewGroup slidingTabStrip = (ViewGroup) getChildAt(0);
            ViewGroup tabView = (ViewGroup) slidingTabStrip.getChildAt(tab.getPosition());
            int tabChildCount = tabView.getChildCount();
            for (int i = 0; i < tabChildCount; i++) {
                View tabViewChild = tabView.getChildAt(i);
                // Only text children get the font; other children of the tab view, such as icons,
                // are skipped.
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(mVelnemexTypeface);
                }
            }
        }
    }

    private void initVelnemexTypeface() {
        mVelnemexTypeface = ResourcesCompat.getFont(getContext(), R.font.velnemex_roboto_regular);
    }
}
