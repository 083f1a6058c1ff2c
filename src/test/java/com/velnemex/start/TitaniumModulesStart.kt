package com.velnemex.start

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import android.provider.Settings
import com.google.android.gms.location.Geofence
import com.mobileapptracker.MobileAppTracker
import com.velnemex.geofencing.GeofenceTransitionsIntentService
import com.velnemex.geofencing.GeofencingModule
import com.velnemex.mat.MatModule
import com.velnemex.parse.ParseModule
import com.velnemex.titanium.LocalParseServer
import com.velnemex.ui.feature.application.HostedVelnemexApplication
import org.appcelerator.kroll.KrollDict
import org.appcelerator.kroll.KrollFunction
import org.appcelerator.titanium.TiApplication
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The Titanium modules of geofencing/, parse/ and mat/ as a Titanium host runs them
 * (`mvn -q test -Ptitanium`, see the README): the stand-in TiApplication is the application, each
 * module's onAppCreate runs at its start, then each module is created and its entry methods are
 * called as the host's JavaScript would, printing what came back. Only the host's part is done
 * here, and Play services' delivery of a geofence transition. Parse's server (parse-server on
 * PostgreSQL, tools/parse-server) runs on loopback meanwhile; what it stored is printed at the end.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TiApplication::class)
class TitaniumModulesStart {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication() as TiApplication
        // the host's device: Play services installed, an Android id, network state (granted at install)
        // and location granted; the app's properties (tiapp.xml)
        HostedVelnemexApplication.installPlayServices(app.packageManager)
        HostedVelnemexApplication.answerAdvertisingId(app)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "6f1c3a2b9d8e7f40")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        app.appProperties.setString("parse.appid", LocalParseServer.APP_ID)
        app.appProperties.setString("parse.cltkey", LocalParseServer.CLIENT_KEY)
        app.appProperties.setString("parse.server", LocalParseServer.start())
        try {
            GeofencingModule.onAppCreate(app)
            ParseModule.onAppCreate(app)
            MatModule.onAppCreate(app)

            geofencing(app)
            parse()
            mat()
        } finally {
            LocalParseServer.stop()
        }
    }

    private fun geofencing(app: TiApplication) {
        val module = GeofencingModule()
        val region = hashMapOf<String, Any>(
            "latitude" to 48.8566, "longitude" to 2.3522, "radius" to 150,
            "offerId" to "101", "nodeId" to "11", "page" to "offer",
            "message" to "Sunny Grove orange juice: 1,00 € back in this shop",
            "duration" to 60000, "period" to 3600, "max" to 3, "start_at" to "00:00", "end_at" to "24:00"
        )
        module.startGeoFencing(KrollDict().apply { put("regions", arrayOf<Any>(region)) })
        println("Geofencing.offerIds() -> ${module.offerIds().toList()}")

        // Play services reports a dwell in region "0" to the module's service
        val fence = Geofence.Builder().setRequestId("0").setCircularRegion(48.8566, 2.3522, 150f)
            .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_DWELL)
            .setLoiteringDelay(60000).build()
        val parcel = Parcel.obtain()
        (fence as Parcelable).writeToParcel(parcel, 0)
        val transition = Intent(app, GeofenceTransitionsIntentService::class.java)
            .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_DWELL)
            .putExtra("com.google.android.location.intent.extra.geofence_list", arrayListOf(parcel.marshall()))
            .putExtra("com.google.android.location.intent.extra.triggering_location",
                Location("gps").apply { latitude = 48.8566; longitude = 2.3522 })
        parcel.recycle()
        Robolectric.buildService(GeofenceTransitionsIntentService::class.java, transition).create().startCommand(0, 1)
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        repeat(50) { if (notifications.allNotifications.isEmpty()) { Thread.sleep(100); ShadowLooper.idleMainLooper() } }
        notifications.allNotifications.forEach {
            println("Geofencing notification -> \"${it.extras.getString("android.title")}\": \"${it.extras.getString("android.text")}\"")
        }
    }

    private fun parse() {
        val module = ParseModule()
        var answer: Any? = null
        module.initParse(hashMapOf(
            "success" to KrollFunction { _, args -> answer = "success $args" },
            "error" to KrollFunction { _, args -> answer = "error $args" }
        ))
        // the installation is saved ten seconds after the request
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        repeat(600) { if (answer == null) { Thread.sleep(100); ShadowLooper.idleMainLooper() } }
        println("Parse.initParse -> $answer")
        module.trackEvent(arrayOf("offer_clipped", hashMapOf("offer_id" to 101, "screen" to "offer")))
        println("Parse.trackEvent(offer_clipped) -> returned")
        // the SDK sends events from its queue of commands, in the background
        repeat(100) { if (LocalParseServer.stored("Event").isEmpty()) Thread.sleep(100) }
        LocalParseServer.stored("_Installation").forEach { println("Parse server: installation $it") }
        LocalParseServer.stored("Event").forEach { println("Parse server: event $it") }
    }

    private fun mat() {
        val module = MatModule()
        module.startTrackerWithMATAdvertiserId("12345", "velnemex-example-conversion-key")
        module.setDebugMode(true)
        module.trackInstall()
        module.trackAction("offer_clipped")
        val tracker = MobileAppTracker.getInstance()
        repeat(50) { if (tracker.googleAdvertisingId == null) Thread.sleep(100) }
        println("Mat.startTrackerWithMATAdvertiserId -> tracker with advertising id ${tracker.googleAdvertisingId}")
        println("Mat.trackInstall, Mat.trackAction(offer_clipped) -> tracker measured ${tracker.measured}")
    }
}
