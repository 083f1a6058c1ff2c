/*
 * Keeps the local database of offer navigation and content: tabs, carousel items, sections, nodes,
 * offers, interactive teasers and geofence rows, each reached through a DAO taken from the shared
 * session. Data arrives in two passes: the partial save methods place nodes into sections and
 * create or refresh node and offer rows by comparing fingerprints, and the complete save methods
 * later update rows that must already exist. Reads turn stored rows into model objects, returned
 * as lists or RxJava Observables. Offer overrides are stored as JSON on each offer, and their
 * clipped flag is copied onto the offer's first parent node.
 */
package com.velnemex.core.stores;

import android.util.Log;
import android.util.Pair;

import com.f2prateek.rx.preferences2.Preference;
import com.velnemex.core.models.Optional;
import com.velnemex.core.models.database.geofences.DbVelnemexGeofence;
import com.velnemex.core.models.database.geofences.DbVelnemexGeofenceDao;
import com.velnemex.core.models.database.offers.DbCarouselItem;
import com.velnemex.core.models.database.offers.DbCarouselItemDao;
import com.velnemex.core.models.database.offers.DbNode;
import com.velnemex.core.models.database.offers.DbNodeDao;
import com.velnemex.core.models.database.offers.DbOffer;
import com.velnemex.core.models.database.offers.DbOfferDao;
import com.velnemex.core.models.database.offers.DbSection;
import com.velnemex.core.models.database.offers.DbSectionDao;
import com.velnemex.core.models.database.offers.DbSectionNode;
import com.velnemex.core.models.database.offers.DbSectionNodeDao;
import com.velnemex.core.models.database.offers.DbTab;
import com.velnemex.core.models.database.offers.DbTabDao;
import com.velnemex.core.models.database.offers.DbTeaserInteractive;
import com.velnemex.core.models.database.offers.DbTeaserInteractiveDao;
import com.velnemex.core.models.entities.offers.CarouselItem;
import com.velnemex.core.models.entities.offers.CarouselItemKt;
import com.velnemex.core.models.entities.offers.InteractiveTeaser;
import com.velnemex.core.models.entities.offers.Offer;
import com.velnemex.core.models.entities.offers.Product;
import com.velnemex.core.models.entities.offers.Section;
import com.velnemex.core.models.entities.offers.Wallet;
import com.velnemex.core.models.entities.offers.nodes.Node;
import com.velnemex.core.models.entities.offers.nodes.NodeTile;
import com.velnemex.core.models.entities.offers.nodes.Tab;
import com.velnemex.core.models.entities.offers.override.OfferOverride;
import com.velnemex.core.models.entities.offers.social.NodeSocial;
import com.velnemex.extensions.GsonExtensionKt;
import com.velnemex.helpers.ApplicationHelper;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.QueryBuilder;

public class OffersStore extends DatabaseStore {

    /**
     * Read once per store; when it is null, saveCompleteNode treats every node as ineligible and
     * removes it.
     */
    private final String appVersion = ApplicationHelper.getSimpleAppVersion();
    private final DbTabDao mTabDao;
    private final DbOfferDao mOfferDao;
    private final DbCarouselItemDao mCarouselItemDao;
    private final DbNodeDao mNodeDao;
    private final DbSectionDao mSectionDao;
    private final DbSectionNodeDao mSectionNodeDao;
    private final DbTeaserInteractiveDao mDbTeaserInteractiveDao;
    private final DbVelnemexGeofenceDao mDbVelnemexGeofenceDao;

    OffersStore() {
        mTabDao = getDaoSession().getDbTabDao();
        mOfferDao = getDaoSession().getDbOfferDao();
        mCarouselItemDao = getDaoSession().getDbCarouselItemDao();
        mNodeDao = getDaoSession().getDbNodeDao();
        mSectionDao = getDaoSession().getDbSectionDao();
        mSectionNodeDao = getDaoSession().getDbSectionNodeDao();
        mDbTeaserInteractiveDao = getDaoSession().getDbTeaserInteractiveDao();
        mDbVelnemexGeofenceDao = getDaoSession().getDbVelnemexGeofenceDao();
    }

    /**
     * Empties every table this store owns between startTransaction and finishTransaction, so a
     * reset covers tabs, sections, carousel, section links, offers, nodes, teasers and geofences
     * together.
     */
    public void clearAllDb() {
        startTransaction();
        mTabDao.deleteAll();
        mSectionDao.deleteAll();
        mCarouselItemDao.deleteAll();
        mSectionNodeDao.deleteAll();
        mOfferDao.deleteAll();
        mNodeDao.deleteAll();
        mDbTeaserInteractiveDao.deleteAll();
        mDbVelnemexGeofenceDao.deleteAll();
        finishTransaction();
    }

    /**
     * Clears only the navigation tables (tabs, carousel items, sections and section links) and
     * leaves nodes, offers, teasers and geofence rows in place. No transaction is opened here.
     */
    public void clearNav() {
        mTabDao.deleteAll();
        mCarouselItemDao.deleteAll();
        mSectionDao.deleteAll();
        mSectionNodeDao.deleteAll();
    }

    /**
     * Loads every carousel row in the DAO's default order and converts each one; an empty table
     * gives an empty list.
     */
    public List<CarouselItem> getCarouselItems() {
        List<DbCarouselItem> dbCarouselItems = mCarouselItemDao.loadAll();
        List<CarouselItem> carouselItems = new ArrayList<>();
        for(DbCarouselItem dbCarouselItem : dbCarouselItems) {
            carouselItems.add(CarouselItemKt.createCarouselItem(dbCarouselItem));
        }
        return carouselItems;
    }

    public void saveCarouselItem(CarouselItem carouselItem) {
        mCarouselItemDao.insertOrReplace(carouselItem.toDbCarouselItem());
    }

    /**
     * Tabs come back sorted by their Order column ascending, so a tab with Order 1 comes before
     * one with Order 2.
     */
    public List<Tab> getTabs() {
        List<Tab> tabs = new ArrayList<>();
        for (DbTab dbTab : mTabDao.queryBuilder().orderAsc(DbTabDao.Properties.Order).list()) {
            tabs.add(Tab.fromDbTab(dbTab));
        }
        return tabs;
    }

    /**
     * Returns null when no tab is flagged as homepage, because uniqueOrThrow raises DaoException
     * for an empty result and the catch swallows it. The limit of 1 keeps the query from failing
     * when several tabs carry the flag.
     */
    @Nullable
    public Tab getHomeTab() {
        Tab tab = null;
        try {
            tab = Tab.fromDbTab(mTabDao.queryBuilder()
                    .where(DbTabDao.Properties.Homepage.eq(true))
                    .limit(1)
                    .uniqueOrThrow());
        } catch (DaoException e) {
        }
        return tab;
    }

    /**
     * Builds (id, name) pairs in Order ascending. With withoutHome set, only tabs whose Homepage
     * flag is false are kept, so the home tab is left out.
     */
    public List<Pair<Long, String>> getTabNameList(boolean withoutHome) {
        QueryBuilder<DbTab> queryBuilder = mTabDao.queryBuilder();

        if (withoutHome) {
            queryBuilder.where(DbTabDao.Properties.Homepage.eq(false));
        }

        List tabs = queryBuilder.orderAsc(DbTabDao.Properties.Order).list();
        List<Pair<Long, String>> tabNames = new ArrayList<>(tabs.size());
        Iterator tabIterator = tabs.iterator();

        while (tabIterator.hasNext()) {
            DbTab dbTab = (DbTab) tabIterator.next();
            tabNames.add(new Pair(dbTab.getId(), dbTab.getName()));
        }
        return tabNames;
    }

    @Nullable
    public Tab getTab(long idTab) {
        DbTab dbTab = getDbTab(idTab);
        return dbTab != null ? Tab.fromDbTab(dbTab) : null;
    }

    /**
     * Returns null for an unknown id, because uniqueOrThrow's DaoException is caught and the
     * variable keeps its null.
     */
    @Nullable
    private DbTab getDbTab(long idTab) {
        DbTab dbTab = null;
        try {
            dbTab = mTabDao.queryBuilder()
                    .where(DbTabDao.Properties.Id.eq(idTab))
                    .uniqueOrThrow();
        } catch (DaoException e) {
        }
        return dbTab;
    }

    public void saveTab(Tab tab) {
        mTabDao.insertOrReplace(tab.toDbTab());
    }

    /**
     * Inserts a section only when no row with its id exists yet, so a section saved before keeps
     * its old data and tab link. The tab is looked up by id and may be null if that tab was never
     * stored.
     */
    public void saveSection(Section section, Tab tab) {
        DbSection dbSection = getSection(section);
        if (dbSection == null) {
            DbTab dbTab = getDbTab(tab.getId());
            mSectionDao.insert(section.toDbSection(dbTab));
        }
    }

    /**
     * Returns null when the section id is not stored, because the DaoException from uniqueOrThrow
     * is caught.
     */
    public DbSection getSection(Section section) {
        DbSection dbSection = null;
        try {
            dbSection = mSectionDao.queryBuilder()
                    .where(DbSectionDao.Properties.Id.eq(section.getId()))
                    .uniqueOrThrow();
        } catch (DaoException e) {
        }
        return dbSection;
    }

    /**
     * A new DbNode built here is not saved yet; the caller must insert it, as the partial save
     * methods do through insertOrReplace.
     */
    public DbNode getOrCreateDbNode(Long id) {
        DbNode dbNode = mNodeDao.loadByRowId(id);
        return (dbNode == null ? new DbNode(id) : dbNode);
    }
    public DbNode getDbNode(Long id) {
        return mNodeDao.loadByRowId(id);
    }

    /**
     * unique() returns null when no node has this geofencer id and throws DaoException when more
     * than one does.
     */
    public DbNode loadWithGeofencerId(int geofencerId) {
        return mNodeDao.queryBuilder()
                        .where(DbNodeDao.Properties.GeofencerId.eq(geofencerId))
                        .build().unique();
    }

    public long getNodesCount() {
        return mNodeDao.count();
    }

    public HashSet<Long> getAllNodeIds() {
        HashSet<Long> result = new HashSet<>();
        for (DbNode dbNode : mNodeDao.queryBuilder().list()) {
            result.add(dbNode.getId());
        }
        return result;
    }

    public List<Node> getAllNodes() {
        List<DbNode> result = mNodeDao.loadAll();
        if (result == null) return null;

        List<Node> results = new ArrayList<>();
        for (DbNode dbNode : result) {
            results.add(Node.Companion.fromDbNode(dbNode));
        }
        return results;
    }

    /**
     * Takes the first node linked to the offer; a list with no match makes get(0) throw
     * IndexOutOfBoundsException, so the caller must pass an offer that has a node.
     */
    public Node getNodeForOfferId(Long offerId) {
        List<DbNode> dbNodes = mNodeDao.queryBuilder()
                .where(DbNodeDao.Properties.OfferId.eq(offerId))
                .list();
        DbNode dbNode = dbNodes.get(0);
        return Node.Companion.fromDbNode(dbNode);
    }

    /**
     * Sorts stored fingerprints in descending order as column values and returns the greatest one,
     * or null when the node table is empty.
     */
    public String getLatestNodeFingerprint() {
        DbNode dbNode = mNodeDao.queryBuilder()
                .orderDesc(DbNodeDao.Properties.Fingerprint)
                .limit(1)
                .build().unique();
        return dbNode != null ? dbNode.getFingerprint() : null;
    }

    /**
     * Partial pass for a top-level node. Its data is refreshed only for a self-promo tile or when
     * the stored row has no fingerprint yet, as with a newly created row. Corner children are
     * numbered 1, 2, 3 in list order and saved under this node; an offer tile stores its offer and
     * links it. The node row is then upserted, and a section link row is written with the node's
     * own order.
     */
    public void savePartialNode(Node node, Section section) {
        DbSection dbSection = getSection(section);

        DbNode dbNode = getOrCreateDbNode(node.getId());

        if (Collections.singletonList(NodeTile.SELF_PROMO).contains(node.getTile())
                || dbNode.getFingerprint() == null)
            dbNode.updateWithNode(node);

        if (node.getCorner() != null && node.getTile() == NodeTile.CORNER) {
            int order = 0;
            for (Node node1 : node.getCorner().getNodes()) {
                node1.setOrder(++order);
                savePartialChildNode(node1, dbNode);
            }
        } else if (node.getOffer() != null && node.getTile() == NodeTile.OFFER)
            dbNode.setDbOffer(savePartialOffer(node.getOffer()));

        mNodeDao.insertOrReplace(dbNode);

        DbSectionNode dbSectionNode = new DbSectionNode();
        dbSectionNode.setDbSection(dbSection);
        dbSectionNode.setDbNode(dbNode);
        dbSectionNode.setOrder(node.getOrder());

        mSectionNodeDao.insertOrReplace(dbSectionNode);

    }

    /**
     * Partial pass for a corner child. Its data is refreshed only when the incoming fingerprint
     * differs from the stored one, so the incoming fingerprint and offer must both be non-null.
     * Parent, order and offer link are set every time.
     */
    public void savePartialChildNode(Node node, DbNode parent) {
        DbNode dbNode = getOrCreateDbNode(node.getId());

        if (!node.getFingerprint().equals(dbNode.getFingerprint()))
            dbNode.updateWithNode(node);

        dbNode.setParentDbNode(parent);
        dbNode.setOrder(node.getOrder());
        dbNode.setDbOffer(savePartialOffer(node.getOffer()));

        mNodeDao.insertOrReplace(dbNode);
    }

    /**
     * Complete pass. A visible node must already be stored, since loadByRowId is followed directly
     * by updateWithNode and update. A node not visible for this app version is removed together
     * with its links. Returns true only when the node was updated.
     */
    public boolean saveCompleteNode(Node node) {
        if (node != null && appVersion != null && node.isVisibleForVersion(appVersion)) {
            DbNode dbNode = mNodeDao.loadByRowId(node.getId());
            dbNode.updateWithNode(node);
            mNodeDao.update(dbNode);
            return true;
        } else if (node != null) {
            Set<Long> ineligibleNodesId = new HashSet<>();
            ineligibleNodesId.add(node.getId());
            removeNodes(ineligibleNodesId);
            Log.d("OffersStore", "Node " + node.getId() + " is ineligible for this App version (min " +
                    node.getVersionSupportedServer()
                    + ": will remove it from database");
        }
        return false;
    }

    /**
     * For each stored node in the id set, deletes the node, then its section link rows, then its
     * offer through removeOffer, then its geofence rows. Ids with no stored node are skipped.
     */
    public void removeNodes(Set<Long> ids) {
        List<DbNode> dbNodes = mNodeDao.queryBuilder()
                .where(DbNodeDao.Properties.Id.in(ids))
                .list();
        for (DbNode node : dbNodes) {
            node.delete();
            for (DbSectionNode sectionNode : node.getDbSectionNodeList()) {
                sectionNode.delete();
            }
            if (node.getDbOffer() != null) {
                removeOffer(node.getDbOffer());
            }
            for (DbVelnemexGeofence dbVelnemexGeofence : node.getDbVelnemexGeofenceList()) {
                dbVelnemexGeofence.delete();
            }
        }
    }

    /**
     * A new DbOffer built here is not saved yet; savePartialOffer writes it with insertOrReplace.
     */
    public DbOffer getOrCreateDbOffer(Long id) {
        DbOffer dbOffer = mOfferDao.loadByRowId(id);
        return (dbOffer == null ? new DbOffer(id) : dbOffer);
    }

    public DbOffer getOffer(Long id) {
        return mOfferDao.loadByRowId(id);
    }

    public HashSet<Long> getAllOffersIds() {
        HashSet<Long> result = new HashSet<>();
        for (DbOffer dbOffer : mOfferDao.queryBuilder().list()) {
            result.add(dbOffer.getId());
        }
        return result;
    }

    public List<Offer> getAllOffers() {
        List<DbOffer> dbOffers = mOfferDao.loadAll();
        if (dbOffers == null) return null;

        List<Offer> result = new ArrayList<>(dbOffers.size());
        for (DbOffer dbOffer : dbOffers) {
            result.add(Offer.fromDbOffer(dbOffer));
        }
        return result;
    }

    /**
     * Barcodes are matched as whole values between pipe characters: for barcode 123 the pattern is
     * %|123|%, which matches a stored value |999|123| but not |1234|. The query runs at call time,
     * not at subscription.
     */
    public Observable<Offer> getAllOffersForExactBarcode(String barcode) {
        String query = new StringBuilder().append("%").append(String.format("|%s|", barcode)).append("%").toString();
        List<DbOffer> dbOffers = mOfferDao.queryBuilder()
                .where(DbOfferDao.Properties.Barcodes.like(query))
                .list();
        return Observable.fromIterable(dbOffers).map(Offer::fromDbOffer);
    }

    /**
     * The filter keeps only remote offers with a product barcode that starts the given code; for
     * example a product barcode 400 matches a scanned 4001234.
     */
    public Observable<Offer> getAllOffersForPrefixedBarcode(String prefixedBarcode) {
        List<DbOffer> dbOffers = mOfferDao.queryBuilder()
                .where(DbOfferDao.Properties.Barcodes.like("prefix"))
                .list();
        return Observable.fromIterable(dbOffers).map(Offer::fromDbOffer)
                .filter(offer -> {
                    if (offer.isRemote()) {
                        for (Product product : offer.getProducts()) {
                            if (prefixedBarcode.startsWith(product.getBarcode())) {
                                return true;
                            }
                        }
                    }
                    return false;
                });
    }

    /**
     * The defer makes the query run at each subscription instead of at call time, so every
     * subscriber sees the current table contents.
     */
    public Observable<Offer> getAllOffersWithoutBarcode() {
        return Observable.defer(() -> {
            List<DbOffer> dbOffers = mOfferDao.queryBuilder()
                    .where(DbOfferDao.Properties.Barcodes.eq("no_barcode"))
                    .list();

            return Observable.fromIterable(dbOffers);
        }).map(Offer::fromDbOffer);
    }

    public String getLatestOfferFingerprint() {
        DbOffer dbOffer = mOfferDao.queryBuilder().orderDesc(DbOfferDao.Properties.Fingerprint).limit(1)
                .build().unique();
        return dbOffer != null ? dbOffer.getFingerprint() : null;
    }

    /**
     * The query runs at call time, and the mapping to Offer happens as items are emitted.
     */
    public Observable<Offer> getAllOffersNonEligibleForMultiSubmit() {
        List<DbOffer> dbOffers = mOfferDao.queryBuilder()
                .where(DbOfferDao.Properties.IsEligibleToMultiSubmit.eq("FALSE"))
                .list();
        return Observable.fromIterable(dbOffers).map(Offer::fromDbOffer);
    }

    /**
     * Tile values are compared in their lowercased form, so the enum's toString must lowercase to
     * the stored text.
     */
    public List<Long> getSelfPromoNodesId() {
        List<DbNode> selfNodes = mNodeDao.queryBuilder()
                .where(DbNodeDao.Properties.Tile.eq(NodeTile.SELF_PROMO.toString().toLowerCase()))
                .build().list();
        List<Long> selfIds = new ArrayList<>();
        for (DbNode node : selfNodes) {
            selfIds.add(Node.Companion.fromDbNode(node).getId());
        }
        return selfIds;
    }

    /**
     * Writes the offer only when its fingerprint differs from the stored one; with equal
     * fingerprints nothing is written and the stored row is returned for linking. The incoming
     * fingerprint must be non-null.
     */
    private DbOffer savePartialOffer(Offer offer) {
        DbOffer dbOffer = getOrCreateDbOffer(offer.getId());
        if (!offer.getFingerprint().equals(dbOffer.getFingerprint())) {
            dbOffer.updateWithOffer(offer);
            mOfferDao.insertOrReplace(dbOffer);
        }
        return dbOffer;
    }

    /**
     * Always copies the full offer data, but through update rather than insert, so it only changes
     * a row that an earlier partial save created.
     */
    public DbOffer saveCompleteOffer(Offer offer) {
        DbOffer dbOffer = getOrCreateDbOffer(offer.getId());
        dbOffer.updateWithOffer(offer);
        mOfferDao.update(dbOffer);
        return dbOffer;
    }

    /**
     * Round-trips the stored JSON: the offer is decoded, given its social data, encoded again and
     * written back. An unknown offer id is ignored.
     */
    public void saveNodeSocial(NodeSocial nodeSocial) {
        DbOffer dbOffer = getOffer(nodeSocial.getOfferId());
        if (dbOffer == null) return;
        Offer offer = GsonExtensionKt.getDefaultGson().fromJson(dbOffer.getJsonData(), Offer.class);
        offer.setNodeSocial(nodeSocial);
        dbOffer.setJsonData(GsonExtensionKt.getDefaultGson().toJson(offer));
        mOfferDao.update(dbOffer);
    }

    /**
     * Deletes the offer only when it has no parent nodes left; an offer still shared by another
     * node is kept.
     */
    public void removeOffer(DbOffer dbOffer) {
        if (dbOffer.getParentDbNode() == null || dbOffer.getParentDbNode().isEmpty()) {
            dbOffer.delete();
        }
    }

    /**
     * Stores the whole override as JSON on the offer. When it holds a wallet, the clipped flag is
     * also written to the offer's first parent node, so the offer must then have at least one
     * parent.
     */
    public void saveOverride(OfferOverride offerOverride) {
        DbOffer dbOffer = getOffer(offerOverride.getId());
        if (dbOffer == null) return;
        dbOffer.setOverrideJsonData(GsonExtensionKt.getDefaultGson().toJson(offerOverride));
        mOfferDao.update(dbOffer);
        // Save isClipped on Node
        if (offerOverride.getWallet() != null) {
            DbNode dbNode = dbOffer.getParentDbNode().get(0);
            dbNode.setIsClipped(offerOverride.getWallet().isClipped());
            mNodeDao.update(dbNode);
        }
    }

    /**
     * Clears every offer's override JSON and resets isClipped on each offer's first parent node;
     * each stored offer must have at least one parent node for get(0).
     */
    public void removeAllOverrides() {
        List<DbOffer> dbOffers = mOfferDao.loadAll();
        if (dbOffers == null) return;

        for (DbOffer dbOffer : dbOffers) {
            dbOffer.setOverrideJsonData(null);
            mOfferDao.update(dbOffer);
            //Remove LocalDb isClipped
            DbNode dbNode = dbOffer.getParentDbNode().get(0);
            dbNode.setIsClipped(false);
            mNodeDao.update(dbNode);
        }
    }

    /**
     * Teasers are keyed by their URL.
     */
    public DbTeaserInteractive getTeaser(String url) {
        return mDbTeaserInteractiveDao.load(url);
    }

    /**
     * Updates only the HTML of a teaser already stored under that URL; an unknown URL is a no-op.
     */
    public void updateTeaser(InteractiveTeaser interactiveTeaser) {
        DbTeaserInteractive dbTeaserInteractive = mDbTeaserInteractiveDao.load(interactiveTeaser.getUrl());
        if (dbTeaserInteractive != null) {
            dbTeaserInteractive.setHtmlContent(interactiveTeaser.getHtmlContent());
            mDbTeaserInteractiveDao.update(dbTeaserInteractive);
        }
    }

    /**
     * The node must already be stored, since getDbNode may return null. Any previous teaser is
     * deleted first, so a node keeps at most one. The new teaser is linked to the node and the
     * node updated before the teaser row is inserted.
     */
    public void savePartialTeaser(Node node, String htmlContent) {
        DbNode dbNode = getDbNode(node.getId());
        if (dbNode.getDbTeaserInteractive() != null) {
            mDbTeaserInteractiveDao.delete(dbNode.getDbTeaserInteractive());
        }
        DbTeaserInteractive dbTeaserInteractive = new DbTeaserInteractive(htmlContent);
        dbNode.setDbTeaserInteractive(dbTeaserInteractive);
        mNodeDao.update(dbNode);
        mDbTeaserInteractiveDao.insert(dbTeaserInteractive);
    }

    public void deleteInteractiveTeaser(DbTeaserInteractive dbTeaserInteractive) {
        mDbTeaserInteractiveDao.delete(dbTeaserInteractive);
    }

    //Preference Part
    public Preference<Optional<Date>> getOffersLastRefreshDate() {
        return ApplicationStore.getInstance().getDataPersistenceStore().getOffersLastRefreshDate();
    }

    public Preference<Optional<Date>> getOfferLastRefreshFailDate() {
        return ApplicationStore.getInstance().getDataPersistenceStore().getOfferLastRefreshFailDate();
    }

    /**
     * Value of the last discourage-popup refresh from the shared data store, as set by
     * setLastPopupRefreshDate.
     */
    public Long getLastPopupRefreshDate() {
        return ApplicationStore.getInstance().getDataStore().getLastDiscouragePopupRefresh().get();
    }

    /**
     * Stores the current time in epoch milliseconds.
     */
    public void setLastPopupRefreshDate() {
        ApplicationStore.getInstance().getDataStore().getLastDiscouragePopupRefresh().set(System.currentTimeMillis());
    }

    /**
     * Changes the caller's node to the expired-wallet tile and writes a fresh row built only from
     * it, which replaces any stored row with the same id. Marking it clipped makes it appear in
     * getClippedNodes.
     */
    public void saveExpiredWalletNode(Node node) {
        node.setTile(NodeTile.EXPIRED_WALLET);
        DbNode dbNode = new DbNode(node.getId());
        dbNode.updateWithNode(node);
        dbNode.setIsClipped(true);
        mNodeDao.insertOrReplace(dbNode);
    }

    public List<Node> getClippedNodes() {
        List<Node> result = new ArrayList<>();
        for (DbNode dbNode : mNodeDao.queryBuilder().where(DbNodeDao.Properties.IsClipped.eq(true)).list()) {
            result.add(Node.Companion.fromDbNode(dbNode));
        }
        return result;
    }

    /**
     * The offer must be stored. Gson returns null for a null override JSON, so a new override with
     * this offer id is built and given a wallet when missing. The wallet gets the clipped flag and
     * the offer's lifecycle closing date as expiry, and saveOverride then saves it and copies the
     * flag to the parent node.
     */
    public void saveOfferClippedState(Long offerId, boolean wasClipped) {
        DbOffer dbOffer = getOffer(offerId);
        Offer offer = GsonExtensionKt.getDefaultGson().fromJson(dbOffer.getJsonData(), Offer.class);
        OfferOverride offerOverride = GsonExtensionKt.getDefaultGson().fromJson(dbOffer.getOverrideJsonData(), OfferOverride.class);
        if (offerOverride == null) {
            offerOverride = new OfferOverride();
            offerOverride.setId(offerId);
        }
        if (offerOverride.getWallet() == null) {
            offerOverride.setWallet(new Wallet());
        }
        offerOverride.getWallet().setClipped(wasClipped);
        offerOverride.getWallet().setExpiredAt(offer.getLifecycle().getClosedAt());
        saveOverride(offerOverride);
    }

}
