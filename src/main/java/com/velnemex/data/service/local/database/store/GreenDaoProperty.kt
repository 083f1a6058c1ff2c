/*
 * Wraps a greenDAO Property so it can be passed as an ordering column.
 */
package com.velnemex.data.service.local.database.store

import org.greenrobot.greendao.Property

data class GreenDaoProperty(override val value: Property) : DatabasePropertyContract<Property>
