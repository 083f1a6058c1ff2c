package com.velnemex.data.service.local.database.store

import org.greenrobot.greendao.query.Query

/**
 * A wrapper around a GreenDao Query object
 */
data class GreenDaoQuery<T>(override val value: Query<T>) : DatabaseQueryContract<Query<T>>
