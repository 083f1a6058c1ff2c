/*
 * Builds the item list for an admin screen. It holds a row with the SDK version, two buttons that
 * open sample pop-up alerts built from made-up offers and proof-capture steps, and three survey
 * buttons. The survey buttons either call the survey manager's fetch or start SurveyActivity with
 * a fixed questionnaire. The adminItemList getter puts three sections of headers, values and
 * buttons into one flat list. Each button holds a lambda or a method reference that runs only when
 * it is tapped. The Rx chains subscribe on the io scheduler and observe on the main thread, so
 * every alert, dialog and toast is shown from the main thread.
 */
package com.velnemex.sdk.admin.activity

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import com.velnemex.sdk.R
import com.velnemex.sdk.VelnemexSdk
import com.velnemex.sdk.admin.AdminItem
import com.velnemex.sdk.core.managers.ApplicationManager
import com.velnemex.sdk.core.model.sharedentities.ShmInterstitial
import com.velnemex.sdk.core.model.sharedentities.ShmOffer
import com.velnemex.sdk.core.model.sharedentities.offer.ShmAdditionalStep
import com.velnemex.sdk.core.model.sharedentities.offer.ShmCameraFacing
import com.velnemex.sdk.core.model.sharedentities.offer.ShmProductSelectionConfiguration
import com.velnemex.sdk.core.model.sharedentities.offer.ShmProductSelectionMethod
import com.velnemex.sdk.core.model.sharedentities.offer.ShmProofCaptureConfiguration
import com.velnemex.sdk.core.model.sharedentities.offer.ShmSubmissionOverlay
import com.velnemex.sdk.core.model.sharedentities.offer.ShmSubmissionSettings
import com.velnemex.sdk.features.scanner.AdditionalStepsAlert
import com.velnemex.sdk.features.scanner.fragment.OfferChoiceAlert
import com.velnemex.sdk.features.survey.activity.SurveyActivity
import com.velnemex.sdk.features.survey.model.SurveyData
import com.velnemex.sdk.features.survey.model.SurveyResult
import com.velnemex.sdk.helpers.DialogHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import rx_activity_result2.RxActivityResult

/**
 * Fills the adminItemList contract of AdminActivity and adds the private handlers that its buttons
 * point to.
 */
class AdminMainActivity : AdminActivity() {

    companion object {
        /**
         * Returns an explicit intent aimed at this class without starting it, so the caller
         * decides how to launch it.
         */
        fun newIntent(activity: Activity): Intent {
            return Intent(activity, AdminMainActivity::class.java)
        }
    }

    /**
     * Because this is a custom getter with no backing field, every read builds new lists and new
     * lambdas that capture the current activity.
     */
    override val adminItemList: List<AdminItem>
        get() {
            val sdkVersion = listOf(
                    AdminItem.Header("Velnemex SDK"),
                    AdminItem.Value(title = "SDK version", value = VelnemexSdk.getInstance().version)
            )

            // Bound method references such as this::showOfferChoicesAlert keep this activity, so a
            // tap runs the private handler on this same instance.
            val popUpSection = listOf(
                    AdminItem.Header("Pop-up alert"),
                    AdminItem.Button(title = "Show offer choices alert", action = this::showOfferChoicesAlert),
                    AdminItem.Button(title = "Show add proofs alert", action = this::showAddProofAlert)
            )

            // The two web-service buttons differ only in the id and in the error handling. The
            // first passes 14264 and only prints failures. The second passes -1 and also shows the
            // error message in an alert.
            val survey = listOf(
                    AdminItem.Header("Survey"),
                    AdminItem.Button(title = "Test WS for offer id = 14264", action = {
                        ApplicationManager.getInstance()
                                .surveyManager
                                .getSurvey(14264)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(Consumer { survey ->
                                    DialogHelper.showCommonAlert(this, survey.toString()).subscribe()
                                }, Consumer { error -> error.printStackTrace() })
                    }),
                    AdminItem.Button(title = "Test WS for offer id unknown", action = {
                        ApplicationManager.getInstance()
                                .surveyManager
                                .getSurvey(-1)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(Consumer { survey ->
                                    DialogHelper.showCommonAlert(this, survey.toString()).subscribe()
                                }, Consumer { error ->
                                    error.printStackTrace()
                                    DialogHelper.showCommonAlert(this, error.message).subscribe()
                                })
                    }),
                    AdminItem.Button(title = "Survey of test", action = {
                        val data = SurveyData(1L, "Answer to the survey or you will die by spoon", listOf(
                                SurveyData.Question.Review("Qu'avez-vous pensé de ce produit ?", "Réponse facultative, votre avis pourra être partagé avec la communauté Velnemex"),
                                SurveyData.Question.Rating("Qu'avez-vous pensé de ce produit ?"),
                                SurveyData.Question.Open(0, "Qu'avez-vous pensé de ce produit ?", "Réponse obligatoire"),
                                SurveyData.Question.Binary(1, "C'est une bonne situation scribe ?"),
                                SurveyData.Question.Propositions(2, "Quels sont vos couleurs préférés", isMultipleChoiceAllowed = true, propositions = listOf(
                                        SurveyData.Question.Propositions.Proposition(0, "Bleu"),
                                        SurveyData.Question.Propositions.Proposition(1, "Rouge"),
                                        SurveyData.Question.Propositions.Proposition(2, "Rose"),
                                        SurveyData.Question.Propositions.Proposition(3, "Rose Velnemex"),
                                        SurveyData.Question.Propositions.Proposition(4, "Vert Kaki"),
                                        SurveyData.Question.Propositions.Proposition(5, "Orange"),
                                        SurveyData.Question.Propositions.Proposition(6, "Bleu marine"),
                                        SurveyData.Question.Propositions.Proposition(7, "Turquoise"),
                                        SurveyData.Question.Propositions.Proposition(8, "J'aime pas les couleurs")
                                )),
                                SurveyData.Question.Propositions(3, "La meilleure crêpe c'est ?", isMultipleChoiceAllowed = false, propositions = listOf(
                                        SurveyData.Question.Propositions.Proposition(0, "Sucre"),
                                        SurveyData.Question.Propositions.Proposition(1, "Nutella"),
                                        SurveyData.Question.Propositions.Proposition(2, "Confiture \uD83C\uDF6F"),
                                        SurveyData.Question.Propositions.Proposition(3, "Sirop d'érable extra pur du Canada, fabriqué par des caribous"),
                                        SurveyData.Question.Propositions.Proposition(4, "Nature"),
                                        SurveyData.Question.Propositions.Proposition(5, "Crème de marron")
                                ))
                        ))

                        val config = SurveyActivity.Config(R.string.shm_proof_capture_state_box_dont_move_label, mapOf(
                                "TAB_NAME_KEY" to "AdminTab",
                                "SURVEY_TYPE_KEY" to "adminSurvey"
                        ))

                        RxActivityResult.on(this)
                                .startIntent(SurveyActivity.newIntent(this, data, config))
                                .subscribe(Consumer { result ->
                                    val message =
                                            if (result.resultCode() == Activity.RESULT_OK) result.data().getParcelableExtra<SurveyResult>("RESULT_DATA_ANSWER").toString()
                                            else "Cancelled"

                                    // The message comes from resultCode. On RESULT_OK it is the
                                    // toString of the SurveyResult parcelable stored under
                                    // "RESULT_DATA_ANSWER". Any other code, such as a back press,
                                    // gives "Cancelled".
                                    DialogHelper.showCommonAlert(this, message).subscribe()
                                })
                    })
            )

            // flatten joins the sections in order, header first and then its entries. That gives 2
            // + 3 + 4 = 9 items: one version section, one pop-up section and one survey section.
            return listOf(sdkVersion, popUpSection, survey).flatten()
        }

    /**
     * Builds three sample offers, each with a single proof-capture step, and shows them in an
     * OfferChoiceAlert. The title of the chosen offer is shown in a toast.
     */
    private fun showOfferChoicesAlert() {
        val offerList = ArrayList<ShmOffer>()
        // The range 1..3 includes both ends, so there are exactly three offers. The loop index is
        // added to every label so the entries can be told apart.
        for (i in 1..3) {
            val interstitial = ShmInterstitial()
            interstitial.content = "Découpez le code-barres de l'emballage et photographiez le $i"
            interstitial.buttonLabel = "button : $i"
            // The ShmProofCaptureConfiguration arguments are positional. Only the ones written
            // here are known: submission overlay NONE, purpose "purposeN", front camera, and the
            // interstitial built just above.
            val proofCaptureStep = ShmAdditionalStep.ProofCapture("coucou",
                    ShmProofCaptureConfiguration(
                            1,
                            ShmSubmissionOverlay.NONE,
                            "purpose$i",
                            null,
                            false,
                            ShmCameraFacing.FRONT,
                            interstitial,
                            false
                    )
            )

            // The offer id is the loop index, so the offers get ids 1, 2 and 3.
            val offer = ShmOffer(i)
            offer.title = "Les yaourts au lait de chèvre $i"
            offer.rebateSummary = "de -30% à -50% sur 2 à 5 articles $i"
            offer.imageUrl = "https://cdn.example/public/offer_presentations/product/2695-1472132672.jpg?1472132672"
            // Product selection uses the LIST method, and the argument just before the final false
            // is an empty list.
            val captureSettings = ShmProductSelectionConfiguration(
                    ShmProductSelectionMethod.LIST,
                    1,
                    2,
                    3,
                    emptyList(), false
            )
            // Each offer's submission settings wrap the selection configuration and a one-element
            // list of additional steps.
            offer.submissionSettings = ShmSubmissionSettings(
                    true,
                    captureSettings,
                    listOf(proofCaptureStep)
            )
            offerList.add(offer)
        }

        // newInstance is treated as a reactive source. flatMap runs after observeOn, so
        // showAlertForResult uses supportFragmentManager on the main thread. The offer the alert
        // emits ends up as a toast of its title.
        val disposable = OfferChoiceAlert.newInstance(offerList, "Alert title")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { it.showAlertForResult(supportFragmentManager) }
                .subscribe(Consumer<ShmOffer> { offer -> Toast.makeText(this, offer.title, Toast.LENGTH_SHORT).show() }, Consumer<Throwable> { error ->
                    error.printStackTrace()
                    // Errors from building or showing the alert are printed and shown as a toast,
                    // not rethrown.
                    Toast.makeText(this, error.toString(), Toast.LENGTH_SHORT).show()
                })
        // The subscription is held in compositeDisposable from BaseActivity instead of being
        // dropped, so it can be disposed along with the activity's other subscriptions.
        compositeDisposable.add(disposable)
    }

    /**
     * Builds proof-capture steps and shows them in an AdditionalStepsAlert for a fixed offer
     * title. Only a success or error toast comes back.
     */
    private fun showAddProofAlert() {
        val additionalSteps = ArrayList<ShmAdditionalStep>()
        // This range is 0..3, not 1..3 as in showOfferChoicesAlert, so it makes four steps with
        // suffixes 0 to 3.
        for (i in 0..3) {
            val interstitial = ShmInterstitial()
            interstitial.content = "Découpez le code-barres de l'emballage et photographiez le $i"
            interstitial.buttonLabel = "button : $i"
            // Uses the same positional configuration as the offer-choice sample, with "purposeN"
            // following the loop index.
            val proofCaptureStep = ShmAdditionalStep.ProofCapture("coucou",
                    ShmProofCaptureConfiguration(
                            1,
                            ShmSubmissionOverlay.NONE,
                            "purpose$i",
                            null,
                            false,
                            ShmCameraFacing.FRONT,
                            interstitial,
                            false
                    )
            )
            additionalSteps.add(proofCaptureStep)
        }
        // As in the offer-choice flow, the alert instance is created, moved to the main thread,
        // and then shown through flatMap. Its result is a list of ShmAdditionalStep.
        val disposable = AdditionalStepsAlert.newInstance("offer title", additionalSteps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { it.showAlertForResult(supportFragmentManager) }
                .subscribe(Consumer<List<ShmAdditionalStep>> {
                    // The emitted step list is not read. Any emission gives the same "success"
                    // toast.
                    Toast.makeText(this, "success", Toast.LENGTH_SHORT).show()
                }, Consumer<Throwable> {
                    // A failure prints its stack trace and shows the throwable's toString in a
                    // toast.
                    it.printStackTrace()
                    Toast.makeText(this, it.toString(), Toast.LENGTH_SHORT).show()
                })
        // This registers the subscription in compositeDisposable the same way as the offer-choice
        // alert.
        compositeDisposable.add(disposable)
    }
}
