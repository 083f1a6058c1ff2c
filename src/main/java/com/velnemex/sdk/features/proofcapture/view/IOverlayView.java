/*
 * Declares two overlay view states, capture and preview, each receiving a list of Picture objects.
 */
package com.velnemex.sdk.features.proofcapture.view;

import com.velnemex.sdk.core.model.upload.Picture;

import java.util.List;

public interface IOverlayView
{
    void setCaptureState(List<Picture> receipts);
    void setPreviewState(List<Picture> receipts);
}
