/*
 * Builds the club rewards list from the gamification goals stream and logs a screen event on each
 * resume. Once it observes a lifecycle, onCreate collects on the IO dispatcher, turns each
 * emission into membership-status advantages and publishes them through clubAdvantage on the main
 * thread. Collection ends when viewModelScope is cancelled.
 */
package com.velnemex.ui.feature.profile.velnemexClub.advantage.presenter

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.manager.GamificationManager
import com.velnemex.data.model.api.GamificationGoalFamily
import com.velnemex.ui.feature.profile.velnemexClub.advantage.model.ClubAdvantage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asFlow

class VelnemexClubAdvantageViewModel(application: Application,
                                     private val trackingHelper: TrackingHelperContract,
                                     private val gamificationManager: GamificationManager
                                     ) : AndroidViewModel(application),
   DefaultLifecycleObserver {

   /**
    * Written only on the main thread; the screen observes the read-only clubAdvantage.
    */
   private val _clubAdvantage = MutableLiveData<List<ClubAdvantage>>()
   val clubAdvantage: LiveData<List<ClubAdvantage>> = _clubAdvantage

   override fun onCreate(owner: LifecycleOwner) {
      log("onCreate")
      viewModelScope.launch(Dispatchers.IO) {
         gamificationManager
            .getAllGoalsObservable().asFlow()
            .filter { it.goals != null }
            .map {
               it.goals!!
                  .filter { it.description != null && it.goalFamily == GamificationGoalFamily.MEMBERSHIP_STATUS }
                  .map { ClubAdvantage(it.key,it.name,it.largeIconLottieJson,it.description!!) }
            }.collect {
               // LiveData.value must be set on the main thread, and viewModelScope's context uses
               // the main dispatcher.
               withContext(viewModelScope.coroutineContext) {
                  _clubAdvantage.value = it
               }
            }
      }
   }

   /**
    * Runs on every resume, so each return to the screen logs the rewards screen again.
    */
   override fun onResume(owner: LifecycleOwner) {
      log("onResume")
      logEvent(TrackingEventType.Screen.VelnemexClub.Rewards)
   }

   fun logEvent(event: TrackingEventType) {
      log("logEvent event = $event")
      trackingHelper.logEvent(event)
   }

   fun log(message: String, exception: Exception? = null) {
   }
}
