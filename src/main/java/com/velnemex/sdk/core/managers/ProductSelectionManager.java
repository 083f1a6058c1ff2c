/*
 * Looks up offers for a scanned barcode, checks a chosen offer against the server, and lists
 * multi-submit offers that need no barcode. The barcode and no-barcode lookups go through the
 * SDK's offer manager, read at subscription time, so an offer manager set after this object is
 * built is still used; when none is set they log an error and complete empty. Remote verification
 * requires the offer's identifier to be an Id, fetches an access token first, and then emits the
 * same offer only when the service answers true.
 */
package com.velnemex.sdk.core.managers;

import android.util.Log;

import androidx.annotation.NonNull;

import com.velnemex.sdk.VelnemexSdk;
import com.velnemex.sdk.core.errors.exceptions.ShmFunctionalException;
import com.velnemex.sdk.core.errors.exceptions.ShmIllegalIdentifierTypeException;
import com.velnemex.sdk.core.model.ShmOfferManager;
import com.velnemex.sdk.core.model.sharedentities.ShmIdentifier;
import com.velnemex.sdk.core.model.sharedentities.ShmOffer;
import com.velnemex.sdk.core.services.protocol.ProductSelectionService;
import com.velnemex.sdk.features.scanner.model.BarcodeFormat;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public class ProductSelectionManager {

    private ProductSelectionService mProductSelectionService;
    private LogInManager mLoginManager;

    /**
     * Default wiring takes the product selection service from the SDK's service provider and the
     * login manager from the application manager singleton.
     */
    public ProductSelectionManager() {
        this(VelnemexSdk.getInstance().getServiceProvider().getProductSelectionService(),
                ApplicationManager.getInstance().getLogInManager());
    }

    private ProductSelectionManager(@NonNull ProductSelectionService productSelectionService,
                                    @NonNull LogInManager loginManager) {
        mProductSelectionService = productSelectionService;
        mLoginManager = loginManager;
    }

    public Observable<ShmOffer> getOffersForBarcode(@NonNull String barcode, @NonNull BarcodeFormat barcodeFormat,
                                                    boolean isLocalizedFlow) {
        // defer postpones reading the offer manager until subscription; the Single list it returns
        // is flattened so each offer is emitted on its own.
        return Observable.defer(() -> {
            ShmOfferManager offerManager = ((VelnemexSdk) VelnemexSdk.getInstance()).getOfferManager();
            if (offerManager != null) {
                return offerManager.getOffersForBarcode(barcode, barcodeFormat, isLocalizedFlow).flatMapObservable(Observable::fromIterable);
            } else {
                Log.e("ProductSelectionManager", "No ShmOfferManager set when getOffersForBarcode() is called");
                return Observable.empty();
            }
        });
    }

    /**
     * Emits the given offer at most once: when the service returns false, or the product is not
     * found, the stream completes without items.
     */
    public Observable<ShmOffer> verifyRemote(@NonNull String ean, @NonNull BarcodeFormat barcodeFormat,
                                             @NonNull ShmOffer offer, boolean isLocalizedFlow) {
        // The identifier check sits inside defer so a wrong identifier type reaches the subscriber
        // as an error instead of being thrown from this call.
        return Single.defer(() -> {
                    if (offer.getIdentifier() instanceof ShmIdentifier.Id) {
                        return mLoginManager.getAccessToken();
                    } else {
                        throw new ShmIllegalIdentifierTypeException(offer.getIdentifier());
                    }
                })
                .flatMap(authorizationToken -> mProductSelectionService.verify(
                        ((ShmIdentifier.Id) offer.getIdentifier()).getId(), ean, barcodeFormat.getServerName(), isLocalizedFlow)
                ).toObservable()
                .onErrorResumeNext(exception -> {
                    // A functional error whose message contains product_not_found is treated as no
                    // match and completes empty; every other error is passed on unchanged.
                    if (exception instanceof ShmFunctionalException &&
                            exception.getMessage().contains("product_not_found")) {
                        return Observable.empty();
                    }
                    return Observable.error(exception);
                }).flatMap(valid -> valid ? Observable.just(offer) : Observable.empty());
    }

    public Single<List<ShmOffer>> getValidOffersWithoutBarcode(boolean isLocalizedFlow) {
        // Only offers whose submission settings allow multi-submit are kept, and they are
        // collected into one list, which is empty when no offer manager is set.
        return Observable.defer(() -> {
            ShmOfferManager offerManager = ((VelnemexSdk) VelnemexSdk.getInstance()).getOfferManager();
            if (offerManager != null) {
                return offerManager.getAllOffersWithoutBarcode(isLocalizedFlow).flatMapObservable(Observable::fromIterable);
            } else {
                Log.e("ProductSelectionManager", "No ShmOfferManager set when getValidOffersWithoutBarcode() is called");
                return Observable.empty();
            }
        })
                .filter(offer -> offer.getSubmissionSettings().isEligibleToMultiSubmit())
                .toList();
    }
}
