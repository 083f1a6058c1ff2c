/*
 * Walks every tab, every section in it and every node in each section on an IO thread, collecting
 * readable problem messages. It then hands the list to the view on the main thread. Each level has
 * its own check method that returns its messages, and at present only the node check adds any: it
 * reports corner nodes with no children. If anything throws, the view instead gets a one-entry
 * list holding the stack trace. The subscription is added to mCompositeDisposable.
 */
package com.velnemex.features.explorer.main.presenters

import com.velnemex.core.managers.ApplicationManager
import com.velnemex.data.model.api.Section
import com.velnemex.data.model.api.Node
import com.velnemex.data.model.api.NodeTile
import com.velnemex.data.model.api.Tab
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.explorer.main.presenters.views.INodesValidityCheckView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class NodesValidityCheckPresenter(view : INodesValidityCheckView) : BasePresenter<INodesValidityCheckView>() {

    init {
        mView = view
    }

    override fun onViewCreated() {
        super.onViewCreated()

        // Running the whole walk inside fromCallable sends any exception to onError, including one
        // thrown by the !! assertions on null sections, nodes or corners.
        Single.fromCallable {

            val result: MutableList<String> = mutableListOf()

            ApplicationManager.getInstance().offersManager.getAllTabs().forEach { tab ->
                result.addAll(checkTab(tab))

                tab.sections!!.forEach { section ->
                    result.addAll(checkSection(tab, section))

                    section.nodes!!.map { it!! }.forEach { node ->
                        result.addAll(checkNodes(tab, section, node))
                        // A corner's children are checked with the parent's tab and section. A
                        // corner nested among them is tested for emptiness, but its own children
                        // are not visited.
                        if ( node.tile == NodeTile.CORNER) {
                            node.corner?.nodes?.forEach { child ->
                                result.addAll(checkNodes(tab, section, child))
                            }
                        }
                    }
                }
            }

            result
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            mView?.showContent(mutableListOf(it.stackTraceToString()))
                        },
                        onSuccess = {
                            mView?.showContent(it)
                        })
                .addTo(mCompositeDisposable)
    }

    private fun checkTab(tab: Tab): List<String> {
        return mutableListOf<String>().apply {

        }
    }

    private fun checkSection(tab: Tab, section: Section): List<String> {
        return mutableListOf<String>().apply {

        }
    }

    /**
     * Only CORNER nodes can produce a message. For example, corner 5 "Deals" with no children, in
     * tab 2 "Home", yields "Corner 5/Deals is empty in tab 2/Home". A corner whose corner or child
     * list is null throws here.
     */
    private fun checkNodes(tab: Tab, section: Section, node: Node): List<String> {
        return mutableListOf<String>().apply {
            if ( node.tile == NodeTile.CORNER ) {
                if (node.corner!!.nodes!!.isEmpty()) {
                    add("Corner ${node.id}/${node.heading} is empty in tab ${tab.id}/${tab.headline}")
                }
            }
        }
    }

}
