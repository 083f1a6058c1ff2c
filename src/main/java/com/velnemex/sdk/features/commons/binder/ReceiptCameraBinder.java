/*
 * Binds camera cells by inflating item_camera and, on every bind, resetting that cell's
 * contour-detection camera view with the item's camera data.
 */
package com.velnemex.sdk.features.commons.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velnemex.sdk.R;
import com.velnemex.sdk.features.proofcapture.presenter.IContourDetectionCameraView;
import com.velnemex.sdk.features.proofcapture.view.ContourDetectionCameraView;

public class ReceiptCameraBinder extends AbstractCellItemsBinder<ReceiptCameraBinder.ViewHolder, IContourDetectionCameraView.ProofCameraItemData>
{
    @Override
    public ViewHolder newViewHolder(ViewGroup parent)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_camera, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, IContourDetectionCameraView.ProofCameraItemData data, int position)
    {
        // A recycled holder is reset with the new item's data, so the camera view takes its state
        // from that data and not from the row it showed before.
        holder.getCameraView().reset(data);
    }

    /**
     * The holder looks up the camera view once, when it is created, so later binds reuse it
     * without another findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        private ContourDetectionCameraView mCameraView;

        public ViewHolder(@NonNull View itemView)
        {
            super(itemView);
            mCameraView = itemView.findViewById(R.id.item_camera_view);
        }

        public ContourDetectionCameraView getCameraView()
        {
            return mCameraView;
        }
    }
}
