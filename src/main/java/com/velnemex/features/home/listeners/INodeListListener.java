/*
 * Callbacks for a node list: one opens a node by id, one reports a footer click.
 */
package com.velnemex.features.home.listeners;

public interface INodeListListener {
    void goToNode(Long nodeId);
    void onFooterClicked();
}
