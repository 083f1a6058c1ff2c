package com.velnemex.data.model.database;

import java.util.List;
import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "DB_SECTION".
 */
public class DbSection {

    private Long id;
    private String headline;
    private Integer order;
    private String orientation;
    private Long tabId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DbSectionDao myDao;

    private DbTab dbTab;
    private transient Long dbTab__resolvedKey;

    private List<DbSectionNode> dbSectionNodeList;

    public DbSection() {
    }

    public DbSection(Long id) {
        this.id = id;
    }

    public DbSection(Long id, String headline, Integer order, String orientation, Long tabId) {
        this.id = id;
        this.headline = headline;
        this.order = order;
        this.orientation = orientation;
        this.tabId = tabId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getDbSectionDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public Long getTabId() {
        return tabId;
    }

    public void setTabId(Long tabId) {
        this.tabId = tabId;
    }

    /** To-one relationship, resolved on first access. */
    public DbTab getDbTab() {
        Long __key = this.tabId;
        if (dbTab__resolvedKey == null || !dbTab__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DbTabDao targetDao = daoSession.getDbTabDao();
            DbTab dbTabNew = targetDao.load(__key);
            synchronized (this) {
                dbTab = dbTabNew;
                dbTab__resolvedKey = __key;
            }
        }
        return dbTab;
    }

    public void setDbTab(DbTab dbTab) {
        synchronized (this) {
            this.dbTab = dbTab;
            tabId = dbTab == null ? null : dbTab.getId();
            dbTab__resolvedKey = tabId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<DbSectionNode> getDbSectionNodeList() {
        if (dbSectionNodeList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DbSectionNodeDao targetDao = daoSession.getDbSectionNodeDao();
            List<DbSectionNode> dbSectionNodeListNew = targetDao._queryDbSection_DbSectionNodeList(id);
            synchronized (this) {
                if (dbSectionNodeList == null) {
                    dbSectionNodeList = dbSectionNodeListNew;
                }
            }
        }
        return dbSectionNodeList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetDbSectionNodeList() {
        dbSectionNodeList = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }
}
