/*
 * Clips the currently shown offer detail by its id, passing "Offer Details".
 */
package com.velnemex.nisxp.node

class NodeViewModelPreviewClip(private val viewModel: NodeViewModel) {
    suspend operator fun invoke() {
        viewModel.clipOffer(viewModel.offerDetail.value!!.id, "Offer Details")
    }
}
