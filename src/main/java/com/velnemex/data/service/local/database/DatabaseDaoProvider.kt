/*
 * Gives the rest of the data layer access to each DAO of the session returned by the inherited
 * getDaoSession(). The properties sit in the companion object, so callers read, for example,
 * DatabaseDaoProvider.offerDao without creating an instance. Each getter calls getDaoSession() on
 * every read rather than caching the result, so callers get the DAO of whichever session that call
 * returns at that moment.
 */
package com.velnemex.data.service.local.database

import com.velnemex.data.model.database.DbCarouselItemDao
import com.velnemex.data.model.database.DbNodeDao
import com.velnemex.data.model.database.DbOfferDao
import com.velnemex.data.model.database.DbSectionDao
import com.velnemex.data.model.database.DbSectionNodeDao
import com.velnemex.data.model.database.DbSubmissionDao
import com.velnemex.data.model.database.DbTabDao
import com.velnemex.data.model.database.DbTeaserInteractiveDao
import com.velnemex.data.service.local.database.store.DatabaseStore

class DatabaseDaoProvider : DatabaseStore() {

    companion object {

        val offerDao: DbOfferDao
            get() = getDaoSession().dbOfferDao

        val sectionDao: DbSectionDao
            get() = getDaoSession().dbSectionDao

        val sectionNodeDao: DbSectionNodeDao
            get() = getDaoSession().dbSectionNodeDao

        val carouselItemDao: DbCarouselItemDao
            get() = getDaoSession().dbCarouselItemDao

        val nodeDao: DbNodeDao
            get() = getDaoSession().dbNodeDao

        val submissionDao: DbSubmissionDao
            get() = getDaoSession().dbSubmissionDao

        val teaserInteractiveDao: DbTeaserInteractiveDao
            get() = getDaoSession().dbTeaserInteractiveDao

        val tabDao: DbTabDao
            get() = getDaoSession().dbTabDao
    }
}
