/*
 * Maps one node row of an offer for greenDAO and links it to its parent node, its child nodes, the
 * owning offer, an interactive teaser, its section nodes and its geofences. Every relation getter
 * and delete, update and refresh need a session first set through __setDaoSession, or they throw
 * DaoException. To-one relations cache the loaded object together with the key it was loaded for.
 * To-many lists are queried once and kept until reset. updateWithNode merges an incoming Node into
 * this row, keeping stored geofencer state when the geofencer id is unchanged, and then rewrites
 * the derived columns and the JSON copy.
 */
package com.velnemex.core.models.database.offers;

import com.velnemex.core.models.database.geofences.DaoSession;
import com.velnemex.core.models.database.geofences.DbVelnemexGeofence;
import com.velnemex.core.models.entities.geofencing.Geofencer;
import com.velnemex.core.models.entities.offers.nodes.Node;
import com.velnemex.extensions.GsonExtensionKt;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class DbNode {

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DbNodeDao myDao;

    /**
     * Primary key; the three to-many getters pass it as the foreign key value of their queries.
     */
    private Long id;

    private Long offerId;

    /**
     * Foreign key of the parent node; null for a node with no parent.
     */
    private Long parentNodeId;

    /**
     * Key of the linked DbTeaserInteractive; setDbTeaserInteractive fills it from the target's
     * getUrl().
     */
    private String teaserId;

    private String fingerprint;

    /**
     * Written by updateWithNode as the lowercased constant name of the node's tile, and left
     * unchanged when the incoming tile is null.
     */
    private String tile;

    /**
     * Copied from the geofencer's approval flag, or set to false when the node ends up with no
     * geofencer.
     */
    private Boolean isGeofenceApproved;

    /**
     * Set to 0 by updateWithNode when the node has no geofencer, matching the incoming id 0 that
     * means no geofencing data.
     */
    private Integer geofencerId;

    /**
     * Full Node serialized with the annotated Gson; updateWithNode parses it back to recover the
     * geofencer stored earlier.
     */
    private String jsonData;

    private Boolean isClipped;

    private Integer order;

    private DbNode parentDbNode;

    /**
     * Key that parentDbNode was last loaded for; null means it has not been loaded yet.
     */
    private transient Long parentDbNode__resolvedKey;

    private DbOffer dbOffer;

    private transient Long dbOffer__resolvedKey;

    private DbTeaserInteractive dbTeaserInteractive;

    private transient String dbTeaserInteractive__resolvedKey;

    private List<DbSectionNode> dbSectionNodeList;

    private List<DbNode> childNodeList;

    private List<DbVelnemexGeofence> dbVelnemexGeofenceList;

    public DbNode() {
    }

    public DbNode(Long id) {
        this.id = id;
    }

    public DbNode(Long id, Long offerId, Long parentNodeId, String teaserId, String fingerprint, String tile, Boolean isGeofenceApproved, Integer geofencerId, String jsonData, Boolean isClipped, Integer order) {
        this.id = id;
        this.offerId = offerId;
        this.parentNodeId = parentNodeId;
        this.teaserId = teaserId;
        this.fingerprint = fingerprint;
        this.tile = tile;
        this.isGeofenceApproved = isGeofenceApproved;
        this.geofencerId = geofencerId;
        this.jsonData = jsonData;
        this.isClipped = isClipped;
        this.order = order;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getOfferId() {
        return this.offerId;
    }

    public void setOfferId(Long offerId) {
        this.offerId = offerId;
    }

    public Long getParentNodeId() {
        return this.parentNodeId;
    }

    public void setParentNodeId(Long parentNodeId) {
        this.parentNodeId = parentNodeId;
    }

    public String getTeaserId() {
        return this.teaserId;
    }

    public void setTeaserId(String teaserId) {
        this.teaserId = teaserId;
    }

    public String getFingerprint() {
        return this.fingerprint;
    }

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    public String getTile() {
        return this.tile;
    }

    public void setTile(String tile) {
        this.tile = tile;
    }

    public Boolean getIsGeofenceApproved() {
        return this.isGeofenceApproved;
    }

    public void setIsGeofenceApproved(Boolean isGeofenceApproved) {
        this.isGeofenceApproved = isGeofenceApproved;
    }

    public Integer getGeofencerId() {
        return this.geofencerId;
    }

    public void setGeofencerId(Integer geofencerId) {
        this.geofencerId = geofencerId;
    }

    public String getJsonData() {
        return this.jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public Boolean getIsClipped() {
        return this.isClipped;
    }

    public void setIsClipped(Boolean isClipped) {
        this.isClipped = isClipped;
    }

    public Integer getOrder() {
        return this.order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    /** To-one relationship, resolved on first access. */
    public DbNode getParentDbNode() {
        // The cached parent is reused only while parentNodeId equals the key it was loaded for. If
        // parentNodeId is null, the resolved key is stored as null, so every call goes back to the
        // DAO.
        Long __key = this.parentNodeId;
        if (parentDbNode__resolvedKey == null || !parentDbNode__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DbNodeDao targetDao = daoSession.getDbNodeDao();
            DbNode parentDbNodeNew = targetDao.load(__key);
            // Object and key are written together under the lock so that another thread never sees
            // a parent paired with the key of a different one.
            synchronized (this) {
                parentDbNode = parentDbNodeNew;
                parentDbNode__resolvedKey = __key;
            }
        }
        return parentDbNode;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setParentDbNode(DbNode parentDbNode) {
        synchronized (this) {
            this.parentDbNode = parentDbNode;
            // Setting the object also rewrites the foreign key and marks it resolved, so the next
            // getParentDbNode returns this object without a load.
            parentNodeId = parentDbNode == null ? null : parentDbNode.getId();
            parentDbNode__resolvedKey = parentNodeId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public DbOffer getDbOffer() {
        // Same caching as the parent relation, keyed on offerId.
        Long __key = this.offerId;
        if (dbOffer__resolvedKey == null || !dbOffer__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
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

    /** called by internal mechanisms, do not call yourself. */
    public void setDbOffer(DbOffer dbOffer) {
        synchronized (this) {
            this.dbOffer = dbOffer;
            // Keeps offerId in step with the assigned offer; a null offer clears the key.
            offerId = dbOffer == null ? null : dbOffer.getId();
            dbOffer__resolvedKey = offerId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public DbTeaserInteractive getDbTeaserInteractive() {
        String __key = this.teaserId;
        if (dbTeaserInteractive__resolvedKey == null
                || dbTeaserInteractive__resolvedKey != __key) {
            final DaoSession daoSession = this.daoSession;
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

    /** called by internal mechanisms, do not call yourself. */
    public void setDbTeaserInteractive(DbTeaserInteractive dbTeaserInteractive) {
        synchronized (this) {
            this.dbTeaserInteractive = dbTeaserInteractive;
            // The teaser's URL is the key stored in teaserId.
            teaserId = dbTeaserInteractive == null ? null : dbTeaserInteractive.getUrl();
            dbTeaserInteractive__resolvedKey = teaserId;
        }
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<DbSectionNode> getDbSectionNodeList() {
        // The list is loaded once and kept until resetDbSectionNodeList sets it back to null;
        // later changes in the database are not seen until then.
        if (dbSectionNodeList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DbSectionNodeDao targetDao = daoSession.getDbSectionNodeDao();
            List<DbSectionNode> dbSectionNodeListNew = targetDao
                    ._queryDbNode_DbSectionNodeList(id);
            synchronized (this) {
                // Checked again under the lock: if another thread stored a list in the meantime,
                // that list is kept and this query result is dropped.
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
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DbNodeDao targetDao = daoSession.getDbNodeDao();
            // Children are the DbNode rows whose parent key is this node's id, which forms the
            // node tree.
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
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<DbVelnemexGeofence> getDbVelnemexGeofenceList() {
        if (dbVelnemexGeofenceList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Geofences come from the geofence DAO of the same session, queried by this node's id.
            List<DbVelnemexGeofence> dbVelnemexGeofenceListNew = daoSession.getDbVelnemexGeofenceDao()
                    ._queryDbNode_DbVelnemexGeofenceList(id);
            synchronized (this) {
                if (dbVelnemexGeofenceList == null) {
                    dbVelnemexGeofenceList = dbVelnemexGeofenceListNew;
                }
            }
        }
        return dbVelnemexGeofenceList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetDbVelnemexGeofenceList() {
        dbVelnemexGeofenceList = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only by __setDaoSession, so a node that was created with new and never
        // attached throws here.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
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
     * Mutates the passed node: its geofencer may be replaced or merged before the node is
     * serialized into jsonData. The fingerprint is always overwritten, even with null.
     */
    public void updateWithNode(Node node) {
        if(node.getTile() != null) {
            setTile(node.getTile().name().toLowerCase());
        }
        setFingerprint(node.getFingerprint());
        // Previously stored copy; when jsonData is null, Gson returns null, so the branches below
        // treat the node as having no stored geofencer.
        Node dbNode = GsonExtensionKt.getAnnotatedGson().fromJson(jsonData, Node.class);
        // Incoming id 0 drops any geofencer. For example, an id of 0 ends with geofencerId 0 and
        // isGeofenceApproved false.
        if(node.getGeofencerId() != null && node.getGeofencerId() == 0) { //NO GEOFENCING DATA
            node.setGeofencer(null);
        } else if(dbNode != null && dbNode.getGeofencer() != null && dbNode.getGeofencerId().equals(node.getGeofencerId())) { //UPDATING EXISTING GEOFENCING DATA
            Geofencer geofencerData = node.getGeofencer() != null ? node.getGeofencer() : new Geofencer(node.getGeofencerId());
            dbNode.getGeofencer().updateWithGeofencer(geofencerData);
            node.setGeofencer(dbNode.getGeofencer());
        } else if(node.getGeofencer() != null) { //GEOFENCING DATA CHANGED (NEW VALUE)
            node.setGeofencer(new Geofencer(node.getGeofencerId()));
        }
        // The columns mirror whatever geofencer the node carries after the branches above, so the
        // stored approval flag comes from the merged or fresh object.
        if(node.getGeofencer() != null) {
            setIsGeofenceApproved(node.getGeofencer().getGeofenceApproved());
            setGeofencerId(node.getGeofencerId());
        } else {
            setGeofencerId(0);
            setIsGeofenceApproved(false);
        }
        // Serialized after the geofencer adjustments, so the next call to this method sees the
        // reconciled geofencer in jsonData.
        setJsonData(GsonExtensionKt.getAnnotatedGson().toJson(node));
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity: myDao becomes null as well, and the relation getters
        // and the delete, update and refresh methods then throw.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getDbNodeDao() : null;
    }
}
