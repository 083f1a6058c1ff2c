/*
 * Holds one DB_SECTION_NODE row, which links a section to a node with a position, and resolves
 * those links itself once a DAO has attached a session. getDbSection and getDbNode load the target
 * by the current sectionId or nodeId and cache it until that id changes. The matching setters
 * write the object, the id and the cached key together. delete, refresh and update forward to this
 * entity's own DAO. They need the session set by __setDaoSession first, and otherwise throw a
 * DaoException.
 */
package com.velnemex.data.model.database;

import java.util.List;
import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "DB_SECTION_NODE".
 */
public class DbSectionNode {

    private Long id;
    private Long sectionId;
    private Long nodeId;
    /**
     * Position value kept as-is in the ORDER column; nothing in this class sorts by it.
     */
    private Integer order;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DbSectionNodeDao myDao;

    private DbSection dbSection;
    /**
     * Id the cached dbSection was loaded for. Comparing it with sectionId tells getDbSection
     * whether the cache is stale. Being transient, it is not kept when the object is serialized.
     */
    private transient Long dbSection__resolvedKey;

    private DbNode dbNode;
    /**
     * Plays the same role for dbNode against nodeId.
     */
    private transient Long dbNode__resolvedKey;

    public DbSectionNode() {
    }

    public DbSectionNode(Long id) {
        this.id = id;
    }

    public DbSectionNode(Long id, Long sectionId, Long nodeId, Integer order) {
        this.id = id;
        this.sectionId = sectionId;
        this.nodeId = nodeId;
        this.order = order;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null too, and delete, refresh and update
        // then throw.
        myDao = daoSession != null ? daoSession.getDbSectionNodeDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSectionId() {
        return sectionId;
    }

    public void setSectionId(Long sectionId) {
        this.sectionId = sectionId;
    }

    public Long getNodeId() {
        return nodeId;
    }

    public void setNodeId(Long nodeId) {
        this.nodeId = nodeId;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    /** To-one relationship, resolved on first access. */
    public DbSection getDbSection() {
        Long __key = this.sectionId;
        // Reloads when nothing has been resolved yet or when sectionId changed since the last
        // load; resolved key 4 with sectionId 7 loads section 7. With a null sectionId the
        // resolved key stays null, so every call goes back to the DAO.
        if (dbSection__resolvedKey == null || !dbSection__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DbSectionDao targetDao = daoSession.getDbSectionDao();
            // The load runs outside the lock, so two threads may both load. The block only keeps
            // the cached object and its key in step with each other.
            DbSection dbSectionNew = targetDao.load(__key);
            synchronized (this) {
                dbSection = dbSectionNew;
                dbSection__resolvedKey = __key;
            }
        }
        return dbSection;
    }

    public void setDbSection(DbSection dbSection) {
        synchronized (this) {
            this.dbSection = dbSection;
            // Keeps the foreign key equal to the target's id and marks the cache as current, so
            // the next getDbSection returns this object without a database read. A target whose id
            // is still null leaves both null, so the next getter call loads again.
            sectionId = dbSection == null ? null : dbSection.getId();
            dbSection__resolvedKey = sectionId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public DbNode getDbNode() {
        Long __key = this.nodeId;
        // Same staleness check as getDbSection, keyed on nodeId.
        if (dbNode__resolvedKey == null || !dbNode__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DbNodeDao targetDao = daoSession.getDbNodeDao();
            DbNode dbNodeNew = targetDao.load(__key);
            synchronized (this) {
                dbNode = dbNodeNew;
                dbNode__resolvedKey = __key;
            }
        }
        return dbNode;
    }

    public void setDbNode(DbNode dbNode) {
        synchronized (this) {
            this.dbNode = dbNode;
            // A null target clears nodeId, and a target without an id does the same.
            nodeId = dbNode == null ? null : dbNode.getId();
            dbNode__resolvedKey = nodeId;
        }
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
