/*
 * Base for Glide bitmap transformations. The final transform resolves the target size, takes
 * Glide's bitmap pool and passes the bitmap, with the application context, to the subclass's
 * transform, then wraps the result for Glide. The subclass's key() is the only input to the disk
 * cache key, as UTF-8 bytes, and to equals and hashCode. A subclass whose output depends on a
 * parameter must therefore put that parameter into the key.
 */
package com.velnemex.sdk.features.commons.transformation;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.request.target.Target;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide bitmap transformation whose subclasses give the transformed bitmap and a key naming the
 * transformation; two transformations with the same class and key are the same for the cache.
 */
public abstract class BitmapTransformation implements Transformation<Bitmap>
{
    @NonNull
    @Override
    public final Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight)
    {
        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        Bitmap toTransform = resource.get();
        // SIZE_ORIGINAL asks for the bitmap's own size.
        int targetWidth = outWidth == Target.SIZE_ORIGINAL ? toTransform.getWidth() : outWidth;
        int targetHeight = outHeight == Target.SIZE_ORIGINAL ? toTransform.getHeight() : outHeight;
        Bitmap transformed = transform(context.getApplicationContext(), bitmapPool, toTransform, targetWidth, targetHeight);
        // If the subclass returns the same bitmap, the original resource is handed back. A new
        // bitmap is wrapped in a BitmapResource tied to the pool, so Glide can return it to the
        // pool when released.
        return toTransform.equals(transformed) ? resource : BitmapResource.obtain(transformed, bitmapPool);
    }

    protected abstract Bitmap transform(Context context, BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight);

    protected abstract String key();

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest)
    {
        messageDigest.update(key().getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object other)
    {
        return other != null && other.getClass() == getClass() && key().equals(((BitmapTransformation) other).key());
    }

    @Override
    public int hashCode()
    {
        return key().hashCode();
    }
}
