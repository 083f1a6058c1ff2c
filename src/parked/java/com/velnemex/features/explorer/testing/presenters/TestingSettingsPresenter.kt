package com.velnemex.features.explorer.testing.presenters

import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.velnemex.SharedActivityContext
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.models.entities.feed.feedback.FeedbackConfiguration
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.core.stores.IDataPersistenceStore
import com.velnemex.extensions.getAppContext
import com.velnemex.extensions.toast
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.commons.presenters.IMenuView
import com.velnemex.features.explorer.testing.presenters.views.ITestingSettingsView
import com.velnemex.features.home.presenters.INodeListView
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class TestingSettingsPresenter(
   view: ITestingSettingsView,
   private val persistenceStore: IDataPersistenceStore
) : BasePresenter<ITestingSettingsView>() {

   /**
    * mView is assigned at construction, so the click handlers and onViewCreated can rely on it
    * being set.
    */
   init {
      mView = view
   }

   override fun onViewCreated() {
      // Sections appear in this list's order. The switch values inside them are read here, so they
      // reflect stored settings only as of when the view was created.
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

      mView.showContent(sections)
   }

   private fun getNewOfferFeaturingSection(): IMenuView.SectionData {
      val sectionData = IMenuView.SectionData()
      sectionData.title = "New offer featuring"
      sectionData.menuList = listOf(
         IMenuView.MenuButtonData().apply {
            title = "Set node featuring status to NEW"
            onClickListener = {
               mView.showNodeFeaturingAlert()
            }
         },IMenuView.MenuButtonData().apply {
            title = "Set all nodes to NEW state"
            // The featuring state is written first and refreshOffers is emitted afterwards, so
            // listeners re-render using the new state. The same order holds for the two buttons
            // below.
            onClickListener = {
               ApplicationManager.getInstance().offersManager.setAllNodeFeaturingState(INodeListView.NodeFeaturingState.NEW)
               ApplicationStore.getInstance().subjectBindingStore.refreshOffers.onNext(true)
               toast(getAppContext(), "all nodes are NEW", true)
            }
         }, IMenuView.MenuButtonData().apply {
            title = "Set all nodes to DISPLAYED state"
            onClickListener = {
               ApplicationManager.getInstance().offersManager.setAllNodeFeaturingState(INodeListView.NodeFeaturingState.DISPLAYED)
               ApplicationStore.getInstance().subjectBindingStore.refreshOffers.onNext(true)
               toast(getAppContext(), "all nodes are DISPLAYED", true)
            }
         }, IMenuView.MenuButtonData().apply {
            title = "Set all nodes to VISITED state"
            onClickListener = {
               ApplicationManager.getInstance().offersManager.setAllNodeFeaturingState(INodeListView.NodeFeaturingState.VISITED)
               ApplicationStore.getInstance().subjectBindingStore.refreshOffers.onNext(true)
               toast(getAppContext(), "all nodes are VISITED", true)
            }
         })
      return sectionData
   }

   private fun getProductSection(): IMenuView.SectionData {
      val sectionData = IMenuView.SectionData()
      sectionData.title = "Product"
      sectionData.menuList = listOf(
         IMenuView.MenuButtonData().apply {
            title = "Didomi - Consent notice"
            // The view is told first, then the notice is forced onto the current activity. This
            // requires a current activity that is an AppCompatActivity, otherwise the non-null
            // assertion or the cast throws.
            onClickListener = {
               mView.showConsentNotice()
               val consentManager = ApplicationManager.getInstance().consentManager
               consentManager.forceShowNotice(SharedActivityContext.currentActivity!! as AppCompatActivity)
            }
         }, IMenuView.MenuButtonData().apply {
            title = "Didomi - Preferences"
            onClickListener = {
               mView.showDidomiPreferences()
            }
         }
      )
      return sectionData
   }

   private fun getDbSection(): IMenuView.SectionData {
      val sectionData = IMenuView.SectionData()
      sectionData.title = "DB"
      sectionData.menuList = listOf(
         IMenuView.MenuButtonData().apply {
            title = "Get HomeTab"
            // fromCallable defers getHomeTab until subscription, so it runs on the io scheduler.
            // The Gson serialization in map runs there too, and only showMessage runs on the main
            // thread.
            onClickListener = {
               Single.fromCallable { ApplicationManager.getInstance().offersManager.getHomeTab() }
                  .subscribeOn(Schedulers.io())
                  .map { Gson().newBuilder().setPrettyPrinting().create().toJson(it) }
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribeBy(
                     onError = { it.printStackTrace() },
                     onSuccess = { mView.showMessage(it) }
                  )
            }
         },
         IMenuView.MenuButtonData().apply {
            title = "Get list of names"
            // The tab names follow the same path as the home tab: loaded and pretty-printed as
            // JSON off the main thread, then shown as a message.
            onClickListener = {
               Single.fromCallable { ApplicationManager.getInstance().offersManager.getTabNameList(false) }
                  .subscribeOn(Schedulers.io())
                  .map { Gson().newBuilder().setPrettyPrinting().create().toJson(it) }
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribeBy(onSuccess = { mView.showMessage(it) })

            }
         }
      )
      return sectionData
   }

   private fun getTestsSection(): IMenuView.SectionData {
      val sectionData = IMenuView.SectionData()
      sectionData.title = "Tests"
      sectionData.menuList = listOf(
         IMenuView.MenuButtonData().apply {
            title = "Reset it's match"
            // Deleting the stored interacted offer ids clears the state of the "it's a match"
            // flow.
            onClickListener = { persistenceStore.matchNewOffersInteractedOfferIds.delete() }
         },
         IMenuView.MenuButtonData().apply {
            title = "Show it's a match empty case"
            onClickListener = { mView.showMatchNewOffersEmptyCase() }
         },
         IMenuView.MenuButtonData().apply {
            title = "Show Address alert"
            onClickListener = { mView.showAddressAlert() }
         },
         IMenuView.MenuButtonData().apply {
            title = "Custom loader"
            onClickListener = { mView.goToLoaderSample() }
         },
         IMenuView.MenuButtonData().apply {
            title = "Total gain"
            onClickListener = { mView.goToTotalGainTesting() }
         },
         IMenuView.MenuButtonData().apply {
            title = "Loyalty cards"
            onClickListener = { mView.goToLoyaltyCardsSettings() }
         },
         IMenuView.MenuButtonData().apply {
            title = "Availability in store"
            onClickListener = { mView.goToOfferShopsReportSample() }
         },
         IMenuView.MenuButtonData().apply {
            title = "Step bar"
            onClickListener = { mView.goToStepBarSample() }
         },
         IMenuView.MenuButtonData().apply {
            title = "Gamification"
            onClickListener = { mView.goToGamificationSettings() }
         },
         IMenuView.MenuButtonData().apply {
            title = "Promo code"
            onClickListener = { mView.goToPromoCodePage() }
         },
         IMenuView.MenuButtonData().apply {
            title = "A/B Testing"
            onClickListener = { mView.goToABTesting() }
         }
      )
      return sectionData
   }

   private fun getSurveySection(): IMenuView.SectionData {
      val sectionData = IMenuView.SectionData()
      sectionData.title = "Survey"
      sectionData.menuList = listOf(
         IMenuView.MenuButtonData().apply {
            title = "Valid survey"
            onClickListener = {
               val configuration =
                  FeedbackConfiguration(
                     listOf("survey", "rating", "review", "consent"),
                     21943,
                     "28388383"
                  )
               mView.showSurvey(configuration)
            }
         },
         IMenuView.MenuButtonData().apply {
            title = "Not found Survey"
            onClickListener = {
               val configuration =
                  FeedbackConfiguration(
                     listOf("survey", "rating", "review"),
                     -1,
                     "28388383"
                  )
               mView.showSurvey(configuration)
            }
         },
         IMenuView.MenuButtonData().apply {
            title = "Not available parts Survey"
            onClickListener = {
               val configuration =
                  FeedbackConfiguration(
                     emptyList(),
                     21943,
                     "28388383"
                  )
               mView.showSurvey(configuration)
            }
         }
      )
      return sectionData
   }

   private fun getTutorialStepSection(): IMenuView.SectionData {
      val sectionData = IMenuView.SectionData()
      sectionData.title = "Tutorial steps"
      sectionData.menuList = listOf(
         IMenuView.MenuButtonData().apply {
            title = "Display all tutorials steps"
            onClickListener = { mView.showAllTutorialSteps() }
         }
      )
      return sectionData
   }

   private fun getNisxpSection(): IMenuView.SectionData {
      val sectionData = IMenuView.SectionData()
      sectionData.title = "Nisxp"
      sectionData.menuList = listOf(
         IMenuView.MenuButtonData().apply {
            title = "Teaser - Corner"
            onClickListener = { mView.goToTeaserCorner() }
         }
      )
      return sectionData
   }

   private fun getAnalyticToastsSection(): IMenuView.SectionData {
      // The preference handle is captured once here and reused by the switch listener below.
      val analyticsToastSettingsPreference =
         ApplicationStore.getInstance().dataStore.analyticsToastSettings
      val sectionData = IMenuView.SectionData()
      sectionData.title = "Enable Analytics Toasts"
      sectionData.menuList = listOf(
         IMenuView.MenuSwitchData().apply {
            title = "Event"
            switchValue = analyticsToastSettingsPreference.get().isEventActivated
            // This is a read-modify-write: the stored settings object is fetched, only the event
            // flag is changed, and the whole object is written back, so its other fields keep
            // their values.
            onCheckedChangeListener = { _, isChecked ->
               analyticsToastSettingsPreference.set(
                  analyticsToastSettingsPreference.get().apply {
                     this.isEventActivated = isChecked
                  })
            }
         }
      )
      return sectionData
   }

   private fun getInAppStateBarSection(): IMenuView.SectionData {
      val offersStateDemoMode =
         ApplicationStore.getInstance().dataStore.offersStateDemoMode
      val sectionData = IMenuView.SectionData()
      sectionData.title = "In app state bar"
      sectionData.menuList = listOf(
         IMenuView.MenuSwitchData().apply {
            title = "Accelerate offer staleness"
            description = "Orange bar : 10 sec (vs 12hrs)\nRed bar : 30 sec (vs 48 hrs)"
            // Comparing with true makes an unset (null) preference show as off.
            switchValue = offersStateDemoMode.get() == true
            // The new value is persisted immediately. Whatever reads this mode picks it up on its
            // next read, and this screen does not refresh.
            onCheckedChangeListener = { _, isChecked -> offersStateDemoMode.set(isChecked) }
         }
      )
      return sectionData
   }

   private fun getSelectionSection(): IMenuView.SectionData {
      val sectionData = IMenuView.SectionData()
      sectionData.title = "Wallet"
      sectionData.menuList = listOf(
         IMenuView.MenuButtonData().apply {
            title = "Add all offers to wallet"
            // The offers list is read on the clicking thread when fromIterable's argument is
            // evaluated. Only the emission, filtering and clipping move to the io scheduler.
            onClickListener = {
               Observable.fromIterable(ApplicationManager.getInstance().offersManager.offersFromStorage)
                  .subscribeOn(Schedulers.io())
                  .filter { it.wallet.isClippable && !it.wallet.isClipped!! }
                  .map { it.id }
                  .concatMap { ApplicationManager.getInstance().offersManager.clipOffer(it).toObservable() }
                  .observeOn(AndroidSchedulers.mainThread())
                  .ignoreElements()
                  .subscribe(
                     { mView.showMessage("Offers added") },
                     { mView.showMessage("Fail to add all offers to wallet") }
                  )
            }
         },
         IMenuView.MenuButtonData().apply {
            title = "Remove all offers from wallet"
            onClickListener = {
               Observable.fromIterable(ApplicationManager.getInstance().offersManager.clippedNodesFromStorage)
                  .subscribeOn(Schedulers.io())
                  .filter { it.offer != null }
                  .map { it.offer!!.id }
                  .concatMap { ApplicationManager.getInstance().offersManager.unclipOffer(it, false).toObservable() }
                  .observeOn(AndroidSchedulers.mainThread())
                  .ignoreElements()
                  .subscribe(
                     { mView.showMessage("Offers removed") },
                     { mView.showMessage("Fail to remove all offers from wallet") }
                  )
            }
         }
      )
      return sectionData
   }

   private fun getFirstSubmissionRedirectionSection(): IMenuView.SectionData {
      val sectionData = IMenuView.SectionData()
      sectionData.title = "First submission redirection"
      sectionData.menuList = listOf(
         IMenuView.MenuButtonData().apply {
            title = "profile complete -> false - payment chosen -> false"
            // The two flags are passed in the order profile complete, then payment chosen,
            // matching each button title.
            onClickListener = { mView.goToFirstSubmissionRedirection(false, false) }
         },
         IMenuView.MenuButtonData().apply {
            title = "profile complete -> false - payment chosen -> true"
            onClickListener = { mView.goToFirstSubmissionRedirection(false, true) }
         },
         IMenuView.MenuButtonData().apply {
            title = "profile complete -> true - payment chosen -> false"
            onClickListener = { mView.goToFirstSubmissionRedirection(true, false) }
         }
      )
      return sectionData
   }

   private fun getPuppetsSection(): IMenuView.SectionData {
      val sectionData = IMenuView.SectionData()
      sectionData.title = "Connect as another user"
      sectionData.menuList = listOf(
         IMenuView.MenuButtonData().apply {
            title = "Go to puppets page"
            onClickListener = { mView.goToPuppetSettings() }
         }
      )
      return sectionData
   }
}
