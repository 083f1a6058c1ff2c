/*
 * Glide transformation that cuts a toothed edge into the bottom of a bitmap. It draws a row of
 * square triangle-mask tiles along the bottom of a pooled bitmap the size of the source, then
 * draws the source over them with SRC_OUT, so the source stays only where no mask was drawn. key()
 * includes the mask size, so each size is cached separately.
 */
package com.velnemex.sdk.features.commons.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.velnemex.sparrow.R;

public class BottomToothedTransformation extends BitmapTransformation
{
    /**
     * One static Paint is shared by all instances; its SRC_OUT mode keeps source pixels only where
     * the destination is still transparent.
     */
    private static Paint paint = new Paint();
    static
    {
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
    }

    private int mMaskSize;

    public BottomToothedTransformation(int maskSize)
    {
        mMaskSize = maskSize;
    }

    @Override
    protected Bitmap transform(Context context, BitmapPool pool, final Bitmap toTransform, int outWidth, int outHeight)
    {
        // The output has the source's size, not outWidth and outHeight.
        Bitmap bitmap = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.setHasAlpha(true);

        Drawable maskDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_mask_triangle);

        // If the drawable cannot be loaded, the pooled bitmap is returned without the source drawn
        // on it.
        if(maskDrawable != null)
        {
            maskDrawable.setBounds(0, 0, mMaskSize, mMaskSize);

            // Example: a height of 500 with a mask size of 30 places the tiles on rows 470 to 499.
            int top = bitmap.getHeight() - mMaskSize;

            Canvas maskCanvas = new Canvas(bitmap);

            // save and restore undo the tile translations, so the source is drawn at the origin
            // afterwards.
            maskCanvas.save();
            maskCanvas.translate(0, top);

            // Square mask tiles are laid left to right, and the last tile may overhang. Example:
            // width 100 with size 30 draws 4 tiles covering 0 to 120.
            for(int j = 0; j < bitmap.getWidth(); j += mMaskSize)
            {
                maskDrawable.draw(maskCanvas);
                maskCanvas.translate(mMaskSize, 0);
            }

            maskCanvas.restore();
            maskCanvas.drawBitmap(toTransform , 0, 0 , paint);
        }

        return bitmap;
    }

    @Override
    public String key()
    {
        return "BottomToothedTransformation(mask size=" + mMaskSize + ")";
    }
}
