/*
 * Resolves an OfferListViewModel through Koin each time it is invoked. The instance is kept in the
 * ViewModelStore of whatever owner ownerProducer returns, so calls that use the same store get the
 * same instance back. Creation extras come from extrasProducer when one is given, otherwise from
 * the fragment's defaults. The fragment's Koin scope, the optional qualifier and the parameters
 * pick the definition.
 */
@file:OptIn(KoinInternalApi::class)

package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.view

import androidx.fragment.app.Fragment
import org.koin.core.annotation.KoinInternalApi
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.presenter.OfferListViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class OfferListViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)? = null,
    private val parameters: ParametersDefinition? = null
) : Function0<OfferListViewModel> {
    override fun invoke(): OfferListViewModel {
        // The owner is fetched on each call, not at construction, so it reflects the fragment's
        // state when the view model is first requested.
        val owner = ownerProducer()
        val viewModelStore = owner.viewModelStore
        val defaultExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            OfferListViewModel::class,
            viewModelStore,
            extras = defaultExtras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
