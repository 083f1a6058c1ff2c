/*
 * Groups an offer's display content into one BaseEntity that Gson fills from JSON. It holds a
 * summary, badges, detail, description, slideshow images, a submission, and tutorial steps taken
 * from the "user_journey" key. Presentation$$Parcelable parcels it through the package-private
 * fields. getTutorial hands out a filtered copy of the steps, and override merges only the detail
 * from another Presentation.
 */
package com.velnemex.core.models.entities.offers;

import com.google.gson.annotations.SerializedName;
import com.velnemex.core.models.IValidate;
import com.velnemex.core.models.entities.BaseEntity;
import com.velnemex.core.models.entities.ui.TutorialStep;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Presentation extends BaseEntity {
    @SerializedName("summary")
    Summary mSummary;

    @SerializedName("badges")
    List<Badge> mBadges;

    /**
     * The only field here marked IValidate.RequiredField.
     */
    @SerializedName("detail")
    @IValidate.RequiredField
    Detail mDetail;

    @SerializedName("description")
    Description mDescription;

    @SerializedName("slideshow")
    List<SlideshowImage> mSlideshowImages;

    @SerializedName("submission")
    Submission mSubmission;

    /**
     * Filled from the "user_journey" JSON key, and the list may hold null entries.
     */
    @SerializedName("user_journey")
    List<TutorialStep> mTutorial;

    public Summary getSummary() {
        return mSummary;
    }

    public void setSummary(Summary mSummary) {
        this.mSummary = mSummary;
    }

    public List<Badge> getBadges() {
        return mBadges;
    }

    public void setBadges(List<Badge> mBadges) {
        this.mBadges = mBadges;
    }

    public Detail getDetail() {
        return mDetail;
    }

    public void setDetail(Detail mDetail) {
        this.mDetail = mDetail;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description mDescription) {
        this.mDescription = mDescription;
    }

    public List<SlideshowImage> getSlideshowImages() {
        return mSlideshowImages;
    }

    public void setSlideshowImages(List<SlideshowImage> mSlideshowImages) {
        this.mSlideshowImages = mSlideshowImages;
    }

    public Submission getSubmission() {
        return mSubmission;
    }

    public void setSubmission(Submission mSubmission) {
        this.mSubmission = mSubmission;
    }

    public List<TutorialStep> getTutorial() {
        // A missing list stays null instead of becoming empty.
        if(mTutorial == null) return null;
        // A new list is built, so callers changing the result do not touch the stored field.
        List<TutorialStep> steps = new ArrayList<>();
        for(TutorialStep step: mTutorial) {
            if(step != null) {
                steps.add(step);
            }
        }
        // Null steps are dropped, and a list with no real steps reports null. For example, [a,
        // null, b] gives [a, b], while [null, null] gives null, the same as a missing list.
        return steps.isEmpty() ? null : steps;
    }

    public void setTutorial(List<TutorialStep> mTutorial) {
        this.mTutorial = mTutorial;
    }

    public void override(Presentation extension) {
        // A null extension leaves this object unchanged.
        if (extension == null) return;

        // Only the detail is merged. Every other field keeps its current value whatever the
        // extension holds.
        if (mDetail != null) {
            // An existing detail delegates merging to Detail.override with the extension's detail,
            // which may be null.
            mDetail.override(extension.getDetail());
        } else {
            // Without a detail of its own, this Presentation adopts the extension's Detail
            // reference, and the two then share one object.
            mDetail = extension.getDetail();
        }
    }
}
