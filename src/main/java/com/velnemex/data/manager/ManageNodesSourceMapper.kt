/*
 * Turns a node list into an observable that emits each node in list order; an empty list just
 * completes.
 */
package com.velnemex.data.manager

import com.velnemex.data.model.api.Node

import io.reactivex.Observable
import io.reactivex.ObservableSource

private object ManageNodesSourceMapper : (List<Node>) -> ObservableSource<out Node> {
    override fun invoke(source: List<Node>): ObservableSource<out Node> = Observable.fromIterable(source)
}
