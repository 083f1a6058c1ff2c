/*
 * Builds the button showcase each time it is invoked. It inflates a fresh binding from the
 * fragment's inflater and returns its root. Every enabled button shares one click handler. Each
 * "Disabled" variant only has isEnabled set to false and gets no listener.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.databinding.SparrowButtonListBinding
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.R

class ButtonListItem(private val fragment: ActionsListFragment) : () -> View {

    /**
     * One lambda is reused so that every button reports the same "button click" text through the
     * fragment's onClickToast.
     */
    private val onButtonClick = {
        fragment.onClickToast("button click")
    }

    override fun invoke(): View {
        val binding = SparrowButtonListBinding.inflate(fragment.layoutInflater)

        binding.labelButton.setOnClickListener { onButtonClick() }
        binding.labelButtonDisabled.isEnabled = false

        binding.rightIconButton.setOnClickListener { onButtonClick() }
        binding.leftIconButton.setOnClickListener { onButtonClick() }
        binding.noIconButton.setOnClickListener { onButtonClick() }
        // ghostButton is the only button whose label is set in code, and it comes from a string
        // resource.
        binding.ghostButton.setButtonText(StringSource.Res(R.string.accessibility_role_button))
        binding.ghostButton.setOnClickListener { onButtonClick() }

        binding.pinkButton.setOnClickListener { onButtonClick() }
        binding.pinkButtonDisabled.isEnabled = false
        binding.yellowButton.setOnClickListener { onButtonClick() }
        binding.yellowButtonDisabled.isEnabled = false
        binding.greenButton.setOnClickListener { onButtonClick() }
        binding.greenButtonDisabled.isEnabled = false
        binding.blueButton.setOnClickListener { onButtonClick() }
        binding.blueButtonDisabled.isEnabled = false

        return binding.root
    }
}
