/*
 * Shows a row of page indicator icons, each at half opacity except the icon at the focus index,
 * which is drawn opaque. Adding the camera icon appends it and moves focus onto it, while picture
 * icons are inserted at a given index. Removing an icon first shifts the stored focus index to
 * follow the removal and then refocuses. moveFocus is the only method that changes opacity, and it
 * dims whatever child sits at the stored focus index before setting the new one.
 */
package com.velnemex.sdk.features.commons.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.velnemex.sparrow.R;

public class IndicatorPageView extends LinearLayout {

    /**
     * Child index of the opaque icon; it starts at 0, and setIconFocusPosition changes it without
     * touching any opacity.
     */
    private int mIconFocusPosition;

    public IndicatorPageView(Context context) {
        super(context);
    }

    public IndicatorPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndicatorPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addCameraIcon(){
        int cameraSize;
        AppCompatImageView view = new AppCompatImageView(getContext());
        view.setImageResource(R.drawable.ic_camera);
        view.setColorFilter(getContext().getColor(R.color.contentLighted));
        view.setAlpha(0.5f);
        cameraSize = (int) getResources().getDimension(com.velnemex.sdk.R.dimen.shm_indicator_page_view_camera_size);
        view.setLayoutParams(new LayoutParams(cameraSize, cameraSize));
        // The icon is appended at the end, so its index equals the count before adding; with 3
        // icons the camera lands at index 3.
        int at = getChildCount();
        addView(view, at);
        moveFocus(at);
    }

    public void addPictureIconAt(int position){
        int pictureSize;
        int pictureMargin;
        AppCompatImageView iconView = new AppCompatImageView(getContext());
        iconView.setImageResource(R.drawable.ic_circle_filled);
        iconView.setColorFilter(getContext().getColor(R.color.contentLighted));
        iconView.setAlpha(0.5f);
        pictureSize = (int) getResources().getDimension(com.velnemex.sdk.R.dimen.shm_indicator_page_view_indicator_picture_size);
        iconView.setLayoutParams(new LayoutParams(pictureSize, pictureSize));
        pictureMargin =  (int) getResources().getDimension(com.velnemex.sdk.R.dimen.shm_indicator_page_view_icon_padding);
        iconView.setPadding(0,0,0, pictureMargin);
        // The focus index is not adjusted here, even when the insert lands before it.
        addView(iconView, position);
    }

    public void removePictureIconAt(int position) {
        if(position >=0 && position < getChildCount()) {
            // With focus at 3, removing index 1 moves focus to 2, removing 3 keeps index 3 (now
            // the following icon), and removing 5 leaves it at 3.
            int newPosition = mIconFocusPosition;
            if(mIconFocusPosition == position){
                newPosition  = Math.min(getChildCount(), mIconFocusPosition);
            }
            else if(position < mIconFocusPosition){
                newPosition = mIconFocusPosition - 1;
            }
            removeViewAt(position);
            moveFocus(newPosition);
        }
    }

    public void moveFocus(int newPosition) {
        // Indices at or past the child count are ignored and leave every opacity unchanged.
        if(newPosition < getChildCount()) {
            AppCompatImageView oldView = (AppCompatImageView)getChildAt(mIconFocusPosition);
            if(oldView != null)
                oldView.setAlpha(0.5f);// focus out the actual
            mIconFocusPosition = newPosition;
            AppCompatImageView newView = (AppCompatImageView) getChildAt(mIconFocusPosition);
            newView.setAlpha(1.0f);// focus in
        }
    }

    private int translateIdFromRecylerToPage(int position) {
        return getChildCount() - position - 1;
    }

    public int getIconFocusPosition() {
        return mIconFocusPosition;
    }

    public void setIconFocusPosition(int iconFocusPosition) {
        mIconFocusPosition = iconFocusPosition;
    }
}
