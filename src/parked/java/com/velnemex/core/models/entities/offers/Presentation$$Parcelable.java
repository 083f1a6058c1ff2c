/*
 * Converts a Presentation and its nested entities to and from an Android Parcel. The static write
 * and read handle submission, summary, detail and description by calling the matching wrapper
 * classes' static write and read. They stream the badge, slideshow and tutorial lists element by
 * element. One IdentityCollection, created per writeToParcel or createFromParcel, is threaded
 * through every nested call. That lets any object referenced more than once across the whole tree
 * be sent once and later only by key. Both sides must keep the same field order.
 */
package com.velnemex.core.models.entities.offers;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Presentation$$Parcelable
    implements Parcelable, ParcelWrapper<com.velnemex.core.models.entities.offers.Presentation>
{

    /**
     * The wrapped Presentation, written by writeToParcel and returned by getParcel.
     */
    private com.velnemex.core.models.entities.offers.Presentation presentation$$0;

    public Presentation$$Parcelable(com.velnemex.core.models.entities.offers.Presentation presentation$$2) {
        presentation$$0 = presentation$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        // This collection is shared with every nested wrapper call below, so identity tracking
        // spans the whole object tree.
        write(presentation$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.velnemex.core.models.entities.offers.Presentation presentation$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        // -1 means this Presentation has not yet been written through the collection.
        int identity$$0 = identityMap$$0 .getKey(presentation$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            // The key goes first, then fields in the order submission, badges, slideshow images,
            // summary, detail, tutorial steps, description.
            parcel$$1 .writeInt(identityMap$$0 .put(presentation$$1));
            // Nested entities use their own wrappers with the same collection, so one Submission,
            // Badge or other instance shared across fields is written in full once.
            Submission$$Parcelable.write(presentation$$1 .mSubmission, parcel$$1, flags, identityMap$$0);
            // Each list writes -1 for null, or its size followed by each element. An empty list
            // writes 0, so null and empty come back distinct. Two badges, for example, write 2 and
            // then each badge in turn.
            if (presentation$$1 .mBadges == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(presentation$$1 .mBadges.size());
                for (com.velnemex.core.models.entities.offers.Badge badge$$0 : presentation$$1 .mBadges) {
                    Badge$$Parcelable.write(badge$$0, parcel$$1, flags, identityMap$$0);
                }
            }
            if (presentation$$1 .mSlideshowImages == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(presentation$$1 .mSlideshowImages.size());
                for (com.velnemex.core.models.entities.offers.SlideshowImage slideshowImage$$0 : presentation$$1 .mSlideshowImages) {
                    SlideshowImage$$Parcelable.write(slideshowImage$$0, parcel$$1, flags, identityMap$$0);
                }
            }
            Summary$$Parcelable.write(presentation$$1 .mSummary, parcel$$1, flags, identityMap$$0);
            Detail$$Parcelable.write(presentation$$1 .mDetail, parcel$$1, flags, identityMap$$0);
            if (presentation$$1 .mTutorial == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(presentation$$1 .mTutorial.size());
                for (com.velnemex.core.models.entities.ui.TutorialStep tutorialStep$$0 : presentation$$1 .mTutorial) {
                    // Tutorial steps go through writeParcelable, so each must itself be
                    // Parcelable. They do not pass through this identity collection.
                    parcel$$1 .writeParcelable(tutorialStep$$0, flags);
                }
            }
            // Description is written last, and read takes it last as well.
            Description$$Parcelable.write(presentation$$1 .mDescription, parcel$$1, flags, identityMap$$0);
        }
    }

    public com.velnemex.core.models.entities.offers.Presentation getParcel() {
        return presentation$$0;
    }

    public static com.velnemex.core.models.entities.offers.Presentation read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2 .readInt();
        // A known key means this Presentation already appeared earlier in the parcel.
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A reserved key is held by an instance still being built, so reading throws.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.velnemex.core.models.entities.offers.Presentation) identityMap$$1 .get(identity$$1));
        }
        // The new Presentation is registered before the nested reads below, which share the
        // collection and take their own keys from it.
        int key$$2 = identityMap$$1 .reserve();
        com.velnemex.core.models.entities.offers.Presentation presentation$$3 = new com.velnemex.core.models.entities.offers.Presentation();
        identityMap$$1 .put(key$$2, presentation$$3);
        // Must mirror write exactly: submission, badge count and badges, slideshow count and
        // images, summary, detail, tutorial count and steps, description.
        presentation$$3 .mSubmission = Submission$$Parcelable.read(parcel$$2, identityMap$$1);
        int n$$0 = parcel$$2 .readInt();
        java.util.ArrayList<com.velnemex.core.models.entities.offers.Badge> badges$$0;
        // A negative count restores null, zero gives an empty list, and n reads n badges in order.
        if (n$$0 < 0) {
            badges$$0 = null;
        } else {
            badges$$0 = new java.util.ArrayList<com.velnemex.core.models.entities.offers.Badge>(n$$0);
            int i$$0 = 0;
            for (;i$$0 < n$$0; i$$0++)            {
                badges$$0 .add(Badge$$Parcelable.read(parcel$$2, identityMap$$1));
            }
        }
        presentation$$3 .mBadges = badges$$0;
        int n$$1 = parcel$$2 .readInt();
        java.util.ArrayList<com.velnemex.core.models.entities.offers.SlideshowImage> slideshowImages$$0;
        // Same count convention as for badges.
        if (n$$1 < 0) {
            slideshowImages$$0 = null;
        } else {
            slideshowImages$$0 = new java.util.ArrayList<com.velnemex.core.models.entities.offers.SlideshowImage>(n$$1);
            int i$$1 = 0;
            for (;i$$1 < n$$1; i$$1++)            {
                slideshowImages$$0 .add(SlideshowImage$$Parcelable.read(parcel$$2, identityMap$$1));
            }
        }
        presentation$$3 .mSlideshowImages = slideshowImages$$0;
        presentation$$3 .mSummary = Summary$$Parcelable.read(parcel$$2, identityMap$$1);
        presentation$$3 .mDetail = Detail$$Parcelable.read(parcel$$2, identityMap$$1);
        int n$$2 = parcel$$2 .readInt();
        java.util.ArrayList<com.velnemex.core.models.entities.ui.TutorialStep> tutorialSteps$$0;
        // Same count convention again. Null tutorial lists stay null.
        if (n$$2 < 0) {
            tutorialSteps$$0 = null;
        } else {
            tutorialSteps$$0 = new java.util.ArrayList<com.velnemex.core.models.entities.ui.TutorialStep>(n$$2);
            int i$$2 = 0;
            for (;i$$2 < n$$2; i$$2++)            {
                // readParcelable uses this class's class loader to find the step's class written
                // in the parcel. The cast treats every entry as a TutorialStep.
                tutorialSteps$$0 .add(((com.velnemex.core.models.entities.ui.TutorialStep) parcel$$2 .readParcelable(Presentation$$Parcelable.class.getClassLoader())));
            }
        }
        presentation$$3 .mTutorial = tutorialSteps$$0;
        // Description last, in step with write.
        presentation$$3 .mDescription = Description$$Parcelable.read(parcel$$2, identityMap$$1);
        com.velnemex.core.models.entities.offers.Presentation _presentation = presentation$$3;
        // Files the finished Presentation under its parcel key so back-references resolve to it.
        identityMap$$1 .put(identity$$1, _presentation);
        return _presentation;
    }

    public static final Creator<com.velnemex.core.models.entities.offers.Presentation$$Parcelable> CREATOR = new Creator<com.velnemex.core.models.entities.offers.Presentation$$Parcelable>() {


        public com.velnemex.core.models.entities.offers.Presentation$$Parcelable[] newArray(int size$$0) {
            return new com.velnemex.core.models.entities.offers.Presentation$$Parcelable[size$$0] ;
        }

        public com.velnemex.core.models.entities.offers.Presentation$$Parcelable createFromParcel(Parcel parcel$$3) {
            // Fresh identity collection per unparcel, matching writeToParcel.
            return new com.velnemex.core.models.entities.offers.Presentation$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

    }
    ;
}
