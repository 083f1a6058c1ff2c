/*
 * Carries a survey's id and its answers so they can be written to and read from an Android Parcel.
 * The six Answer subclasses each write their fields in a fixed order, and their CREATOR reads
 * those fields back in the same order. The outer writeToParcel writes the survey id, then the
 * answer count, then each answer through writeParcelable. createFromParcel reverses those steps,
 * using the count to know how many answers to read. Rating, Review and Consent have no question,
 * so their questionId is a constant -1 and is never written to the parcel.
 */
package com.velnemex.sdk.features.survey.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Answers given to a survey.
 *
 * @property surveyId id of survey
 * @property answers list of answers
 */
data class SurveyResult(
    val surveyId: Long,
    val answers: List<Answer>,
) : Parcelable {

    /**
     * The sealed base declares only questionId, so each subclass supplies its own writeToParcel,
     * describeContents and CREATOR.
     */
    sealed class Answer : Parcelable {
        /**
         * id of the question this answer belongs to, -1 for answers without a question
         */
        abstract val questionId: Long

        data class Open(
            override val questionId: Long,
            val answer: String
        ) : Answer() {

            override fun writeToParcel(
                parcel: Parcel,
                flags: Int
            ) {
                // createFromParcel reads these two values back in exactly this order, so changing
                // the order on one side only would misread the parcel.
                parcel.writeLong(questionId)
                parcel.writeString(answer)
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<Open> {
                /**
                 * The non-null assertion throws if the parcel holds a null string; writeToParcel
                 * only ever writes the non-null answer here.
                 */
                override fun createFromParcel(parcel: Parcel): Open =
                    Open(
                        parcel.readLong(),
                        parcel.readString()!!,
                    )

                override fun newArray(size: Int): Array<Open?> =
                    arrayOfNulls(size)
            }
        }

        data class Propositions(
            override val questionId: Long,
            val answers: List<Long>,
        ) : Answer() {

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeLong(questionId)
                // The size goes first so the reader knows how many longs follow, e.g. answers [4,
                // 9] are written as 2, 4, 9.
                parcel.writeInt(answers.size)
                answers.forEach { item ->
                    parcel.writeLong(item)
                }
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<Propositions> {
                override fun createFromParcel(parcel: Parcel): Propositions =
                    Propositions(parcel.readLong(), mutableListOf<Long>().apply {
                        // If the length is zero or negative, repeat runs no times and the result
                        // is an empty list.
                        val length = parcel.readInt()
                        repeat(length) {
                            add(parcel.readLong())
                        }
                    })

                override fun newArray(size: Int): Array<Propositions?> =
                    arrayOfNulls(size)
            }
        }

        data class Binary(
            override val questionId: Long,
            val answer: Boolean
        ) : Answer() {

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeLong(questionId)
                // The Boolean is stored as 1 or 0, and the reader treats any nonzero int as true.
                parcel.writeInt(if (answer) 1 else 0)
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<Binary> {
                override fun createFromParcel(parcel: Parcel): Binary =
                    Binary(
                        parcel.readLong(),
                        parcel.readInt() != 0
                    )

                override fun newArray(size: Int): Array<Binary?> =
                    arrayOfNulls(size)
            }

        }

        data class Rating(
            val answer: Int
        ) : Answer() {

            /**
             * This constant is not written to the parcel, so reading a Rating consumes a single
             * int.
             */
            override val questionId: Long
                get() = -1

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(answer)
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<Rating> {
                override fun createFromParcel(parcel: Parcel): Rating =
                    Rating(parcel.readInt())

                override fun newArray(size: Int): Array<Rating?> =
                    arrayOfNulls(size)
            }
        }

        data class Review(
            val answer: String
        ) : Answer() {

            override val questionId: Long
                get() = -1

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Only the text is written, because questionId is the fixed -1 and needs no
                // storage.
                parcel.writeString(answer)
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<Review> {
                override fun createFromParcel(parcel: Parcel): Review =
                    Review(parcel.readString()!!)

                override fun newArray(size: Int): Array<Review?> =
                    arrayOfNulls(size)
            }
        }

        data class Consent(
            val answer: Long
        ) : Answer() {

            override val questionId: Long
                get() = -1

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // The Consent payload is a single long, with no question id written before it.
                parcel.writeLong(answer)
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<Consent> {
                override fun createFromParcel(parcel: Parcel): Consent =
                    Consent(parcel.readLong())

                override fun newArray(size: Int): Array<Consent?> =
                    arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeLong(surveyId)
        // The count is written before the answers so createFromParcel can loop exactly that many
        // times.
        parcel.writeInt(answers.size)
        // writeParcelable also records each answer's class name, which lets readParcelable find
        // the matching subclass CREATOR.
        answers.forEach { answer ->
            parcel.writeParcelable(answer, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SurveyResult> {
        /**
         * The list is built with Answer? because readParcelable returns a nullable value, then
         * cast to List<Answer>; the suppression covers that unchecked cast.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): SurveyResult =
            SurveyResult(
                surveyId = parcel.readLong(),
                answers = mutableListOf<Answer?>().apply {
                    val length = parcel.readInt()
                    repeat(length) {
                        // This class's loader is passed so the nested Answer classes can be
                        // resolved by the class names stored in the parcel.
                        add(parcel.readParcelable(SurveyResult::class.java.classLoader))
                    }
                } as List<Answer>
            )

        override fun newArray(size: Int): Array<SurveyResult?> =
            arrayOfNulls(size)
    }
}
