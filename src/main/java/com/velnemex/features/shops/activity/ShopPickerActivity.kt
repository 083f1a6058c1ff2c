/*
 * Shows ShopPickerFragment for one offer and returns the chosen shop's id to the caller as an
 * activity result. The caller builds the launch intent with newIntent. onCreate reads that offer
 * id lazily and hands it to the fragment. onShopPicked puts the shop id under RESULT_DATA_SHOP_ID,
 * sets RESULT_OK and closes the activity.
 */
package com.velnemex.features.shops.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.velnemex.R
import com.velnemex.data.model.api.Shop
import com.velnemex.extension.showFragment
import com.velnemex.features.commons.activities.BaseActivity
import com.velnemex.features.shops.fragments.ShopPickerFragment
import org.koin.core.component.KoinComponent

class ShopPickerActivity : BaseActivity(), KoinComponent {

    companion object {

        private const val KEY_OFFER_ID = "offer_id"

        /**
         * Public key the caller reads from the result intent to get the picked shop's id.
         */
        const val RESULT_DATA_SHOP_ID = "shop_id"

        @JvmStatic
        fun newIntent(
            activity: Activity,
            offerId: Long
        ): Intent {
            val intent = Intent(activity, ShopPickerActivity::class.java)
            intent.putExtra(KEY_OFFER_ID, offerId)
            return intent
        }

    }

    // Falls back to -1 when the extra is missing or not a Long
    private val offerId: Long by lazy {
        (intent?.extras?.get(KEY_OFFER_ID) as? Long) ?: -1L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enters with a slide-in from the bottom, with no exit animation for the screen
        // underneath.
        overridePendingTransition(R.anim.slide_in_bottom, 0)
        setContentView(R.layout.activity_shop_picker)
        // The fragment is not added to the back stack, so Back closes the activity instead of
        // leaving an empty container.
        showFragment(
            fragment = ShopPickerFragment.newInstance(offerId),
            toBackstack = false,
            container = R.id.shopPickerFragmentContainer
        )
    }

    fun onShopPicked(shop: Shop) {
        val intent = Intent()
        intent.putExtra(RESULT_DATA_SHOP_ID, shop.id)
        // Setting RESULT_OK before finish is what delivers the id; leaving by any other path
        // returns no shop.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

}
