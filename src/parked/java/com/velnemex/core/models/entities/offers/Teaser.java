package com.velnemex.core.models.entities.offers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velnemex.core.models.IValidate;
import com.velnemex.core.models.entities.BaseEntity;

import org.parceler.Parcel;

/**
 * Holds up to three teaser variants plus a button. getType decides which variant applies.
 */
@Parcel
public class Teaser extends BaseEntity {

    /**
     * Only the static teaser is marked required, and getType checks it last, after interactive and
     * video.
     */
    @SerializedName("static")
    @IValidate.RequiredField
    @Expose
    StaticTeaser mStaticTeaser;

    @SerializedName("video")
    @Expose
    VideoTeaser mVideoTeaser;

    @SerializedName("interactive")
    InteractiveTeaser mInteractiveTeaser;

    @SerializedName("button")
    @Expose
    TeaserButton mTeaserButton;

    @SerializedName("hasBeenDisplayed")
    @Expose
    boolean mHasBeenDisplayed;

    /**
     * Keep this public no-argument constructor. Teaser$$Parcelable.read creates the instance with
     * it before filling the fields.
     */
    public Teaser() {
        // for parceler
    }

    /**
     * Gets Static teaser
     *
     * @return The staticTeaser
     */
    public StaticTeaser getStaticTeaser() {
        return mStaticTeaser;
    }

    /**
     * Sets Static teaser
     *
     * @param staticTeaser The teaser object
     */
    public void setStaticTeaser(StaticTeaser staticTeaser) {
        this.mStaticTeaser = staticTeaser;
    }

    /**
     * Gets video teaser
     *
     * @return The videoTeaser
     */
    public VideoTeaser getVideoTeaser() {
        return mVideoTeaser;
    }

    /**
     * Sets video teaser
     *
     * @param videoTeaser The VideoTeaser object
     */
    public void setVideoTeaser(VideoTeaser videoTeaser) {
        this.mVideoTeaser = videoTeaser;
    }

    /**
     * Gets Interactive teaser
     *
     * @return The interactiveTeaser
     */
    public InteractiveTeaser getInteractiveTeaser() {
        return mInteractiveTeaser;
    }

    /**
     * Sets interactive teaser
     *
     * @param interactiveTeaser The InteractiveTeaser object
     */
    public void setInteractiveTeaser(InteractiveTeaser interactiveTeaser) {
        this.mInteractiveTeaser = interactiveTeaser;
    }

    /**
     * Gets teaser button
     *
     * @return The teaserButton
     */
    public TeaserButton getTeaserButton() {
        return mTeaserButton;
    }

    /**
     * Sets teaser button
     *
     * @param teaserButton The TeaserButton object
     */
    public void setTeaserButton(TeaserButton teaserButton) {
        this.mTeaserButton = teaserButton;
    }

    /**
     * @return The hasBeenDisplayed
     */
    public boolean hasBeenDisplayed() {
        return mHasBeenDisplayed;
    }

    public void setHasBeenDisplayed(boolean hasBeenDisplayed) {
        mHasBeenDisplayed = hasBeenDisplayed;
    }

    /**
     * The interactive teaser wins only when its HTML is valid; otherwise video, then static, is
     * chosen. The result is null when none is set. Example: invalid interactive HTML, no video and
     * a static teaser gives STATIC.
     */
    public TeaserType getType() {
        if (mInteractiveTeaser != null && mInteractiveTeaser.isHtmlValid()) {
            return TeaserType.INTERACTIVE;
        } else if (mVideoTeaser != null) {
            return TeaserType.VIDEO;
        } else if (mStaticTeaser != null) {
            return TeaserType.STATIC;
        }
        return null;
    }
}
