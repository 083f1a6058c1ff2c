/*
 * Implements the profile binding. It maps the inflated layout into fifteen view slots, watches
 * four LiveData values on ProfileViewModel and redraws only the views whose source changed.
 * Setting the view model, a LiveData change, or invalidateAll each set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the object's lock,
 * re-reads the affected LiveData, re-registers the observers and calls the binding adapters for
 * each affected group. The LiveData slot numbers 0 to 3 tie together updateLiveDataRegistration,
 * onFieldChange and the low four dirty bits.
 */
package com.velnemex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velnemex.R;

/**
 * Each LiveData bit is combined with the view-model bit 0x10 and the full-refresh bit 0x20 into
 * one group mask. For example, the banner group uses 0x2 | 0x10 | 0x20 = 0x32.
 */
public class FragmentProfileNisxpBindingImpl extends FragmentProfileNisxpBinding {

    /**
     * Null because this layout passes no included layouts through this table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the IDs of views that need no binding work to fixed slots 9 to 14 in the bindings
     * array. Slots 0 to 8 hold the root, the views that bindings update, and the child layout in
     * slot 8.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.profileHeader, 9);
        sViewsWithIds.put(R.id.profileScrollContainer, 10);
        sViewsWithIds.put(R.id.debugVersion, 11);
        sViewsWithIds.put(R.id.prodVersion, 12);
        sViewsWithIds.put(R.id.bottom_view, 13);
        sViewsWithIds.put(R.id.shimmerBackground, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Stays null when slot 8 was empty after mapping.
     */
    @Nullable
    private final com.velnemex.databinding.ProfileShimmerBinding mboundView7;

    /**
     * mapBindings collects the view tree into an array of 15 slots, so every index used below, 0
     * through 14, must stay under that count.
     */
    public FragmentProfileNisxpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentProfileNisxpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed LiveData slots, matching cases 0 to 3 in onFieldChange.
        // The casts fix which slot feeds which field; for example, slot 7 is the shimmer container
        // and slot 13 is bottom_view.
        super(bindingComponent, root, 4
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.velnemex.sparrow.actions.MainHeaderView) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ScrollView) bindings[10]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[7]
            , (com.velnemex.ui.feature.profile.home.view.ProfileSocialNetworkView) bindings[6]
            , (android.view.View) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (com.velnemex.ui.feature.profile.home.view.ProfileUserInformationView) bindings[4]
            );
        // The tags on views that bindings update were needed only while mapping, so they are reset
        // to null here.
        this.avatarLottieBackground.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // When slot 8 holds the root of a child layout, that child gets its own
        // ProfileShimmerBinding.
        Object childViewTag = bindings[8];
        this.mboundView7 = (childViewTag != null) ? com.velnemex.databinding.ProfileShimmerBinding.bind((android.view.View) childViewTag) : null;
        this.profileMenuContainer.setTag(null);
        this.profileShimmer.setTag(null);
        this.profileSocialNetwork.setTag(null);
        this.userAvatar.setTag(null);
        this.userGamificationBadge.setTag(null);
        this.userInformation.setTag(null);
        // setRootTag attaches this binding to the root view so it can be found from that view
        // later.
        setRootTag(root);
        // Schedules the first executeBindings; this replaces the all-ones starting value of
        // mDirtyFlags with 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. 0x20 is in every group mask (0x31, 0x32, 0x34, 0x38),
                // so all four groups rerun and narrower pending bits add nothing.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Looks only at this binding's own flags; it is true from construction until
        // executeBindings next clears them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 4 is the same id that setViewmodel notifies; any other id is ignored and
        // reported as not set. An object of the wrong type for id 4 throws ClassCastException.
        boolean variableSet = true;
        if (4 == variableId) {
            setViewmodel((com.velnemex.ui.feature.profile.home.presenter.ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.velnemex.ui.feature.profile.home.presenter.ProfileViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x10 is in all four group masks, so a new view model, null included, makes the
            // next pass re-read and re-register every LiveData.
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of this binding that the viewmodel property changed, then schedules the
        // rebind.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings. A true
        // result tells the base class to schedule a rebind; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelProfileSocialNetwork((androidx.lifecycle.LiveData<java.util.List<com.velnemex.ui.feature.profile.home.model.ProfileSocialNetwork>>) object, fieldId);
            case 1 :
                return onChangeViewmodelProfileBanner((androidx.lifecycle.LiveData<com.velnemex.ui.feature.profile.home.model.ProfileBanner>) object, fieldId);
            case 2 :
                return onChangeViewmodelProfileState((androidx.lifecycle.LiveData<com.velnemex.ui.feature.profile.home.view.ProfileState>) object, fieldId);
            case 3 :
                return onChangeViewmodelProfileMenuItem((androidx.lifecycle.LiveData<java.util.List<com.velnemex.ui.feature.profile.home.model.ProfileMenuItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelProfileSocialNetwork(androidx.lifecycle.LiveData<java.util.List<com.velnemex.ui.feature.profile.home.model.ProfileSocialNetwork>> ViewmodelProfileSocialNetwork, int fieldId) {
        // Only a whole-value change (fieldId 0) marks slot 0 dirty; other field ids are ignored
        // and return false. The same rule holds for the three handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelProfileBanner(androidx.lifecycle.LiveData<com.velnemex.ui.feature.profile.home.model.ProfileBanner> ViewmodelProfileBanner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets 0x2, which reruns only the banner group (mask 0x32).
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelProfileState(androidx.lifecycle.LiveData<com.velnemex.ui.feature.profile.home.view.ProfileState> ViewmodelProfileState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets 0x4, which reruns only the state group (mask 0x34).
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelProfileMenuItem(androidx.lifecycle.LiveData<java.util.List<com.velnemex.ui.feature.profile.home.model.ProfileMenuItem>> ViewmodelProfileMenuItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets 0x8, which reruns only the menu group (mask 0x38).
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Works in two passes: first it reads the values for each dirty group, then it pushes them
        // into the views.
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change that arrives during binding
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // ViewmodelProfileSocialNetwork
        androidx.lifecycle.LiveData<java.util.List<com.velnemex.ui.feature.profile.home.model.ProfileSocialNetwork>> ViewmodelProfileSocialNetwork = null;
        // ViewmodelProfileSocialNetwork.getValue()
        java.util.List<com.velnemex.ui.feature.profile.home.model.ProfileSocialNetwork> viewmodelProfileSocialNetworkGetValue = null;
        // ViewmodelProfileBanner
        androidx.lifecycle.LiveData<com.velnemex.ui.feature.profile.home.model.ProfileBanner> ViewmodelProfileBanner = null;
        // ViewmodelProfileBanner.getValue().getProfileCurrentGoalLottie()
        kotlin.Pair<java.lang.String, java.lang.String> viewmodelProfileBannerValueProfileCurrentGoalLottie = null;
        // ViewmodelProfileBanner.getValue().getBannerBackgroundLottie()
        kotlin.Pair<java.lang.String, java.lang.String> viewmodelProfileBannerValueBannerBackgroundLottie = null;
        // ViewmodelProfileBanner.getValue()
        com.velnemex.ui.feature.profile.home.model.ProfileBanner viewmodelProfileBannerValue = null;
        // Viewmodel
        com.velnemex.ui.feature.profile.home.presenter.ProfileViewModel Viewmodel = mViewmodel;
        // ViewmodelProfileState
        androidx.lifecycle.LiveData<com.velnemex.ui.feature.profile.home.view.ProfileState> ViewmodelProfileState = null;
        // ViewmodelProfileState.getValue()
        com.velnemex.ui.feature.profile.home.view.ProfileState viewmodelProfileStateGetValue = null;
        // ViewmodelProfileMenuItem
        androidx.lifecycle.LiveData<java.util.List<com.velnemex.ui.feature.profile.home.model.ProfileMenuItem>> ViewmodelProfileMenuItem = null;
        // ViewmodelProfileMenuItem.getValue()
        java.util.List<com.velnemex.ui.feature.profile.home.model.ProfileMenuItem> viewmodelProfileMenuItemGetValue = null;
        // ViewmodelOnProfileMenuItemClick
        kotlin.jvm.functions.Function1<com.velnemex.ui.feature.profile.home.model.ProfileMenuItemKey, kotlin.Unit> ViewmodelOnProfileMenuItemClick = null;

        // 0x3f covers all six flags; if none are set, no value is read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: a new view model sets 0x10, and 0x10 & 0x31 = 0x10, so social networks are
            // re-read. A banner-only change (0x2) gives 0x2 & 0x31 = 0 and skips this block.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (Viewmodel != null) {
                        // read Viewmodel.profileSocialNetwork
                        ViewmodelProfileSocialNetwork = Viewmodel.getProfileSocialNetwork();
                    }
                    // Runs even with a null view model, in which case slot 0 is given null and no
                    // longer observes the previous view model's LiveData.
                    updateLiveDataRegistration(0, ViewmodelProfileSocialNetwork);


                    // With no LiveData, the list stays null and initSocialNetworks receives null.
                    if (ViewmodelProfileSocialNetwork != null) {
                        // read Viewmodel.profileSocialNetwork.getValue()
                        viewmodelProfileSocialNetworkGetValue = ViewmodelProfileSocialNetwork.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (Viewmodel != null) {
                        // read Viewmodel.profileBanner
                        ViewmodelProfileBanner = Viewmodel.getProfileBanner();
                    }
                    updateLiveDataRegistration(1, ViewmodelProfileBanner);


                    if (ViewmodelProfileBanner != null) {
                        // read Viewmodel.profileBanner.getValue()
                        viewmodelProfileBannerValue = ViewmodelProfileBanner.getValue();
                    }


                    // A null banner value leaves both Lottie pairs null, and the views are still
                    // updated with those nulls.
                    if (viewmodelProfileBannerValue != null) {
                        // read Viewmodel.profileBanner.getValue().getProfileCurrentGoalLottie()
                        viewmodelProfileBannerValueProfileCurrentGoalLottie = viewmodelProfileBannerValue.getProfileCurrentGoalLottie();
                        // read Viewmodel.profileBanner.getValue().getBannerBackgroundLottie()
                        viewmodelProfileBannerValueBannerBackgroundLottie = viewmodelProfileBannerValue.getBannerBackgroundLottie();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (Viewmodel != null) {
                        // read Viewmodel.profileState
                        ViewmodelProfileState = Viewmodel.getProfileState();
                    }
                    updateLiveDataRegistration(2, ViewmodelProfileState);


                    if (ViewmodelProfileState != null) {
                        // read Viewmodel.profileState.getValue()
                        viewmodelProfileStateGetValue = ViewmodelProfileState.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    // The click callback has no observer of its own. It is refreshed only when the
                    // menu list changes, the view model is set, or everything is invalidated.
                    if (Viewmodel != null) {
                        // read Viewmodel.profileMenuItem
                        ViewmodelProfileMenuItem = Viewmodel.getProfileMenuItem();
                        // read Viewmodel.OnProfileMenuItemClick
                        ViewmodelOnProfileMenuItemClick = Viewmodel.getOnProfileMenuItemClick();
                    }
                    updateLiveDataRegistration(3, ViewmodelProfileMenuItem);


                    if (ViewmodelProfileMenuItem != null) {
                        // read Viewmodel.profileMenuItem.getValue()
                        viewmodelProfileMenuItemGetValue = ViewmodelProfileMenuItem.getValue();
                    }
            }
        }
        // Each group's views are updated only under the same mask used to read its values, so a
        // value left null by a skipped read is never pushed into a view.
        if ((dirtyFlags & 0x32L) != 0) {

            // The background and the badge both go through lottieJson, each with its own Pair
            // taken from the banner.
            com.velnemex.ui.feature.profile.home.presenter.ProfileBindingKt.lottieJson(this.avatarLottieBackground, viewmodelProfileBannerValueBannerBackgroundLottie);
            com.velnemex.ui.feature.profile.home.presenter.ProfileBindingKt.profileAvatar(this.userAvatar, viewmodelProfileBannerValue);
            com.velnemex.ui.feature.profile.home.presenter.ProfileBindingKt.lottieJson(this.userGamificationBadge, viewmodelProfileBannerValueProfileCurrentGoalLottie);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The menu list and its click handler are passed together, so the container is rebuilt
            // with a matching callback.
            com.velnemex.ui.feature.profile.home.presenter.ProfileBindingKt.profileMenuItems(this.profileMenuContainer, viewmodelProfileMenuItemGetValue, ViewmodelOnProfileMenuItemClick);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            com.velnemex.ui.feature.profile.home.presenter.ProfileBindingKt.initSocialNetworks(this.profileSocialNetwork, viewmodelProfileSocialNetworkGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The current profile state, possibly null, is handed to the user information view.
            com.velnemex.ui.feature.profile.home.view.ProfileUserInformationViewKt.profileState(this.userInformation, viewmodelProfileStateGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.profileSocialNetwork
        flag 1 (0x2L): viewmodel.profileBanner
        flag 2 (0x4L): viewmodel.profileState
        flag 3 (0x8L): viewmodel.profileMenuItem
        flag 4 (0x10L): viewmodel
        flag 5 (0x20L): null
    flag mapping end*/
}
