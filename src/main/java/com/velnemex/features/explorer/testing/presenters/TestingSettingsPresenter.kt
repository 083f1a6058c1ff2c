/*
 * Builds a developer testing screen as a list of titled sections, each holding menu entries
 * (buttons or switches) wrapped in an `Observable.just`, so each section emits its entries once.
 * `onViewCreated` assembles the sections in a fixed order and passes them to the view. Most
 * handlers either call back into the view for navigation and dialogs, or change shared app state
 * through the `ApplicationManager` and `ApplicationStore` singletons and the injected preferences.
 * Work that reads storage or changes many offers runs on the io scheduler and switches to the main
 * thread before touching the view.
 */
package com.velnemex.features.explorer.testing.presenters

import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import android.view.View
import android.widget.CompoundButton
import com.velnemex.ui.feature.application.SharedActivityContext
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.data.model.api.FeedbackConfiguration
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.core.stores.SharedPreferencesKeys
import com.velnemex.data.repository.RxSharedPreferencesContract
import com.velnemex.extensions.getAppContext
import com.velnemex.extensions.toast
import com.velnemex.ui.shared.base.BasePresenter
import com.velnemex.ui.shared.model.MenuData
import com.velnemex.ui.shared.model.SectionData
import com.velnemex.features.explorer.testing.presenters.views.ITestingSettingsView
import com.velnemex.ui.feature.node.model.FeaturingState
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * `rxSharedPreferences` is used only by the reset button in the Tests section; everything else
 * reaches state through the global singletons.
 */
class TestingSettingsPresenter(
   view: ITestingSettingsView,
   private val rxSharedPreferences: RxSharedPreferencesContract
) : BasePresenter<ITestingSettingsView>(view) {

   /**
    * The list order is the on-screen order. Every section builder runs here, so switch positions
    * reflect the stored values at the moment the view is created and are not re-read afterwards.
    */
   override fun onViewCreated() {
      val sections =
         listOf(
            getNisxpSection(),
            getNewOfferFeaturingSection(),
            getProductSection(),
            getDbSection(),
            getTestsSection(),
            getSurveySection(),
            getTutorialStepSection(),
            getAnalyticToastsSection(),
            getInAppStateBarSection(),
            getSelectionSection(),
            getFirstSubmissionRedirectionSection(),
            getPuppetsSection()
         )

      view.showContent(sections)
   }

   /**
    * Each bulk button writes one featuring state to every node, then pushes `true` into
    * `refreshOffers` so observers of that subject reload offers. The signal is sent only after the
    * state call returns.
    */
   private fun getNewOfferFeaturingSection(): SectionData {
      val sectionData = SectionData()
      sectionData.title = "New offer featuring"
      sectionData.menuList = Observable.just(listOf(
         MenuData.MenuButtonData().apply {
            title = "Set node featuring status to NEW"
            onClickListener = View.OnClickListener {
               // Setting a single node's status goes through a view dialog; the presenter does not
               // choose the node.
               view.showNodeFeaturingAlert()
            }
         },MenuData.MenuButtonData().apply {
            title = "Set all nodes to NEW state"
            onClickListener = View.OnClickListener {
               ApplicationManager.getInstance().offersManager.setAllNodeFeaturingState(FeaturingState.NEW)
               ApplicationStore.getInstance().subjectBindingStore.refreshOffers.onNext(true)
               getAppContext().toast("all nodes are NEW", true)
            }
         }, MenuData.MenuButtonData().apply {
            title = "Set all nodes to DISPLAYED state"
            onClickListener = View.OnClickListener {
               ApplicationManager.getInstance().offersManager.setAllNodeFeaturingState(FeaturingState.DISPLAYED)
               ApplicationStore.getInstance().subjectBindingStore.refreshOffers.onNext(true)
               getAppContext().toast("all nodes are DISPLAYED", true)
            }
         }, MenuData.MenuButtonData().apply {
            title = "Set all nodes to VISITED state"
            onClickListener = View.OnClickListener {
               ApplicationManager.getInstance().offersManager.setAllNodeFeaturingState(FeaturingState.VISITED)
               ApplicationStore.getInstance().subjectBindingStore.refreshOffers.onNext(true)
               getAppContext().toast("all nodes are VISITED", true)
            }
         }))
      return sectionData
   }

   /**
    * Both buttons open consent UI. The first one also forces the consent manager to show its
    * notice on the current activity.
    */
   private fun getProductSection(): SectionData {
      val sectionData = SectionData()
      sectionData.title = "Product"
      sectionData.menuList = Observable.just(listOf(
         MenuData.MenuButtonData().apply {
            title = "Didomi - Consent notice"
            onClickListener = View.OnClickListener {
               view.showConsentNotice()
               val consentManager = ApplicationManager.getInstance().consentManager
               // This requires a tracked current activity that is an `AppCompatActivity`. A null
               // activity throws at `!!`, and any other activity type fails the cast inside the
               // click handler.
               consentManager.forceShowNotice(SharedActivityContext.currentActivity!! as AppCompatActivity)
            }
         }, MenuData.MenuButtonData().apply {
            title = "Didomi - Preferences"
            onClickListener = View.OnClickListener {
               view.showDidomiPreferences()
            }
         }
      ))
      return sectionData
   }

   /**
    * Each button reads from storage on io and serializes the result to indented JSON with a fresh
    * Gson. The `map` sits before `observeOn`, so serialization also happens off the main thread,
    * and only the final string reaches the view on main.
    */
   private fun getDbSection(): SectionData {
      val sectionData = SectionData()
      sectionData.title = "DB"
      sectionData.menuList = Observable.just(listOf(
         MenuData.MenuButtonData().apply {
            title = "Get HomeTab"
            onClickListener = View.OnClickListener {
               Single.fromCallable { ApplicationStore.getInstance().offerStore.homeTab }
                  .subscribeOn(Schedulers.io())
                  .map { Gson().newBuilder().setPrettyPrinting().create().toJson(it) }
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribeBy(
                     onError = { it.printStackTrace() },
                     onSuccess = { view.showMessage(it) }
                  )
            }
         },
         MenuData.MenuButtonData().apply {
            title = "Get list of names"
            onClickListener = View.OnClickListener {
               // This chain passes no `onError`, so a failure here goes to RxJava's default error
               // handling instead of the view.
               Single.fromCallable { ApplicationManager.getInstance().offersManager.getTabNameList(false) }
                  .subscribeOn(Schedulers.io())
                  .map { Gson().newBuilder().setPrettyPrinting().create().toJson(it) }
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribeBy(onSuccess = { view.showMessage(it) })

            }
         }
      ))
      return sectionData
   }

   private fun getTestsSection(): SectionData {
      val sectionData = SectionData()
      sectionData.title = "Tests"
      sectionData.menuList = Observable.just(listOf(
         MenuData.MenuButtonData().apply {
            title = "Reset it's match"
            // Deletes the whole stored string set under this key in one step, rather than removing
            // ids one at a time.
            onClickListener = View.OnClickListener { rxSharedPreferences.getStringSet(SharedPreferencesKeys.MATCH_NEW_OFFERS_INTERACTED_OFFER_IDS.keyName).delete() }
         },
         MenuData.MenuButtonData().apply {
            title = "Show it's a match empty case"
            onClickListener = View.OnClickListener { view.showMatchNewOffersEmptyCase() }
         },
         MenuData.MenuButtonData().apply {
            title = "Show Address alert"
            onClickListener = View.OnClickListener { view.showAddressAlert() }
         },
         MenuData.MenuButtonData().apply {
            title = "Custom loader"
            onClickListener = View.OnClickListener { view.goToLoaderSample() }
         },
         MenuData.MenuButtonData().apply {
            title = "Total gain"
            onClickListener = View.OnClickListener { view.goToTotalGainTesting() }
         },
         MenuData.MenuButtonData().apply {
            title = "Loyalty cards"
            onClickListener = View.OnClickListener { view.goToLoyaltyCardsSettings() }
         },
         MenuData.MenuButtonData().apply {
            title = "Availability in store"
            onClickListener = View.OnClickListener { view.goToOfferShopsReportSample() }
         },
         MenuData.MenuButtonData().apply {
            title = "Step bar"
            onClickListener = View.OnClickListener { view.goToStepBarSample() }
         },
         MenuData.MenuButtonData().apply {
            title = "Gamification"
            onClickListener = View.OnClickListener { view.goToGamificationSettings() }
         },
         MenuData.MenuButtonData().apply {
            title = "Promo code"
            onClickListener = View.OnClickListener { view.goToPromoCodePage() }
         },
         MenuData.MenuButtonData().apply {
            title = "A/B Testing"
            onClickListener = View.OnClickListener { view.goToABTesting() }
         }
      ))
      return sectionData
   }

   /**
    * The three buttons send the same survey shape and vary one input at a time. Compared with the
    * first, the second keeps three parts but uses -1 as the numeric id, and the third keeps the id
    * but has an empty parts list. This matches the "not found" and "not available parts" cases
    * named in the titles.
    */
   private fun getSurveySection(): SectionData {
      val sectionData = SectionData()
      sectionData.title = "Survey"
      sectionData.menuList = Observable.just(listOf(
         MenuData.MenuButtonData().apply {
            title = "Valid survey"
            onClickListener = View.OnClickListener {
               val configuration =
                  FeedbackConfiguration(
                     listOf("survey", "rating", "review", "consent"),
                     21943,
                     "28388383"
                  )
               view.showSurvey(configuration)
            }
         },
         MenuData.MenuButtonData().apply {
            title = "Not found Survey"
            onClickListener = View.OnClickListener {
               val configuration =
                  FeedbackConfiguration(
                     listOf("survey", "rating", "review"),
                     -1,
                     "28388383"
                  )
               view.showSurvey(configuration)
            }
         },
         MenuData.MenuButtonData().apply {
            title = "Not available parts Survey"
            onClickListener = View.OnClickListener {
               val configuration =
                  FeedbackConfiguration(
                     emptyList(),
                     21943,
                     "28388383"
                  )
               view.showSurvey(configuration)
            }
         }
      ))
      return sectionData
   }

   private fun getTutorialStepSection(): SectionData {
      val sectionData = SectionData()
      sectionData.title = "Tutorial steps"
      sectionData.menuList = Observable.just(listOf(
         MenuData.MenuButtonData().apply {
            title = "Display all tutorials steps"
            onClickListener = View.OnClickListener { view.showAllTutorialSteps() }
         }
      ))
      return sectionData
   }

   private fun getNisxpSection(): SectionData {
      val sectionData = SectionData()
      sectionData.title = "Nisxp"
      sectionData.menuList = Observable.just(listOf(
         MenuData.MenuButtonData().apply {
            title = "Teaser - Corner"
            onClickListener = View.OnClickListener { view.goToTeaserCorner() }
         }
      ))
      return sectionData
   }

   /**
    * The preference handle is captured once, but the listener calls `get()` again on each toggle.
    * Other fields of the stored settings object are therefore taken as they are at toggle time,
    * and only `isEventActivated` is changed before the object is passed back to `set`.
    */
   private fun getAnalyticToastsSection(): SectionData {
      val analyticsToastSettingsPreference =
         ApplicationStore.getInstance().dataStore.analyticsToastSettings
      val sectionData = SectionData()
      sectionData.title = "Enable Analytics Toasts"
      sectionData.menuList = Observable.just(listOf(
         MenuData.MenuSwitchData().apply {
            title = "Event"
            switchValue = analyticsToastSettingsPreference.get().isEventActivated
            onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
               analyticsToastSettingsPreference.set(
                  analyticsToastSettingsPreference.get().apply {
                     this.isEventActivated = isChecked
                  })
            }
         }
      ))
      return sectionData
   }

   private fun getInAppStateBarSection(): SectionData {
      // Only the stored flag is toggled here; the bar timings are applied by whatever reads this
      // preference.
      val offersStateDemoMode =
         ApplicationStore.getInstance().dataStore.offersStateDemoMode
      val sectionData = SectionData()
      sectionData.title = "In app state bar"
      sectionData.menuList = Observable.just(listOf(
         MenuData.MenuSwitchData().apply {
            title = "Accelerate offer staleness"
            description = "Orange bar : 10 sec (vs 12hrs)\nRed bar : 30 sec (vs 48 hrs)"
            // `== true` maps a null stored value to an unchecked switch.
            switchValue = offersStateDemoMode.get() == true
            onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked -> offersStateDemoMode.set(isChecked) }
         }
      ))
      return sectionData
   }

   /**
    * Both buttons walk stored data and chain one favorite call per offer through `concatMap`.
    * Calls therefore run one after another in list order, and the next starts only after the
    * previous completes. `ignoreElements` drops all emissions, so the subscriber sees only
    * completion or the first error.
    */
   private fun getSelectionSection(): SectionData {
      val sectionData = SectionData()
      sectionData.title = "Wallet"
      sectionData.menuList = Observable.just(listOf(
         MenuData.MenuButtonData().apply {
            title = "Add all offers to wallet"
            onClickListener = View.OnClickListener {
               // `getOffersFromStorage()` is evaluated at click time on the calling thread, before
               // `subscribeOn` takes effect. Only the filtering and the add calls run on io.
               Observable.fromIterable(ApplicationManager.getInstance().offersManager.getOffersFromStorage())
                  .subscribeOn(Schedulers.io())
                  .filter { it.favorites!!.canBeAddedToFavorites && !it.favorites!!.isFavorite!! }
                  .map { it.id }
                  .concatMap { ApplicationManager.getInstance().offersManager.addOfferToFavorite(it).toObservable<Any>() }
                  .observeOn(AndroidSchedulers.mainThread())
                  .ignoreElements()
                  .subscribe(
                     { view.showMessage("Offers added") },
                     { view.showMessage("Fail to add all offers to wallet") }
                  )
            }
         },
         MenuData.MenuButtonData().apply {
            title = "Remove all offers from wallet"
            onClickListener = View.OnClickListener {
               // As with adding, the clipped nodes are read on the calling thread; only the
               // filtering and remove calls run on io.
               Observable.fromIterable(ApplicationManager.getInstance().offersManager.getClippedNodesFromStorage())
                  .subscribeOn(Schedulers.io())
                  .filter { it.offer != null }
                  .map { it.offer!!.id }
                  .concatMap { ApplicationManager.getInstance().offersManager.removeOfferFromFavorite(it, false).toObservable<Any>() }
                  .observeOn(AndroidSchedulers.mainThread())
                  .ignoreElements()
                  .subscribe(
                     { view.showMessage("Offers removed") },
                     { view.showMessage("Fail to remove all offers from wallet") }
                  )
            }
         }
      ))
      return sectionData
   }

   /**
    * The first argument is the "profile complete" flag and the second is "payment chosen", as each
    * title labels them.
    */
   private fun getFirstSubmissionRedirectionSection(): SectionData {
      val sectionData = SectionData()
      sectionData.title = "First submission redirection"
      sectionData.menuList = Observable.just(listOf(
         MenuData.MenuButtonData().apply {
            title = "profile complete -> false - payment chosen -> false"
            onClickListener = View.OnClickListener { view.goToFirstSubmissionRedirection(false, false) }
         },
         MenuData.MenuButtonData().apply {
            title = "profile complete -> false - payment chosen -> true"
            onClickListener = View.OnClickListener { view.goToFirstSubmissionRedirection(false, true) }
         },
         MenuData.MenuButtonData().apply {
            title = "profile complete -> true - payment chosen -> false"
            onClickListener = View.OnClickListener { view.goToFirstSubmissionRedirection(true, false) }
         }
      ))
      return sectionData
   }

   /**
    * Only opens the puppet settings through the view; the user switch itself happens on that
    * screen.
    */
   private fun getPuppetsSection(): SectionData {
      val sectionData = SectionData()
      sectionData.title = "Connect as another user"
      sectionData.menuList = Observable.just(listOf(
         MenuData.MenuButtonData().apply {
            title = "Go to puppets page"
            onClickListener = View.OnClickListener { view.goToPuppetSettings() }
         }
      ))
      return sectionData
   }
}
