/*
 * Fills a sample screen with one loyalty card view for each card from the mock manager. The card
 * list is fetched on an io thread, split into single cards, and each card is turned into a view on
 * the main thread and appended to the samplesList layout. The subscription is added to the
 * fragment's compositeDisposable.
 */
package com.velnemex.features.explorer.loyaltycards.fragments

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import com.velnemex.R
import com.velnemex.data.service.local.cache.DataResult
import com.velnemex.core.managers.loyaltycards.LoyaltyCardsManagerMock
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.ui.feature.loyaltyCard.view.LoyaltyCardView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class LoyaltyCardViewSamplesFragment: BaseFragment(){
    override fun getLayout(): Int = R.layout.fragment_sample_loyalty_card_view

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        LoyaltyCardsManagerMock().getLoyaltyCardList()
            .subscribeOn(Schedulers.io())
            .flatMap {
                // Present and Obsolete results both show their cards; an Error yields no cards, so
                // the sample list stays empty and no message is shown.
                when (it) {
                    is DataResult.Present -> Observable.fromIterable(it.value)
                    is DataResult.Obsolete -> Observable.fromIterable(it.value)
                    is DataResult.Error -> Observable.empty()
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // The let returns the result of addView, so map emits no usable value; the card
                // view is added as a side effect.
                LoyaltyCardView(context!!).let { loyaltyCardView ->
                    loyaltyCardView.setBackgroundColor(it.program.cardColor.value)
                    // A logo takes precedence over the text label, and the program name is shown
                    // only when logoUrl is null.
                    if (it.program.logoUrl != null) {
                        loyaltyCardView.setLogo(it.program.logoUrl!!)
                    } else {
                        loyaltyCardView.setName(it.program.name)
                    }
                    this@LoyaltyCardViewSamplesFragment.view!!.findViewById<LinearLayout>(R.id.samplesList).addView(loyaltyCardView)
                }
            }
            .subscribeBy()
            .addTo(compositeDisposable)
    }

    companion object {
        fun newInstance() =
            LoyaltyCardViewSamplesFragment()
    }
}
