/*
 * Pages through a list of slideshow images in a ViewPager and builds one SlideShowItem per page on
 * demand. instantiateItem creates the view, configures it with the image, caption, shared listener
 * and page index, adds it to the container, and returns the view itself as the page key. That is
 * why isViewFromObject compares by identity, and destroyItem removes that same view.
 */
package com.velnemex.features.commons.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.velnemex.core.models.entities.offers.SlideshowImage;
import com.velnemex.features.commons.views.SlideShowItem;

import java.util.List;

public class SlideShowPagerAdapter extends PagerAdapter {
    private final List<SlideshowImage> mSlideImageList;
    private final SlideShowListener mSlideShowListener;

    public SlideShowPagerAdapter(List<SlideshowImage> slideImages, SlideShowListener slideShowListener) {
        mSlideImageList = slideImages;
        mSlideShowListener = slideShowListener;
    }

    @Override
    public int getCount() {
        // The size is read on each call, so the list must not change without a
        // notifyDataSetChanged call.
        return mSlideImageList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        SlideshowImage slideImage = mSlideImageList.get(position);
        SlideShowItem imageView = new SlideShowItem(container.getContext());
        imageView.configure(slideImage.getImage(), slideImage.getCaption(), mSlideShowListener, position);
        container.addView(imageView, 0);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
    }
}
