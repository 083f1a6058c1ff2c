/*
 * Builds map pin bitmaps and formats shop data for display. A marker is made by drawing the shop
 * logo onto a pin drawable: the logo is scaled, cut to a circle, or replaced by a white circle,
 * then placed at offsets taken from the pin size. Distances become "m"/"km" text with a comma or
 * "mi" text with a dot, weekly hours are padded to seven entries, and offer counts get labels. The
 * Context comes from Koin, the pin sizes are computed lazily once, and one DecimalFormat is
 * shared, so each distance method resets its decimal separator before formatting.
 */
package com.velnemex.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.location.Location
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import com.velnemex.R
import com.velnemex.data.model.api.Day
import com.velnemex.sparrow.extensions.fromDpToPx
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import kotlin.math.roundToInt
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object ShopsHelper : KoinComponent {

    /**
     * Fractions of the pin size used to place the logo. If fromDpToPx(38) returned 76, the logo
     * would be 37 px wide (76 × 0.49 = 37.24, then toInt), 14.44 px from the left and 20.52 px
     * from the top.
     */
    private const val LOGO_MARGIN_TOP_RATIO: Float = 0.27f
    private const val LOGO_MARGIN_LEFT_RATIO: Float = 0.19f
    private const val LOGO_SIZE_RATIO: Float = 0.49f

    /**
     * Lazy, so the dp conversion runs on first access and is then reused.
     */
    internal val pinHeight: Float by lazy { fromDpToPx(38).toFloat() }
    /**
     * The pin is square, so its width is the same as its height.
     */
    internal val pinWidth: Float by lazy { pinHeight }
    internal val shopLogoSize: Float by lazy { pinWidth * LOGO_SIZE_RATIO }
    private val shopLogoMarginLeft: Float by lazy { pinWidth * LOGO_MARGIN_LEFT_RATIO }
    private val shopLogoMarginTop: Float by lazy { pinHeight * LOGO_MARGIN_TOP_RATIO }

    private const val METERS_TO_MILES = 0.000621371

    /**
     * Resolved through Koin on first use, so a Context must already be registered by then.
     */
    private val context: Context by inject()

    /**
     * "#.#" shows at most one fraction digit and drops a zero fraction, so 2.0 becomes "2" and 1.5
     * becomes "1.5".
     */
    private val decimalFormat: DecimalFormat = DecimalFormat("#.#")

    /**
     * Builds a new list on each access, with index 0 as Monday and index 6 as Sunday.
     */
    @JvmStatic
    val daysArray: List<String>
        get() = listOf(
            Day.MONDAY.toString(context),
            Day.TUESDAY.toString(context),
            Day.WEDNESDAY.toString(context),
            Day.THURSDAY.toString(context),
            Day.FRIDAY.toString(context),
            Day.SATURDAY.toString(context),
            Day.SUNDAY.toString(context)
        )

    /**
     * A white square of logo size, made circular and cached, used when no chain logo is given.
     */
    private val defaultShopLogo: Bitmap by lazy {
        Bitmap.createBitmap(
            shopLogoSize.toInt(),
            shopLogoSize.toInt(),
            Bitmap.Config.ARGB_8888
        ).apply {
            eraseColor(Color.WHITE)
        }.let { ImageHelper.getCircularBitmapImage(it) }
    }

    /**
     * The logo is forced to a square of shopLogoSize, so its aspect ratio is not kept. The pin is
     * drawn first and the logo second, so the logo is on top. The `!!` throws if a marker drawable
     * cannot be loaded.
     */
    @JvmStatic
    fun createGoogleMapCustomMarker(shopChainLogo: Bitmap?, isVerified: Boolean): Bitmap {

        val source = shopChainLogo?.let {
            Bitmap.createScaledBitmap(
                it, shopLogoSize.toInt(),
                shopLogoSize.toInt(), true
            )
        }?.let { ImageHelper.getCircularBitmapImage(it) } ?: defaultShopLogo

        val mapMarkerVerified =
            AppCompatResources.getDrawable(context, com.velnemex.sparrow.R.drawable.ic_map_marker_verified)!!
                .toBitmap(fromDpToPx(38), fromDpToPx(38))
        val mapMarkerEligible =
            AppCompatResources.getDrawable(context, com.velnemex.sparrow.R.drawable.ic_map_marker_eligible)!!
                .toBitmap(fromDpToPx(38), fromDpToPx(38))
        val dest = if (isVerified) mapMarkerVerified else mapMarkerEligible
        val result = Bitmap.createBitmap(dest.width, dest.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)

        canvas.drawBitmap(dest, 0f, 0f, null)
        canvas.drawBitmap(source, shopLogoMarginLeft, shopLogoMarginTop, null)

        return result
    }

    /**
     * Uses a comma separator. Values of 10 or less, negatives included, show "10 m". Values below
     * 1000 round to the nearest ten: 347 → "350 m", and 995 → "1000 m" because roundToInt rounds
     * ties up. Larger values round to 0.1 km: 1234 → 12.34 → 12 → "1,2 km".
     */
    @JvmStatic
    fun metersDistanceToString(distanceInMeters: Double): String {
        val decimalSeparator = ','
        val decimalFormatSymbols = DecimalFormatSymbols.getInstance()
        decimalFormatSymbols.decimalSeparator = decimalSeparator

        decimalFormat.decimalFormatSymbols = decimalFormatSymbols
        var stringFormattedDistance: String
        val (distanceText, distanceUnit) = when {
            distanceInMeters <= 10 -> {
                stringFormattedDistance = decimalFormat.format(10)
                Pair(stringFormattedDistance, "m")
            }
            distanceInMeters < 1000 -> {
                val roundedDistance = (distanceInMeters / 10).roundToInt() * 10
                stringFormattedDistance = decimalFormat.format(roundedDistance)
                Pair(stringFormattedDistance, "m")
            }
            else -> {
                val roundedDistanceInKilometers = (distanceInMeters / 1000 * 10).roundToInt() / 10.0
                stringFormattedDistance = decimalFormat.format(roundedDistanceInKilometers)
                Pair(stringFormattedDistance, "km")
            }
        }

        return String.format("%s %s", distanceText, distanceUnit)
    }

    /**
     * Uses a dot separator and rounds to one decimal, so 3.26 gives "3.3 mi". Any result of zero
     * or less, such as 0.04, is raised to "0.1 mi".
     */
    @JvmStatic
    fun milesDistanceToString(distanceInMiles: Double): String {
        val decimalSeparator = '.'
        val decimalFormatSymbols = DecimalFormatSymbols.getInstance()
        decimalFormatSymbols.decimalSeparator = decimalSeparator

        decimalFormat.decimalFormatSymbols = decimalFormatSymbols

        var roundedDistanceInMiles = (distanceInMiles * 10).roundToInt() / 10.0
        if (roundedDistanceInMiles <= 0) {
            roundedDistanceInMiles = 0.1
        }

        return decimalFormat.format(roundedDistanceInMiles) + " mi"
    }

    /**
     * There are 1609.344 meters in a mile, so 1000 m gives about 0.621 mi.
     */
    @JvmStatic
    fun metersToMiles(meters: Double) : Double = meters * METERS_TO_MILES

    /**
     * Sorting gives the same string for the same set in any order: {5, 2, 9} gives "2,5,9", and an
     * empty set gives "".
     */
    fun getShopsOffersIdsString(offersIds: Set<Long>): String {
        return offersIds.sorted().joinToString(",")
    }

    /**
     * Always returns seven entries. Missing or null positions get the closed label, and entries
     * past index 6 are ignored.
     */
    fun getHoursArray(hoursArray: List<String?>): List<String> {
        val closedLabel = context.getString(R.string.shop_detail_shop_closed_label)
        val days = arrayListOf<String>()
        for (i in 0..6) {
            if ((hoursArray.size <= i) || (hoursArray[i] == null)) {
                days.add(closedLabel)
            } else {
                days.add(hoursArray[i]!!)
            }
        }
        return days
    }

    /**
     * Zero and one have their own labels. Every other value, negatives included, is formatted into
     * the n-offers label.
     */
    @JvmStatic
    fun getFormattedOffersNumber(numberOffers: Int): String {
        return when (numberOffers) {
            0 -> context.resources.getString(R.string.shops_pin_no_offer_label)
            1 -> context.resources.getString(R.string.shops_pin_one_offer_label)
            else -> context.resources.getString(R.string.shops_pin_n_offers_label, numberOffers)
        }
    }

    fun distanceBetween(
        startLatitude: Double,
        startLongitude: Double,
        endLatitude: Double,
        endLongitude: Double
    ): Double {
        // A one-element array is enough because only results[0], the distance in meters, is read.
        val distanceBetween = FloatArray(1)
        Location.distanceBetween(
            startLatitude,
            startLongitude,
            endLatitude,
            endLongitude,
            distanceBetween
        )

        return distanceBetween[0].toDouble()
    }
}
