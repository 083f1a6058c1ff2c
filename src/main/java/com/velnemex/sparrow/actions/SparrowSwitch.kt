/*
 * Labelled switch row that hands its title, checked state and change listener straight to the text
 * view and switch of its inflated layout; it keeps no state of its own.
 */
package com.velnemex.sparrow.actions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.velnemex.sparrow.databinding.SparrowSwitchBinding

class SparrowSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = SparrowSwitchBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    fun setTitle(title: String?) {
        binding.sparrowSwitchTextView.text = title
    }

    /**
     * The call goes to the switch itself, so a listener set earlier fires if the state changes.
     */
    fun setChecked(checked: Boolean) {
        binding.sparrowSwitchSwitch.isChecked = checked
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
        binding.sparrowSwitchSwitch.setOnCheckedChangeListener(listener)
    }
}
