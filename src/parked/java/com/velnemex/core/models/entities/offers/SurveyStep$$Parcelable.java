/*
 * Moves a SurveyStep and its answer list through a Parcel. The static write and read keep one
 * IdentityCollection for the step and all its answers and pass it to SurveyAnswer$$Parcelable, so
 * an answer instance repeated in the list is written once and read back as the same object.
 * writeToParcel and CREATOR each open a new collection, and the field order in write must match
 * read exactly.
 */
package com.velnemex.core.models.entities.offers;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SurveyStep$$Parcelable
    implements Parcelable, ParcelWrapper<SurveyStep>
{

    private SurveyStep surveyStep$$0;
    public final static Parcelable.Creator<SurveyStep$$Parcelable> CREATOR = new Creator<SurveyStep$$Parcelable>() {


        @Override
        public SurveyStep$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new SurveyStep$$Parcelable(SurveyStep$$Parcelable.read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public SurveyStep$$Parcelable[] newArray(int size) {
            return new SurveyStep$$Parcelable[size] ;
        }

    }
    ;

    public SurveyStep$$Parcelable(SurveyStep surveyStep$$2) {
        surveyStep$$0 = surveyStep$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        SurveyStep$$Parcelable.write(surveyStep$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(SurveyStep surveyStep$$3, Parcel parcel$$2, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(surveyStep$$3);
        // A step already written in this parcel is stored as its identity only.
        if (identity$$0 != (-1)) {
            parcel$$2 .writeInt(identity$$0);
        } else {
            parcel$$2 .writeInt(identityMap$$0 .put(surveyStep$$3));
            // Order is instruction, id, title, question, answers, type; read relies on this order.
            parcel$$2 .writeString(surveyStep$$3 .mInstruction);
            parcel$$2 .writeInt(surveyStep$$3 .mId);
            parcel$$2 .writeString(surveyStep$$3 .mTitle);
            parcel$$2 .writeString(surveyStep$$3 .mQuestion);
            // A size of -1 marks a null list, so it reads back as null; an empty list writes 0 and
            // reads back as an empty ArrayList.
            if (surveyStep$$3 .mAnswers == null) {
                parcel$$2 .writeInt((-1));
            } else {
                parcel$$2 .writeInt(surveyStep$$3 .mAnswers.size());
                // Each answer shares the identity map, so a repeated answer costs only one int.
                for (SurveyAnswer surveyAnswer$$0 : surveyStep$$3 .mAnswers) {
                    SurveyAnswer$$Parcelable.write(surveyAnswer$$0, parcel$$2, flags, identityMap$$0);
                }
            }
            parcel$$2 .writeString(surveyStep$$3 .mType);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public SurveyStep getParcel() {
        return surveyStep$$0;
    }

    public static SurveyStep read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        SurveyStep surveyStep$$1;
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A reserved identity points at a step still being read, which cannot be handed out.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((SurveyStep) identityMap$$1 .get(identity$$1));
        } else {
            int key$$1 = identityMap$$1 .reserve();
            surveyStep$$1 = new SurveyStep();
            identityMap$$1 .put(key$$1, surveyStep$$1);
            surveyStep$$1 .mInstruction = parcel$$3 .readString();
            surveyStep$$1 .mId = parcel$$3 .readInt();
            surveyStep$$1 .mTitle = parcel$$3 .readString();
            surveyStep$$1 .mQuestion = parcel$$3 .readString();
            // This is the count written by write: negative for null, otherwise the number of
            // answer records that follow, so 3 means three answers.
            int int$$0 = parcel$$3 .readInt();
            ArrayList<SurveyAnswer> list$$0;
            if (int$$0 < 0) {
                list$$0 = null;
            } else {
                // Sized to the count; the result is always an ArrayList, whatever List type was
                // written.
                list$$0 = new ArrayList<SurveyAnswer>(int$$0);
                for (int i$$0 = 0; i$$0 < int$$0; i$$0++) {
                    SurveyAnswer surveyAnswer$$1 = (SurveyAnswer) SurveyAnswer$$Parcelable.read(parcel$$3, identityMap$$1);
                    list$$0 .add(surveyAnswer$$1);
                }
            }
            surveyStep$$1 .mAnswers = list$$0;
            surveyStep$$1 .mType = parcel$$3 .readString();
            identityMap$$1 .put(identity$$1, surveyStep$$1);
        }
        return surveyStep$$1;
    }

}
