/*
 * SurveyData holds a survey and its ordered questions, where each question is one variant of the
 * sealed Question class, and flattens all of them to and from an Android Parcel by hand. Every
 * class writes its fields in a fixed order in writeToParcel, and its CREATOR reads them back in
 * exactly that order. The survey writes each question through writeParcelable, which records the
 * concrete class name so that readParcelable can find the matching CREATOR. Answer options are
 * written inline, without a class name, because their type is always Proposition. All variants
 * expose title, subtitle, id, a tracking type string and an analytic page, so callers can handle
 * any question the same way.
 */
package com.velnemex.sdk.features.survey.model

import android.os.Parcel
import android.os.Parcelable
import com.velnemex.sdk.core.model.tracking.ShmAnalyticPage

/**
 * The parcel layout is the id as a long, the title string, the question count, and then each
 * question. The list order is kept on the round trip.
 */
data class SurveyData(val id: Long, val title: String, val questions: List<Question>) : Parcelable {

    /**
     * isAutoValidated uses a when with no else branch, so adding a new variant stops compilation
     * until that when handles it.
     */
    sealed class Question() : Parcelable {
        abstract val subtitle: String?
        abstract val title: String
        abstract val id: Long
        abstract val analyticPage: ShmAnalyticPage
        abstract val typeForEventTracking: String

        /**
         * True for Binary, for Consent and for a Propositions question with
         * isMultipleChoiceAllowed false. False for Open, Rating, Review and a multiple-choice
         * Propositions question.
         */
        val isAutoValidated: Boolean
            get() = when (this) {
                is Propositions -> !isMultipleChoiceAllowed
                is Binary, is Consent -> true
                is Open, is Rating, is Review -> false
            }

        /**
         * Parcel layout is the id as a long, then the title, then the nullable subtitle. Open uses
         * the same layout.
         */
        data class Binary(
            override val id: Long,
            override val title: String,
            override val subtitle: String? = null
        ) : Question() {

            override val typeForEventTracking: String
                get() = "binary"
            override val analyticPage: ShmAnalyticPage
                get() = ShmAnalyticPage.SURVEY_BINARY

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Binary> = object : Parcelable.Creator<Binary> {
                    override fun createFromParcel(parcel: Parcel): Binary {
                        // Reads must follow the write order in writeToParcel. The title is
                        // non-null when written, so the !! holds for parcels that this class
                        // wrote.
                        return Binary(
                            id = parcel.readLong(),
                            title = parcel.readString()!!,
                            subtitle = parcel.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<Binary?> {
                        return arrayOfNulls(size)
                    }

                }
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeLong(id)
                parcel.writeString(title)
                parcel.writeString(subtitle)
            }

            override fun describeContents(): Int {
                return 0
            }
        }

        /**
         * Rating has no id in its constructor or its parcel. It carries only the title and the
         * subtitle.
         */
        data class Rating(
            override val title: String,
            override val subtitle: String? = null
        ) : Question() {

            /**
             * Fixed at -1 and outside the constructor, so the data-class equals and hashCode
             * ignore it. Two ratings with the same texts are equal.
             */
            override val id: Long
                get() = -1
            override val typeForEventTracking: String
                get() = "rating"
            override val analyticPage: ShmAnalyticPage
                get() = ShmAnalyticPage.SURVEY_RATING

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Rating> = object : Parcelable.Creator<Rating> {
                    override fun createFromParcel(parcel: Parcel): Rating {
                        return Rating(
                            title = parcel.readString()!!,
                            subtitle = parcel.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<Rating?> {
                        return arrayOfNulls(size)
                    }

                }
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(title)
                parcel.writeString(subtitle)
            }

            override fun describeContents(): Int {
                return 0
            }
        }

        /**
         * Same fields, defaults and parcel layout as Binary. It differs only in its tracking
         * string and page, and in isAutoValidated being false.
         */
        data class Open(
            override val id: Long,
            override val title: String,
            override val subtitle: String? = null
        ) : Question() {

            override val typeForEventTracking: String
                get() = "openEnded"
            override val analyticPage: ShmAnalyticPage
                get() = ShmAnalyticPage.SURVEY_OPEN_ENDED

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Open> = object : Parcelable.Creator<Open> {
                    override fun createFromParcel(parcel: Parcel): Open {
                        return Open(
                            id = parcel.readLong(),
                            title = parcel.readString()!!,
                            subtitle = parcel.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<Open?> {
                        return arrayOfNulls(size)
                    }

                }
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeLong(id)
                parcel.writeString(title)
                parcel.writeString(subtitle)
            }

            override fun describeContents(): Int {
                return 0
            }
        }

        /**
         * Same shape and parcel layout as Rating: a fixed id of -1, and only the title and
         * subtitle are parcelled.
         */
        data class Review(
            override val title: String,
            override val subtitle: String? = null
        ) : Question() {

            override val id: Long
                get() = -1
            override val typeForEventTracking: String
                get() = "review"
            override val analyticPage: ShmAnalyticPage
                get() = ShmAnalyticPage.SURVEY_REVIEW

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Review> = object : Parcelable.Creator<Review> {
                    override fun createFromParcel(parcel: Parcel): Review {
                        return Review(
                            title = parcel.readString()!!,
                            subtitle = parcel.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<Review?> {
                        return arrayOfNulls(size)
                    }

                }
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(title)
                parcel.writeString(subtitle)
            }

            override fun describeContents(): Int {
                return 0
            }
        }

        /**
         * Consent holds a title and a list of options but no id or subtitle. It reports the same
         * tracking string and page as a single-choice Propositions question, so those two values
         * alone cannot tell the two kinds apart.
         */
        data class Consent(
            override val title: String,
            val propositions: List<Propositions.Proposition>
        ) : Question() {

            override val id: Long
                get() = -1
            override val subtitle: String?
                get() = null
            override val typeForEventTracking: String
                get() = "singleChoice"
            override val analyticPage: ShmAnalyticPage
                get() = ShmAnalyticPage.SURVEY_SINGLE_CHOICE

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Consent> = object : Parcelable.Creator<Consent> {
                    override fun createFromParcel(parcel: Parcel): Consent {
                        val consentTitle = parcel.readString()!!
                        // The count written by writeToParcel tells how many Proposition records
                        // follow. Each record is read through Proposition's CREATOR directly,
                        // because the records were written inline with no class name.
                        val propCount = parcel.readInt()
                        val propositions = List(propCount) {
                            Propositions.Proposition.CREATOR.createFromParcel(parcel)
                        }
                        return Consent(
                            title = consentTitle,
                            propositions = propositions
                        )
                    }

                    override fun newArray(size: Int): Array<Consent?> {
                        return arrayOfNulls(size)
                    }

                }
            }

            /**
             * Writes the title, then the option count, then each option's id and text in list
             * order. An empty list writes a count of 0 and nothing after it.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(title)
                parcel.writeInt(propositions.size)
                propositions.forEach { proposition ->
                    proposition.writeToParcel(parcel, flags)
                }
            }

            override fun describeContents(): Int {
                return 0
            }
        }

        /**
         * Propositions is a choice question whose isMultipleChoiceAllowed flag drives its tracking
         * string, its analytic page and isAutoValidated.
         */
        data class Propositions(
            override val id: Long,
            override val title: String,
            override val subtitle: String? = null,
            val isMultipleChoiceAllowed: Boolean,
            val propositions: List<Proposition>
        ) : Question() {

            /**
             * For example, isMultipleChoiceAllowed = true gives "multipleChoice", and false gives
             * "singleChoice".
             */
            override val typeForEventTracking: String
                get() = if (isMultipleChoiceAllowed) {
                    "multipleChoice"
                } else {
                    "singleChoice"
                }
            override val analyticPage: ShmAnalyticPage
                get() = if (isMultipleChoiceAllowed) {
                    ShmAnalyticPage.SURVEY_MULTIPLE_CHOICE
                } else {
                    ShmAnalyticPage.SURVEY_SINGLE_CHOICE
                }

            /**
             * Proposition is one answer option. Its parcel layout is the id as a long, then the
             * text. It is read and written only inline by Consent and Propositions, and never
             * through writeParcelable.
             */
            data class Proposition(val id: Long, val text: String) : Parcelable {
                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Proposition> =
                        object : Parcelable.Creator<Proposition> {
                            override fun createFromParcel(parcel: Parcel): Proposition {
                                return Proposition(
                                    id = parcel.readLong(), text = parcel.readString()!!
                                )
                            }

                            override fun newArray(size: Int): Array<Proposition?> {
                                return arrayOfNulls(size)
                            }

                        }
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeLong(id)
                    parcel.writeString(text)
                }

                override fun describeContents(): Int {
                    return 0
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Propositions> =
                    object : Parcelable.Creator<Propositions> {
                        // Read order matches writeToParcel: the id, the title, the nullable
                        // subtitle, the flag as an int, the option count, and then that many
                        // options.
                        override fun createFromParcel(parcel: Parcel): Propositions {
                            val id = parcel.readLong()
                            val questionTitle = parcel.readString()!!
                            val subtitle = parcel.readString()
                            // The flag travels as an int. Any non-zero value reads as true, and 0
                            // reads as false.
                            val isMultipleChoiceAllowed = parcel.readInt() != 0
                            val propCount = parcel.readInt()
                            val proposition = List(propCount) {
                                Proposition.CREATOR.createFromParcel(parcel)
                            }
                            return Propositions(
                                id = id,
                                title = questionTitle,
                                subtitle = subtitle,
                                isMultipleChoiceAllowed = isMultipleChoiceAllowed,
                                propositions = proposition
                            )
                        }

                        override fun newArray(size: Int): Array<Propositions?> {
                            return arrayOfNulls(size)
                        }

                    }
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeLong(id)
                parcel.writeString(title)
                parcel.writeString(subtitle)
                // Parcel has no boolean field here, so true is written as 1 and false as 0, to
                // match the != 0 read.
                parcel.writeInt(if (isMultipleChoiceAllowed) 1 else 0)
                parcel.writeInt(propositions.size)
                propositions.forEach { proposition ->
                    proposition.writeToParcel(parcel, flags)
                }
            }

            override fun describeContents(): Int {
                return 0
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SurveyData> = object : Parcelable.Creator<SurveyData> {
            // readParcelable returns the nullable Question?. The cast only retypes the built list
            // as List<Question>; it does not check the elements, which is why the unchecked
            // warning is suppressed.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): SurveyData {
                val surveyId = parcel.readLong()
                val title = parcel.readString()!!
                // The count prefix sets how many entries List reads. Each entry uses the class
                // name that writeParcelable stored in front of it.
                val questionCount = parcel.readInt()
                val questions = List(questionCount) {
                    // The SurveyData class loader is passed so the stored name of a nested
                    // Question subclass can be resolved to its CREATOR.
                    parcel.readParcelable<Question>(SurveyData::class.java.classLoader)
                } as List<Question>
                return SurveyData(
                    id = surveyId,
                    title = title,
                    questions = questions
                )
            }

            override fun newArray(size: Int): Array<SurveyData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Each question is written with writeParcelable rather than its own writeToParcel. The stored
     * class name lets the reader rebuild the correct variant, for example a Consent, without
     * knowing the types in advance.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeInt(questions.size)
        questions.forEach { question ->
            parcel.writeParcelable(question, flags)
        }
    }

    /**
     * No file descriptors are written into the parcel, so every class here returns 0.
     */
    override fun describeContents(): Int {
        return 0
    }
}
