/*
 * Binds picture cells by inflating item_picture, and on each bind asks Glide to load the item's
 * path into a zoomable PhotoView, cropped from the top to fit. The holder also gives the contour
 * overlay view a red stroke paint, but bind never touches that overlay.
 */
package com.velnemex.sdk.features.commons.binder;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.github.chrisbanes.photoview.PhotoView;
import com.velnemex.sdk.R;
import com.velnemex.sdk.features.commons.transformation.TopCropTransformation;
import com.velnemex.sdk.features.commons.views.ContourView;
import com.velnemex.sdk.features.proofcapture.presenter.ProofCaptureViewContract;

public class ReceiptPictureBinder extends AbstractCellItemsBinder<ReceiptPictureBinder.ViewHolder, ProofCaptureViewContract.ProofPictureItemData>
{
    @Override
    public ViewHolder newViewHolder(ViewGroup parent)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picture, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, ProofCaptureViewContract.ProofPictureItemData data, int position)
    {
        // Disk caching is off and the signature is the item's timestamp, so a new timestamp for
        // the same path forces a fresh decode instead of reusing a cached bitmap; IMMEDIATE
        // priority puts this load ahead of other pending requests.
        RequestOptions requestOptions = new RequestOptions()
                .priority(Priority.IMMEDIATE)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new TopCropTransformation())
                .signature(new ObjectKey(data.getTimestamp()));

        // Glide is tied to the image view's context, and into() replaces any load still pending on
        // this recycled view.
        Glide.with(holder.mImageView.getContext())
                .load(data.getPath())
                .apply(requestOptions)
                .into(holder.mImageView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        private PhotoView mImageView;
        private ContourView mContourView;

        public ViewHolder(@NonNull View itemView)
        {
            super(itemView);
            mImageView = itemView.findViewById(R.id.item_picture_image_view);
            mContourView = itemView.findViewById(R.id.item_picture_contours_contour_view);
            // Builds an anti-aliased red outline, 2 pixels wide with round joins, once per holder
            // for the contour view.
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(2f);
            mContourView.setPaint(paint);
        }
    }
}
