/*
 * Stores and reads the offer catalogue in greenDAO tables: tabs, sections, nodes, offers, carousel
 * items and interactive teasers, converting between API models and Db entities. Nodes arrive in
 * two steps: savePartialNode writes a node, its corner children or offer, and a link to its
 * section, and saveCompleteNode and saveCompleteOffer later overwrite rows that are already stored
 * with full data. Fingerprints decide whether a partial save touches an existing row. The favorite
 * state of an offer lives in the offer's override JSON and is copied to the isClipped flag of its
 * first parent node. Refresh timestamps come from the injected DataStore preferences.
 */
package com.velnemex.data.service.local.database.store

import android.util.Log
import android.util.Pair
import com.f2prateek.rx.preferences2.Preference
import com.velnemex.data.model.api.CarouselItem
import com.velnemex.data.model.api.Favorites
import com.velnemex.data.model.api.InteractiveTeaser
import com.velnemex.data.model.api.Node
import com.velnemex.data.model.api.NodeSocial
import com.velnemex.data.model.api.NodeTile
import com.velnemex.data.model.api.Offer
import com.velnemex.data.model.api.OfferOverride
import com.velnemex.data.model.api.Optional
import com.velnemex.data.model.api.Section
import com.velnemex.data.model.api.Tab
import com.velnemex.data.model.api.createCarouselItem
import com.velnemex.data.model.database.DbCarouselItemDao
import com.velnemex.data.model.database.DbNode
import com.velnemex.data.model.database.DbNodeDao
import com.velnemex.data.model.database.DbOffer
import com.velnemex.data.model.database.DbOfferDao
import com.velnemex.data.model.database.DbSection
import com.velnemex.data.model.database.DbSectionDao
import com.velnemex.data.model.database.DbSectionNode
import com.velnemex.data.model.database.DbSectionNodeDao
import com.velnemex.data.model.database.DbTab
import com.velnemex.data.model.database.DbTabDao
import com.velnemex.data.model.database.DbTeaserInteractive
import com.velnemex.data.model.database.DbTeaserInteractiveDao
import com.velnemex.extension.TAG
import com.velnemex.extension.jsonConverter
import com.velnemex.helper.ApplicationHelperContract
import io.reactivex.Observable
import java.util.Date
import java.util.Locale
import org.greenrobot.greendao.DaoException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Every DAO and helper is resolved lazily through Koin on first use, so the Koin definitions must
 * exist before any member here is touched.
 */
class OffersStore: DatabaseStore(), KoinComponent {

    private val offerDao by inject<DbOfferDao>()
    private val nodeDao by inject<DbNodeDao>()
    private val carouselItemDao by inject<DbCarouselItemDao>()
    private val sectionDao by inject<DbSectionDao>()
    private val tabDao by inject<DbTabDao>()
    private val sectionNodeDao by inject<DbSectionNodeDao>()
    private val dbTeaserInteractiveDao by inject<DbTeaserInteractiveDao>()
    private val applicationHelper by inject<ApplicationHelperContract>()
    private val dataStore by inject<DataStore>()

    /**
     * Rebuilds the list from every row on each access; nothing is cached between reads.
     */
    val carouselItems get(): List<CarouselItem> {
        return carouselItemDao.loadAll().map { it.createCarouselItem() }.toMutableList()
    }

    /**
     * Tabs come back in ascending Order column order, the same order getTabNameList uses.
     */
    val tabs: List<Tab> get() {
        return tabDao.queryBuilder().orderAsc(DbTabDao.Properties.Order).list().map {
            Tab.fromDbTab(it)
        }
    }

    /**
     * With limit(1), uniqueOrThrow can only throw when no tab is flagged as homepage, and that
     * case becomes null.
     */
    val homeTab: Tab? get() {
        return try {
            Tab.fromDbTab(tabDao.queryBuilder().where(DbTabDao.Properties.Homepage.eq(true)).limit(1).uniqueOrThrow())
        }catch (ex: DaoException){
            null
        }
    }

    val nodesCount: Long get() {
        return nodeDao.count()
    }

    val allNodeIds: HashSet<Long> get() {
        return nodeDao.queryBuilder().list().map { it.id }.toHashSet()
    }

    val allNodes: MutableList<Node> get() {
        return nodeDao.loadAll().map { Node.fromDbNode(it) }.toMutableList()
    }

    /**
     * Sorting is on the stored string, so the highest fingerprint in text order wins; the result
     * is null when the table is empty.
     */
    val latestNodeFingerprint: String? get() {
        return nodeDao.queryBuilder().orderDesc(DbNodeDao.Properties.Fingerprint).limit(1).build().unique()?.fingerprint
    }

    val offersLastRefreshDate get(): Preference<Optional<Date>> {
        return dataStore.offersLastRefreshDate
    }

    val offerLastRefreshFailDate get(): Preference<Optional<Date>>{
        return dataStore.offerLastRefreshFailDate
    }

    /**
     * Holds epoch milliseconds, written by setLastPopupRefreshDate.
     */
    val lastPopupRefreshDate: Long get(): Long {
        return dataStore.lastDiscouragePopupRefresh.get()
    }

    /**
     * The Tile column holds lowercase tile names, so the enum name is lowercased before the
     * comparison.
     */
    val selfPromoNodesId get(): List<Long?>{
        val nodesList = nodeDao.queryBuilder().where(DbNodeDao.Properties.Tile.eq(NodeTile.SELF_PROMO.toString().lowercase(Locale.getDefault()))).build().list()
        return nodesList.map { Node.fromDbNode(it).id }
    }

    /**
     * All seven tables are emptied between the startTransaction and finishTransaction calls
     * inherited from DatabaseStore.
     */
    fun clearAllDb() {
        startTransaction()
        tabDao.deleteAll()
        sectionDao.deleteAll()
        carouselItemDao.deleteAll()
        sectionNodeDao.deleteAll()
        offerDao.deleteAll()
        nodeDao.deleteAll()
        dbTeaserInteractiveDao.deleteAll()
        finishTransaction()
    }

    fun saveCarouselItem(carouselItem:CarouselItem): Long {
        return carouselItemDao.insertOrReplace(carouselItem.toDbCarouselItem())
    }

    /**
     * With excludeHomePageTab set, only tabs whose Homepage is false are returned; otherwise every
     * tab is. Each result is an (id, name) pair in Order order.
     */
    fun getTabNameList(excludeHomePageTab: Boolean): List<Pair<Long, String>> {
        val tabQueryBuilder = tabDao.queryBuilder()
        if(excludeHomePageTab){
            tabQueryBuilder.where(DbTabDao.Properties.Homepage.eq(false))
        }
        return tabQueryBuilder.orderAsc(DbTabDao.Properties.Order).list().map { Pair(it.id, it.name) }
    }

    fun getTab(tabId: Long): Tab? {
        val dbTab: DbTab? = getDbTab(tabId)
        return if (dbTab != null) Tab.fromDbTab(dbTab) else null
    }

    /**
     * uniqueOrThrow throws DaoException when no tab has this id, and that is turned into null.
     */
    private fun getDbTab(tabId: Long): DbTab? {
        return try {
            tabDao.queryBuilder().where(DbTabDao.Properties.Id.eq(tabId)).uniqueOrThrow()
        } catch (ex: DaoException) {
            null
        }
    }

    fun saveTab(tab: Tab): Long {
        return tabDao.insertOrReplace(tab.toDbTab())
    }

    /**
     * Inserts only when no section with this id is stored yet and the parent tab has an id, so
     * existing sections are never updated here. A parent tab missing from the database yields a
     * null DbTab, which is passed on as is.
     */
    fun saveSection(section: Section, parentTab: Tab) {
        val dbSection = getSection(section)
        val parentTabId = parentTab.id
        if (dbSection == null && parentTabId != null) {
            val parentDbTab = getDbTab(parentTabId)
            sectionDao.insert(section.toDbSection(parentDbTab))
        }
    }

    private fun getSection(section: Section): DbSection? {
        return try {
            sectionDao.queryBuilder().where(DbSectionDao.Properties.Id.eq(section.id)).uniqueOrThrow()
        } catch (ex: DaoException) {
            null
        }
    }

    /**
     * Returns the stored row, or a new unsaved DbNode carrying the id (possibly null); callers
     * must insert it themselves.
     */
    private fun getOrCreateDbNode(nodeId: Long?): DbNode {
        val node: DbNode? = if (nodeId != null) nodeDao.loadByRowId(nodeId) else null
        return node ?: DbNode(nodeId)
    }

    fun getDbNode(nodeId: Long): DbNode? {
        return try {
            nodeDao.loadByRowId(nodeId)
        } catch (ex: DaoException) {
            null
        }
    }

    /**
     * Takes the first node pointing at the offer; list()[0] throws when no node references it.
     */
    fun getNodeForOfferId(offerId: Long): Node {
        return Node.fromDbNode(nodeDao.queryBuilder().where(DbNodeDao.Properties.OfferId.eq(offerId)).list()[0])
    }

    /**
     * Also links the node to parentSection; the section entity is null when parentSection was
     * never stored.
     */
    fun savePartialNode(node: Node, parentSection: Section) {

        val section = getSection(parentSection)

        val nodeId = node.id
        val dbNode = getOrCreateDbNode(nodeId)
        val offer = node.offer

        // Self-promo nodes are always refreshed. Other nodes are filled only while the stored row
        // has no fingerprint, as with a new row from getOrCreateDbNode. For example, a stored
        // offer node with fingerprint "a" keeps its data here even if the incoming node has "b".
        if(listOf(NodeTile.SELF_PROMO).contains(node.tile) || dbNode.fingerprint == null ) {
            dbNode.updateWithNode(node)
        }

        // Corner children get their order from list position, starting at 1: the third child is
        // saved with order 3.
        if (node.corner != null && NodeTile.CORNER == node.tile) {
            node.corner?.nodes?.forEachIndexed { index, childNode ->
                savePartialChildNode(childNode.copy(order = index + 1), dbNode)
            }
        }else if (offer != null && NodeTile.OFFER == node.tile) {
            dbNode.dbOffer = savePartialOffer(offer!!)
        }

        // The parent row is written after its children and its offer have been saved.
        nodeDao.insertOrReplace(dbNode)


        // The link records the node's position within the section through node.order.
        val sectionNode = DbSectionNode()
        sectionNode.dbSection = section
        sectionNode.dbNode = dbNode
        sectionNode.order = node.order

        sectionNodeDao.insertOrReplace(sectionNode)
    }

    /**
     * Unlike the parent rule, a child is rewritten whenever its fingerprint differs from the
     * stored one. Its parent and order are overwritten on every call.
     */
    private fun savePartialChildNode(node: Node, parentNode: DbNode) {
        val nodeId = node.id
        val dbNode = getOrCreateDbNode(nodeId)
        if (node.fingerprint != dbNode.fingerprint) {
            dbNode.updateWithNode(node)
        }

        dbNode.parentDbNode = parentNode
        dbNode.order = node.order

        val offer = node.offer
        if (offer != null) {
            dbNode.dbOffer = savePartialOffer(offer!!)
        }

        nodeDao.insertOrReplace(dbNode)
    }

    /**
     * Returns true for any version-visible node, even when no row exists to update. It returns
     * false for a null node or id, and for a node hidden for this app version, which is also
     * removed from the database.
     */
    fun saveCompleteNode(node: Node?): Boolean {
        val nodeId = node?.id
        return if (node != null && nodeId != null) {
            if (node.isVisibleForVersion(applicationHelper.simpleAppVersion)) {
                val dbNode = nodeDao.loadByRowId(nodeId)
                if(dbNode != null) {
                    dbNode.updateWithNode(node)
                    nodeDao.update(dbNode)
                }
                true
            } else {
                removeNodes(hashSetOf(nodeId))
                Log.d(TAG, "Node ${node.id} is ineligible for this App version (min ${node.versionSupportedServer}: will remove it from database")
                false
            }
        } else {
            false
        }
    }

    /**
     * Ids with no stored node are ignored. For each match it deletes the node, its section links
     * and, through removeOffer, its offer.
     */
    fun removeNodes(nodes: Set<Long>) {
        nodeDao.queryBuilder().where(DbNodeDao.Properties.Id.`in`(nodes)).list().forEach {
            it.delete()
            it.dbSectionNodeList.forEach { it.delete() }
            val offer = it.dbOffer
            if(offer != null){
                removeOffer(offer)
            }
        }
    }

    /**
     * As with nodes, a new DbOffer is not saved until the caller writes it.
     */
    private fun getOrCreateDbOffer(offerId: Long): DbOffer {
        return offerDao.loadByRowId(offerId) ?: DbOffer(offerId)
    }

    fun getOffer(offerId: Long): DbOffer? {
        return offerDao.loadByRowId(offerId)
    }

    fun getAllOffersIds(): HashSet<Long> {
        return offerDao.queryBuilder().list().map{ it.id }.toHashSet()
    }

    fun getAllOffers(): MutableList<Offer> {
        return offerDao.loadAll().map { Offer.fromDbOffer(it) }.toMutableList()
    }

    /**
     * The barcode is wrapped in pipes and matched anywhere in the column, so "123" matches a value
     * containing "|123|" but not one containing "|1234|". The query runs when this method is
     * called, not on subscription.
     */
    fun getAllOffersForExactBarcode(barcode: String?): Observable<Offer> {
        return Observable.fromIterable(offerDao.queryBuilder().where(DbOfferDao.Properties.Barcodes.like("%" + "|%s|".format(barcode) + "%")).list()).map {
            Offer.fromDbOffer(it)
        }
    }

    fun getAllOffersForPrefixedBarcode(barcode: String): Observable<Offer> {
        return Observable.fromIterable(offerDao.queryBuilder().where(DbOfferDao.Properties.Barcodes.like("prefix")).list()).map {
            Offer.fromDbOffer(it)
        }.filter {
            // Only remote offers can pass. The first product with a non-null internal prefix
            // decides the match; an offer with no such product is dropped.
            if (it.isRemote) {
                // The first product carrying an internal prefix decides the match
                for ((_, internal) in it.products!!) {
                    if (internal != null) {
                        return@filter barcode.startsWith(internal)
                    }
                }
            }

            false
        }
    }

    fun getAllOffersWithoutBarcode(): Observable<Offer> {
        // defer postpones the query until subscription, so each subscriber reads the table at that
        // moment.
        return Observable.defer {
            Observable.fromIterable(offerDao.queryBuilder().where(DbOfferDao.Properties.Barcodes.eq("no_barcode")).list())
        }.map {
            Offer.fromDbOffer(it)
        }
    }

    val latestOfferFingerprint: String? get() {
        return offerDao.queryBuilder().orderDesc(DbOfferDao.Properties.Fingerprint).limit(1).build().unique()?.fingerprint
    }

    /**
     * The query runs at property access, and the resulting list is replayed to subscribers.
     */
    val allOffersNonEligibleForMultiSubmit: Observable<Offer> get() {
        return Observable.fromIterable(offerDao.queryBuilder().where(DbOfferDao.Properties.IsEligibleToMultiSubmit.eq("FALSE")).list()).map { Offer.fromDbOffer(it) }
    }

    /**
     * Writes only when the fingerprint changed. The stored or newly created entity is returned
     * either way, so the caller can link it to a node.
     */
    private fun savePartialOffer(offer: Offer): DbOffer {
        val dbOffer = getOrCreateDbOffer(offer.id)
        if (offer.fingerprint != dbOffer.fingerprint) {
            dbOffer.updateWithOffer(offer)
            offerDao.insertOrReplace(dbOffer)
        }
        return dbOffer
    }

    /**
     * Unlike savePartialOffer, this overwrites the fields whatever the fingerprints are, using
     * update rather than insert.
     */
    fun saveCompleteOffer(offer: Offer): DbOffer {
        val dbOffer = getOrCreateDbOffer(offer.id)
        dbOffer.updateWithOffer(offer)
        offerDao.update(dbOffer)
        return dbOffer
    }

    /**
     * Returns silently when the social has no offerId or the offer isn't stored. Otherwise it
     * decodes the offer JSON, replaces nodeSocial and writes the JSON back.
     */
    fun saveNodeSocial(social: NodeSocial) {
        val dbOffer = getOffer(social.offerId ?: return) ?: return
        val offer = jsonConverter.fromJson(dbOffer.jsonData, Offer::class)
        offer?.nodeSocial = social
        dbOffer.jsonData = jsonConverter.toJson(offer, false)
        offerDao.update(dbOffer)
    }

    /**
     * The offer row survives while any node still references it.
     */
    private fun removeOffer(dbOffer: DbOffer){
        val parentNodes = dbOffer.parentDbNode
        if(parentNodes == null || parentNodes.isEmpty()) {
            dbOffer.delete()
        }
    }

    /**
     * The whole override is stored as JSON on the offer. When it carries favorites, isFavorite is
     * also copied to the first parent node, so the offer must have at least one parent node.
     */
    fun saveOverride(override: OfferOverride) {
        val dbOffer = getOffer(override.id)
        if (dbOffer != null) {
            dbOffer.overrideJsonData = jsonConverter.toJson(override, false)
            offerDao.update(dbOffer)

            override.favorites?.let {
                val dbNode = dbOffer.parentDbNode[0]
                dbNode.isClipped = override.favorites?.isFavorite
                nodeDao.update(dbNode)
            }
        }
    }

    /**
     * Clears the override JSON of every offer and unclips each offer's first parent node, which
     * must exist.
     */
    fun removeAllOverrides() {
        val allOffers = offerDao.loadAll()
        allOffers?.forEach {
            it.overrideJsonData = null
            offerDao.update(it)
            val parentNode = it.parentDbNode[0]
            parentNode.isClipped = false
            nodeDao.update(parentNode)
        }
    }

    /**
     * Teasers are keyed by URL.
     */
    fun getTeaser(url: String): DbTeaserInteractive? {
        return try {
            dbTeaserInteractiveDao.load(url)
        } catch (ex: DaoException) {
            null
        }
    }

    /**
     * Only updates the HTML of an existing row looked up by the teaser's own url; nothing is
     * inserted when the row is missing.
     */
    fun updateTeaser(interactiveTeaser: InteractiveTeaser) {
        val dbTeaserInteractive = dbTeaserInteractiveDao.load(interactiveTeaser.url)
        if (dbTeaserInteractive != null) {
            dbTeaserInteractive.htmlContent = interactiveTeaser.htmlContent
            dbTeaserInteractiveDao.update(dbTeaserInteractive)
        }
    }

    /**
     * Same as updateTeaser, except the row is found by the url argument rather than the teaser's
     * url.
     */
    fun saveCompleteTeaser(url: String, interactiveTeaser: InteractiveTeaser) {
        val dbTeaserInteractive = dbTeaserInteractiveDao.load(url)
        if (dbTeaserInteractive != null) {
            dbTeaserInteractive.htmlContent = interactiveTeaser.htmlContent
            dbTeaserInteractiveDao.update(dbTeaserInteractive)
        }
    }

    /**
     * Swaps the node's teaser for a new one holding only the URL: the old teaser row is deleted,
     * the node is re-pointed, then the new row is inserted. Does nothing when the node has no id
     * or isn't stored.
     */
    fun savePartialTeaser(node: Node, url: String?) {
        val nodeId = node.id
        if(nodeId != null) {
            var dbNode = getDbNode(nodeId) ?: return

            if(dbNode.dbTeaserInteractive != null) {
                dbTeaserInteractiveDao.delete(dbNode.dbTeaserInteractive)
            }

            val dbTeaserInteractive = DbTeaserInteractive(url)
            dbNode.dbTeaserInteractive = dbTeaserInteractive
            nodeDao.update(dbNode)
            dbTeaserInteractiveDao.insert(dbTeaserInteractive)
        }
    }

    fun deleteInteractiveTeaser(dbTeaserInteractive: DbTeaserInteractive){
        dbTeaserInteractiveDao.delete(dbTeaserInteractive)
    }

    fun setLastPopupRefreshDate() {
        dataStore.lastDiscouragePopupRefresh.set(System.currentTimeMillis())
    }

    /**
     * Sets the tile of the passed node to EXPIRED_FAVORITES before copying it. The stored row is
     * replaced by a clipped node with the same id.
     */
    fun saveExpiredFavoritesNode(node: Node) {
        val dbNode = DbNode(node.id)
        node.tile = NodeTile.EXPIRED_FAVORITES
        dbNode.updateWithNode(node)
        dbNode.isClipped = true

        nodeDao.insertOrReplace(dbNode)
        nodeDao.insertOrReplace(dbNode)
    }

    /**
     * Includes expired favorites, since saveExpiredFavoritesNode marks them clipped.
     */
    fun getClippedNodes(): List<Node> {
        return nodeDao.queryBuilder()
                .where(DbNodeDao.Properties.IsClipped.eq(true))
                .list().map { Node.fromDbNode(it) }
    }

    /**
     * Synchronized so that two calls on the same store can't interleave their read-modify-write of
     * the override JSON. A missing override or favorites object is created first. For example,
     * offer 42 with no override becomes OfferOverride(42) whose favorites hold the clipped flag
     * and the offer's lifecycle closedAt as expiredAt. saveOverride then stores it and copies the
     * flag to the node.
     */
    @Synchronized
    fun saveOfferClippedState(offerId: Long, isFavorite: Boolean) {
        val dbOffer: DbOffer? = getOffer(offerId)
        if(dbOffer != null) {
            val offer = jsonConverter.fromJson(dbOffer.jsonData, Offer::class)
            val overrides = jsonConverter.fromJson(dbOffer.overrideJsonData, OfferOverride::class) ?: OfferOverride(offerId)
            if(overrides.favorites == null){
                overrides.favorites = Favorites()
            }
            overrides.favorites?._clipped = isFavorite
            overrides.favorites?.expiredAt = offer?.lifecycle?.closedAt
            saveOverride(overrides)
        }else{
            Log.e(TAG, "DbOffer $offerId is null in saveOfferClippedState(), can't save clipped value")
        }
    }
}
