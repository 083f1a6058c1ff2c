package com.velnemex.data.model.database;

import java.util.List;
import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "DB_TAB".
 */
public class DbTab {

    private Long id;
    private String jsonData;
    private Integer order;
    private Boolean homepage;
    private String name;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DbTabDao myDao;

    private List<DbSection> dbSectionList;

    public DbTab() {
    }

    public DbTab(Long id) {
        this.id = id;
    }

    public DbTab(Long id, String jsonData, Integer order, Boolean homepage, String name) {
        this.id = id;
        this.jsonData = jsonData;
        this.order = order;
        this.homepage = homepage;
        this.name = name;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getDbTabDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public Boolean getHomepage() {
        return homepage;
    }

    public void setHomepage(Boolean homepage) {
        this.homepage = homepage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<DbSection> getDbSectionList() {
        if (dbSectionList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DbSectionDao targetDao = daoSession.getDbSectionDao();
            List<DbSection> dbSectionListNew = targetDao._queryDbTab_DbSectionList(id);
            synchronized (this) {
                if (dbSectionList == null) {
                    dbSectionList = dbSectionListNew;
                }
            }
        }
        return dbSectionList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetDbSectionList() {
        dbSectionList = null;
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
