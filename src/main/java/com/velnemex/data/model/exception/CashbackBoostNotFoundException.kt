/*
 * Runtime exception that keeps the node id and also puts it in its message.
 */
package com.velnemex.data.model.exception

class CashbackBoostNotFoundException(val nodeId: Long) : RuntimeException("CashbackBoostNotFoundException for node : $nodeId")
