package com.velnemex.helpers;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velnemex.extensions.ContextExtensionKt;

import io.reactivex.Observable;

public class CacheHelper {

    /**
     * Download and store in glide cache the file pointed by url param
     *
     * @param url String representing the url root of the resource to cache
     * @return an observable emitting the result of the request represented by a boolean
     */
    public Observable<Boolean> preloadImage(final String url) {
        // A null or empty url completes without emitting, so subscribers receive neither true nor
        // false.
        if( url == null || url.isEmpty() ) {
            return Observable.empty();
        }

        return Observable.create(subscriber -> {
            try {
                // submit() starts the download asynchronously and its future is never awaited.
                // True therefore means the request was queued, and download failures do not reach
                // onError.
                Glide.with(ContextExtensionKt.getAppContext())
                        .downloadOnly()
                        .load(url)
                        .submit();
                subscriber.onNext(true);
                subscriber.onComplete();
            } catch (Exception ex) {
                subscriber.onError(ex);
            }
        });
    }

    /**
     * Load imageUrl from the server and put it in imageView passed in parameters
     *
     * @param imageView {@link ImageView}
     * @param imageUrl  String
     */
    public void loadImage(final ImageView imageView, String imageUrl) {
        // Clears the view first so the previous image is not shown while the new one loads.
        imageView.setImageDrawable(null);
        Glide.with(ContextExtensionKt.getAppContext())
                .asBitmap()
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                .load(imageUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The view becomes visible only when a bitmap arrives; if the load fails,
                        // its visibility is left unchanged.
                        imageView.setVisibility(View.VISIBLE);
                        imageView.setImageBitmap(resource);
                    }
                });
    }
}
