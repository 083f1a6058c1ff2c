/*
 * Builds map pin bitmaps by drawing a circular shop logo onto a yellow or a green checked pin, and
 * formats distances, weekly opening hours and offer counts for display. Pin size comes from 38dp,
 * and logo size and offsets are fixed fractions of it. All of these, the default logo and both pin
 * images are computed lazily on first use and then reused. The shared decimalFormat has its
 * decimal separator reset by each distance method before it formats, comma for metres and point
 * for miles.
 */
package com.velnemex.helpers

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.location.Location
import com.velnemex.R
import com.velnemex.core.models.entities.shops.Day
import com.velnemex.extensions.appContext
import com.velnemex.sparrow.extensions.fromDpToPx
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt

object ShopsHelper {
    /**
     * Example: at 2px per dp the pin is 76px, so the top margin is 16.72, the left margin is 19
     * and the logo is 36.48, drawn at 36px after toInt.
     */
    private val shopLogoMarginTop: Float by lazy { pinHeight * 0.22f }
    private val shopLogoMarginLeft: Float by lazy { pinWidth * 0.25f }
    internal val shopLogoSize: Float by lazy { pinWidth * 0.48f }
    private const val METERS_TO_MILES = 0.000621371
    internal val pinHeight: Float by lazy { 38.fromDpToPx().toFloat() }
    internal val pinWidth: Float by lazy { pinHeight }
    private val decimalFormat = DecimalFormat("#.#")

    /**
     * A white circle used in place of a missing chain logo, built once and shared by every marker.
     */
    private val defaultShopLogo: Bitmap by lazy {
        val bitmap = Bitmap.createBitmap(shopLogoSize.toInt(), shopLogoSize.toInt(), Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        ImageHelper.getCircularBitmapImage(bitmap)
    }

    /**
     * Decoded and scaled once, so later markers reuse the same background.
     */
    private val pinBitmap: Bitmap by lazy {
        BitmapFactory.decodeResource(appContext.resources, R.drawable.ic_pin_yellow).let {
            Bitmap.createScaledBitmap(it, pinWidth.toInt(), pinHeight.toInt(), true)
        }
    }

    private val pinVerifiedBitmap: Bitmap by lazy {
        BitmapFactory.decodeResource(appContext.resources, R.drawable.ic_pin_green_checked).let {
            Bitmap.createScaledBitmap(it, pinWidth.toInt(), pinHeight.toInt(), true)
        }
    }

    @JvmStatic
    fun createGoogleMapCustomMarker(shopChainLogo: Bitmap?, isVerified: Boolean): Bitmap {
        // The logo is first scaled to a square of shopLogoSize and then made circular, and a null
        // logo uses defaultShopLogo.
        val logo = shopChainLogo?.let {
            val resizedBitmap = Bitmap.createScaledBitmap(it, shopLogoSize.toInt(), shopLogoSize.toInt(), true)
            ImageHelper.getCircularBitmapImage(resizedBitmap)
        } ?: defaultShopLogo

        val background = if(isVerified) pinVerifiedBitmap else pinBitmap

        // Each call makes a new bitmap the size of the background. The pin is drawn first so that
        // the logo sits on top.
        val bmOverlay = Bitmap.createBitmap(background.width, background.height, Bitmap.Config.ARGB_8888)
        with(Canvas(bmOverlay)) {
            drawBitmap(background, 0f, 0f, null)
            drawBitmap(logo, shopLogoMarginLeft, shopLogoMarginTop, null)
        }
        return bmOverlay
    }

    @JvmStatic
    fun metersDistanceToString(distanceInMeters: Double): String {
        with(decimalFormat) {
            val dfs = DecimalFormatSymbols.getInstance()
            dfs.decimalSeparator = ','
            decimalFormatSymbols = dfs
        }
        // Examples: 5m gives "10 m"; 347m rounds 34.7 to 35 and gives "350 m"; 995m rounds 99.5 to
        // 100 and gives "1000 m"; 1234m gives "1,2 km"; 2000m gives "2 km", because "#.#" drops a
        // zero fraction.
        val infoColumn = if (distanceInMeters <= 10) {
            decimalFormat.format(10) to "m"
        } else if (distanceInMeters < 1000) {
            decimalFormat.format((distanceInMeters/10).roundToInt() * 10) to "m"
        } else {
            decimalFormat.format((((distanceInMeters/1000) * 10).roundToInt()) / 10.0) to "km"
        }
        return String.format("%s %s", infoColumn.first, infoColumn.second)
    }

    @JvmStatic
    fun milesDistanceToString(distanceInMiles: Double): String {
        with(decimalFormat) {
            val dfs = DecimalFormatSymbols.getInstance()
            dfs.decimalSeparator = '.'
            decimalFormatSymbols = dfs
        }
        // Rounds to one decimal. Anything that rounds to 0 or below, such as 0.04, shows as "0.1
        // mi", and 2.35 gives 24 tenths, shown as "2.4 mi".
        val d = (distanceInMiles * 10).roundToInt() / 10.0
        return "${decimalFormat.format(if (d > 0.0) d else 0.1)} mi"
    }

    /**
     * Sorting makes the same set always give the same string, and an empty set gives "".
     */
    fun getShopsOffersIdsString(offersIds: Set<Long>) = offersIds.sorted().joinToString(separator = ",")

    /**
     * Always returns seven entries, the same count as daysArray. Missing or null positions become
     * the closed label, and entries past index 6 are ignored.
     */
    fun getHoursArray(hoursArray: List<String?>): List<String> {
        val shopDayClosedTitle = appContext.getString(R.string.shop_detail_shop_closed_label)
        val newHoursArray = mutableListOf<String>()

        for (i in 0..6) {
            if (hoursArray.size > i && hoursArray[i] != null) {
                newHoursArray.add(hoursArray[i]!!)
            } else {
                newHoursArray.add(shopDayClosedTitle)
            }
        }
        return newHoursArray
    }

    @JvmStatic
    val daysArray: List<String>
        get() {
            return listOf(
                Day.MONDAY.toString(),
                Day.TUESDAY.toString(),
                Day.WEDNESDAY.toString(),
                Day.THURSDAY.toString(),
                Day.FRIDAY.toString(),
                Day.SATURDAY.toString(),
                Day.SUNDAY.toString()
            )
        }

    @JvmStatic
    fun getFormattedOffersNumber(numberOffers: Int): String {
        // Only 0 and 1 have their own strings, and every other value, including negatives, is
        // passed into the n-offers format.
        return when (numberOffers) {
            0 -> appContext.resources.getString(R.string.shops_pin_no_offer_label)
            1 -> appContext.resources.getString(R.string.shops_pin_one_offer_label)
            else -> appContext.resources.getString(R.string.shops_pin_n_offers_label, numberOffers)
        }
    }

    fun distanceBetween(startLatitude: Double, startLongitude: Double, endLatitude: Double, endLongitude: Double): Double {
        // Location.distanceBetween writes the distance in metres into index 0, and one slot is
        // enough when no bearings are needed.
        val array = floatArrayOf(0.0f)
        Location.distanceBetween(startLatitude, startLongitude, endLatitude, endLongitude, array)
        return array[0].toDouble()
    }


    @JvmStatic
    fun metersToMiles(meters: Double) = meters * METERS_TO_MILES
}
