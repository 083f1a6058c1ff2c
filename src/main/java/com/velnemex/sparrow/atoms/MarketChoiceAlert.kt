/*
 * Dialog that lists markets by flag and name and reports the id of the tapped one as an RxJava
 * Single. The companion show fails with IllegalArgumentException on an empty list. Otherwise it
 * creates a dialog on the main thread and calls showAlertForResult, which stores the list and, on
 * subscription, keeps the emitter and shows the dialog. onViewCreated then builds one row per
 * market; a row's click emits that id and dismisses.
 */
package com.velnemex.sparrow.atoms

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.DrawableRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.velnemex.sparrow.R
import com.velnemex.sparrow.databinding.AlertMarketChoiceBinding
import com.velnemex.sparrow.databinding.ItemAlertMarketChoiceBinding
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.applyStringSource
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers

class MarketChoiceAlert : DialogFragment() {
    class AlertMarketItem(
        val id: Int,
        @DrawableRes val flagDrawable: Int,
        val name: StringSource
    )

    /**
     * Set before the dialog is shown and read only in onViewCreated.
     */
    private lateinit var markets: List<AlertMarketItem>

    /**
     * Emitter of the current subscription; each new subscription to the Single from
     * showAlertForResult replaces it and shows the dialog again.
     */
    private lateinit var subscriber: SingleEmitter<Int>
    private var viewBinding: AlertMarketChoiceBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, where viewBinding is cleared; reading it
     * outside that span throws.
     */
    private val binding get() = viewBinding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The no-title feature is requested before the dialog builds its content from this view,
        // and the transparent window lets the layout's own background show.
        dialog?.window?.apply {
            requestFeature(Window.FEATURE_NO_TITLE)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        viewBinding = AlertMarketChoiceBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Applied after super.onStart has shown the dialog: full width, height wrapping the
            // rows.
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A dialog the system recreates has no markets or subscriber, so it is closed at once.
        if (!::subscriber.isInitialized) {
            dismiss()
            return
        }
        // Tapping the outer container dismisses without calling the emitter, so the Single neither
        // succeeds nor fails.
        binding.alertMarketMainContainer.setOnClickListener {
            dismiss()
        }
        binding.alertMarketChoiceTitle.setText(R.string.register_market_selection_title_label)
        // markets and subscriber are set in showAlertForResult before show(), so they are ready
        // here once the check above has passed.
        markets.forEach { item ->
            val binding = ItemAlertMarketChoiceBinding.inflate(layoutInflater)
            binding.itemAlertMarketChoiceImageView.setImageResource(item.flagDrawable)
            binding.itemAlertMarketChoiceTextView.applyStringSource(item.name)
            binding.root.setOnClickListener {
                // Completes the Single with the row's id, e.g. tapping a market with id 3 emits 3,
                // then closes the dialog.
                subscriber.onSuccess(item.id)
                dismiss()
            }
            this.binding.alertMarketChoiceScrollContainer.addView(binding.root)
        }
    }

    private fun showAlertForResult(
        fragmentManager: FragmentManager,
        marketList: List<AlertMarketItem>
    ): Single<Int> {
        markets = marketList
        return Single.create<Int> {
            subscriber = it
            // Showing happens inside create, so nothing appears until the Single is subscribed.
            show(fragmentManager, "dialog")
        }
    }

    override fun onDestroyView() {
        // Cleared so the destroyed view hierarchy is not held by the fragment.
        viewBinding = null
        super.onDestroyView()
    }

    companion object {
        fun show(
            manager: FragmentManager,
            markets: List<AlertMarketItem>
        ): Single<Int> {
            // defer checks the list at subscribe time, so an empty list yields an error instead of
            // a dialog.
            return Single.defer {
                if (markets.isEmpty()) {
                    Single.error(IllegalArgumentException("Markets can't be empty"))
                } else {
                    // observeOn moves the flatMap below onto the main thread, where the dialog is
                    // shown.
                    Single.just(MarketChoiceAlert())
                }
            }.observeOn(AndroidSchedulers.mainThread())
                .flatMap { it.showAlertForResult(manager, markets) }
        }
    }
}
