/*
 * Fetches the current user goals from the gamification manager, converts them to indented JSON and
 * shows that text in one TextView. The load runs once when the view is created and again each time
 * the refresh menu item is picked. Each subscription is added to the base fragment's
 * compositeDisposable. setHasOptionsMenu in onViewCreated lets the menu from
 * settings_gamification_menu appear.
 */
package com.velnemex.features.explorer.gamification.fragments

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import com.google.gson.GsonBuilder
import com.velnemex.R
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.data.model.api.UserGoals
import com.velnemex.features.commons.fragments.BaseFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import android.widget.TextView

class GamificationUserGoalsTestingFragment : BaseFragment() {
    /**
     * The view is looked up on every access, so this only works while the fragment has a view;
     * requireView throws otherwise.
     */
    private val testingTextView: TextView get() = requireView().findViewById(R.id.testingTextView)

    companion object {
        fun newInstance() = GamificationUserGoalsTestingFragment()
    }

    override fun getLayout(): Int = R.layout.fragment_testing_text_display

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        refreshUI()
    }

    private fun refreshUI() {
        // The fetch and the JSON conversion both run on the IO thread, and only the text
        // assignment runs on the main thread. An error is only printed, so the text on screen
        // stays as it was.
        ApplicationManager.getInstance().gamificationManager.getCurrentGoals(false)
                .subscribeOn(Schedulers.io())
                .map { it.toPrettyJson() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { it.printStackTrace() },
                        onNext = { prettyJson -> testingTextView.text = prettyJson }
                )
                .addTo(compositeDisposable)
    }

    /**
     * Builds a new pretty-printing Gson on every call and serializes the whole goals object.
     */
    private fun UserGoals.toPrettyJson(): String {
        return GsonBuilder()
                .setPrettyPrinting()
                .create()
                .toJson(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.settings_gamification_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the refresh item reloads the goals; any other item is passed to the base
        // implementation.
        when (item.itemId) {
            R.id.settings_gamification_refresh -> {
                refreshUI()
            }
            else -> super.onOptionsItemSelected(item)
        }
        return super.onOptionsItemSelected(item)
    }
}
