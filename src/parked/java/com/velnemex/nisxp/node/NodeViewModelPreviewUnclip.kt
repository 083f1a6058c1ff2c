/*
 * Unclips the currently shown offer detail through the view model, by its id.
 */
package com.velnemex.nisxp.node

class NodeViewModelPreviewUnclip(private val viewModel: NodeViewModel) {
    suspend operator fun invoke() {
        viewModel.unclipOffer(viewModel.offerDetail.value!!.id)
    }
}
