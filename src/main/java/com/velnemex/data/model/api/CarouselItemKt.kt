/*
 * Rebuilds an API CarouselItem from a database row, converting id with toLong.
 */
package com.velnemex.data.model.api

import com.velnemex.data.model.database.DbCarouselItem

fun DbCarouselItem.createCarouselItem() = CarouselItem(id.toLong(), name, deepLinkUrl, imageUrl)
