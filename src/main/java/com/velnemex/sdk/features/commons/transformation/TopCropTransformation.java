/*
 * Glide transformation that scales the bitmap to the target width with its aspect ratio kept, then
 * keeps the top rows. The crop height is the constructor value when positive, otherwise the target
 * height; key() is the class name, so instances with different crop heights share one cache key.
 */
package com.velnemex.sdk.features.commons.transformation;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class TopCropTransformation extends BitmapTransformation
{
    private int mCropHeight;

    public TopCropTransformation()
    {
        this(0);
    }

    public TopCropTransformation(int cropHeight)
    {
        mCropHeight = cropHeight;
    }

    @Override
    protected String key()
    {
        return getClass().getSimpleName();
    }

    @Override
    protected Bitmap transform(Context context, BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight)
    {
        int newWidth = outWidth;
        int newHeight = (int) ((((float)toTransform.getHeight()) / toTransform.getWidth()) * newWidth);

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(toTransform, newWidth, newHeight, false);

        int cropHeight = mCropHeight > 0 ? mCropHeight : outHeight;

        // Example: a 400x800 source at outWidth 200 becomes 200x400, so a crop height of 300 keeps
        // rows 0 to 299, while 500 returns the whole scaled bitmap.
        if(cropHeight > scaledBitmap.getHeight())
            return scaledBitmap;

        return Bitmap.createBitmap(scaledBitmap, 0, 0, outWidth, cropHeight);
    }
}
