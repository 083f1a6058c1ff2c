/*
 * Drives the in-store offers home screen, which shows offer tabs and tracks page changes. When the
 * view is created, it shows the tabs it already holds. If it holds none, it loads them from
 * storage off the main thread, or shows a loading state and invalidates the offers manager when
 * storage is empty. In every case it then starts a server refresh. While the view is started, it
 * reloads tabs from storage on each refresh-subject emission after the first, and forwards
 * refresh-state updates to the state bar. Page selection logs tracking events, delaying
 * swipe-driven ones by two seconds.
 */
package com.velnemex.features.home.presenters;

import android.util.Pair;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.velnemex.core.managers.ApplicationManager;
import com.velnemex.core.managers.IOffersRefreshStateProvider;
import com.velnemex.core.managers.OffersManager;
import com.velnemex.core.managers.analytics.AnalyticInterface;
import com.velnemex.core.models.entities.tracking.AccessMethod;
import com.velnemex.core.models.entities.tracking.Event;
import com.velnemex.core.stores.ApplicationStore;
import com.velnemex.features.commons.presenters.BasePresenter;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class HomeInStoreOffersPresenter extends BasePresenter<IHomeInStoreOffersView> {

    /**
     * Category id of the tab to open on first display; set to null after the first showContent, so
     * later reloads leave the user's current tab alone.
     */
    private Long mInitialTabSelectedId;
    private IOffersRefreshStateProvider mOffersRefreshStateProvider;
    private AnalyticInterface mTrackingService;
    private Disposable mOffersRefreshDisposable;
    /**
     * Last tab list pushed to the view; null until the first load, and used both to skip unchanged
     * reloads and to turn the initial id into a position.
     */
    private List<IHomeInStoreOffersView.TabData> mTabsData;

    /**
     * Pending delayed swipe event, cancelled and replaced on each page selection.
     */
    private Disposable mTrackingSwipeDisposable;

    public HomeInStoreOffersPresenter(IHomeInStoreOffersView view, Long initialTabSelectedId, IOffersRefreshStateProvider offersRefreshStateProvider, AnalyticInterface trackingService) {
        mView = view;
        mInitialTabSelectedId = initialTabSelectedId;
        mOffersRefreshStateProvider = offersRefreshStateProvider;
        mTrackingService = trackingService;
    }

    public void onTabNotFound() {
        displayContentFromStorage();
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        List<Pair<Long, String>> tabNameList = ApplicationManager.getInstance().getOffersManager().getTabNameList(false);
        // Nothing stored yet: the view stays in the loading state and the server refresh below
        // must supply the tabs.
        if (tabNameList.isEmpty()) {
            mView.showLoadingState();
            ApplicationManager.getInstance().getOffersManager().invalidate();
        } else if (mTabsData == null) {
            mView.showLoadingState();
            displayContentFromStorage();
        } else {
            mView.showContent(new IHomeInStoreOffersView.Data(mTabsData), false, getTabPosition(mInitialTabSelectedId));
            mInitialTabSelectedId = null;
        }
        refreshOffersListFromServer();
    }

    @Override
    public void onViewStarted() {
        super.onViewStarted();
        // skip(1) ignores the first item the subject delivers, so only later refresh signals
        // trigger a reload.
        mOffersRefreshDisposable = ApplicationStore.getInstance().getSubjectBindingStore().getRefreshOffers()
                .skip(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(refresh -> displayContentFromStorage());

        Disposable disposable = mOffersRefreshStateProvider.observeOffersRefreshState()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataRefreshingState -> mView.updateInAppStateBar(dataRefreshingState));
        mCompositeDisposableUI.add(disposable);
    }

    @Override
    public void onViewStopped() {
        // Paired with onViewStarted, so that a stop/start cycle does not stack a second
        // subscription.
        if (mOffersRefreshDisposable != null) {
            mOffersRefreshDisposable.dispose();
            mOffersRefreshDisposable = null;
        }
        super.onViewStopped();
    }

    public void forceRefreshOffersClicked() {
        mView.showLoadingState();
        ApplicationManager.getInstance().getOffersManager().invalidate();
        refreshOffersListFromServer();
    }

    private void displayContentFromStorage() {
        // defer delays reading the tab list until subscription, so that read runs on the io
        // scheduler rather than on the caller's thread.
        Disposable disposable = Observable.defer( () -> Observable.fromIterable( ApplicationManager.getInstance().getOffersManager().getTabNameList(false) ) )
                                          .subscribeOn(Schedulers.io())
                                          .map( pair -> new IHomeInStoreOffersView.TabData(pair.first, pair.second) )
                                          .toList()
                                          .filter( tabsData -> !tabsData.equals(mTabsData) )
                                          .observeOn(AndroidSchedulers.mainThread())
                                          .subscribe( tabsData -> {
                                                mTabsData = tabsData;
                                                mView.showContent(new IHomeInStoreOffersView.Data(tabsData), true, getTabPosition(mInitialTabSelectedId));
                                                mInitialTabSelectedId = null;
                                          });
        mCompositeDisposableUI.add(disposable);
    }

    /**
     * Returns the index of the first tab whose id matches. Returns null when no tabs are held, the
     * id is null or no tab matches.
     */
    private Integer getTabPosition(Long categoryId) {
        if (mTabsData != null && categoryId != null) {
            for (int i=0 ; i<mTabsData.size() ; i++) {
                if (mTabsData.get(i).getId() == categoryId) {
                    return i;
                }
            }
        }
        return null;
    }

    private void refreshOffersListFromServer() {
        OffersManager manager = ApplicationManager.getInstance().getOffersManager();
        Disposable disposable = manager.refreshOffersListFromServer(false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError( error -> {
                    // The error is only recorded when the manager still has no nodes, meaning
                    // there is nothing to show the user.
                    if (manager.getNodeCount() == 0) {
                        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                        crashlytics.log("refreshOffersListFromServer");
                        crashlytics.recordException(error);
                    }
                })
                .doOnTerminate( () -> {
                    if (manager.getNodeCount() == 0 && mView != null) {
                        mView.showEmptyState();
                    }
                })
                .subscribe( () -> { }, Throwable::printStackTrace);
        mCompositeDisposable.add(disposable);
    }

    /**
     *
     * @param eventScreen La nouvelle page à afficher
     * @param accessOffersFolderAction  L'action à l'origine du changement de page
     * @param pageTitle Le nom de la nouvelle page
     */
    public void onPageSelected(Event.Screen eventScreen, AccessMethod accessOffersFolderAction, String pageTitle) {
        if (eventScreen != null) {
            mTrackingService.logEvent(eventScreen);
        }
        // Cancelling the previous pending event means a quick series of swipes only logs the page
        // the user stays on for two seconds.
        if(mTrackingSwipeDisposable != null) {
            mTrackingSwipeDisposable.dispose();
        }
        if (accessOffersFolderAction == AccessMethod.SWIPE) {
            // Dans le cas d'un scroll, on attend 2 seconde avant d'émettre l'evenement
            mTrackingSwipeDisposable = Completable.timer(2, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).subscribe(() -> {
                mTrackingService.logEvent(new Event.Action.OfferInStore.AccessOffersFolder(pageTitle, accessOffersFolderAction));
            });
        } else {
            mTrackingService.logEvent(new Event.Action.OfferInStore.AccessOffersFolder(pageTitle, accessOffersFolderAction));
        }
    }
}
