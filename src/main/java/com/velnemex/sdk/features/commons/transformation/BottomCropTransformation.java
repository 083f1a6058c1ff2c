/*
 * Glide transformation that scales the bitmap to the target width with its aspect ratio kept, then
 * keeps a bottom strip no taller than the target height. key() returns the class name, so every
 * instance shares one cache key.
 */
package com.velnemex.sdk.features.commons.transformation;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class BottomCropTransformation extends BitmapTransformation
{

    @Override
    protected String key()
    {
        return getClass().getSimpleName();
    }

    @Override
    protected Bitmap transform(Context context, BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight)
    {
        int newWidth = outWidth;
        // Example: a 400x800 source scaled to width 200 becomes 200x400, and with outHeight 300
        // the rows from 100 to 399 remain.
        int newHeight = (int) ((((float)toTransform.getHeight()) / toTransform.getWidth()) * newWidth);

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(toTransform, newWidth, newHeight, false);

        // Keeps the bottom outHeight rows. If the scaled height is less than outHeight, the whole
        // scaled bitmap is kept.
        int cropHeight = Math.min(outHeight, scaledBitmap.getHeight());
        Bitmap croppedBitmap = Bitmap.createBitmap(scaledBitmap, 0, scaledBitmap.getHeight() - cropHeight, scaledBitmap.getWidth(), cropHeight);

        return croppedBitmap;
    }
}
