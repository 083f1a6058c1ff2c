/*
 * Keeps the local offer catalogue (tabs, sections, nodes, offers, overrides, teasers and carousel
 * items) in step with the server, and answers read queries from the store. Read methods try the
 * local store first and fall back to the public service when an item is absent. A full refresh is
 * one concatenated chain: open a store transaction, fetch the nav and save its structure while
 * collecting, by fingerprint, which nodes and offers changed, download those, apply overrides,
 * then commit. Later steps read the id sets and URL lists that earlier steps fill, so their order
 * matters, and most store writes in the chain are moved onto one single-thread scheduler. A
 * BehaviorSubject marks a refresh in flight so concurrent callers join it, and the last-refresh
 * and last-failure dates drive the refresh state that observers see.
 */
package com.velnemex.core.managers;

import android.net.Uri;
import android.util.Log;
import android.util.Pair;

import com.f2prateek.rx.preferences2.Preference;
import com.velnemex.core.errors.NodeNotFoundException;
import com.velnemex.core.errors.TabNotFoundException;
import com.velnemex.core.models.Optional;
import com.velnemex.core.models.database.offers.DbNode;
import com.velnemex.core.models.database.offers.DbOffer;
import com.velnemex.core.models.database.offers.DbTeaserInteractive;
import com.velnemex.core.models.entities.offers.CarouselItem;
import com.velnemex.core.models.entities.offers.Nav;
import com.velnemex.core.models.entities.offers.Offer;
import com.velnemex.core.models.entities.offers.Section;
import com.velnemex.core.models.entities.offers.UserFlag;
import com.velnemex.core.models.entities.offers.UserFlagName;
import com.velnemex.core.models.entities.offers.nodes.Node;
import com.velnemex.core.models.entities.offers.nodes.NodeTile;
import com.velnemex.core.models.entities.offers.nodes.Tab;
import com.velnemex.core.models.entities.settings.DrawerItems;
import com.velnemex.core.models.entities.settings.OffersScopes;
import com.velnemex.core.models.validation.DataRefreshingState;
import com.velnemex.core.services.OffersPrivateService;
import com.velnemex.core.services.OffersPublicService;
import com.velnemex.core.stores.ApplicationStore;
import com.velnemex.core.stores.DataStore;
import com.velnemex.core.stores.NodeFeaturingStateStore;
import com.velnemex.core.stores.OffersStore;
import com.velnemex.core.stores.SubjectBindingStoreImpl;
import com.velnemex.extensions.GsonExtensionKt;
import com.velnemex.features.home.presenters.INodeListView;
import com.velnemex.helpers.CacheHelper;
import com.velnemex.helpers.DateConditionsStatus;
import com.velnemex.helpers.GeolocationHelper;
import com.velnemex.helpers.PropertiesFactoryHelper;
import com.velnemex.helpers.RefreshHelper;
import com.velnemex.sdk.core.model.IShmSdkManager;
import com.velnemex.sdk.core.model.sharedentities.ShmOffer;
import com.velnemex.sdk.features.scanner.model.BarcodeFormat;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * One instance holds the per-refresh working state in the fields below, so refresh steps must run
 * through the same instance that built the chain.
 */
public class OffersManager implements IShmSdkManager.ShmOfferManager, IOffersManager {

    public static final String TAG = "OffersManager";

    /**
     * Running counters that give 1-based positions to tabs, sections and nodes as they are saved;
     * each saving method resets its own counter before streaming, so tabs A, B and C get orders 1,
     * 2 and 3.
     */
    private int mTabOrder;
    private int mSectionOrder;
    private int mNodeOrder;

    /**
     * Ids of OFFER and CORNER nodes that are new or whose fingerprint differs from the stored one;
     * filled by managePoolToDownload and read by updateNodes.
     */
    private Set<Long> mNodesToDownload;
    /**
     * Starts each refresh as every stored node id; each node seen in the new nav is taken out, and
     * whatever remains is removed from the store once the nav is saved.
     */
    private Set<Long> mNodesToBeDeleted;
    /**
     * Node ids of clipped wallet entries whose offer is not stored locally and whose expiry has
     * passed; fetched in one aggregated request at the end of manageOverrides.
     */
    private Set<Long> mExpiredWalletNodesToDownload = new HashSet<>();
    /**
     * Offer ids whose offer is not stored or whose fingerprint changed; read by updateOffers.
     */
    private Set<Long> mOffersToDownload;
    /**
     * Teaser URLs queued by manageNodes and downloaded later by manageTeasers; interactive URLs
     * here, static ones in the next list.
     */
    private List<String> mInterativeTeasersToDownload;
    private List<String> mStaticTeasersToDownload;

    private String mLastTotalGain = null;

    /**
     * Backed by one thread, so store writes routed through it run one at a time in the order they
     * are queued.
     */
    private Scheduler mScheduler;


    private OffersPublicService mOffersPublicService;
    private OffersPrivateService mOffersPrivateService;
    private final OffersStore mOffersStore;
    private final NodeFeaturingStateStore mNodeFeaturingStateStore;
    private SubmissionHistoryManager mSubmissionHistoryManager;

    private CacheHelper mCacheHelper;

    /**
     * Non-null exactly while a server refresh started by refreshOffersListFromServer is running;
     * callers arriving meanwhile subscribe to its termination instead of starting a second
     * refresh.
     */
    private BehaviorSubject<List<Tab>> mRefreshOffersBehaviourSubject;

    /**
     * Forces the next refreshOffersListFromServer call to hit the server; cleared when a refresh
     * completes or is disposed.
     */
    private boolean mOffersRefreshInvalidate;


    /**
     * Wires services and stores from the application singletons; the access token is read once
     * here and handed to the private service.
     */
    public OffersManager() {
        mScheduler = Schedulers.from(Executors.newSingleThreadExecutor());
        mOffersPublicService = new OffersPublicService();
        String accessToken = ApplicationStore.getInstance().getUserStore().getAccessToken();
        mOffersPrivateService = new OffersPrivateService(accessToken);
        mOffersStore = ApplicationStore.getInstance().getOfferStore();
        mNodeFeaturingStateStore = ApplicationStore.getInstance().getNodeFeaturingStateStore();

        mCacheHelper = new CacheHelper();

        mSubmissionHistoryManager = ApplicationManager.getInstance().getSubmissionHistoryManager();
    }

    public String getLastTotalGain() {
        return mLastTotalGain;
    }

    public void setLastTotalGain(String lastTotalGain) {
        mLastTotalGain = lastTotalGain;
    }

    /**
     * Sets only the given store and subject; services, scheduler, cache helper, submission manager
     * and featuring-state store stay unset. A non-null subject makes refreshOffersListFromServer
     * join it instead of fetching.
     */
    public OffersManager(OffersStore offersStore, BehaviorSubject<List<Tab>> refreshOffersBehaviourSubject) {
        mOffersStore = offersStore;
        mNodeFeaturingStateStore = null;
        mRefreshOffersBehaviourSubject = refreshOffersBehaviourSubject;
    }

    /* *********************************************************************************************
    * offer node
    * ********************************************************************************************/
    @Override
    public long getNodeCount() {
        return mOffersStore.getNodesCount();
    }

    /* *********************************************************************************************
    * Nav save
    * ********************************************************************************************/
    private void saveCarousel(Nav nav) {
        // Nothing is saved or signalled when the list is null or empty; otherwise every item is
        // saved first and the carousel refresh is signalled once at the end.
        if (nav.getCarouselItems() != null && !nav.getCarouselItems().isEmpty()) {
            for (CarouselItem item : nav.getCarouselItems()) {
                mOffersStore.saveCarouselItem(item);
            }
            ApplicationStore.getInstance().getSubjectBindingStore().getRefreshCarousel().onNext(true);
        }
    }

    /**
     * concatMap subscribes to one tab's sections only after the previous tab's finish, so the
     * shared section counter restarts and counts within each tab.
     */
    private Observable<Node> saveTab(Nav nav) {
        mTabOrder = 0;
        return Observable.fromIterable(nav.getTabs())
            .doOnNext(tab -> {
                tab.setOrder(++mTabOrder);
                mOffersStore.saveTab(tab);
            }).concatMap(this::saveSection);
    }

    /**
     * Each section is numbered from 1 within its tab and saved under it on the single-thread
     * scheduler before its nodes are streamed.
     */
    private Observable<Node> saveSection(Tab tab) {
        mSectionOrder = 0;
        return Observable.fromIterable(tab.getSections())
                .observeOn(mScheduler)
                .doOnNext(section -> {
                    section.setOrder(++mSectionOrder);
                    mOffersStore.saveSection(section, tab);
                }).flatMap(this::saveNode);
    }

    /**
     * Pooling runs before the partial save so the fingerprint comparison in managePoolToDownload
     * reads the node as stored before this save touches it; the node is then numbered within its
     * section.
     */
    private Observable<Node> saveNode(Section section) {
        mNodeOrder = 0;
        return Observable.fromIterable(section.getNodes())
                .observeOn(mScheduler)
                .doOnNext(this::managePoolToDownload)
                .doOnNext(node -> {
                    node.setOrder(++mNodeOrder);
                    mOffersStore.savePartialNode(node, section);
                });
    }

    /**
     * The complete node is written on the io scheduler only when the returned Completable is
     * subscribed.
     */
    @Override
    public Completable saveNode(Node node) {
        return Completable.create(emitter -> {
            mOffersStore.saveCompleteNode(node);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    public HashSet<Long> getAllOffersIds() {
        return mOffersStore.getAllOffersIds();
    }

    /**
     * Resolves each offer id to its node through the stored offer JSON; ids whose offer, decoded
     * JSON or node is missing are skipped. The result keeps the order of the input ids, so ids 5
     * and 9 with only 9 stored yield one node. The store monitor is held across all lookups.
     */
    public List<Node> getNodes(List<Long> offerIds) {

        synchronized (mOffersStore) {

            List<Node> requestedNodes = new ArrayList<>();

            for (Long currentId : offerIds) {
                DbOffer currentDbOffer = mOffersStore.getOffer(currentId);
                if (currentDbOffer == null) {
                    continue;
                }

                Offer currentOffer = GsonExtensionKt.getDefaultGson().fromJson(currentDbOffer.getJsonData(), Offer.class);
                if (currentOffer == null) {
                    continue;
                }

                DbNode currentNode = mOffersStore.getDbNode(currentOffer.getNodeId());
                if (currentNode == null) {
                    continue;
                }

                requestedNodes.add(Node.Companion.fromDbNode(currentNode));
            }

            return requestedNodes;
        }
    }

    @Override
    public Node getLocalNode(long nodeId) throws NodeNotFoundException {
        synchronized (mOffersStore) {
            DbNode dbNode = mOffersStore.getDbNode(nodeId);
            if (dbNode == null) {
                throw new NodeNotFoundException(nodeId);
            }
            return Node.Companion.fromDbNode(dbNode);
        }
    }

    @Override
    public Node getLocalNodeOrNull(long nodeId) {
        try {
            return getLocalNode(nodeId);
        } catch (NodeNotFoundException exception) {
            return null;
        }
    }

    @Override
    public Single<Node> getRemoteNode(long nodeId) {
        return mOffersPublicService.getRemoteNode(nodeId);
    }

    @Override
    public Single<Node> getNode(long nodeId) {
        Node localNode = getLocalNodeOrNull(nodeId);
        if (localNode != null) {
            return Single.just(localNode);
        } else {
            return getRemoteNode(nodeId);
        }
    }

    @Override
    public Offer getLocalOfferOrNull(long offerId) {
        synchronized (mOffersStore) {

            DbOffer currentDbOffer = mOffersStore.getOffer(offerId);

            if (currentDbOffer == null) {
                return null;
            }

            return GsonExtensionKt.getDefaultGson().fromJson(currentDbOffer.getJsonData(), Offer.class);

        }
    }

    @Override
    public Single<Offer> getRemoteOffer(long offerId) {
        return mOffersPublicService.getRemoteOffer(offerId);
    }

    @Override
    public Single<Offer> getOffer(long offerId) {
        Offer localOffer = getLocalOfferOrNull(offerId);
        if (localOffer != null) {
            return Single.just(localOffer);
        } else {
            return getRemoteOffer(offerId);
        }
    }

    @Override
    public List<Node> getClippedNodesFromStorage() {
        return mOffersStore.getClippedNodes();
    }

    /**
     * Synchronizes clipped state with server; stores it locally before the request
     * when isOffline is set, after the request otherwise.
     */
    @Override
    public Completable clipOffer(long offerId, boolean isOffline) {
        synchronized (mOffersStore) {
            // In the online path the clipped state is written and the wallet refresh signalled
            // only after the server call completes, so a failed call leaves local state untouched;
            // in the offline path the write happens first and a later server failure does not
            // revert it.
            return Completable.defer(() -> {

                if (isOffline) {
                    mOffersStore.saveOfferClippedState(offerId, true);
                    ApplicationStore.getInstance().getSubjectBindingStore().getRefreshWallet().onNext(true);
                }

                return mOffersPrivateService.clipOffer(offerId);

            }).doOnComplete(() -> {
                if (!isOffline) {
                    mOffersStore.saveOfferClippedState(offerId, true);
                    ApplicationStore.getInstance().getSubjectBindingStore().getRefreshWallet().onNext(true);
                }
            });
        }
    }

    /**
     * Synchronizes unclipped state with server; stores it locally before the request
     * when isOffline is set, after the request otherwise. Expired wallet nodes are deleted.
     */
    @Override
    public Completable unclipOffer(long offerId, boolean isOffline) {
        synchronized (mOffersStore) {
            return Completable.defer(() -> {
                if (isOffline) {
                    mOffersStore.saveOfferClippedState(offerId, false);
                    ApplicationStore.getInstance().getSubjectBindingStore().getRefreshWallet().onNext(true);
                }
                return mOffersPrivateService.unclipOffer(offerId);
            }).doOnComplete(() -> {
                // After a successful unclip, a node on an EXPIRED_WALLET tile is deleted outright
                // instead of having its clipped state saved; this branch wins even in offline
                // mode, where the state was already written before the request.
                Node node = mOffersStore.getNodeForOfferId(offerId);
                if (node.getTile() == NodeTile.EXPIRED_WALLET) {
                    deleteNode(node.getId());
                } else if (!isOffline) {
                    mOffersStore.saveOfferClippedState(offerId, false);
                    ApplicationStore.getInstance().getSubjectBindingStore().getRefreshWallet().onNext(true);
                }
            });
        }
    }

    /**
     * Counts clipped nodes whose isClippedOpened is true, so three clipped nodes with one closed
     * give 2.
     */
    public int getWalletSize() {
        int size = 0;
        List<Node> clippedNodesList = getClippedNodesFromStorage();
        for (Node node : clippedNodesList) {

            if (node.isClippedOpened()) {
                ++size;
            }
        }
        return size;
    }

    public List<Offer> getOffersFromStorage() {
        return mOffersStore.getAllOffers();
    }

    @Override
    public Single<List<ShmOffer>> getOffersForBarcode(String barcode, BarcodeFormat barcodeFormat, boolean onlySubmittable) {

        // Exact and prefixed barcode matches are merged into one stream. When onlySubmittable is
        // true every offer passes the filter; when false only offers with a non-null lifecycle
        // status that is not closed pass. Survivors are converted to SDK offers.
        return mOffersStore.getAllOffersForExactBarcode(barcode)
                .mergeWith(mOffersStore.getAllOffersForPrefixedBarcode(barcode))
                .filter(offer -> {
                    DateConditionsStatus lifecycleStatus = DateConditionsStatus.getDateConditionsStatus(offer.getLifecycle(), offer.isEshop());
                    return onlySubmittable || lifecycleStatus!=null && !lifecycleStatus.isClosed();
                }).map(Offer::toShmOffer).toList();
    }

    @Override
    public Single<List<ShmOffer>> getAllOffersWithoutBarcode(boolean onlySubmittable) {

        // Same lifecycle filter as getOffersForBarcode, then the SDK offers are sorted by title
        // ignoring case.
        return mOffersStore.getAllOffersWithoutBarcode()
                .filter(offer -> {
                    DateConditionsStatus lifecycleStatus = DateConditionsStatus.getDateConditionsStatus(offer.getLifecycle(), offer.isEshop());
                    return onlySubmittable || lifecycleStatus!=null && !lifecycleStatus.isClosed();
                })
                .map(Offer::toShmOffer)
                .toSortedList((o1, o2) -> {
                            return o1.getTitle().compareToIgnoreCase(o2.getTitle());
                        }
                );
    }

    @Override
    public Single<List<ShmOffer>> getAllOffersNonEligibleToMultiSubmit() {
        // Only offers reporting isSubmittable are kept.
        return mOffersStore.getAllOffersNonEligibleForMultiSubmit()
                .filter(Offer::isSubmittable)
                .map(Offer::toShmOffer)
                .toList();
    }

    /* *********************************************************************************************
    * Nav update
    * ********************************************************************************************/
    private Completable startTransaction() {
        // The start signal is pushed when this method builds its Completable, which happens inside
        // refreshOfferList's deferred body at subscription; the store transaction itself opens on
        // the single-thread scheduler when that step of the chain runs.
        ApplicationStore.getInstance().getSubjectBindingStore().getObserveTransactions().onNext(SubjectBindingStoreImpl.TransactionState.TransactionStart);
        return Completable.fromAction(mOffersStore::startTransaction).subscribeOn(mScheduler);
    }

    private Completable finishTransaction() {
        // The end signal is emitted only after the store has finished the transaction.
        return Completable.fromAction(mOffersStore::finishTransaction).subscribeOn(mScheduler).doOnComplete(() -> ApplicationStore.getInstance().getSubjectBindingStore().getObserveTransactions().onNext(SubjectBindingStoreImpl.TransactionState.TransactionEnd));
    }

    private Completable createNavArchitecture(Boolean byPassGeolocation) {
        // Location is skipped when bypassed; an empty Maybe, from the bypass or from the helper,
        // drops to switchIfEmpty, which requests the nav with a null location. Scopes are read
        // from preferences at request time in both branches.
        return Maybe.defer(() -> {
            if (byPassGeolocation) {
                return Maybe.empty();
            } else {
                return new GeolocationHelper().getCurrentUserLocation(false);
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .flatMapSingleElement(location -> {
            OffersScopes scopes = ApplicationStore.getInstance().getDataStore().getOffersVisibility().get();
            return mOffersPrivateService.getNav(location, scopes.toArrayString());
        })
        .switchIfEmpty(
            Single.defer(() -> {
                OffersScopes scopes = ApplicationStore.getInstance().getDataStore().getOffersVisibility().get();
                return mOffersPrivateService.getNav(null, scopes.toArrayString());
            })
        )
        .observeOn(mScheduler)
        .doOnSuccess(nav -> {
            // Fresh pools for every refresh, created before any tab is saved, because the node and
            // offer steps later in the chain read them.
            mNodesToDownload = new HashSet<>();
            mExpiredWalletNodesToDownload = new HashSet<>();
            mOffersToDownload = new HashSet<>();
            mInterativeTeasersToDownload = new ArrayList<>();
            mStaticTeasersToDownload = new ArrayList<>();

            mOffersStore.clearAllDb();
            // The capture-version flag is deleted first so it stays unset when no PROOF_CAPTURE_V1
            // flag arrives.
            ApplicationStore.getInstance().getDataStore().isCaptureVersion().delete();
            if (nav.getUserFlags() != null && !nav.getUserFlags().isEmpty()) {
                // keep only the last flag occurrence
                for(UserFlag userFlag : nav.getUserFlags()) {
                    if (userFlag.getName() == UserFlagName.PROOF_CAPTURE_V1) {
                        ApplicationStore.getInstance().getDataStore().isCaptureVersion().set(userFlag.isActivated());
                    }
                }

                // The whole flag list is stored as JSON; a null or empty list deletes the stored
                // JSON instead.
                String navUserFlagsJson = GsonExtensionKt.getDefaultGson().toJson(nav.getUserFlags());
                ApplicationStore.getInstance().getDataStore().getUserFlagsJson().set(navUserFlagsJson);
            } else {
                ApplicationStore.getInstance().getDataStore().getUserFlagsJson().delete();
            }
        })
        .doOnSuccess(nav -> {
            Preference<DrawerItems> drawerItemsPreference = ApplicationStore.getInstance().getDataStore().getDrawerItems();
            // Drawer items are replaced when the nav carries at least one, and the preference is
            // deleted otherwise.
            if (nav.getDrawerItems() != null && nav.getDrawerItems().size() > 0) {
                drawerItemsPreference.set(new DrawerItems(nav.getDrawerItems()));
            } else {
                drawerItemsPreference.delete();
            }
        })
        .doOnSuccess(this::saveCarousel)
        .flatMapObservable(this::saveTab)
        .doOnError(error -> {
        })
        .doOnComplete(() -> mOffersStore.removeNodes(mNodesToBeDeleted))
        .ignoreElements();
    }

    private Completable manageSubmissions() {
        return Completable.fromAction(() -> {
            // Marks submission history stale once the nav has been processed.
            mSubmissionHistoryManager.invalidate();
        });
    }

    private Completable manageNodes() {
        // Changed nodes are fetched in one request and saved on the single-thread scheduler.
        // Teasers and images are queued only when saveCompleteNode returns true. An interactive
        // teaser is queued only if it is not stored yet or not downloaded, and a partial teaser
        // row is saved first. A static teaser is always queued.
        return updateNodes()
                .flatMapObservable(Observable::fromIterable)
                .observeOn(mScheduler)
                .doOnNext(node -> {
                    if (mOffersStore.saveCompleteNode(node) && node != null) {
                        if (node.getTeaser() != null && node.getTeaser().getInteractiveTeaser() != null) {
                            String interactiveTeaserUrl = node.getTeaser().getInteractiveTeaser().getUrl();
                            DbTeaserInteractive dbTeaser = mOffersStore.getTeaser(interactiveTeaserUrl);
                            if (dbTeaser == null || !dbTeaser.isDownloaded()) {
                                mOffersStore.savePartialTeaser(node, interactiveTeaserUrl);
                                mInterativeTeasersToDownload.add(interactiveTeaserUrl);
                            }
                        }
                        if (node.getTeaser() != null && node.getTeaser().getStaticTeaser() != null) {
                            String staticTeaserUrl = node.getTeaser().getStaticTeaser().getUrl();
                            mStaticTeasersToDownload.add(staticTeaserUrl);
                        }
                        preloadNodeImages(node);
                    }
                }).ignoreElements();
    }

    private Completable manageOffers() {
        // Downloaded offers are saved one by one on the single-thread scheduler.
        return updateOffers()
                .flatMapObservable(Observable::fromIterable)
                .observeOn(mScheduler)
                .doOnNext(offer -> mOffersStore.saveCompleteOffer(offer))
                .ignoreElements();
    }

    private Completable manageTeasers() {
        // Completes at once; the downloads run detached on io threads and their errors are only
        // printed. It reads the lists filled by manageNodes, which runs earlier in the chain.
        return Completable.fromAction(() -> {
            Observable.fromIterable(mStaticTeasersToDownload).flatMapCompletable(this::downloadStaticTeaser).subscribeOn(Schedulers.io()).subscribe(() -> {}, Throwable::printStackTrace);
            Observable.fromIterable(mInterativeTeasersToDownload).flatMapCompletable(this::downloadInteractiveTeaser).subscribeOn(Schedulers.io()).subscribe(() -> {}, Throwable::printStackTrace);
        });
    }

    private Completable downloadStaticTeaser(String staticTeaserUrl) {
        // Image preload failures are printed and turned into completion so one bad URL does not
        // stop the other downloads.
        return mCacheHelper.preloadImage(staticTeaserUrl).ignoreElements().doOnError(Throwable::printStackTrace).onErrorComplete();
    }

    private Completable downloadInteractiveTeaser(String interactiveTeaserUrl) {
        // The URL is split into a base of scheme, host and a trailing slash plus a relative path;
        // a path of /t/x loses its leading slash and becomes t/x.
        return Single.defer(() -> {
            Uri interactiveTeaserUri = Uri.parse(interactiveTeaserUrl);
            String interactiveTeaserBaseUrl = interactiveTeaserUri.getScheme() + "://" + interactiveTeaserUri.getHost() + "/";
            String interactiveTeaserPath = interactiveTeaserUri.getPath();
            interactiveTeaserPath = (interactiveTeaserPath.indexOf("/") == 0) ? interactiveTeaserPath.substring(1) : interactiveTeaserPath;
            return mOffersPublicService.getTeaserInteractive(interactiveTeaserBaseUrl, interactiveTeaserPath);
        })
        .observeOn(mScheduler)
        .doOnSuccess(teaser -> {
            // The full original URL is set on the downloaded teaser, the same string used by
            // getTeaser and savePartialTeaser, before the stored teaser is updated.
            teaser.setUrl(interactiveTeaserUrl);
            mOffersStore.updateTeaser(teaser);
        })
        .ignoreElement()
        .doOnError(Throwable::printStackTrace)
        .onErrorComplete();
    }

    /**
     * Called for every nav node and, recursively, for corner sub-nodes, so their ids are also kept
     * out of the delete set. An OFFER or CORNER node with no stored row, or with stored
     * fingerprint a against incoming b, is queued for download. The offer inside an OFFER node is
     * compared separately by its own fingerprint. SELF_PROMO images are preloaded right away;
     * other tiles are only spared from deletion.
     */
    private void managePoolToDownload(Node node) {
        mNodesToBeDeleted.remove(node.getId());
        DbNode dbNode = mOffersStore.getDbNode(node.getId());
        if (Arrays.asList(NodeTile.OFFER, NodeTile.CORNER).contains(node.getTile())) {
            boolean nodeHasBeenModified = dbNode == null || !node.getFingerprint().equals(dbNode.getFingerprint());
            if (nodeHasBeenModified) {
                mNodesToDownload.add(node.getId());
            }
        }
        switch (node.getTile()) {
            case OFFER:
                if (node.getOffer() != null) {
                    DbOffer dbOffer = mOffersStore.getOffer(node.getOffer().getId());
                    if (dbOffer == null || !node.getOffer().getFingerprint().equals(dbOffer.getFingerprint())) {
                        mOffersToDownload.add(node.getOffer().getId());
                    }
                }
                break;
            case CORNER:
                if (node.getCorner() != null) {
                    for (Node subNode : node.getCorner().getNodes()) {
                        managePoolToDownload(subNode);
                    }
                }
                break;
            case SELF_PROMO:
                preloadNodeImages(node);
                break;
        }
    }

    /* *********************************************************************************************
     * override
     * ********************************************************************************************/
    @Override
    public Completable refreshOverrides() {
        // Wraps manageOverrides in its own store transaction; completion commits and signals an
        // offers refresh, and disposal schedules a rollback on the single-thread scheduler.
        return Completable.defer(() -> {
            mOffersStore.startTransaction();
            return manageOverrides();
        })
        .subscribeOn(mScheduler)
        .observeOn(mScheduler)
        .doOnComplete(() -> {
            mOffersStore.finishTransaction();
            ApplicationStore.getInstance().getSubjectBindingStore().getRefreshOffers().onNext(true);
        }).doOnDispose(() -> Completable.defer(() -> {
                    mOffersStore.rollback();
                    return Completable.complete();
            }).subscribeOn(mScheduler).subscribe(() -> {}, Throwable::printStackTrace));
    }

    private Completable manageOverrides() {

        // Demo mode and scopes are read when the chain is built, not when the request is sent.
        DataStore dataStore = ApplicationStore.getInstance().getDataStore();
        Boolean demoMode = dataStore.getDemoMode().get();
        OffersScopes scopes = dataStore.getOffersVisibility().get();
        return mOffersPrivateService.getOverrides(scopes.toArrayString(), demoMode)
            .subscribeOn(mScheduler)
            .observeOn(mScheduler)
            .flatMapObservable(getOverridesResponse -> {
                // A null or empty response completes without touching the stored overrides; only a
                // non-empty one clears them before saving the new set.
                if (getOverridesResponse == null || getOverridesResponse.isEmpty()) {
                    return Observable.empty();
                }

                mOffersStore.removeAllOverrides();

                return Observable.fromIterable(getOverridesResponse);
            })
            .observeOn(mScheduler)
            .doOnNext(override -> {
                // Overrides are saved only for offers already stored; the others are checked for
                // an expired clip instead.
                if (mOffersStore.getOffer(override.getId()) != null){
                    mOffersStore.saveOverride(override);

                } else {

                    if (override.getWallet() != null
                            && override.getWallet().isClipped()
                            && PropertiesFactoryHelper.getCurrentDate().compareTo(override.getWallet().getExpiredAt()) > 0) {

                        mExpiredWalletNodesToDownload.add(override.getNodeId());
                    }
                }
            })
            .takeLast(1)
            .flatMap(x -> {
                if (mExpiredWalletNodesToDownload.isEmpty()) {
                    return Observable.empty();
                }

                // Expired wallet nodes are fetched with an empty fingerprint and each is saved on
                // the single-thread scheduler.
                return mOffersPublicService.getAggregatedNodes(mExpiredWalletNodesToDownload, "").observeOn(mScheduler).flatMapObservable(Observable::fromIterable).doOnNext(node -> mOffersStore.saveExpiredWalletNode(node));
            })
            .ignoreElements();
    }

    /* *********************************************************************************************
     * offer tab
     * ********************************************************************************************/
    @Override
    public List<Tab> getAllTabs() {
        return mOffersStore.getTabs();
    }

    /* *********************************************************************************************
     * offer carousel item
     * ********************************************************************************************/
    @Override
    public List<CarouselItem> getAllCarouselItems() {
        return mOffersStore.getCarouselItems();
    }

    /* *********************************************************************************************
     * tab
     * ********************************************************************************************/
    @Override
    public Tab getTab(long tabId) throws TabNotFoundException {
        // Throws TabNotFoundException when the store has no such tab.
        Tab dbTab = mOffersStore.getTab(tabId);
        if (dbTab == null) {
            throw new TabNotFoundException(tabId);
        } else {
            return dbTab;
        }
    }

    public Tab getHomeTab() throws TabNotFoundException {
        // Throws TabNotFoundException without an id when no home tab is stored.
        Tab dbTab = mOffersStore.getHomeTab();
        if (dbTab == null) {
            throw new TabNotFoundException();
        } else {
            return dbTab;
        }
    }

    @Override
    public List<Pair<Long, String>> getTabNameList(boolean hidePlusTile) {
        return mOffersStore.getTabNameList(hidePlusTile);
    }

    /* *********************************************************************************************
     * node update
     * ********************************************************************************************/

    private Single<List<Node>> updateNodes() {
        // Deferred because this is built before the nav step runs; the id set is read only at
        // subscription, after createNavArchitecture has filled it. An empty set yields an empty
        // list with no request.
        return Single.defer(() -> {
            if (mNodesToDownload.isEmpty()) {
                return Single.just(new ArrayList<>());
            }
            String aggregatedNodeFingerPrint = mOffersStore.getLatestNodeFingerprint();

            return mOffersPublicService.getAggregatedNodes(mNodesToDownload, aggregatedNodeFingerPrint);
        }).subscribeOn(mScheduler);
    }

    /* *********************************************************************************************
     * offer update
     * ********************************************************************************************/

    private Single<List<Offer>> updateOffers() {
        // Same deferral and empty-set shortcut as updateNodes, using the latest stored offer
        // fingerprint.
        return Single.defer(() -> {
            if (mOffersToDownload.isEmpty()) {
                return Single.just(new ArrayList<>());
            }
            String aggregatedOfferFingerPrint = mOffersStore.getLatestOfferFingerprint();

            return mOffersPublicService.getAggregatedOffers(mOffersToDownload, aggregatedOfferFingerPrint);
        }).subscribeOn(mScheduler);
    }

    /* *********************************************************************************************
     * Preload images
     * ********************************************************************************************/

    private void preloadNodeImages(Node node) {
        // Fire-and-forget preloads on io threads; failures are printed and do not reach the
        // caller. The corner header image is preloaded only for corner nodes that have a header.
        mCacheHelper.preloadImage(node.getLandscapeImageUrl()).subscribeOn(Schedulers.io()).ignoreElements().subscribe(() -> {}, Throwable::printStackTrace);
        mCacheHelper.preloadImage(node.getPortraitImageUrl()).subscribeOn(Schedulers.io()).ignoreElements().subscribe(() -> {}, Throwable::printStackTrace);
        if (node.getCorner() != null && node.getCorner().getCornerHeader() != null) {
            mCacheHelper.preloadImage(node.getCorner().getCornerHeader().getImage()).subscribeOn(Schedulers.io()).ignoreElements().subscribe(() -> {}, Throwable::printStackTrace);
        }
    }

    /**
     * Preloads the cheap parts of an offer: the first slideshow image and the warning image when
     * present.
     */
    private void preloadPartialOfferImages(Offer offer) {
        // preload first slideshow image
        if (offer.getPresentation() != null
                && offer.getPresentation().getSlideshowImages() != null
                && !offer.getPresentation().getSlideshowImages().isEmpty()) {
            mCacheHelper.preloadImage(offer.getPresentation().getSlideshowImages().get(0).getImage()).subscribeOn(Schedulers.io()).ignoreElements().subscribe(() -> {}, Throwable::printStackTrace);
        }
        // preload warning image
        if (offer.getPresentation() != null
                && offer.getPresentation().getDetail().getWarning() != null
                && offer.getPresentation().getDetail().getWarning().getImage() != null) {
            mCacheHelper.preloadImage(offer.getPresentation().getDetail().getWarning().getImage()).subscribeOn(Schedulers.io()).ignoreElements().subscribe(() -> {}, Throwable::printStackTrace);
        }
    }

    /**
     * With four slideshow images, index 0 is preloaded by preloadPartialOfferImages and indices 1
     * to 3 by the loop below; the share image is added when present.
     */
    public void preloadFullOfferImages(Offer offer) {
        preloadPartialOfferImages(offer);
        // first slideshow image is already preloaded above
        if (offer.getPresentation() != null && offer.getPresentation().getSlideshowImages() != null) {
            for (int i = 1; i < offer.getPresentation().getSlideshowImages().size(); i++) {
                mCacheHelper.preloadImage(offer.getPresentation().getSlideshowImages().get(i).getImage()).subscribeOn(Schedulers.io()).ignoreElements().subscribe(() -> {}, Throwable::printStackTrace);
            }
        }
        if (offer.getShare() != null && offer.getShare().getCommon() != null && offer.getShare().getCommon().getImageUrl() != null) {
            mCacheHelper.preloadImage(offer.getShare().getCommon().getImageUrl()).subscribeOn(Schedulers.io()).ignoreElements().subscribe(() -> {}, Throwable::printStackTrace);
        }
    }

    private Completable manageNodesSocial() {
        // Logged-out users skip the request and complete empty. doOnError only prints, so a failed
        // request still fails the refresh chain and triggers its rollback.
        return Observable.defer(() -> {
            if(!ApplicationStore.getInstance().getDataStore().isUserLoggedIn()) {
                return Observable.empty();
            }
            return mOffersPrivateService.getNodeSocial().subscribeOn(Schedulers.io());
        }).doOnError(Throwable::printStackTrace).observeOn(mScheduler).doOnNext(mOffersStore::saveNodeSocial).ignoreElements();
    }

    /* *********************************************************************************************
    * Server refresh
    * ********************************************************************************************/

    @Override
    public Completable refreshOffersListFromServer(boolean byPassGeolocation) {
        // Three outcomes: join a running refresh, start a new one when invalidated or stale, or
        // complete immediately.
        if (mRefreshOffersBehaviourSubject != null) {
            // If there is a pending refresh, connect to the stream to avoid multiple simultaneous requests
            Log.d(TAG, "connect to pending fetch offers");
            return mRefreshOffersBehaviourSubject.ignoreElements();
        } else {
            if (isInvalidate()) {
                Log.d(TAG, "fetch offers from server: launch request");
                // Both slots start as the previous refresh date; slot 0 keeps it and slot 1 is
                // what doFinally writes back. The array lets the lambdas change the value.
                final Date[] oldDate = new Date[] {
                        mOffersStore.getOffersLastRefreshDate().get().get(),
                        mOffersStore.getOffersLastRefreshDate().get().get()
                };

                // Created before the date is set below, so the date emission already maps to
                // REFRESHING in observeOffersRefreshState.
                mRefreshOffersBehaviourSubject = BehaviorSubject.create();

                // Written when this method is called, not at subscription, so observers are
                // notified as soon as the refresh is set up.
                mOffersStore.getOffersLastRefreshDate().set(new Optional<>(PropertiesFactoryHelper.getCurrentDate()));

                return refreshOfferList(byPassGeolocation)
                        .doOnError(error -> {
                            // The failure date is recorded, joined callers receive the error, and
                            // the previous refresh date is chosen for restoring.
                            mOffersStore.getOfferLastRefreshFailDate().set(new Optional<>(PropertiesFactoryHelper.getCurrentDate()));
                            mRefreshOffersBehaviourSubject.onError(error);
                            oldDate[1] = oldDate[0];
                        })
                        .doOnComplete(() -> {
                            mRefreshOffersBehaviourSubject.onComplete();
                            // On success the stored date becomes the completion time rather than
                            // the start time.
                            oldDate[1] = PropertiesFactoryHelper.getCurrentDate();
                        })
                        .doFinally(() -> {
                            // Cleared on every termination so the next call can start a new
                            // refresh.
                            mRefreshOffersBehaviourSubject = null;
                            mOffersStore.getOffersLastRefreshDate().set(new Optional<>(oldDate[1]));
                        });
            } else {
                Log.d(TAG, "fetch offers from server: refresh is not needed : not enough time spent since the last refresh");
                return Completable.complete();
            }
        }
    }

    public Single<DbNode> findNodeWithRefreshIfNeeded(Long nodeId) {
        // A stored node is returned at once; otherwise the manager is invalidated and a refresh
        // runs, joining one already running, and the store is checked again. NodeNotFoundException
        // is thrown if the node is still missing.
        DbNode dbNode = mOffersStore.getDbNode(nodeId);
        if (dbNode != null) {
            return Single.just(dbNode);
        } else {
            return Completable.defer(() -> {
                        invalidate();
                        return refreshOffersListFromServer(false);
                    }).toSingle(() -> {
                        DbNode foundNode = mOffersStore.getDbNode(nodeId);
                        if (foundNode == null) {
                            throw new NodeNotFoundException(nodeId);
                        }
                        return foundNode;
                    });
        }
    }

    @Override
    public void invalidate() {
        mOffersRefreshInvalidate = true;
    }

    public boolean isInvalidate() {
        Date lastRefreshDate = ApplicationStore.getInstance().getDataStore().getOffersLastRefreshDate().get().get();
        // True when forced, when no nodes are stored, when there is no refresh date, or when
        // RefreshHelper finds the last refresh too old.
        return mOffersRefreshInvalidate || getNodeCount() == 0 || lastRefreshDate == null || RefreshHelper.isOffersRefreshNeeded(lastRefreshDate.getTime());
    }

    public DataRefreshingState getOffersRefreshingState() {
        // Reports REFRESHING while a refresh is in flight; otherwise RefreshHelper derives the
        // state from the last success and failure dates.
        if (mRefreshOffersBehaviourSubject != null) {
            return DataRefreshingState.REFRESHING;
        } else {
            return RefreshHelper.getOffersRefreshState(
                    mOffersStore.getOffersLastRefreshDate().get().get(),
                    mOffersStore.getOfferLastRefreshFailDate().get().get()
            );
        }
    }

    @Override
    public Observable<DataRefreshingState> observeOffersRefreshState() {
        // Every non-empty refresh-date change is mapped to a state. RECENTLY_FRESH and
        // RECENTLY_FAILED are transient, so they are polled every 2000 ms; takeUntil emits the
        // first different state and stops. A state of RECENTLY_FRESH that becomes something else
        // after 6 s emits at 0, 2, 4 and 6 s.
        return mOffersStore.getOffersLastRefreshDate().asObservable()
                .filter(optionalDate -> !optionalDate.isEmpty())
                .map(optionalDate -> getOffersRefreshingState())
                .flatMap(refreshingState -> {
                    switch (refreshingState) {
                        case RECENTLY_FRESH:
                        case RECENTLY_FAILED:
                            return Observable.interval(2000, TimeUnit.MILLISECONDS)
                                    .map(l -> getOffersRefreshingState())
                                    .startWith(refreshingState)
                                    .takeUntil(refreshingState2 -> (refreshingState2 != refreshingState));
                        default:
                            return Observable.just(refreshingState);
                    }
                });
    }

    private Completable refreshOfferList(boolean byPassGeolocation) {
        return Completable.defer(() -> {
            // Seeded inside defer so it holds the node ids present at subscription, before the nav
            // step removes the ones it still sees.
            mNodesToBeDeleted = mOffersStore.getAllNodeIds();

            List<Completable> completableList;
            // The bypass chain stops at the commit. The full chain also loads node social data
            // before the commit, then queues teasers, invalidates submissions and refreshes
            // gamification and geofences after it.
            if (byPassGeolocation){
                completableList = new ArrayList<>(Arrays.asList(startTransaction(),
                        createNavArchitecture(true),
                        manageNodes(),
                        manageOffers(),
                        manageOverrides(),
                        finishTransaction()));
            }
            else {
                completableList = new ArrayList<>(Arrays.asList(startTransaction(),
                        createNavArchitecture(false),
                        manageNodes(),
                        manageOffers(),
                        manageOverrides(),
                        manageNodesSocial(),
                        finishTransaction(),
                        manageTeasers(),
                        manageSubmissions(),
                        ApplicationManager.getInstance().getGamificationManager().refreshGamification(),
                        ApplicationManager.getInstance().getGeofenceManager().refreshGeofences()));
            }

            // concat runs the steps strictly in sequence; an error in any step stops the rest and
            // reaches the handler below.
            return Completable.concat(completableList);
        })
        .doOnError(error -> {
            // Rolls the store back and signals TransactionFail to transaction observers.
            mOffersStore.rollback();
            ApplicationStore.getInstance().getSubjectBindingStore().getObserveTransactions().onNext(SubjectBindingStoreImpl.TransactionState.TransactionFail);
        })
        .doOnComplete(() -> {
            // On the first successful refresh only, every node is marked VISITED so existing
            // content starts as seen; the preference then stops this from repeating.
            Preference<Boolean> isNodeFeaturingStateInitialized = ApplicationStore.getInstance().getDataStore().isNodeFeaturingStateInitialized();
            if (!isNodeFeaturingStateInitialized.get()) {
                setAllNodeFeaturingState(INodeListView.NodeFeaturingState.VISITED);
                isNodeFeaturingStateInitialized.set(true);
            }
            ApplicationStore.getInstance().getSubjectBindingStore().getRefreshOffers().onNext(true);
            mOffersRefreshInvalidate = false;
        })
        .doOnDispose(() -> {
            // Disposal clears the forced flag and schedules a rollback on the single-thread
            // scheduler.
            mOffersRefreshInvalidate = false;
            Completable.defer(() -> {
                mOffersStore.rollback();
                return Completable.complete();
            }).subscribeOn(mScheduler).subscribe(() -> {}, Throwable::printStackTrace);
        });
    }

    private void deleteNode(Long id){
        // Wraps a single id in a set because the store removes nodes by set.
        HashSet<Long> set = new HashSet<>();
        set.add(id);
        mOffersStore.removeNodes(set);
    }

    public Completable deleteSelfPromoNodesFromStorage() {
        return Completable.defer(() -> {
            // A copy of the stored self-promo id set is passed to removeNodes, and an offers
            // refresh is signalled once removal completes.
            HashSet<Long> selfPromoNodes = mOffersStore.getSelfPromoNodesId();
            HashSet<Long> duplicatedSelfPromoNodes = new HashSet<>(selfPromoNodes);
            mOffersStore.removeNodes(duplicatedSelfPromoNodes);
            return Completable.complete();
        }).doOnComplete(() -> {
            ApplicationStore.getInstance().getSubjectBindingStore().getRefreshOffers().onNext(true);
        });
    }

    /* *********************************************************************************************
    * Node featuring state
    * ********************************************************************************************/

    public INodeListView.NodeFeaturingState getNodeFeaturingState(long nodeId) {
        return mNodeFeaturingStateStore.getNodeFeaturingState(nodeId);
    }

    @Override
    public void setNodeFeaturingState(long nodeId, INodeListView.NodeFeaturingState state) {
        // Featuring state only moves up in rank: with rank 2 stored, a request for rank 1 or 2 is
        // ignored and rank 3 is saved.
        if (mNodeFeaturingStateStore.getNodeFeaturingState(nodeId).getRank() < state.getRank()) {
            mNodeFeaturingStateStore.saveNodeFeaturingState(nodeId, state);
        }
    }

    @Override
    public void setAllNodeFeaturingState(INodeListView.NodeFeaturingState state) {
        // NEW clears every stored state; any other state is written for all stored node ids,
        // ignoring the rank rule used by setNodeFeaturingState.
        if (state == INodeListView.NodeFeaturingState.NEW) {
            mNodeFeaturingStateStore.cleanNodeFeaturingState();
        } else {
            for (Long nodeId : mOffersStore.getAllNodeIds()) {
                mNodeFeaturingStateStore.saveNodeFeaturingState(nodeId, state);
            }
        }
    }

}
