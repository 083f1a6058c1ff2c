/*
 * Holds one row of the DB_NODE table as a greenDAO entity: nine persisted columns plus lazily
 * loaded links to a parent node, an offer, an interactive teaser, section nodes and child nodes.
 * DbNodeDao builds instances from cursors and, when it attaches one, passes in the DaoSession
 * through __setDaoSession. Every relation getter, and delete, update and refresh, throws
 * DaoException until that has happened. To-one getters cache the loaded target along with the key
 * it was loaded for, and reload when the foreign-key field changes. To-many getters cache until
 * reset. updateWithNode copies data from an API Node onto the fields without saving.
 */
package com.velnemex.data.model.database;

import com.velnemex.data.model.api.Node;
import com.velnemex.extension.JsonExtensionKt;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class DbNode {

    /**
     * Primary key, mapped to the _id column; null until the row is inserted, when
     * DbNodeDao.updateKeyAfterInsert fills it with the SQLite row id.
     */
    private Long id;
    /**
     * Foreign key read by getDbOffer; setDbOffer keeps it in step with the cached offer.
     */
    private Long offerId;
    /**
     * Foreign key to another DbNode; getParentDbNode loads by it, and DbNodeDao's child-list query
     * matches other rows against this column.
     */
    private Long parentNodeId;
    /**
     * Foreign key to DbTeaserInteractive that holds that teaser's URL rather than a numeric id;
     * setDbTeaserInteractive fills it from getUrl().
     */
    private String teaserId;
    private String fingerprint;
    /**
     * Lower-cased name() of the tile enum constant from Node.getTile(), set in updateWithNode.
     */
    private String tile;
    /**
     * JSON form of the whole Node, produced by the shared JSON converter in updateWithNode.
     */
    private String jsonData;
    /**
     * Stored by DbNodeDao as INTEGER 1 or 0; null when the column is NULL.
     */
    private Boolean isClipped;
    private Integer order;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DbNodeDao myDao;

    /**
     * Cached parent node, paired with the parentNodeId it was loaded for; when the two differ,
     * getParentDbNode reloads.
     */
    private DbNode parentDbNode;
    private transient Long parentDbNode__resolvedKey;

    /**
     * Cached offer, paired with the offerId it was loaded for.
     */
    private DbOffer dbOffer;
    private transient Long dbOffer__resolvedKey;

    /**
     * Cached teaser, paired with the teaserId it was loaded for.
     */
    private DbTeaserInteractive dbTeaserInteractive;
    private transient String dbTeaserInteractive__resolvedKey;

    /**
     * Cached to-many results; null means not yet loaded or reset, so the next getter call queries
     * again.
     */
    private List<DbSectionNode> dbSectionNodeList;
    private List<DbNode> childNodeList;

    public DbNode() {
    }

    public DbNode(Long id) {
        this.id = id;
    }

    /**
     * Used by DbNodeDao.readEntity with the arguments in column order 0 to 8; relations stay
     * unloaded and no session is attached.
     */
    public DbNode(Long id, Long offerId, Long parentNodeId, String teaserId, String fingerprint, String tile, String jsonData, Boolean isClipped, Integer order) {
        this.id = id;
        this.offerId = offerId;
        this.parentNodeId = parentNodeId;
        this.teaserId = teaserId;
        this.fingerprint = fingerprint;
        this.tile = tile;
        this.jsonData = jsonData;
        this.isClipped = isClipped;
        this.order = order;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null and the active operations throw.
        myDao = daoSession != null ? daoSession.getDbNodeDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getOfferId() {
        return offerId;
    }

    public void setOfferId(Long offerId) {
        this.offerId = offerId;
    }

    public Long getParentNodeId() {
        return parentNodeId;
    }

    public void setParentNodeId(Long parentNodeId) {
        this.parentNodeId = parentNodeId;
    }

    public String getTeaserId() {
        return teaserId;
    }

    public void setTeaserId(String teaserId) {
        this.teaserId = teaserId;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    public String getTile() {
        return tile;
    }

    public void setTile(String tile) {
        this.tile = tile;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public Boolean getIsClipped() {
        return isClipped;
    }

    public void setIsClipped(Boolean isClipped) {
        this.isClipped = isClipped;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public DbNode getParentDbNode() {
        // Reloads when nothing is cached yet or parentNodeId changed since the last load; with
        // parentNodeId null the resolved key stays null, so every call goes back to the DAO.
        Long __key = this.parentNodeId;
        if (parentDbNode__resolvedKey == null || !parentDbNode__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DbNodeDao targetDao = daoSession.getDbNodeDao();
            // The load runs outside the lock; only the two cache fields are written under
            // synchronized, so the cached node and its resolved key always change together.
            DbNode parentDbNodeNew = targetDao.load(__key);
            synchronized (this) {
                parentDbNode = parentDbNodeNew;
	            parentDbNode__resolvedKey = __key;
            }
        }
        return parentDbNode;
    }

    public void setParentDbNode(DbNode parentDbNode) {
        synchronized (this) {
            this.parentDbNode = parentDbNode;
            // Setting the object also rewrites the foreign key and marks it resolved, so the next
            // getParentDbNode returns this object without a query; nothing is written to the
            // database until update() or an insert.
            parentNodeId = parentDbNode == null ? null : parentDbNode.getId();
            parentDbNode__resolvedKey = parentNodeId;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public DbOffer getDbOffer() {
        // Same caching scheme as getParentDbNode, keyed by offerId.
        Long __key = this.offerId;
        if (dbOffer__resolvedKey == null || !dbOffer__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DbOfferDao targetDao = daoSession.getDbOfferDao();
            DbOffer dbOfferNew = targetDao.load(__key);
            synchronized (this) {
                dbOffer = dbOfferNew;
	            dbOffer__resolvedKey = __key;
            }
        }
        return dbOffer;
    }

    public void setDbOffer(DbOffer dbOffer) {
        synchronized (this) {
            this.dbOffer = dbOffer;
            // A null offer clears offerId; otherwise the offer's id becomes the foreign key and
            // counts as resolved.
            offerId = dbOffer == null ? null : dbOffer.getId();
            dbOffer__resolvedKey = offerId;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public DbTeaserInteractive getDbTeaserInteractive() {
        // Same caching scheme as getParentDbNode, keyed by teaserId.
        String __key = this.teaserId;
        if (dbTeaserInteractive__resolvedKey == null || dbTeaserInteractive__resolvedKey != __key) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DbTeaserInteractiveDao targetDao = daoSession.getDbTeaserInteractiveDao();
            DbTeaserInteractive dbTeaserInteractiveNew = targetDao.load(__key);
            synchronized (this) {
                dbTeaserInteractive = dbTeaserInteractiveNew;
	            dbTeaserInteractive__resolvedKey = __key;
            }
        }
        return dbTeaserInteractive;
    }

    public void setDbTeaserInteractive(DbTeaserInteractive dbTeaserInteractive) {
        synchronized (this) {
            this.dbTeaserInteractive = dbTeaserInteractive;
            // The teaser's URL is its key here, so the stored teaserId becomes that URL.
            teaserId = dbTeaserInteractive == null ? null : dbTeaserInteractive.getUrl();
            dbTeaserInteractive__resolvedKey = teaserId;
        }
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<DbSectionNode> getDbSectionNodeList() {
        // Checked once without the lock to skip the query when cached, and again under the lock so
        // a list another thread stored first is kept rather than replaced.
        if (dbSectionNodeList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DbSectionNodeDao targetDao = daoSession.getDbSectionNodeDao();
            List<DbSectionNode> dbSectionNodeListNew = targetDao._queryDbNode_DbSectionNodeList(id);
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
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<DbNode> getChildNodeList() {
        if (childNodeList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DbNodeDao targetDao = daoSession.getDbNodeDao();
            // Children are the DB_NODE rows whose PARENT_NODE_ID equals this node's id, via the
            // cached query in DbNodeDao._queryDbNode_ChildNodeList.
            List<DbNode> childNodeListNew = targetDao._queryDbNode_ChildNodeList(id);
            synchronized (this) {
                if (childNodeList == null) {
                    childNodeList = childNodeListNew;
                }
            }
        }
        return childNodeList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetChildNodeList() {
        childNodeList = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only by __setDaoSession, so an entity created with new and never attached
        // by the DAO fails here.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * aNode must not be null. Only tile, fingerprint and jsonData change: a null tile keeps the
     * current value, while a null fingerprint overwrites it. The row is not saved here; call
     * update() or go through the DAO afterwards.
     */
    public void updateWithNode(final Node aNode) {
        if (aNode.getTile() != null) {
            setTile(aNode.getTile().name().toLowerCase());
        }
        setFingerprint(aNode.getFingerprint());
        final String jsonData = JsonExtensionKt.getJsonConverter().toJson(aNode, false);
        setJsonData(jsonData);
    }
}
