/*
 * Contract for consent: initialize takes the Application; notice, preferences and authorization
 * calls need an AppCompatActivity; other calls take a CoroutineScope or a MarketItem; none return
 * a value.
 */
package com.velnemex.core.managers

import android.app.Application

import androidx.appcompat.app.AppCompatActivity

import com.velnemex.data.model.api.MarketItem

import kotlinx.coroutines.CoroutineScope

interface IConsentManager {
    fun initialize(application: Application)
    fun setVelnemexUserId(scope: CoroutineScope)
    fun forceShowNotice(activity: AppCompatActivity)
    fun showPreferences(activity: AppCompatActivity)
    fun updateSelectedLanguage(marketItem: MarketItem)
    fun askAuthorization(activity: AppCompatActivity)
}
