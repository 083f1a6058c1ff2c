/*
 * Gives per-session access to the ten DAOs. For each DAO, the constructor copies its config from
 * the master's map and gives the copy an identity scope of the asked type. It then builds the DAO
 * on that config with this session and registers the DAO under its entity class, so the base
 * session's generic calls can find it. The getters return those same DAO instances for the life of
 * the session, and clear empties the entity caches of all ten configs.
 */
package com.velnemex.data.model.database;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs; each one holds this session's identity scope,
     * which clear empties.
     */
    private final DaoConfig dbCarouselItemDaoConfig;
    private final DaoConfig dbCashbackBoostDaoConfig;
    private final DaoConfig dbNodeDaoConfig;
    private final DaoConfig dbNodeFeaturingStateDaoConfig;
    private final DaoConfig dbOfferDaoConfig;
    private final DaoConfig dbSectionDaoConfig;
    private final DaoConfig dbSectionNodeDaoConfig;
    private final DaoConfig dbSubmissionDaoConfig;
    private final DaoConfig dbTabDaoConfig;
    private final DaoConfig dbTeaserInteractiveDaoConfig;

    /**
     * Each DAO is built once in the constructor and returned by its getter; all of them share this
     * session.
     */
    private final DbCarouselItemDao dbCarouselItemDao;
    private final DbCashbackBoostDao dbCashbackBoostDao;
    private final DbNodeDao dbNodeDao;
    private final DbNodeFeaturingStateDao dbNodeFeaturingStateDao;
    private final DbOfferDao dbOfferDao;
    private final DbSectionDao dbSectionDao;
    private final DbSectionNodeDao dbSectionNodeDao;
    private final DbSubmissionDao dbSubmissionDao;
    private final DbTabDao dbTabDao;
    private final DbTeaserInteractiveDao dbTeaserInteractiveDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // clone gives the session its own config, so the identity scope set next belongs to this
        // session alone and other sessions made from the same map keep theirs. The map entry must
        // have been registered by DaoMaster's constructor.
        dbCarouselItemDaoConfig = daoConfigMap.get(DbCarouselItemDao.class).clone();
        // With IdentityScopeType.Session this creates an entity cache on the copy; with None the
        // copy has no cache.
        dbCarouselItemDaoConfig.initIdentityScope(type);

        dbCashbackBoostDaoConfig = daoConfigMap.get(DbCashbackBoostDao.class).clone();
        dbCashbackBoostDaoConfig.initIdentityScope(type);

        dbNodeDaoConfig = daoConfigMap.get(DbNodeDao.class).clone();
        dbNodeDaoConfig.initIdentityScope(type);

        dbNodeFeaturingStateDaoConfig = daoConfigMap.get(DbNodeFeaturingStateDao.class).clone();
        dbNodeFeaturingStateDaoConfig.initIdentityScope(type);

        dbOfferDaoConfig = daoConfigMap.get(DbOfferDao.class).clone();
        dbOfferDaoConfig.initIdentityScope(type);

        dbSectionDaoConfig = daoConfigMap.get(DbSectionDao.class).clone();
        dbSectionDaoConfig.initIdentityScope(type);

        dbSectionNodeDaoConfig = daoConfigMap.get(DbSectionNodeDao.class).clone();
        dbSectionNodeDaoConfig.initIdentityScope(type);

        dbSubmissionDaoConfig = daoConfigMap.get(DbSubmissionDao.class).clone();
        dbSubmissionDaoConfig.initIdentityScope(type);

        dbTabDaoConfig = daoConfigMap.get(DbTabDao.class).clone();
        dbTabDaoConfig.initIdentityScope(type);

        dbTeaserInteractiveDaoConfig = daoConfigMap.get(DbTeaserInteractiveDao.class).clone();
        dbTeaserInteractiveDaoConfig.initIdentityScope(type);


        // All configs are set up before any DAO is built, because a DAO takes its identity scope
        // from its config when it is constructed.
        dbCarouselItemDao = new DbCarouselItemDao(dbCarouselItemDaoConfig, this);
        dbCashbackBoostDao = new DbCashbackBoostDao(dbCashbackBoostDaoConfig, this);
        dbNodeDao = new DbNodeDao(dbNodeDaoConfig, this);
        dbNodeFeaturingStateDao = new DbNodeFeaturingStateDao(dbNodeFeaturingStateDaoConfig, this);
        dbOfferDao = new DbOfferDao(dbOfferDaoConfig, this);
        dbSectionDao = new DbSectionDao(dbSectionDaoConfig, this);
        dbSectionNodeDao = new DbSectionNodeDao(dbSectionNodeDaoConfig, this);
        dbSubmissionDao = new DbSubmissionDao(dbSubmissionDaoConfig, this);
        dbTabDao = new DbTabDao(dbTabDaoConfig, this);
        dbTeaserInteractiveDao = new DbTeaserInteractiveDao(dbTeaserInteractiveDaoConfig, this);


        // Registering by entity class lets the session's generic insert, load and delete calls
        // pick the DAO from an entity's type.
        registerDao(DbCarouselItem.class, dbCarouselItemDao);
        registerDao(DbCashbackBoost.class, dbCashbackBoostDao);
        registerDao(DbNode.class, dbNodeDao);
        registerDao(DbNodeFeaturingState.class, dbNodeFeaturingStateDao);
        registerDao(DbOffer.class, dbOfferDao);
        registerDao(DbSection.class, dbSectionDao);
        registerDao(DbSectionNode.class, dbSectionNodeDao);
        registerDao(DbSubmission.class, dbSubmissionDao);
        registerDao(DbTab.class, dbTabDao);
        registerDao(DbTeaserInteractive.class, dbTeaserInteractiveDao);
    }
    
    /**
     * Empties each config's identity scope, so later loads build fresh objects from the database
     * instead of returning cached ones. A config without a scope is left as it is.
     */
    public void clear() {
        dbCarouselItemDaoConfig.clearIdentityScope();
        dbCashbackBoostDaoConfig.clearIdentityScope();
        dbNodeDaoConfig.clearIdentityScope();
        dbNodeFeaturingStateDaoConfig.clearIdentityScope();
        dbOfferDaoConfig.clearIdentityScope();
        dbSectionDaoConfig.clearIdentityScope();
        dbSectionNodeDaoConfig.clearIdentityScope();
        dbSubmissionDaoConfig.clearIdentityScope();
        dbTabDaoConfig.clearIdentityScope();
        dbTeaserInteractiveDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the instance made in the constructor, so every caller of one session
     * shares one DAO and its cache.
     */
    public DbCarouselItemDao getDbCarouselItemDao() {
        return dbCarouselItemDao;
    }

    public DbCashbackBoostDao getDbCashbackBoostDao() {
        return dbCashbackBoostDao;
    }

    public DbNodeDao getDbNodeDao() {
        return dbNodeDao;
    }

    public DbNodeFeaturingStateDao getDbNodeFeaturingStateDao() {
        return dbNodeFeaturingStateDao;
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

    public DbSubmissionDao getDbSubmissionDao() {
        return dbSubmissionDao;
    }

    public DbTabDao getDbTabDao() {
        return dbTabDao;
    }

    public DbTeaserInteractiveDao getDbTeaserInteractiveDao() {
        return dbTeaserInteractiveDao;
    }

}
