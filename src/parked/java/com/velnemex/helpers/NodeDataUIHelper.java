/*
 * Turns offer sections and nodes into the tile, section and category models a list screen renders.
 * sortByCategories sorts valid nodes into ongoing, preview, expired and used buckets, then builds
 * each bucket through convertToSectionData or createCategoryData. Both pass every node through
 * convertToTileData and then add pricing, and state unless it is turned off. The lifecycle methods
 * turn a DateConditionsStatus into coloured status text. Shared state comes from the application
 * context, the ApplicationManager and ApplicationStore singletons, and Koin. Tile conversion can
 * also reset the OffersManager's last total gain, and invalid nodes are logged instead of shown.
 */
package com.velnemex.helpers;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.velnemex.R;
import com.velnemex.VelnemexApplication;
import com.velnemex.core.errors.NodeNotValidException;
import com.velnemex.core.loggers.IExceptionLogger;
import com.velnemex.core.managers.ApplicationManager;
import com.velnemex.core.managers.OffersManager;
import com.velnemex.core.models.entities.gamification.GamificationGoal;
import com.velnemex.core.models.entities.interpolated.InterpolatedObject;
import com.velnemex.core.models.entities.offers.Lifecycle;
import com.velnemex.core.models.entities.offers.Section;
import com.velnemex.core.models.entities.offers.nodes.Node;
import com.velnemex.core.models.entities.offers.nodes.NodeTile;
import com.velnemex.core.models.entities.offers.nodes.SelfPromo;
import com.velnemex.core.models.entities.ui.TextStyle;
import com.velnemex.core.stores.ApplicationStore;
import com.velnemex.extensions.ContextExtensionKt;
import com.velnemex.extensions.GsonExtensionKt;
import com.velnemex.extensions.NodeExtensionKt;
import com.velnemex.features.commons.views.CustomIcon;
import com.velnemex.features.home.presenters.INodeListView.NodeCategoryData;
import com.velnemex.features.home.presenters.INodeListView.NodeTileData;
import com.velnemex.features.home.presenters.INodeListView.OfferTileData;
import com.velnemex.features.home.presenters.INodeListView.OnboardingData;
import com.velnemex.features.home.presenters.INodeListView.ReferralData;
import com.velnemex.features.home.presenters.INodeListView.SectionData;
import com.velnemex.features.home.presenters.INodeListView.SelfPromoTileData;
import com.velnemex.features.home.presenters.INodeListView.TileData;
import com.velnemex.features.home.presenters.INodeListView.TotalGainData;
import com.velnemex.features.node.views.NodeCategory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.koin.java.KoinJavaComponent;

public class NodeDataUIHelper {

    private NodeDataUIHelper() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * Day then month, so a node closing on 5 March is labelled "05/03".
     */
    private static final String CLOSED_DATE_FORMAT = "dd/MM";

    /**
     * Returns null for OPENED, so a tile shows no status text while the lifecycle is open; the
     * slideshow variant below keeps the OPENED label.
     */
    static public TextStyle getLifecycleStatusTextStyleForTile(Lifecycle lifecycle) {
        DateConditionsStatus dateConditionsStatus = DateConditionsStatus.getDateConditionsStatus(lifecycle);
        if (dateConditionsStatus == DateConditionsStatus.OPENED) {
            return null;
        }
        return getLifecycleStatusTextStyle(dateConditionsStatus, lifecycle.getOpenedAt(), lifecycle.getClosedAt());
    }

    static public TextStyle getLifecycleStatusTextStyleForSlideShow(Lifecycle lifecycle) {
        DateConditionsStatus dateConditionsStatus = DateConditionsStatus.getDateConditionsStatus(lifecycle);
        return getLifecycleStatusTextStyle(dateConditionsStatus, lifecycle.getOpenedAt(), lifecycle.getClosedAt());
    }

    /**
     * Only NOT_OPENED_YET (measured against the opening date) and NEAR_CLOSED_DATE (measured
     * against the closing date) produce text; every other status gives null.
     */
    static private String getLifecycleStatusTextForTile(DateConditionsStatus dateConditionsStatus, Date openedAt, Date closedAt) {
        switch (dateConditionsStatus) {
            case NOT_OPENED_YET:
                return DateHelper.getTimeLeftMessage(openedAt, PropertiesFactoryHelper.getCurrentDate());
            case NEAR_CLOSED_DATE:
                return DateHelper.getTimeLeftMessage(PropertiesFactoryHelper.getCurrentDate(), closedAt);
        }
        return null;
    }

    /**
     * NOT_OPENED_YET uses the second colour and every other handled status uses main.
     * STILL_SUBMITTABLE and NOT_SUBMITTABLE share the closed-date label, and an unhandled status
     * returns null.
     */
    static private TextStyle getLifecycleStatusTextStyle(DateConditionsStatus dateConditionsStatus, Date openedAt, Date closedAt) {
        Context context = VelnemexApplication.Companion.getAppContext();
        switch (dateConditionsStatus) {
            case NOT_OPENED_YET: {
                String text = context.getString(R.string.offer_detail_status_displayed_label, DateHelper.getTimeBetweenDateMessage(openedAt, PropertiesFactoryHelper.getCurrentDate(), ContextExtensionKt.getAppContext().getResources()));
                int color = ContextCompat.getColor(context, R.color.second);
                return new TextStyle(text, color);
            }
            case STILL_SUBMITTABLE:
            case NOT_SUBMITTABLE: {
                String text = context.getString(R.string.recently_closed_date_label, new SimpleDateFormat(CLOSED_DATE_FORMAT, Locale.getDefault()).format(closedAt));
                int color = ContextCompat.getColor(context, R.color.main);
                return new TextStyle(text, color);
            }
            case NEAR_CLOSED_DATE: {
                String text = context.getString(R.string.offer_detail_status_near_closed_label, DateHelper.getTimeBetweenDateMessage(closedAt, PropertiesFactoryHelper.getCurrentDate(), ContextExtensionKt.getAppContext().getResources()));
                int color = ContextCompat.getColor(context, R.color.main);
                return new TextStyle(text, color);
            }
            case OPENED: {
                String text = context.getString(R.string.offer_detail_status_opened_label, CustomIcon.ONGOING.getIconCode());
                int color = ContextCompat.getColor(context, R.color.main);
                return new TextStyle(text, color);
            }
        }
        return null;
    }

    /**
     * A CORNER tile takes the first entry of the node's highlights list, but only when
     * ListHelper.exists accepts that list. An OFFER tile takes the offer's highlight, and any
     * other tile gets null.
     */
    static public String getHighlight(final Node node) {
        String nodeHighlight = null;
        if (node.getTile() == NodeTile.CORNER && ListHelper.exists(node.getHighlights())) {
            nodeHighlight = getNodeTextForHighlight(node.getHighlights().get(0));
        } else if (node.getTile() == NodeTile.OFFER) {
            nodeHighlight = getNodeTextForHighlight(node.getOffer().getHighLight());
        }
        return nodeHighlight;
    }

    /**
     * Keeps all four categories.
     */
    static public List<NodeCategoryData> sortByCategories(List<Section> sections, final String teasingDate) {
        return sortByCategories(sections, false, false, false, teasingDate);
    }

    /**
     * Builds categories in a fixed order: ongoing, preview, expired, used. A category appears only
     * when it has nodes and no flag excludes it. The flags only hide categories; nodes are still
     * sorted into buckets.
     */
    static public List<NodeCategoryData> sortByCategories(List<Section> sections, boolean exludeExpired, boolean excludeUsed, boolean excludeTeasing, final String teasingDate) {
        List<Section> togoSections = new ArrayList<>(sections.size());
        List<Node> expiredNodes = new LinkedList<>();
        List<Node> usedNodes = new LinkedList<>();
        List<Node> teasingNodes = new LinkedList<>();
        for (Section section : sections) {
            List<Node> filteredNodes = new LinkedList<>();
            for (Node node : section.getNodes()) {
                // Self-promo nodes skip the validity check. The checks run in order used, then
                // expired, then preview, so a node that is both used and closed lands only in the
                // used bucket.
                if (node.getTile() == NodeTile.SELF_PROMO || node.isValid()) {
                    if (node.isUsed()) {
                        usedNodes.add(node);
                    } else if (node.isClosed() || !node.isOnGoing()) {
                        expiredNodes.add(node);
                    } else {
                        if (node.isPreview()) {
                            teasingNodes.add(node);
                        } else {
                            filteredNodes.add(node);
                        }
                    }
                } else {
                    // An invalid non-self-promo node is dropped from every bucket and logged with
                    // its section id and the node serialised to JSON. The logger comes from Koin.
                    Gson gson = GsonExtensionKt.getDefaultGson();
                    String json = gson.toJson(node);
                    json = "section " + section.getId() + "\n\n Json: " + json;
                    IExceptionLogger errorHandler = KoinJavaComponent.get(IExceptionLogger.class);
                    errorHandler.logException(new NodeNotValidException(node.getId(), json), null);
                }
            }
            // A section left with no ongoing, non-preview node is dropped, so no empty section
            // reaches the ongoing category.
            if (!filteredNodes.isEmpty()) {
                Section togoSection = new Section(section.getId(), section.getHeadline(), filteredNodes, section.getOrientation());
                togoSection.setFooter(section.getFooter());
                togoSections.add(togoSection);
            }
        }

        Context context = VelnemexApplication.Companion.getAppContext();
        List<NodeCategoryData> currentNodeCategoryDataList = new ArrayList<>(3);
        // The ongoing category keeps one SectionData for each kept section. The other categories
        // flatten their nodes into a single section.
        if (!togoSections.isEmpty()) {
            NodeCategoryData categoryData = new NodeCategoryData();
            List<SectionData> sectionDataList = new ArrayList<>(togoSections.size());
            for (Section section : togoSections) {
                sectionDataList.add(convertToSectionData(section));
            }
            categoryData.sectionsData = sectionDataList;
            categoryData.category = NodeCategory.ONGOING;
            currentNodeCategoryDataList.add(categoryData);
        }
        if (!teasingNodes.isEmpty() && !excludeTeasing) {
            NodeCategoryData categoryData = createCategoryData(teasingNodes, true);
            categoryData.title = context.getString(R.string.offer_list_node_category_teasing_title_label);
            categoryData.iconRes = R.drawable.ic_calendar;
            // Without a teasing date the preview category gets a title and icon but no
            // description.
            if (teasingDate != null) {
                categoryData.description = context.getString(R.string.offer_list_node_category_teasing_label, teasingDate);
            }
            categoryData.category = NodeCategory.PREVIEW;
            currentNodeCategoryDataList.add(categoryData);
        }
        if (!expiredNodes.isEmpty() && !exludeExpired) {
            // Expired tiles still get lifecycle and featuring state, then every tile is greyed
            // out.
            NodeCategoryData categoryData = createCategoryData(expiredNodes, true);
            for (SectionData section : categoryData.sectionsData) {
                for (TileData tileData : section.tilesData) {
                    tileData.isGrayscale = true;
                }
            }
            categoryData.title = context.getString(R.string.offer_list_node_category_expired_title_label);
            categoryData.iconRes = R.drawable.ic_moon;
            categoryData.description = context.getString(R.string.offer_list_node_category_expired_label);
            categoryData.category = NodeCategory.EXPIRED;
            currentNodeCategoryDataList.add(categoryData);
        }
        if (!usedNodes.isEmpty() && !excludeUsed) {
            // Used tiles are built without state info, so they get no featuring, lifecycle,
            // highlight, gamification or social data; they are flagged as used and greyed out.
            NodeCategoryData categoryData = createCategoryData(usedNodes, false);
            for (SectionData section : categoryData.sectionsData) {
                for (TileData tileData : section.tilesData) {
                    if (tileData instanceof NodeTileData) {
                        ((NodeTileData) tileData).isUsed = true;
                    }
                    tileData.isGrayscale = true;
                }
            }
            categoryData.title = context.getString(R.string.offer_list_node_category_used_title_label);
            categoryData.iconRes = R.drawable.ic_checkbox;
            categoryData.description = context.getString(R.string.offer_list_node_category_used_label);
            categoryData.category = NodeCategory.USED;
            currentNodeCategoryDataList.add(categoryData);
        }
        // Numbers OFFER and CORNER node tiles across all categories in output order, skipping the
        // rest. For example, ongoing [offer, self-promo, corner] followed by expired [offer] get
        // 0, none, 1 and 2.
        int indexInList = 0;
        for (NodeCategoryData nodeCategoryData : currentNodeCategoryDataList) {
            for (SectionData sectionData : nodeCategoryData.sectionsData) {
                for (TileData tileData : sectionData.tilesData) {
                    if (tileData instanceof NodeTileData &&
                            (tileData.tile == NodeTile.OFFER || tileData.tile == NodeTile.CORNER)) {
                        ((NodeTileData) tileData).indexInList = indexInList++;
                    }
                }
            }
        }
        return currentNodeCategoryDataList;
    }

    /**
     * Wraps all nodes in one SectionData held in a fixed-size singleton list; title, icon and
     * category are left for the caller. Pricing is always added, state info only when addTileState
     * is true.
     */
    static public NodeCategoryData createCategoryData(final List<Node> nodes, boolean addTileState) {
        SectionData sectionData = new SectionData();
        sectionData.tilesData = new ArrayList<>(nodes.size());
        for (Node node : nodes) {
            TileData tileData = convertToTileData(node);
            if (addTileState) {
                addTileStateInfo(tileData, node);
            }
            addTilePricingInfo(tileData, node);
            sectionData.tilesData.add(tileData);
        }
        NodeCategoryData categoryData = new NodeCategoryData();
        categoryData.sectionsData = Collections.singletonList(sectionData);
        return categoryData;
    }

    /**
     * Copies headline, order and orientation, and gives every tile both state and pricing info.
     */
    static public SectionData convertToSectionData(Section section) {
        SectionData sectionData = new SectionData();
        sectionData.title = section.getHeadline();
        sectionData.order = section.getOrder();
        sectionData.orientation = section.getOrientation();
        sectionData.tilesData = new ArrayList<>();
        for (Node node : section.getNodes()) {
            TileData tileData = convertToTileData(node);
            addTileStateInfo(tileData, node);
            addTilePricingInfo(tileData, node);
            sectionData.tilesData.add(tileData);
        }
        return sectionData;
    }

    /**
     * Returns null when the node has no tile type or an unhandled one, when a self-promo type is
     * unknown, or when a total-gain promo has no interpolated object. Fields shared by all types
     * are set after the switch.
     */
    static public TileData convertToTileData(final Node node) {
        TileData tileData;
        if (node.getTile() == null) {
            return null;
        }
        switch (node.getTile()) {
            case OFFER: {
                OfferTileData offerTileData = new OfferTileData();
                offerTileData.offerId = node.getOfferId();
                offerTileData.mroRank = node.getOffer().getMRORank();
                // A tile is clippable only when the wallet allows it and the offer is unlocked;
                // with no wallet, both flags keep their defaults.
                if (node.getOffer().getWallet() != null) {
                    offerTileData.isClippable = (node.getOffer().getWallet().isClippable()
                            && node.getOffer().isUnlocked());
                    offerTileData.isClipped = (node.getOffer().getWallet().isClipped());
                }
                offerTileData.title = node.getName();
                offerTileData.tagline = node.getTagline();
                offerTileData.geofencer = node.getGeofencer();
                offerTileData.isPreview = node.isPreview();
                offerTileData.heading = node.getHeading();
                offerTileData.customerBrand = node.getCustomerBrands();
                offerTileData.isLocked = node.getOffer().isLocked();
                offerTileData.usabilityTargets = node.getUsabilityTargets();
                offerTileData.imageUrls = NodeExtensionKt.getImageUrls(node);
                tileData = offerTileData;
            }
            break;
            case CORNER: {
                NodeTileData nodeTileData = new NodeTileData();
                nodeTileData.title = node.getName();
                nodeTileData.tagline = node.getTagline();
                nodeTileData.geofencer = node.getGeofencer();
                nodeTileData.isPreview = node.isPreview();
                nodeTileData.heading = node.getHeading();
                nodeTileData.customerBrand = node.getCustomerBrands();
                nodeTileData.imageUrls = NodeExtensionKt.getImageUrls(node);
                tileData = nodeTileData;
            }
            break;
            case SELF_PROMO: {
                SelfPromoTileData selfPromoTileData;
                SelfPromo selfPromo = node.getSelfPromo();
                // A landscape image takes precedence over the promo type: the node becomes a plain
                // SelfPromoTileData that shows the image.
                if (node.getLandscapeImageUrl() != null) {
                    selfPromoTileData = new SelfPromoTileData();
                } else if (selfPromo.getType() == SelfPromo.TYPE.TOTAL_GAIN) {
                    InterpolatedObject.TotalGain totalGain = (InterpolatedObject.TotalGain) selfPromo.getInterpolatedObject();
                    if (totalGain == null) {
                        return null;
                    }
                    // Clears the shared last total gain when it differs from the newly formatted
                    // amount; a null or equal value is left untouched.
                    OffersManager offersManager = ApplicationManager.getInstance().getOffersManager();
                    if (offersManager.getLastTotalGain() != null && !offersManager.getLastTotalGain().equals(totalGain.getAmountFormatted())) {
                        offersManager.setLastTotalGain(null);
                    }
                    selfPromoTileData = new TotalGainData();
                    ((TotalGainData) selfPromoTileData).amountFormatted = ((InterpolatedObject.TotalGain) selfPromo.getInterpolatedObject()).getAmountFormatted();
                } else if (selfPromo.getType() == SelfPromo.TYPE.ONBOARDING) {
                    selfPromoTileData = new OnboardingData();
                } else if (selfPromo.getType() == SelfPromo.TYPE.REFERRAL) {
                    selfPromoTileData = new ReferralData();
                } else {
                    return null;
                }
                // The deeplink is copied only when non-null, so the tile's default is kept
                // otherwise.
                if (selfPromo.getDeeplink() != null) {
                    selfPromoTileData.deeplink = selfPromo.getDeeplink();
                }
                tileData = selfPromoTileData;
            }
            break;
            default:
                return null;
        }
        // These must be set before the debug step below, because addTileDebugInfo reads the id.
        tileData.id = node.getId();
        tileData.tile = node.getTile();
        tileData.imageUrl = node.getLandscapeImageUrl();
        // When the debug display-ids flag is on, the tile's id is put into its title.
        if (((Boolean) ApplicationStore.getInstance().getDebugStore().getDisplayIds().get()).booleanValue()) {
            addTileDebugInfo(tileData);
        }
        return tileData;
    }

    /**
     * Only NodeTileData receives featuring state, highlight and, when the node has a lifecycle,
     * its status and text. Gamification fields are filled only when the goals list is non-null.
     * OfferTileData gets social data when the node has an offer. Returns the same object.
     */
    static public TileData addTileStateInfo(TileData tileData, final Node node) {
        if (tileData instanceof NodeTileData) {
            ((NodeTileData) tileData).featuringState = ApplicationManager.getInstance().getOffersManager().getNodeFeaturingState(node.getId());
            Lifecycle lifecycle = node.getLifecycle();
            if (lifecycle != null) {
                DateConditionsStatus dateConditionsStatus = DateConditionsStatus.getDateConditionsStatus(lifecycle);
                ((NodeTileData) tileData).dateConditionsStatus = dateConditionsStatus;
                ((NodeTileData) tileData).lifecycleStatus = getLifecycleStatusTextForTile(dateConditionsStatus, lifecycle.getOpenedAt(), lifecycle.getClosedAt());
            }
            ((NodeTileData) tileData).highlight = getHighlight(node);
            List<GamificationGoal> gamificationGoals = ApplicationManager.getInstance().getGamificationManager().getAllGoals().getGoals();
            if (gamificationGoals != null) {
                ((NodeTileData) tileData).gamificationNeeded = NodeExtensionKt.getNodeGamification(node, gamificationGoals);
                ((NodeTileData) tileData).usabilityStatus = NodeExtensionKt.getNodeUsabilitiesAnimationsLottieStatus(node, gamificationGoals);
            }
        }
        if (tileData instanceof OfferTileData && node.getOffer() != null) {
            ((OfferTileData) tileData).social = node.getOffer().getNodeSocial();
        }
        return tileData;
    }

    static public TileData addTilePricingInfo(TileData tileData, final Node node) {
        if (tileData instanceof NodeTileData) {
            // Used nodes price in second_dark and the others in main; all three pricing parts
            // share that colour. Tiles that are not NodeTileData are returned unchanged.
            int color = ContextCompat.getColor(VelnemexApplication.Companion.getAppContext(), node.isUsed() ? R.color.second_dark : R.color.main);
            ((NodeTileData) tileData).beforePricing = NodeExtensionKt.getBeforePricingForTile(node, color);
            ((NodeTileData) tileData).highlightPricing = NodeExtensionKt.getHighlightPricingForTile(node, color);
            ((NodeTileData) tileData).afterPricing = NodeExtensionKt.getAfterPricingForTile(node, color);
        }
        return tileData;
    }

    /**
     * Rewrites a node tile's title through the debug label, which combines the tile id with the
     * old title.
     */
    static public TileData addTileDebugInfo(TileData tileData) {
        if (tileData instanceof NodeTileData) {
            ((NodeTileData) tileData).title = getAppContext().getString(R.string.settings_dev_display_ids_debug_label, tileData.id, ((NodeTileData) tileData).title);
        }
        return tileData;
    }

    /**
     * Null or empty input gives null. Upper-casing with Locale.ENGLISH matches enum names
     * regardless of the device locale, and CustomIcon.valueOf throws IllegalArgumentException for
     * an unknown name. For example, "locked" becomes LOCKED and produces the locked label
     * formatted with its icon code.
     */
    static public String getNodeTextForHighlight(final String stringIcon) {
        if (stringIcon == null || stringIcon.isEmpty()) {
            return null;
        }
        CustomIcon icon = CustomIcon.valueOf(stringIcon.toUpperCase(Locale.ENGLISH));
        int highlightIcon;
        switch (icon) {
            case LOCKED:
                highlightIcon = R.string.offer_detail_status_locked_label;
                break;
            case UNLOCKED:
                highlightIcon = R.string.offer_detail_status_unlocked_label;
                break;
            case ESHOP:
                highlightIcon = R.string.offer_detail_status_eshop_label;
                break;
            default:
                return null;
        }
        return getAppContext().getString(highlightIcon, icon.getIconCode());
    }

    /**
     * Used for string lookups by the highlight and debug helpers.
     */
    static public Context getAppContext() {
        return VelnemexApplication.Companion.getAppContext();
    }

    static public String convertCustomIcon(final String description) {
        return description.replace("\\ue001", "\ue001")
                .replace("\\ue002", "\ue002")
                .replace("\\ue003", "\ue003")
                .replace("\\ue004", "\ue004")
                .replace("\\ue005", "\ue005")
                .replace("\\ue006", "\ue006")
                .replace("\\ue007", "\ue007")
                .replace("\\ue008", "\ue008")
                .replace("\\ue009", "\ue009")
                .replace("\\ue00A", "\ue00a")
                .replace("\\ue00B", "\ue00b")
                .replace("\\ue00C", "\ue00c");
    }
}
