/*
 * Function object that calls FragmentOfferListBinding.bind, turning a View into the offer list
 * binding wherever a View-to-binding function is expected. The descriptor string names that static
 * bind method.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.view

import android.view.View
import com.velnemex.databinding.FragmentOfferListBinding
import kotlin.jvm.internal.FunctionReferenceImpl

internal object BindFragmentOfferList : FunctionReferenceImpl(
    1,
    FragmentOfferListBinding::class.java,
    "bind",
    "bind(Landroid/view/View;)Lcom/velnemex/databinding/FragmentOfferListBinding;",
    0,
),
    Function1<View, FragmentOfferListBinding> {

    override fun invoke(p0: View): FragmentOfferListBinding {
        return FragmentOfferListBinding.bind(p0)
    }
}
