/*
 * Bitmap and drawable utilities: cropping a bitmap into a circle, scaling to a target width,
 * loading bitmaps and cached files through Glide wrapped in RxJava Singles, tinting drawables,
 * creating temporary JPEG files and decoding Base64 images. The methods are independent of each
 * other and keep no state. IntentHelper uses createImageFile to make the file a camera app writes
 * into.
 */
package com.velnemex.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.DrawableCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velnemex.core.models.Optional;

import io.reactivex.Single;

import java.io.File;
import java.io.IOException;

public class ImageHelper {

    public static Bitmap getCircularBitmapImage(Bitmap bitmap) {
        // The diameter is the shorter side; a 400x300 bitmap gives 300, and the crop below starts
        // at x=(400-300)/2=50, y=0, so the centre is kept.
        int circleImageSize = Math.min(bitmap.getWidth(), bitmap.getHeight());

        // Crops the source bitmap into a square.
        Bitmap croppedImage = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - circleImageSize) / 2, (bitmap.getHeight() - circleImageSize) / 2, circleImageSize, circleImageSize);

        // Defines the bitmap that will hold the circular image.
        Bitmap circleImage = Bitmap.createBitmap(circleImageSize, circleImageSize, Bitmap.Config.ARGB_8888);

        // Defines the canvas that will be used to "redraw" the image as a circle.
        Canvas canvas = new Canvas(circleImage);

        // A float radius keeps odd sizes centred, e.g. 301 gives 150.5.
        final float radius = circleImageSize / 2f;
        // Draws a white circle on the canvas.
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        // The white disc sits under the image drawn next, so pixels the source leaves transparent
        // show white instead of see-through.
        canvas.drawCircle(radius, radius, radius, paint);

        // Cuts the image in a circle.
        BitmapShader bitmapShader = new BitmapShader(croppedImage, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(bitmapShader);
        // Antialiasing is set only for the second pass, so the image's circular edge is smoothed.
        paint.setAntiAlias(true);
        canvas.drawCircle(radius, radius, radius, paint);

        // Frees the image in memory because it isn't used anymore.
        if (croppedImage != bitmap) {
            // createBitmap can return the source itself when the crop covers it entirely; the
            // check keeps the caller's bitmap from being recycled.
            croppedImage.recycle();
        }
        return circleImage;
    }

    public static Bitmap createScaledBitmap(@NonNull final Bitmap source, final int dstWidth) {
        // Keeps the aspect ratio: for 800x600 at width 200 the proportion is 0.75 and the height
        // 150; the int cast truncates any fraction.
        final float bitmapProportion = (float) source.getHeight() / (float) source.getWidth();
        final int dstHeight = (int) (dstWidth * bitmapProportion);
        // Passing false selects unfiltered, nearest-neighbour scaling.
        return Bitmap.createScaledBitmap(source, dstWidth, dstHeight, false);
    }

    public static Single<Bitmap> getBitmap(final Context context, final String url) {

        // The Glide request starts only on subscription; disallowHardwareConfig keeps the bitmap
        // in regular memory, so it can be drawn onto a software Canvas such as the one in
        // getCircularBitmapImage.
        return Single.create(singleSubscriber -> Glide.with(context).asBitmap()
                .apply(new RequestOptions().disallowHardwareConfig())
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        singleSubscriber.onSuccess(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // The error is emitted only while a subscriber is still attached; a
                        // disposed Single ignores the failure.
                        if (!singleSubscriber.isDisposed()) {
                            singleSubscriber.onError(new Exception("The url " + url + " has failed to load"));
                        }
                    }
                }));
    }

    /**
     * A failed download emits an empty Optional instead of an error. The returned File must lie
     * under a path the "com.velnemex" FileProvider exposes, or getUriForFile throws.
     */
    public Single<Optional<Uri>> downloadImageInCache(final Context context, final String url) {

        return Single.create(singleEmitter -> Glide.with(context)
                .downloadOnly()
                .load(url)
                .into(new CustomTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                final Uri jpegUri = FileProvider.getUriForFile(context, "com.velnemex", resource);
                singleEmitter.onSuccess(new Optional<>(jpegUri));
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                singleEmitter.onSuccess(new Optional<>(null));
            }

            // Nothing to release here, since only the Uri derived from the file has been emitted.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        }));
    }

    public static Drawable setTint(Drawable drawable, int color) {
        // Mutating first gives this drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource.
        drawable.mutate();
        final Drawable wrapDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrapDrawable, color);
        return wrapDrawable;
    }

    public static File createImageFile(Context context) throws IOException {
        // Create an image file name
        String timeStamp = String.valueOf(System.currentTimeMillis());
        String imageFileName = "IMG_" + timeStamp;
        // An app-specific pictures directory on external storage, which the FileProvider can then
        // expose through a content Uri.
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        // createTempFile inserts random characters between prefix and suffix and creates the file,
        // so two calls in the same millisecond still get distinct files.
        return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
    }

    public static Bitmap getBitmapFromBase64(final String serializedBitmap) {
        // The result is null when the bytes are not a decodable image.
        final byte[] decodedBytes = Base64.decode(serializedBitmap, Base64.DEFAULT);
        // Malformed Base64 input makes Base64.decode throw IllegalArgumentException before this
        // point is reached.
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }
}
