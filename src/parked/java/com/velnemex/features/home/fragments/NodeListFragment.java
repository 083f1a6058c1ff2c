/*
 * Shows a scrollable list of offer nodes grouped into categories and sections, with optional
 * header image, headline, footer and pull-to-refresh. The static factories store the usage type,
 * node id and tracking source in the arguments bundle, and onCreate builds the presenter from them
 * along with one cell binder per CellType. onViewCreated wires the RecyclerView and then hands
 * control to the presenter. The INodeListView callbacks receive Data, flatten it into typed cells
 * for the multi-type adapter, and report which node tiles are visible. Clicks are tracked and
 * forwarded to the presenter, and goTo* callbacks move on through the navigation controller.
 */
package com.velnemex.features.home.fragments;

import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velnemex.NavMainDirections;
import com.velnemex.R;
import com.velnemex.core.managers.ApplicationManager;
import com.velnemex.core.managers.DeepLinkListener;
import com.velnemex.core.managers.OffersManager;
import com.velnemex.core.models.entities.notifications.Deeplink;
import com.velnemex.core.models.entities.notifications.TrackingSource;
import com.velnemex.core.models.entities.offers.nodes.CellType;
import com.velnemex.core.models.entities.settings.WebViewConfiguration;
import com.velnemex.core.models.entities.tracking.Event;
import com.velnemex.core.models.validation.DataRefreshingState;
import com.velnemex.extensions.ActivityExtensionsKt;
import com.velnemex.extensions.RecyclerViewExtensionKt;
import com.velnemex.features.commons.adapters.MultiTypeRecyclerViewAdapter;
import com.velnemex.features.commons.binders.AbstractCellItemsBinder;
import com.velnemex.features.commons.fragments.BaseFragment;
import com.velnemex.features.commons.views.IInAppStateBarAnimator;
import com.velnemex.features.commons.views.InAppStateBarAnimator;
import com.velnemex.features.commons.views.InAppStateBarView;
import com.velnemex.features.commons.views.alert.ButtonAlert;
import com.velnemex.features.commons.views.itemdecoration.OfferListItemDecoration;
import com.velnemex.features.home.activities.BottomNavigationActivity;
import com.velnemex.features.home.binders.NodeBinder;
import com.velnemex.features.home.binders.NodeCategoryBinder;
import com.velnemex.features.home.binders.NodeImageHeaderBinder;
import com.velnemex.features.home.binders.OnboardingBinder;
import com.velnemex.features.home.binders.ReferralBinder;
import com.velnemex.features.home.binders.SectionFootersBinder;
import com.velnemex.features.home.binders.SectionHeadersBinder;
import com.velnemex.features.home.binders.SelfPromoBinder;
import com.velnemex.features.home.binders.TotalGainBinder;
import com.velnemex.features.home.listeners.INodeListListener;
import com.velnemex.features.home.presenters.INodeListView;
import com.velnemex.features.home.presenters.NodeListPresenter;
import com.velnemex.helpers.AlertHelper;
import com.velnemex.helpers.analytics.TrackingHelper;
import com.velnemex.sparrow.extensions.ViewExtensionKt;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

public class NodeListFragment extends BaseFragment implements INodeListView,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Bundle keys written by newInstance; onCreate reads the node id back directly through ID_KEY,
     * while usage type and source are read through NodeListFragmentArgs.
     */
    private static final String SOURCE_KEY = "source";
    private static final String ID_KEY = "id";
    public static final String TAG = NodeListFragment.class.getSimpleName();
    private static final String USED_IN_KEY = "usageType";

    /**
     * Chosen by the factories (TAB or CORNER) and read back in onCreate; it decides the
     * screen-view event, whether tab names go into click tracking, and whether goToCorner is
     * allowed.
     */
    public enum UsageType {
        TAB,
        CORNER,
        SHOPS
    }

    private MultiTypeRecyclerViewAdapter mMultiTypeRecyclerViewAdapter;
    private RecyclerView mRecyclerView;
    private TextView mHeadlineTextView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private NodeListPresenter mPresenter;
    /**
     * EnumMap from each cell type to the binder that renders it, filled in onCreate and handed to
     * the adapter; every CellType that getCellItemList emits has an entry here.
     */
    private Map<CellType, AbstractCellItemsBinder> abstractCellItemsBinders;
    /**
     * Set from Data in showData and null until then; click events include it only in TAB mode.
     */
    private String mTabName = null;
    /**
     * Copied from Data in showData, so it stays false until the first data arrives; only
     * getPageScreenEvent reads it.
     */
    private boolean mIsHome;
    private IInAppStateBarAnimator mInAppStateBarAnimator;
    private UsageType mUsageType;

    public static NodeListFragment newInstanceCorner(long id) {
        return newInstance(id, UsageType.CORNER);
    }

    public static NodeListFragment newInstanceTab(long id) {
        return newInstance(id, UsageType.TAB);
    }

    /**
     * Writes into the bundle returned by getCurrentArguments and sets it back as the arguments;
     * the source is always ORGANIC, e.g. newInstanceTab(42) stores TAB, 42 and ORGANIC.
     */
    private static NodeListFragment newInstance(long id, UsageType usageType) {
        NodeListFragment fragment = new NodeListFragment();
        final Bundle args = fragment.getCurrentArguments();
        args.putSerializable(USED_IN_KEY, usageType);
        args.putLong(ID_KEY, id);
        args.putSerializable(SOURCE_KEY, TrackingSource.ORGANIC);
        fragment.setArguments(args);
        return fragment;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_node_list;
    }

    @Override
    public Event.Screen getTrackingScreenViewEvent() {
        // Only CORNER usage yields a screen-view event; TAB and any other usage return null here.
        if (NodeListFragmentArgs.fromBundle(getCurrentArguments()).getUsageType() == UsageType.CORNER) {
            return Event.Screen.OfferInStore.Corner.INSTANCE;
        }
        return null;
    }

    Event.Screen getPageScreenEvent() {
        // Depends on mIsHome, which showData sets, so before the first showData this returns null.
        if (mIsHome) {
            return Event.Screen.OfferInStore.Home.INSTANCE;
        }
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUsageType = NodeListFragmentArgs.fromBundle(getCurrentArguments()).getUsageType();
        TrackingSource source = NodeListFragmentArgs.fromBundle(getCurrentArguments()).getSource();
        long nodeId = getCurrentArguments().getLong(ID_KEY);

        // The null check keeps one presenter per fragment instance; it gets the fragment as its
        // view plus the shared OffersManager.
        if (mPresenter == null) {
            mPresenter = new NodeListPresenter(this,
                    nodeId,
                    source,
                    mUsageType,
                    ApplicationManager.getInstance().getOffersManager());
        }

        // Binders are rebuilt on every onCreate; the ones given this receive the fragment itself
        // as their collaborator.
        abstractCellItemsBinders = new EnumMap<>(CellType.class);
        abstractCellItemsBinders.put(CellType.NODE_IMAGE_HEADER, new NodeImageHeaderBinder());
        abstractCellItemsBinders.put(CellType.NODE_CATEGORY, new NodeCategoryBinder());
        abstractCellItemsBinders.put(CellType.HEADER, new SectionHeadersBinder());
        abstractCellItemsBinders.put(CellType.NODE, new NodeBinder(this));
        abstractCellItemsBinders.put(CellType.SELF_PROMO, new SelfPromoBinder(this));
        abstractCellItemsBinders.put(CellType.TOTAL_GAIN, new TotalGainBinder(this));
        abstractCellItemsBinders.put(CellType.REFERRAL, new ReferralBinder(this));
        abstractCellItemsBinders.put(CellType.ONBOARDING, new OnboardingBinder(this));
        abstractCellItemsBinders.put(CellType.FOOTER, new SectionFootersBinder(this));
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mHeadlineTextView = view.findViewById(R.id.node_headline);
        mRecyclerView = view.findViewById(R.id.node_list_recycler_view);
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_header_layout);
        InAppStateBarView stateBarView = view.findViewById(R.id.in_app_state_bar_view);
        mInAppStateBarAnimator = new InAppStateBarAnimator(stateBarView, mSwipeRefreshLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new OfferListItemDecoration());
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Clearing first leaves exactly one listener on this view, so visible nodes are not
        // reported twice per scroll stop.
        mRecyclerView.clearOnScrollListeners();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reports visible node tiles only when scrolling stops, not on every frame; the
                // same id is reported again after each stop while it stays on screen.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    for (Long nodeId : getVisibleNodeIds()) {
                        mPresenter.onNodeDisplayed(nodeId);
                    }
                }
            }
        });

        // Only inside BottomNavigationActivity: shows the bottom bar and scrolls the list back to
        // position 0 whenever that activity's scroll-up subject emits, with the subscription tied
        // to the fragment's composite disposable.
        if (getActivity() instanceof BottomNavigationActivity) {
            ((BottomNavigationActivity) getActivity()).showBottomBar(true, 0L);

            Disposable disposable = ((BottomNavigationActivity) getActivity())
                    .getOffersScrollUpSubject()
                    .subscribe(
                            unit -> mRecyclerView.scrollToPosition(0),
                            Throwable::printStackTrace
                    );
            getCompositeDisposable().add(disposable);
        }

        // Called after every view field is bound, because view callbacks such as showData and
        // updateInAppStateBar use mRecyclerView, mHeadlineTextView and the animator.
        mPresenter.onViewCreated();
    }

    @Override
    public void onDestroyView() {
        // The presenter is told before the views are released; the animator is cancelled so no
        // pending animation runs against the destroyed view.
        mPresenter.onViewDestroyed();
        if (mInAppStateBarAnimator != null) {
            mInAppStateBarAnimator.cancel();
            mInAppStateBarAnimator = null;
        }
        if (mRecyclerView != null) {
            mRecyclerView.clearOnScrollListeners();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }

    /**
     * Collects the ids of NODE cells that are at least 75% visible; returns an empty list when no
     * layout manager is set.
     */
    private List<Long> getVisibleNodeIds() {
        List<Long> nodeIds = new ArrayList<>();
        if (mRecyclerView.getLayoutManager() == null) {
            return nodeIds;
        }
        for (int position : RecyclerViewExtensionKt.getVisibleItemPositions(mRecyclerView, 0.75f)) {
            // Treats the adapter's view type as the ordinal of a CellType, so only rows whose view
            // type maps to NODE are inspected.
            if (CellType.values()[mMultiTypeRecyclerViewAdapter.getItemViewType(position)] == CellType.NODE) {
                final View view = mRecyclerView.getLayoutManager().findViewByPosition(position);
                // Rows whose view carries no Long under NODE_ID_TAG_KEY are skipped rather than
                // failing.
                Object tag = view.getTag(R.id.NODE_ID_TAG_KEY);
                if (tag instanceof Long) {
                    nodeIds.add((Long) tag);
                }
            }
        }
        return nodeIds;
    }

    /**
     * Used only on the first showData; later calls reuse the same adapter through updateItems.
     */
    private void initListAdapter(@NonNull final Data data) {
        List<Pair<CellType, Object>> cellItems = getCellItemList(data);
        mMultiTypeRecyclerViewAdapter = new MultiTypeRecyclerViewAdapter(abstractCellItemsBinders, cellItems, null);
        mRecyclerView.setAdapter(mMultiTypeRecyclerViewAdapter);
    }

    /**
     * Flattens Data into ordered cells: optional image header, then per category an optional
     * category cell, per section an optional title header followed by its tiles, and a footer
     * last. For example, no image, one category titled "A" with an untitled section of two node
     * tiles, and a footer give NODE_CATEGORY, NODE, NODE, FOOTER, and top padding is set. Besides
     * building the list, it also changes the RecyclerView padding.
     */
    private List<Pair<CellType, Object>> getCellItemList(@NonNull final Data data) {
        List<Pair<CellType, Object>> cellItems = new ArrayList<>();
        if (data.headerImageUrl != null) {
            cellItems.add(new Pair<>(CellType.NODE_IMAGE_HEADER, data.headerImageUrl));
        }

        for (NodeCategoryData categoryData : data.categoriesData) {
            // Categories and sections with null or empty titles still contribute their tiles; only
            // the title cell is left out.
            if (categoryData.title != null && !categoryData.title.isEmpty()) {
                cellItems.add(new Pair<>(CellType.NODE_CATEGORY, categoryData));
            }

            for (SectionData sectionData : categoryData.sectionsData) {
                if (sectionData.title != null && !sectionData.title.isEmpty()) {
                    cellItems.add(new Pair<>(CellType.HEADER, sectionData.title));
                }

                for (TileData tileData : sectionData.tilesData) {
                    // Tiles that are none of these five classes produce no cell and are dropped
                    // silently.
                    if (tileData instanceof NodeTileData) {
                        cellItems.add(new Pair<>(CellType.NODE, tileData));
                    } else if (tileData instanceof TotalGainData) {
                        cellItems.add(new Pair<>(CellType.TOTAL_GAIN, tileData));
                    } else if (tileData instanceof OnboardingData) {
                        cellItems.add(new Pair<>(CellType.ONBOARDING, tileData));
                    } else if (tileData instanceof ReferralData) {
                        cellItems.add(new Pair<>(CellType.REFERRAL, tileData));
                    } else if (tileData instanceof SelfPromoTileData) {
                        cellItems.add(new Pair<>(CellType.SELF_PROMO, tileData));
                    }
                }
            }
        }

        // Add top spacing if no headerImageUrl
        if (data.headerImageUrl == null) {
            // setPadding replaces all four sides, so left, right and bottom padding become zero
            // here.
            int topSpacing = getResources().getDimensionPixelOffset(R.dimen.spacing_basic);
            mRecyclerView.setPadding(0, topSpacing, 0, 0);
        }

        if (data.footerData != null) {
            cellItems.add(new Pair<>(CellType.FOOTER, data.footerData));
        }

        return cellItems;
    }

    @Override
    public void onTabNotFound() {
        // Delegates to the parent HomeInStoreOffersFragment when there is one; in any other host
        // the call does nothing.
        Fragment homeFragment = getParentFragment();
        if (homeFragment instanceof HomeInStoreOffersFragment) {
            ((HomeInStoreOffersFragment) homeFragment).onTabNotFound();
        }
    }

    @Override
    public void showData(@NonNull Data data) {
        // Data that arrives while the fragment is not attached is dropped, since the views and
        // resources below need an attached fragment.
        if (!isAdded()) return;
        if (data.headline != null) {
            mHeadlineTextView.setVisibility(View.VISIBLE);
            mHeadlineTextView.setText(data.headline);
        } else {
            mHeadlineTextView.setVisibility(View.GONE);
        }

        // The refresh listener and styling are applied only when enabled; disabling turns off the
        // gesture but leaves any earlier listener in place.
        mSwipeRefreshLayout.setEnabled(data.enablePullToRefresh);
        if (data.enablePullToRefresh) {
            mSwipeRefreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.swipeRefreshColors));
            mSwipeRefreshLayout.setDistanceToTriggerSync(getResources().getInteger(R.integer.pull_to_refresh_distance));
            mSwipeRefreshLayout.setOnRefreshListener(this);
        }

        // The adapter field outlives onDestroyView, while a newly inflated RecyclerView starts
        // without one, so the existing adapter is updated and reattached to the new view.
        if (mMultiTypeRecyclerViewAdapter != null) {
            mMultiTypeRecyclerViewAdapter.updateItems(getCellItemList(data));
            if (mRecyclerView.getAdapter() != mMultiTypeRecyclerViewAdapter) {
                mRecyclerView.setAdapter(mMultiTypeRecyclerViewAdapter);
            }
        } else {
            initListAdapter(data);
        }

        mTabName = data.tabName;
        mIsHome = data.isHome;

        // Waits for the new items to be laid out before measuring visibility, so nodes that show
        // without any scroll are also reported; the lambda returns Unit because the extension
        // takes a Kotlin function.
        ViewExtensionKt.waitForLayout(mRecyclerView, () -> {
            if (mRecyclerView != null) {
                for (Long nodeId : getVisibleNodeIds()) {
                    mPresenter.onNodeDisplayed(nodeId);
                }
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onFooterClicked() {
        // Footer clicks are passed to the hosting activity; when it does not implement
        // INodeListListener, the click is only logged.
        if (getActivity() instanceof INodeListListener) {
            ((INodeListListener) getActivity()).onFooterClicked();
        } else {
            Log.d(TAG, "onFooterClicked: parent activity doesn't implement INodesListListener");
        }
    }

    @Override
    public void onNodeClicked(Long nodeId, Integer position, boolean isMaster, String name, Long parentNodeId) {
        // The click is tracked before the presenter decides where to go; the tab name is sent only
        // in TAB mode.
        TrackingHelper.INSTANCE.logEvent(
                new Event.Action.OfferInStore.ClickOnTile.Node(
                        mUsageType == UsageType.TAB ? mTabName : null,
                        nodeId,
                        position,
                        parentNodeId,
                        name
                )
        );
        mPresenter.onNodeClicked(nodeId);
    }

    @Override
    public void onSelfPromoClicked(long tileId, Deeplink deeplink) {
        // Both opening the deep link and tracking happen only when the activity is a
        // DeepLinkListener and a deeplink is present; otherwise the click has no effect.
        if (getActivity() instanceof DeepLinkListener && deeplink != null) {
            ((DeepLinkListener) getActivity()).openDeepLink(deeplink);
            TrackingHelper.INSTANCE.logEvent(
                    new Event.Action.OfferInStore.ClickOnTile.SelfPromo(
                            mUsageType == UsageType.TAB ? mTabName : null,
                            tileId,
                            deeplink
                    )
            );
        }
    }

    @Override
    public void goToStaticTeaser(Long nodeId) {
        // The three teaser routes differ only in the navigation action; each passes the node id
        // with an ORGANIC source.
        navigate(NavMainDirections.Companion.actionImageTeaser(nodeId, TrackingSource.ORGANIC));
    }

    @Override
    public void goToVideoTeaser(Long nodeId) {
        navigate(NavMainDirections.Companion.actionAnimatedTeaser(nodeId, TrackingSource.ORGANIC));
    }

    @Override
    public void goToInteractiveTeaser(Long nodeId) {
        navigate(NavMainDirections.Companion.actionWebViewTeaser(nodeId, TrackingSource.ORGANIC));
    }

    @Override
    public void goToCorner(Long nodeId) {
        // A corner can be opened only from a tab; calling this in CORNER or any other usage
        // throws, and the new node list is opened with CORNER usage.
        if (mUsageType != UsageType.TAB) {
            throw new RuntimeException("goToCorner can only be used in HOME and TAB usage type");
        }

        navigate(NavMainDirections.Companion.actionNodeList(nodeId, TrackingSource.ORGANIC, UsageType.CORNER));
    }

    @Override
    public void goToOffer(Long offerId, String url) {
        navigate(NavMainDirections.Companion.actionOfferDetails(offerId, TrackingSource.ORGANIC, url));
    }

    @Override
    public void goToWebView(String url, boolean hideToolbar) {
        WebViewConfiguration webViewConfiguration;
        // The flag picks the e-shop configuration with or without a toolbar; the last argument of
        // the action is passed as null.
        if (hideToolbar) {
            webViewConfiguration = WebViewConfiguration.ESHOP_WITHOUT_TOOLBAR;
        } else {
            webViewConfiguration = WebViewConfiguration.ESHOP;
        }

        navigate(NavMainDirections.Companion.actionWebView(webViewConfiguration, url, null));
    }

    @Override
    public void showMustLogInAlert() {
        AlertHelper.showMustLogInAlert(getActivity());
    }

    @Override
    public void showMustUpdateApp() {
        ActivityExtensionsKt.showMustUpdateAppAlert(getActivity());
    }

    @Override
    public Single<Boolean> showAgeRestrictionThroughDialog(Integer ageRestriction) {
        return ActivityExtensionsKt.showAgeRestrictionDialog(getActivity(), ageRestriction);
    }

    @Override
    public Maybe<Boolean> showAgeRestrictionThroughDatePicker(Integer ageRestriction) {
        return ActivityExtensionsKt.showAgeRestrictionDatePickerDialog(getActivity(), ageRestriction);
    }

    @Override
    public void showOfferPreviewMessage() {
        // Returns quietly without an activity; the dialog's result is ignored and its subscription
        // is kept in the composite disposable.
        if (getActivity() == null) return;
        Disposable disposable = ButtonAlert
                .show(getActivity().getSupportFragmentManager(),
                        null,
                        null,
                        getString(R.string.offer_list_teasing_popup_title_label),
                        getString(R.string.offer_list_teasing_popup_text_label),
                        getString(R.string.offer_list_teasing_popup_button),
                        null,
                        null)
                .subscribe(
                        result -> {},
                        Throwable::printStackTrace
                );
        getCompositeDisposable().add(disposable);
    }

    @Override
    public void updateInAppStateBar(final DataRefreshingState dataRefreshingState) {
        // Forwards refresh progress and result states to the animator created in onViewCreated.
        mInAppStateBarAnimator.update(dataRefreshingState);
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once, and progress is left to the state bar; the manager is
        // invalidated before the server refresh, which runs on the io scheduler and reports back
        // on the main thread, where errors go to showErrorState.
        mSwipeRefreshLayout.setRefreshing(false);
        OffersManager offersManager = ApplicationManager.getInstance().getOffersManager();
        offersManager.invalidate();
        offersManager.refreshOffersListFromServer(false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {}, error -> {
                            error.printStackTrace();
                            showErrorState(error);
                        });
    }

    private void navigate(NavDirections navDirections) {
        // Navigation happens only inside BottomNavigationActivity; in any other host the request
        // is ignored, and requireView throws if the view is already gone.
        if (getActivity() instanceof BottomNavigationActivity) {
            Navigation.findNavController(requireView()).navigate(navDirections);
        }
    }
}
