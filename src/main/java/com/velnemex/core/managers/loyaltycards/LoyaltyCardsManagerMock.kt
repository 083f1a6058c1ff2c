/*
 * Provides a stand-alone loyalty-card manager for builds without a backend. The card list is
 * parsed from a bundled JSON asset. The other operations return fixed results: one hard-coded
 * card, an empty program list, an immediate completion, or an empty Maybe. Nothing is stored, so
 * created or deleted cards never change the list.
 */
package com.velnemex.core.managers.loyaltycards

import android.graphics.Color

import com.google.gson.reflect.TypeToken
import com.velnemex.data.service.local.cache.DataResult
import com.velnemex.core.models.entities.loyaltycards.BarcodeType
import com.velnemex.core.models.entities.loyaltycards.LoyaltyCard
import com.velnemex.core.models.entities.loyaltycards.LoyaltyCardProgram
import com.velnemex.core.models.entities.loyaltycards.LoyaltyProgram
import com.velnemex.core.models.entities.ui.ColorInt
import com.velnemex.extensions.appContext
import com.velnemex.extensions.defaultGson
import com.velnemex.features.loyaltycards.AddMode
import com.velnemex.features.loyaltycards.service.LoyaltyCardPost

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

import java.io.IOException
import java.nio.charset.Charset

class LoyaltyCardsManagerMock: ILoyaltyCardsManager {

    override fun getLoyaltyCardList(): Observable<DataResult<List<LoyaltyCard>>> {
        return Observable
            .fromCallable {
                // A missing or unreadable asset yields null here and becomes an empty list, not an
                // error. A JSON parse failure is not caught and reaches the subscriber as onError.
                loadJSONFromAsset()?.let {
                    val listCoupon: ArrayList<LoyaltyCard> = defaultGson.fromJson(it, object : TypeToken<ArrayList<LoyaltyCard>>() {}.type)
                    listCoupon
                } ?: arrayListOf<LoyaltyCard>()
            }
            .map { DataResult.Present(it) }
    }

    private fun loadJSONFromAsset(): String? {
        return try {
            val inputStream = appContext.assets.open("loyaltycards/loyaltyCards.json")
            // The buffer is sized from available() and filled by one read call. The bytes are then
            // decoded as UTF-8.
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            String(buffer, Charset.forName("UTF-8"))
        } catch (ex: IOException) {
            ex.printStackTrace()
            null
        }
    }

    override fun createLoyaltyCard(loyaltyCard: LoyaltyCardPost, addMode: AddMode, programName: String): Single<LoyaltyCard> {
        // Returns the same card with id 1 whatever arguments are passed.
        return Single.just(
            LoyaltyCard(
                1,
                "126735831783",
                BarcodeType.EAN_13,
                LoyaltyCardProgram(null,"Coco",ColorInt(Color.parseColor("#FF0058A4")),null)
            )
        )
    }

    override fun getLoyaltyPrograms(): Observable<DataResult<List<LoyaltyProgram>>> {
        return Observable.just(DataResult.Present(ArrayList()))
    }

    override fun deleteLoyaltyCard(id: Int): Completable {
        return Completable.complete()
    }

    override fun getMatchingLoyaltyProgram(code: String, codeType: BarcodeType): Maybe<LoyaltyProgram> {
        return Maybe.empty()
    }

}
