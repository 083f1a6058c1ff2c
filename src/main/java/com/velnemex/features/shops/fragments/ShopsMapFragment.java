/*
 * Shows shops as markers on a Google map and lets callers refresh them, fit the camera around them
 * and react to clicks. Each refresh clears the map, swaps in a fresh marker-to-shop map and adds
 * one marker per shop asynchronously: the chain image is loaded on the main thread, the icon is
 * built on an io thread, and the marker is added back on the main thread. A bounds builder seeded
 * with the user or default location collects marker positions into mBounds, which camera fitting
 * uses. The info-window adapter and the click listeners look up shops through the same marker map.
 */
package com.velnemex.features.shops.fragments;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.velnemex.R;
import com.velnemex.data.model.api.Shop;
import com.velnemex.helpers.ImageHelper;
import com.velnemex.helpers.LocationHelper;
import com.velnemex.helper.ShopsHelper;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopsMapFragment extends SupportMapFragment {
    /**
     * Links each marker to its shop for clicks and info windows; a new instance per refresh lets
     * in-flight marker additions detect that their refresh is stale.
     */
    private Map<Marker, Shop> mMarkerShopMap;

    private OnShopClickListener mOnShopClickListener;

    /**
     * Only grows through include() until createBuilderWithUserLocation replaces it, so built
     * bounds always cover the seeded location plus every marker position included since.
     */
    private LatLngBounds.Builder mBuilder;
    private View mOriginalContentView;
    /**
     * Null until updateMapBounds runs with at least one marker, after which it holds the last
     * built bounds.
     */
    private LatLngBounds mBounds;

    int mCameraPadding;
    /**
     * A value of -1 or any non-positive value hides the info window's right icon; only positive
     * resource ids are shown.
     */
    private int mInfoWindowDrawableRes = -1;

    /**
     * When true, the info window subtitle shows how many offers the shop has, provided its offer
     * id list is not null.
     */
    private boolean mInfoWindowDisplayOfferNumber = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so the overridden getView can return this same view.
        mOriginalContentView = super.onCreateView(inflater, container, savedInstanceState);

        mMarkerShopMap = new HashMap<>();

        //Map initialisation
        getMapAsync(googlemap -> {

            // Only an explicit MODE_NIGHT_YES applies the night style; follow-system or
            // unspecified modes keep the default style.
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                googlemap.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.mapstyle_night));
            }

            googlemap.setIndoorEnabled(false);

            initWindowInfoMarker(googlemap);

            // The location is included only when the location Single emits, so bounds built before
            // then lack it.
            createBuilderWithUserLocation();

            // The listener receives null if the clicked marker is not in the current marker map.
            googlemap.setOnInfoWindowClickListener(marker -> {
                if (mOnShopClickListener != null) mOnShopClickListener.onInfoWindowClick(mMarkerShopMap.get(marker));
            });
        });

        mCameraPadding = (int) getResources().getDimension(R.dimen.shop_map_camera_padding);

        return mOriginalContentView;
    }

    public void setInfoWindowDrawableRes(int infoWindowDrawableRes) {
        this.mInfoWindowDrawableRes = infoWindowDrawableRes;
    }

    public void setInfoWindowDisplayOfferNumber(boolean infoWindowDisplayOfferNumber) {
        this.mInfoWindowDisplayOfferNumber = infoWindowDisplayOfferNumber;
    }

    /**
     * Each subscription calls getMapAsync again and emits the map once it is ready.
     */
    public Single<GoogleMap> getMap() {
        return Single.create(emitter -> this.getMapAsync(emitter::onSuccess));
    }

    @Override
    public View getView() {
        return mOriginalContentView;
    }

    /**
     * The provider string is only a label; the location copies the camera target read when the map
     * becomes ready.
     */
    public Single<Location> getCameraCenterPosition() {
        return this.getMap().map(map -> {
            Location location = new Location("gps");
            location.setLatitude(map.getCameraPosition().target.latitude);
            location.setLongitude(map.getCameraPosition().target.longitude);
            return location;
        });
    }

    /**
     * Completes once every marker addition has been started, not when the markers appear, because
     * each addition finishes asynchronously.
     */
    public Completable refreshShops(List<Shop> shops, Long offerId) {
        return getMap().doOnSuccess(map -> {
            map.clear();
            // A new map replaces the old one rather than being cleared, so a marker add still in
            // flight from an earlier refresh is dropped when it finishes.
            mMarkerShopMap = new HashMap<>();
            for (Shop shop : shops) {
                addMarkerToGoogleMap(map, shop, shop.isVerifiedForOffer(offerId));
            }
        }).ignoreElement();
    }

    /**
     * At completion the builder is reseeded and bounds rebuilt from whatever markers have arrived
     * so far; each later marker arrival rebuilds the bounds again through addMarkerToGoogleMap.
     */
    public void refreshShopsWithBoundsUpdate(List<Shop> shopList, Long offerId) {
        refreshShops(shopList, offerId)
                .subscribe(() -> {
                    //On refresh on comprime les marqueurs avec le centre de la map
                    createBuilderWithUserLocation();
                    updateMapBounds();
                }, Throwable::printStackTrace);
    }


    /**
     * Matches the shop with equals, adds its marker to the existing builder without resetting it,
     * then fits the camera to the whole builder; nothing happens if no marker matches.
     */
    public void fitMapViewToNearestMarker(Shop shop) {
        getMapAsync(googleMap -> {
            Marker marker = null;
            for (Map.Entry<Marker, Shop> entry : mMarkerShopMap.entrySet()) {
                if (entry.getValue().equals(shop)) {
                    marker = entry.getKey();
                    break;
                }
            }
            if (marker != null) {
                //On compresse les marqueurs avec le marker du magasin
                mBuilder.include(marker.getPosition());
                moveCamera(googleMap, CameraUpdateFactory.newLatLngBounds(mBuilder.build(), mCameraPadding));
            }
        });
    }

    /**
     * Skipped when there are no markers, so updateMapBounds never runs on an empty map; the camera
     * moves without animation.
     */
    public void fitMapViewToShopList() {
        if (mMarkerShopMap != null && !mMarkerShopMap.isEmpty()) {
            getMapAsync(googleMap -> {
                updateMapBounds();
                if (getBounds() != null)
                    moveCamera(googleMap, CameraUpdateFactory.newLatLngBounds(getBounds(), mCameraPadding));
            });
        }
    }

    /**
     * Always uses zoom level 15, whatever the current zoom.
     */
    public void moveCamera(double latitude, double longitude, boolean animate) {
        getMapAsync(googleMap -> {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15);

            if (animate) {
                animateCamera(googleMap, cameraUpdate);
            } else {
                moveCamera(googleMap, cameraUpdate);
            }
        });
    }

    /**
     * Toggles only scroll, zoom gestures, zoom controls and the my-location button; rotate and
     * tilt gestures are left as they are.
     */
    public void enableMapInteraction(GoogleMap googleMap, boolean enabled) {
        googleMap.getUiSettings().setScrollGesturesEnabled(enabled);
        googleMap.getUiSettings().setMyLocationButtonEnabled(enabled);
        googleMap.getUiSettings().setZoomControlsEnabled(enabled);
        googleMap.getUiSettings().setZoomGesturesEnabled(enabled);
    }

    public void disableMyLocationButton(GoogleMap googleMap) {
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
    }


    /**
     * Does nothing for a null shop; the marker is added later, so callers cannot get it back from
     * this method.
     */
    public void addMarkerToGoogleMap(GoogleMap googleMap, Shop shop, boolean isHighlighted) {
        if (shop != null) {
            // Captured so the result can be compared by identity with the map current at
            // completion time.
            final Map<Marker, Shop> markerShopMap = mMarkerShopMap;
            Single
                    .defer(() -> {
                        if (shop.getShopChain() != null && shop.getShopChain().getImage() != null) {
                            return ImageHelper.getBitmap(getContext(), shop.getShopChain().getImage());
                        }
                        // Shops without a chain image get a blank 100x100 bitmap, so they still
                        // get a marker.
                        return Single.just(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(Schedulers.io())
                    .map(bitmap -> {
                                Bitmap transformedBitmap = ShopsHelper.createGoogleMapCustomMarker(bitmap, isHighlighted);
                                LatLng position = new LatLng(shop.getLatitude(), shop.getLongitude());
                                return new MarkerOptions()
                                        .position(position)
                                        .icon(BitmapDescriptorFactory.fromBitmap(transformedBitmap));
                            }
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(markerOptions -> {
                        // For example, a refresh with shops A and B, then a second refresh before
                        // A's image loads: A's result holds the first map, which no longer
                        // matches, so it is discarded.
                        if (markerShopMap != mMarkerShopMap) return;
                        Marker marker = googleMap.addMarker(markerOptions);
                        if (mMarkerShopMap != null) {
                            mMarkerShopMap.put(marker, shop);
                            // Rebuilds the bounds on every arrival, so with three shops mBounds is
                            // rebuilt three times, each covering the markers added so far.
                            updateMapBounds();
                        }
                    }, Throwable::printStackTrace);
        }
    }

    /**
     * Expects a marker this fragment added and a listener already set; it returns true, the value
     * a map marker-click handler uses to consume the event.
     */
    public boolean onMarkerClick(Marker marker) {
        //On met le focus sur le marker
        marker.showInfoWindow();
        //On centre la map sur le magasin cliqué
        Shop shop = mMarkerShopMap.get(marker);

        moveCamera(shop.getLatitude(), shop.getLongitude(), true);

        mOnShopClickListener.onMarkerClick(shop);
        return true;
    }


    public LatLngBounds getBounds() {
        return mBounds;
    }

    /**
     * Returning a view from getInfoWindow replaces the whole window frame; returning null there
     * lets the map fall back to getInfoContents, which also returns null, so the default window is
     * used.
     */
    private void initWindowInfoMarker(GoogleMap googleMap) {
        googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                // A new layout is inflated on each call, so nothing from a previous shop carries
                // over.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.shop_info_window, null, false);

                ImageView chainLogo = view.findViewById(R.id.shopInfoWindowChainLogo);
                TextView title = view.findViewById(R.id.shopInfoWindowTitle);
                TextView subtitle = view.findViewById(R.id.shopInfoWindowSubtitle);
                ImageView rightIcon = view.findViewById(R.id.shopInfoWindowRightIcon);

                if (mMarkerShopMap == null || mMarkerShopMap.isEmpty()) {
                    return null;
                } else {
                    Shop shop = mMarkerShopMap.get(marker);

                    if (shop != null) {
                        // Like addMarkerToGoogleMap, shops without a chain are handled here.
                        if (shop.getShopChain() == null || shop.getShopChain().getImage() == null || shop.getShopChain().getImage().isEmpty()) {
                            chainLogo.setVisibility(View.GONE);
                        } else {
                            chainLogo.setVisibility(View.VISIBLE);

                            Glide.with(ShopsMapFragment.this)
                                    .load(mMarkerShopMap.get(marker).getShopChain().getImage())
                                    .into(chainLogo);
                        }

                        // With no chain, the title is set to null and shows nothing.
                        title.setText(shop.getShopChain() != null ? shop.getShopChain().getName() : null);
                        title.setTypeface(title.getTypeface(), Typeface.BOLD);

                        if (mInfoWindowDrawableRes > 0) {
                            rightIcon.setVisibility(View.VISIBLE);
                            rightIcon.setImageResource(mInfoWindowDrawableRes);
                        } else {
                            rightIcon.setVisibility(View.GONE);
                        }

                        if (mInfoWindowDisplayOfferNumber && shop.getOfferIds() != null) {
                            subtitle.setVisibility(View.VISIBLE);
                            // The count passed to the helper is the size of the offer id list.
                            subtitle.setText(ShopsHelper.getFormattedOffersNumber(shop.getOfferIds().size()));
                        } else {
                            subtitle.setVisibility(View.GONE);
                        }
                    }
                    // If the marker has no shop, the inflated layout is returned with its default
                    // contents.
                    return view;
                }
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });
    }

    /**
     * Discards all points included so far; the new builder is empty until the location Single
     * emits.
     */
    private void createBuilderWithUserLocation() {
        mBuilder = new LatLngBounds.Builder();
        LocationHelper.getUserOrDefaultLocation(getActivity())
                .subscribe(defaultLocation -> {
                    LatLng defaultPosition = new LatLng(defaultLocation.getLatitude(), defaultLocation.getLongitude());
                    mBuilder.include(defaultPosition);
                }, Throwable::printStackTrace);
    }

    /**
     * The empty check avoids calling build() on a builder whose user location may not have arrived
     * yet, since LatLngBounds.Builder.build() throws when no point was included.
     */
    private void updateMapBounds() {
        if (!mMarkerShopMap.isEmpty()) {
            for (Map.Entry<Marker, Shop> entry : mMarkerShopMap.entrySet()) {
                Marker marker = entry.getKey();
                mBuilder.include(marker.getPosition());
            }
            mBounds = mBuilder.build();
        }
    }

    /**
     * Call moveCamera when map is ready or map is already ready.
     */
    private void moveCamera(GoogleMap googleMap, CameraUpdate cameraUpdate) {
        try {
            googleMap.moveCamera(cameraUpdate);
        } catch (IllegalStateException e) {
            // The map keeps only one loaded callback, so a later pending retry replaces an earlier
            // one.
            googleMap.setOnMapLoadedCallback(() -> {
                try {
                    googleMap.moveCamera(cameraUpdate);
                } catch (IllegalStateException error) {
                    FirebaseCrashlytics.getInstance().recordException(error);
                }
            });
        }
    }

    /**
     * Call animateCamera when map is ready or map is already ready and make sure we don't have illegale state exception
     */
    private void animateCamera(GoogleMap googleMap, CameraUpdate cameraUpdate) {
        // Follows the same retry-on-load pattern as moveCamera, with an animated camera change.
        try {
            googleMap.animateCamera(cameraUpdate);
        } catch (IllegalStateException e) {
            googleMap.setOnMapLoadedCallback(() -> {
                try {
                    googleMap.animateCamera(cameraUpdate);
                } catch (IllegalStateException error) {
                    FirebaseCrashlytics.getInstance().recordException(error);
                }
            });
        }
    }

    /**
     * Compares by identity, unlike fitMapViewToNearestMarker, so only the exact Shop instance
     * passed to a refresh matches; it does nothing if the marker has not been added yet.
     */
    public void showInfoWindow(Shop shop){
        for (Map.Entry<Marker, Shop> entry : mMarkerShopMap.entrySet()) {
            Shop markerShop = entry.getValue();
            if(markerShop == shop){
                entry.getKey().showInfoWindow();
                break;
            }
        }
    }

    public void setOnShopClickListener(OnShopClickListener listener){
        this.mOnShopClickListener = listener;
    }

    /**
     * onMarkerClick is called from onMarkerClick in this class, and onInfoWindowClick from the
     * info-window click listener set when the map is ready.
     */
    public interface OnShopClickListener{
        void onMarkerClick(Shop shop);
        void onInfoWindowClick(Shop shop);
    }
}
