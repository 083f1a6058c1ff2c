/*
 * Wraps an inflated button and a progress bar in one frame, where the button's label depends on a
 * wallet flag. Callers set the click listener, the loading state and the wallet state, and each
 * method looks up the child views again by id.
 */
package com.velnemex.features.commons.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.velnemex.R
import com.velnemex.sparrow.atoms.VelnemexButton
import org.koin.core.component.KoinComponent

class WalletButton : FrameLayout, KoinComponent {

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {
        inflate(context, R.layout.view_wallet_button, this)
    }

    /**
     * Listeners go to the inner button instead of the frame, so the frame itself keeps none.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        findViewById<VelnemexButton>(R.id.walletButtonVelnemexButton).setOnClickListener(l)
    }

    fun setLoading(isLoading: Boolean) {
        // While loading, the button is dimmed to half opacity and the progress bar is shown;
        // otherwise the bar is GONE and takes no space.
        findViewById<VelnemexButton>(R.id.walletButtonVelnemexButton).alpha = if (isLoading) 0.5f else 1f
        findViewById<ProgressBar>(R.id.walletButtonProgressBar).visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    fun setIsInWallet(isInWallet: Boolean) {
        if (isInWallet) {
            findViewById<VelnemexButton>(R.id.walletButtonVelnemexButton).setText(R.string.offer_detail_unclip_wallet_button)
        } else {
            findViewById<VelnemexButton>(R.id.walletButtonVelnemexButton).setText(R.string.offer_detail_clip_wallet_button)
        }
    }
}
