/*
 * Fills the fragment's mCameraPadding field from a dimension resource, converted to whole pixels;
 * no views are bound, so unbind has nothing to release.
 */
package com.velnemex.features.shops.fragments;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;

import com.velnemex.R;

public class ShopsMapFragment_ViewBinding implements Unbinder
{
    @Deprecated
    public ShopsMapFragment_ViewBinding(ShopsMapFragment fragment, View source)
    {
        // Only the view's context is used, because the binding reads a resource and touches no
        // views.
        this(fragment, source.getContext());
    }

    public ShopsMapFragment_ViewBinding(ShopsMapFragment target, Context context)
    {
        // Resource binding.
        target.mCameraPadding = context.getResources().getDimensionPixelSize(R.dimen.shop_map_camera_padding);
    }

    @Override
    public void unbind()
    {
    }
}
