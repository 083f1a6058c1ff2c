/*
 * Declares the contract between a presenter and a screen that lists nodes. The presenter hands the
 * view one Data tree through showData, reports failures through showErrorState, and drives
 * navigation and alerts through the other methods. The age checks instead return reactive results
 * that the presenter subscribes to. Data nests categories, then sections, then tiles. Tiles form a
 * type hierarchy: NodeTileData extends TileData, OfferTileData extends NodeTileData, and the
 * self-promo kinds extend SelfPromoTileData. Classes marked @Parcel can be wrapped by the Parceler
 * library for Android bundles.
 */
package com.velnemex.features.home.presenters;

import com.velnemex.core.models.entities.gamification.GamificationGoal;
import com.velnemex.core.models.entities.geofencing.Geofencer;
import com.velnemex.core.models.entities.notifications.Deeplink;
import com.velnemex.core.models.entities.offers.CarouselItem;
import com.velnemex.core.models.entities.offers.CustomerBrand;
import com.velnemex.core.models.entities.offers.nodes.NodeTile;
import com.velnemex.core.models.entities.offers.social.NodeSocial;
import com.velnemex.core.models.entities.ui.LottieJson;
import com.velnemex.core.models.entities.ui.TextStyle;
import com.velnemex.core.models.validation.DataRefreshingState;
import com.velnemex.features.commons.interfaces.ActionListener;
import com.velnemex.features.commons.presenters.IView;
import com.velnemex.features.node.views.NodeCategory;
import com.velnemex.helpers.DateConditionsStatus;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

import org.parceler.Parcel;

public interface INodeListView extends IView {

    void showData(Data data);

    void showErrorState(Throwable throwable);

    void goToCorner(Long cornerId);

    void showOfferPreviewMessage();

    void showMustLogInAlert();

    void showMustUpdateApp();

    void onTabNotFound();

    void goToWebView(String url, boolean isExternal);

    void goToInteractiveTeaser(Long id);

    void goToVideoTeaser(Long id);

    void goToOffer(Long offerId);

    void onNodeClicked(Long offerId, Integer rank, boolean grayscale, String NodeId, Long Id);

    void onSelfPromoClicked(long offerId, Deeplink deeplink);

    void updateInAppStateBar(DataRefreshingState state);

    void goToStaticTeaser(Long id);

    void onFooterClicked();

    /**
     * The Single emits exactly one Boolean or an error, so the caller always gets an answer from
     * the dialog.
     */
    Single<Boolean> showAgeRestrictionThroughDialog(Integer age);

    /**
     * Unlike the dialog variant, a Maybe may complete without emitting anything, so subscribers
     * must also handle the empty case.
     */
    Maybe<Boolean>  showAgeRestrictionThroughDatePicker(Integer age);

    /**
     * Tracks how far a tile has been seen, ordered by rank: NEW is 0, DISPLAYED is 1 and VISITED
     * is 2.
     */
    enum NodeFeaturingState {
        NEW(0),
        DISPLAYED(1),
        VISITED(2);

        private int mRank;

        NodeFeaturingState(int rank) {
            mRank = rank;
        }

        /**
         * Reverses getRank, so fromRank(getRank()) returns the same constant for each of the three
         * values.
         */
        public static NodeFeaturingState fromRank(int rank) {
            switch (rank) {
                case 0:
                    return NEW;
                case 1:
                    return DISPLAYED;
                // Any rank other than 0 or 1 lands here, including negatives and values above 2.
                // For example, fromRank(7) and fromRank(-1) both yield VISITED.
                default:
                    return VISITED;
            }
        }

        public int getRank() {
            return mRank;
        }
    }

    @Parcel
    class Data {
        public Long id;

        /**
         * This flag defaults to false, so a Data built without setting it is treated as a non-home
         * list.
         */
        public boolean isHome = false;

        public boolean enablePullToRefresh;
        public String headline;
        /**
         * The boxed Integer can be null, unlike SectionData.order, which is a primitive int and
         * defaults to 0.
         */
        public Integer order;

        public List<CarouselItem> carouselItems;
        public List<NodeCategoryData> categoriesData;
        public String headerImageUrl;
        public List<SelectionData> selectionDataList;
        public FooterData footerData;

        public String tabName;
    }

    @Parcel
    class FooterData {
        public String description;
        public String buttonLabel;
    }

    @Parcel
    class NodeCategoryData {
        public NodeCategory category;

        public List<SectionData> sectionsData;
        public String description;
        public String title;
        public int iconRes;
    }

    @Parcel
    class SectionData {
        public String orientation;
        public String title;
        public List<TileData> tilesData;
        public int order;
    }

    @Parcel
    class TileData {
        public Long id;
        public NodeTile tile;

        public String imageUrl;
        public boolean isGrayscale;
    }

    @Parcel
    class NodeTileData extends TileData {
        public String highlight;
        public String tagline;
        public String heading;
        public String title;

        /**
         * This default matches the fallback of fromRank, so a tile without an explicit state
         * counts as already visited.
         */
        public NodeFeaturingState featuringState = NodeFeaturingState.VISITED;
        public TextStyle afterPricing;
        public TextStyle beforePricing;
        public TextStyle highlightPricing;
        public Integer indexInList;
        /**
         * The boxed Boolean allows a third, null value, while isUsed and isPreview default to
         * false.
         */
        public Boolean isLocked;
        public boolean isUsed;
        public boolean isPreview;
        public String lifecycleStatus;

        public Geofencer geofencer;
        public DateConditionsStatus dateConditionsStatus;
        public List<CustomerBrand> customerBrand;
        public List<LottieJson> usabilityStatus;
        public List<GamificationGoal> gamificationNeeded;
        public List<String> usabilityTargets;
        public List<String> imageUrls;
    }

    @Parcel
    class OfferTileData extends NodeTileData {
        public NodeSocial social;
        public Long offerId;
        public Long mroRank;
        public boolean isClipped;
        public boolean isClippable;
    }

    /**
     * TutorialData, ReferralData and OnboardingData add no fields. Only their runtime type sets
     * them apart from SelfPromoTileData.
     */
    @Parcel
    class TutorialData extends SelfPromoTileData {}

    @Parcel
    class ReferralData  extends SelfPromoTileData {}

    @Parcel
    class OnboardingData  extends SelfPromoTileData {}

    @Parcel
    class TotalGainData extends SelfPromoTileData {
        public String amountFormatted;
    }

    @Parcel
    class SelfPromoTileData extends TileData {
        public Deeplink deeplink;
    }

    @Parcel
    class TabData {
        public String name;
        public Long id;
    }

    /**
     * Empty base type, so a selectionDataList can hold IncentiveSelectionData and
     * OfferSelectionData side by side.
     */
    @Parcel class SelectionData {}

    @Parcel
    class IncentiveSelectionData extends SelectionData {
        public String message = "";
    }

    class OfferSelectionData extends SelectionData {
        public String imageUrl = "";
        public String name = "";
        /**
         * The ids default to -1 rather than null, so reading them never meets a null even before
         * they are assigned.
         */
        public Long offerId = Long.valueOf(-1);
        public Long nodeId = Long.valueOf(-1);
        /**
         * Unlike imageUrl and name, which start as empty strings, info starts as null, so readers
         * must check it.
         */
        public String info = null;
        public boolean isEnded;

        /**
         * These callbacks let the entry trigger redirection or unclipping itself, without a method
         * on this interface.
         */
        public ActionListener onRedirectionRequested;
        public ActionListener onUnclipRequest;
    }

}
