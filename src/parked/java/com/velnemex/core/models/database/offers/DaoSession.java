/*
 * Per-session container that builds one DAO for each of the nine entities from the config map that
 * DaoMaster registered. Each config is cloned before its identity scope is set up, so this
 * session's entity cache is separate from those of other sessions and from the master's template.
 * The DAOs are also registered by entity class, which lets AbstractDaoSession's generic methods
 * find the DAO for a given entity. clear() empties those caches without touching the database.
 */
package com.velnemex.core.models.database.offers;

import com.velnemex.core.models.database.geofences.DbVelnemexGeofence;
import com.velnemex.core.models.database.geofences.DbVelnemexGeofenceDao;
import com.velnemex.core.models.database.submissions.DbSubmission;
import com.velnemex.core.models.database.submissions.DbSubmissionDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Kept as fields so clear() can reach each identity scope; each config belongs to this session
     * only, because each is a clone.
     */
    private final DaoConfig dbTabDaoConfig;
    private final DaoConfig dbNodeFeaturingStateDaoConfig;
    private final DaoConfig dbNodeDaoConfig;
    private final DaoConfig dbOfferDaoConfig;
    private final DaoConfig dbSectionDaoConfig;
    private final DaoConfig dbSectionNodeDaoConfig;
    private final DaoConfig dbTeaserInteractiveDaoConfig;
    private final DaoConfig dbVelnemexGeofenceDaoConfig;
    private final DaoConfig dbSubmissionDaoConfig;

    private final DbTabDao dbTabDao;
    private final DbNodeFeaturingStateDao dbNodeFeaturingStateDao;
    private final DbNodeDao dbNodeDao;
    private final DbOfferDao dbOfferDao;
    private final DbSectionDao dbSectionDao;
    private final DbSectionNodeDao dbSectionNodeDao;
    private final DbTeaserInteractiveDao dbTeaserInteractiveDao;
    private final DbVelnemexGeofenceDao dbVelnemexGeofenceDao;
    private final DbSubmissionDao dbSubmissionDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Map.get returns null for a DAO class that the DaoMaster constructor did not register,
        // and calling clone on that null would throw NullPointerException, so the two lists must
        // stay in step.
        dbTabDaoConfig = daoConfigMap.get(DbTabDao.class).clone();
        // The scope type comes from DaoMaster.newSession; with Session the DAO caches the entities
        // it loads, while None sets up no cache.
        dbTabDaoConfig.initIdentityScope(type);

        dbNodeFeaturingStateDaoConfig = daoConfigMap.get(DbNodeFeaturingStateDao.class).clone();
        dbNodeFeaturingStateDaoConfig.initIdentityScope(type);

        dbNodeDaoConfig = daoConfigMap.get(DbNodeDao.class).clone();
        dbNodeDaoConfig.initIdentityScope(type);

        dbOfferDaoConfig = daoConfigMap.get(DbOfferDao.class).clone();
        dbOfferDaoConfig.initIdentityScope(type);

        dbSectionDaoConfig = daoConfigMap.get(DbSectionDao.class).clone();
        dbSectionDaoConfig.initIdentityScope(type);

        dbSectionNodeDaoConfig = daoConfigMap.get(DbSectionNodeDao.class).clone();
        dbSectionNodeDaoConfig.initIdentityScope(type);

        dbTeaserInteractiveDaoConfig = daoConfigMap.get(DbTeaserInteractiveDao.class).clone();
        dbTeaserInteractiveDaoConfig.initIdentityScope(type);

        dbVelnemexGeofenceDaoConfig = daoConfigMap.get(DbVelnemexGeofenceDao.class).clone();
        dbVelnemexGeofenceDaoConfig.initIdentityScope(type);

        dbSubmissionDaoConfig = daoConfigMap.get(DbSubmissionDao.class).clone();
        dbSubmissionDaoConfig.initIdentityScope(type);

        // Each DAO is built only after its config is ready; each gets its own session-specific
        // config together with this session.
        dbTabDao = new DbTabDao(dbTabDaoConfig, this);
        dbNodeFeaturingStateDao = new DbNodeFeaturingStateDao(dbNodeFeaturingStateDaoConfig, this);
        dbNodeDao = new DbNodeDao(dbNodeDaoConfig, this);
        dbOfferDao = new DbOfferDao(dbOfferDaoConfig, this);
        dbSectionDao = new DbSectionDao(dbSectionDaoConfig, this);
        dbSectionNodeDao = new DbSectionNodeDao(dbSectionNodeDaoConfig, this);
        dbTeaserInteractiveDao = new DbTeaserInteractiveDao(dbTeaserInteractiveDaoConfig, this);
        dbVelnemexGeofenceDao = new DbVelnemexGeofenceDao(dbVelnemexGeofenceDaoConfig, this);
        dbSubmissionDao = new DbSubmissionDao(dbSubmissionDaoConfig, this);

        // Maps each entity class to its DAO, so generic session calls taking an entity object pick
        // the DAO by the object's class; an entity left out here cannot be used through those
        // calls.
        registerDao(DbTab.class, dbTabDao);
        registerDao(DbNodeFeaturingState.class, dbNodeFeaturingStateDao);
        registerDao(DbNode.class, dbNodeDao);
        registerDao(DbOffer.class, dbOfferDao);
        registerDao(DbSection.class, dbSectionDao);
        registerDao(DbSectionNode.class, dbSectionNodeDao);
        registerDao(DbTeaserInteractive.class, dbTeaserInteractiveDao);
        registerDao(DbVelnemexGeofence.class, dbVelnemexGeofenceDao);
        registerDao(DbSubmission.class, dbSubmissionDao);
    }
    
    /**
     * Only the in-memory caches are emptied; rows stay in the database, and later loads create new
     * entity objects instead of returning ones already held.
     */
    public void clear() {
        dbTabDaoConfig.clearIdentityScope();
        dbNodeFeaturingStateDaoConfig.clearIdentityScope();
        dbNodeDaoConfig.clearIdentityScope();
        dbOfferDaoConfig.clearIdentityScope();
        dbSectionDaoConfig.clearIdentityScope();
        dbSectionNodeDaoConfig.clearIdentityScope();
        dbTeaserInteractiveDaoConfig.clearIdentityScope();
        dbVelnemexGeofenceDaoConfig.clearIdentityScope();
        dbSubmissionDaoConfig.clearIdentityScope();
    }

    /**
     * This getter and the ones below return the same DAO instances for the whole life of the
     * session; a new session has its own DAOs and caches.
     */
    public DbTabDao getDbTabDao() {
        return dbTabDao;
    }

    public DbNodeFeaturingStateDao getDbNodeFeaturingStateDao() {
        return dbNodeFeaturingStateDao;
    }

    public DbNodeDao getDbNodeDao() {
        return dbNodeDao;
    }

    public DbOfferDao getDbOfferDao() {
        return dbOfferDao;
    }

    public DbSectionDao getDbSectionDao() {
        return dbSectionDao;
    }

    public DbSectionNodeDao getDbSectionNodeDao() {
        return dbSectionNodeDao;
    }

    public DbTeaserInteractiveDao getDbTeaserInteractiveDao() {
        return dbTeaserInteractiveDao;
    }

    public DbVelnemexGeofenceDao getDbVelnemexGeofenceDao() {
        return dbVelnemexGeofenceDao;
    }

    public DbSubmissionDao getDbSubmissionDao() {
        return dbSubmissionDao;
    }

}
