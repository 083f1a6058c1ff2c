/*
 * Returns the view model's date conditions text data for one node, which may be null; the
 * coroutine scope argument is not used.
 */
package com.velnemex.ui.feature.node.presenter

import com.velnemex.data.model.api.Node
import com.velnemex.sparrow.views.MoreLessTextView
import kotlinx.coroutines.CoroutineScope

internal class DateConditionsLoader(private val model: NodeViewModel, private val node: Node):
    suspend (CoroutineScope) -> MoreLessTextView.MoreLessData? {
    override suspend fun invoke(scope: CoroutineScope): MoreLessTextView.MoreLessData? {
        return model.createDateConditionsData(node)
    }
}
