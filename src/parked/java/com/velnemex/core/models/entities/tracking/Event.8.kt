package com.velnemex.core.models.entities.tracking

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class Event : Parcelable {

    sealed class Action : Event() {

        sealed class VelnemexClub : Action() {

            @Parcelize
            class RetentionStatus(val statusName: String) : VelnemexClub()

            @Parcelize
            class AcquisitionStatus(val statusName: String) : VelnemexClub()

            @Parcelize
            class PresentationPopup(val context: String) : VelnemexClub()

            /**
             * Leaves with no data are objects, so one instance serves every occurrence and a match
             * is by type alone.
             */
            @Parcelize
            object ApplicationBecomeActive : VelnemexClub()

            @Parcelize
            class Progress(val progress: Float) : VelnemexClub()
        }

        sealed class Survey : Action() {

            @Parcelize
            object Started : Survey()

            @Parcelize
            class Aborted(val questionType: String) : Survey()

            @Parcelize
            object Success : Survey()
        }

        sealed class SubmissionSurvey : Action() {

            @Parcelize
            object Started : SubmissionSurvey()

            @Parcelize
            object Aborted : SubmissionSurvey()

            @Parcelize
            class Success(val offerId: Long, val offerTitle: String) : SubmissionSurvey()
        }

        sealed class ConsentNotice : Action() {

            @Parcelize
            object ConsentChanged : ConsentNotice()

            @Parcelize
            object NoticeShown : ConsentNotice()

            @Parcelize
            object ClickAgree : ConsentNotice()

            @Parcelize
            object ClickMoreInfo : ConsentNotice()

            @Parcelize
            object PreferencesClickSaveChoices : ConsentNotice()
        }
    }
}
