/*
 * A search field with a cancel button that exposes user input as RxJava streams. Each stream
 * attaches its listener to the inflated views only when subscribed, so nothing is reported until a
 * caller subscribes. The focus stream also moves the cancel button on and off screen, and
 * cancelling clears the text, which in turn feeds the text stream.
 */
package com.velnemex.sparrow.molecules

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.velnemex.sparrow.databinding.ViewSearchBarBinding
import com.velnemex.sparrow.extensions.updateConstraintSet
import com.velnemex.sparrow.extensions.fromDpToPx
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class SearchBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as parent attaches the layout's views directly to this ConstraintLayout,
     * which the focus handler then re-constrains.
     */
    private val binding = ViewSearchBarBinding.inflate(LayoutInflater.from(context), this)

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        // Padding is 7 dp on top, right and bottom but zero on the left.
        setPadding(0, 7.fromDpToPx(), 7.fromDpToPx(), 7.fromDpToPx())
        isFocusable = true
        isFocusableInTouchMode = true
    }

    fun configure(hint: String, cancelLabel: String) {
        with(binding) {
            searchBarEditText.hint = hint
            searchBarCancelButton.text = cancelLabel
        }
    }

    /**
     * Emits the whole current text on every edit, then debounce keeps only the last value after
     * 250 ms of quiet, so quickly typing "abc" yields just "abc". Debounced values arrive on
     * RxJava's computation scheduler by default, so view work downstream needs a main-thread
     * observer. A listener is added per subscription.
     */
    fun onTextChanged(): Observable<String> =
        Observable.create<String> { emitter ->
            binding.searchBarEditText.addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    // No-Op here
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val textValue = s.toString()
                    emitter.onNext(textValue)
                }

                override fun afterTextChanged(s: Editable?) {
                    // No-Op here
                }
            })
        }.debounce(250, TimeUnit.MILLISECONDS)

    fun onFocusChanged(): Observable<Boolean> =
        Observable.create<Boolean> { emitter ->
            with(binding) {
                searchBarEditText.setOnFocusChangeListener { view, hasFocus ->
                    TransitionManager.beginDelayedTransition(this@SearchBar)
                    // Focused: the button's end is pinned to the parent's end, so it sits inside
                    // the bar at the right edge, and fades in over 1000 ms.
                    if (hasFocus) {
                        updateConstraintSet {
                            clear(searchBarCancelButton.id, ConstraintSet.START)
                            connect(searchBarCancelButton.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                        }
                        searchBarCancelButton.animate()
                            .alpha(1f)
                            .setDuration(1000)
                            .start()
                    } else {
                        updateConstraintSet {
                            clear(searchBarCancelButton.id, ConstraintSet.END)
                            // Unfocused: the button's start is pinned to the parent's end, placing
                            // it just past the right edge, and it fades out in 100 ms;
                            // beginDelayedTransition above animates this move.
                            connect(searchBarCancelButton.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.END)
                        }
                        searchBarCancelButton.animate()
                            .alpha(0f)
                            .setDuration(100)
                            .start()
                    }
                    // Emitted after the layout change has been requested. Only one focus listener
                    // can be set, so a newer subscription replaces an older one.
                    emitter.onNext(hasFocus)
                }
            }
        }

    fun onCancelClicked() = Observable.create<Unit> {  emitter ->
        with(binding) {
            searchBarCancelButton.setOnClickListener {
                // Clearing the text also fires the text watcher, so a subscriber to onTextChanged
                // receives an empty string after the debounce. Focus is left as it is.
                searchBarEditText.text.clear()
                emitter.onNext(Unit)
            }
        }
    }

    /**
     * Reads the field directly, without waiting for the debounce.
     */
    fun getText(): String = binding.searchBarEditText.text.toString()
}
