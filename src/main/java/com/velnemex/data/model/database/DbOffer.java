package com.velnemex.data.model.database;

import com.velnemex.data.model.api.Offer;
import com.velnemex.data.model.api.Product;
import com.velnemex.data.model.api.SubmissionSettings;
import com.velnemex.extension.JsonExtensionKt;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "DB_OFFER".
 */
public class DbOffer {

    private Long id;
    private String fingerprint;
    private String jsonData;
    private String overrideJsonData;
    private String barcodes;
    private Boolean isEligibleToMultiSubmit;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DbOfferDao myDao;

    private List<DbNode> parentDbNode;

    public DbOffer() {
    }

    public DbOffer(Long id) {
        this.id = id;
    }

    public DbOffer(Long id, String fingerprint, String jsonData, String overrideJsonData, String barcodes, Boolean isEligibleToMultiSubmit) {
        this.id = id;
        this.fingerprint = fingerprint;
        this.jsonData = jsonData;
        this.overrideJsonData = overrideJsonData;
        this.barcodes = barcodes;
        this.isEligibleToMultiSubmit = isEligibleToMultiSubmit;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getDbOfferDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public String getOverrideJsonData() {
        return overrideJsonData;
    }

    public void setOverrideJsonData(String overrideJsonData) {
        this.overrideJsonData = overrideJsonData;
    }

    public String getBarcodes() {
        return barcodes;
    }

    public void setBarcodes(String barcodes) {
        this.barcodes = barcodes;
    }

    public Boolean getIsEligibleToMultiSubmit() {
        return isEligibleToMultiSubmit;
    }

    public void setIsEligibleToMultiSubmit(Boolean isEligibleToMultiSubmit) {
        this.isEligibleToMultiSubmit = isEligibleToMultiSubmit;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<DbNode> getParentDbNode() {
        if (parentDbNode == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DbNodeDao targetDao = daoSession.getDbNodeDao();
            List<DbNode> parentDbNodeNew = targetDao._queryDbOffer_ParentDbNode(id);
            synchronized (this) {
                if (parentDbNode == null) {
                    parentDbNode = parentDbNodeNew;
                }
            }
        }
        return parentDbNode;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetParentDbNode() {
        parentDbNode = null;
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

    /**
     * Copies an API offer: fingerprint, the whole offer as JSON, its barcodes as "|a|b|" ("prefix"
     * for a remote offer, whose products carry an internal prefix; "no_barcode" when there is none)
     * and whether it can be submitted several times.
     */
    public void updateWithOffer(final Offer anOffer) {
        setFingerprint(anOffer.getFingerprint());
        setJsonData(JsonExtensionKt.getJsonConverter().toJson(anOffer, false));
        final List<String> offerBarcodes = new ArrayList<>();
        if (anOffer.getProducts() != null) {
            for (Product product : anOffer.getProducts()) {
                if (product.getBarcode() != null) {
                    offerBarcodes.add(product.getBarcode());
                }
            }
        }
        if (anOffer.isRemote()) {
            setBarcodes("prefix");
        } else if (offerBarcodes.isEmpty()) {
            setBarcodes("no_barcode");
        } else {
            setBarcodes("|" + String.join("|", offerBarcodes) + "|");
        }
        final SubmissionSettings settings = anOffer.getSubmissionSettings();
        setIsEligibleToMultiSubmit(settings != null && settings.isEligibleToMultiSubmit());
    }

}
