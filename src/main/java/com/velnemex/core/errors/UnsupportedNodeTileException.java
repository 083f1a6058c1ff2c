/*
 * Checked exception that keeps a node id for getNodeId and also appends it to the message.
 */
package com.velnemex.core.errors;

public class UnsupportedNodeTileException extends Exception {

  private final Long mNodeId;

  public UnsupportedNodeTileException(final Long nodeId) {
    super("UnsupportedNodeTileException for node : " + nodeId);
    this.mNodeId = nodeId;
  }

  public Long getNodeId() {
    return mNodeId;
  }
}
