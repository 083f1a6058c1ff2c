/*
 * Runs the geofencing, MAT and Parse Titanium modules under Robolectric and asserts on what each
 * gives back: a posted notification, the tracker's advertising id and measured events, and an
 * installation stored on a local Parse server. device() prepares the application before every
 * test. Each test then calls its module's onAppCreate before creating the module. Only the Parse
 * test starts an outside server, and it stops that server within the test.
 */
package com.velnemex.titanium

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
import com.velnemex.ui.feature.application.HostedVelnemexApplication
import org.appcelerator.kroll.KrollDict
import org.appcelerator.kroll.KrollFunction
import org.appcelerator.titanium.TiApplication
import org.junit.Assert.assertEquals
import org.junit.Before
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
 * The Titanium modules of geofencing/, parse/ and mat/ as their host runs them (as the example
 * TitaniumModulesStart does): the stand-in TiApplication is the application, on a device with Play
 * services, network state (granted at install) and location granted; each module's onAppCreate
 * runs, then its entry methods are called as the host's JavaScript calls them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TiApplication::class)
class TitaniumModulesTest {
    /**
     * A getter, not a stored value, so each use reads the application Robolectric created for the
     * current test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as TiApplication

    /**
     * Runs before every test because Robolectric gives each test a fresh application, and these
     * settings do not carry over.
     */
    @Before
    fun device() {
        HostedVelnemexApplication.installPlayServices(app.packageManager)
        HostedVelnemexApplication.answerAdvertisingId(app)
        HostedVelnemexApplication.answerLocation(app)
        // The fixed Android id is the value the Parse test later expects as the installation's
        // UniqueId.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, ANDROID_ID)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    @Test
    fun geofenceDwellPostsItsNotification() {
        GeofencingModule.onAppCreate(app)
        val region = hashMapOf<String, Any>(
            "latitude" to 48.8566, "longitude" to 2.3522, "radius" to 150,
            "offerId" to "101", "nodeId" to "11", "page" to "offer", "message" to "1,00 € back in this shop",
            "duration" to 60000, "period" to 3600, "max" to 3, "start_at" to "00:00", "end_at" to "24:00"
        )
        // A single region is registered, passed as the one element of the regions array.
        GeofencingModule().startGeoFencing(KrollDict().apply { put("regions", arrayOf<Any>(region)) })

        // Play services reports a dwell in region "0" to the module's service
        val fence = Geofence.Builder().setRequestId("0").setCircularRegion(48.8566, 2.3522, 150f)
            .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_DWELL)
            .setLoiteringDelay(60000).build()
        // The Geofence is written to a parcel and marshalled to bytes because the geofence list
        // extra below carries byte arrays, one per fence.
        val parcel = Parcel.obtain().apply { (fence as Parcelable).writeToParcel(this, 0) }
        // The extras use the keys of a Play services transition intent, so the service reads this
        // intent as it reads one delivered by Play services.
        val dwell = Intent(app, GeofenceTransitionsIntentService::class.java)
            .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_DWELL)
            .putExtra("com.google.android.location.intent.extra.geofence_list", arrayListOf(parcel.marshall()))
            .putExtra("com.google.android.location.intent.extra.triggering_location",
                Location("gps").apply { latitude = 48.8566; longitude = 2.3522 })
        // create() then startCommand(0, 1) runs the service's lifecycle directly, with flags 0 and
        // start id 1.
        Robolectric.buildService(GeofenceTransitionsIntentService::class.java, dwell).create().startCommand(0, 1)

        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Waits only while no notification exists, up to 50 rounds of 100 ms with the main looper
        // idled each round, about five seconds.
        repeat(50) { if (notifications.allNotifications.isEmpty()) { Thread.sleep(100); ShadowLooper.idleMainLooper() } }
        // Only the text extra is checked, and the list must hold exactly the region's message.
        assertEquals(listOf("1,00 € back in this shop"),
            notifications.allNotifications.map { it.extras.getString("android.text") })
    }

    @Test
    fun matTrackerStartsAndTracks() {
        MatModule.onAppCreate(app)
        val module = MatModule()
        // The assertions below expect these two tracking calls to have been measured as session,
        // then offer_clipped.
        module.startTrackerWithMATAdvertiserId("12345", "velnemex-example-conversion-key")
        module.trackInstall()
        module.trackAction("offer_clipped")

        val tracker = MobileAppTracker.getInstance()
        // The advertising id arrives in the background; this waits up to about five seconds while
        // it is still null.
        repeat(50) { if (tracker.googleAdvertisingId == null) Thread.sleep(100) }
        assertEquals("38400000-8cf0-11bd-b23e-10b96e40000d", tracker.googleAdvertisingId)
        assertEquals(listOf("session", "offer_clipped"), tracker.measured)
    }

    @Test
    fun parseInitStoresTheInstallationOnItsServer() {
        // The Parse properties are set before ParseModule.onAppCreate runs; start() returns the
        // server URL for parse.server.
        app.appProperties.setString("parse.appid", LocalParseServer.APP_ID)
        app.appProperties.setString("parse.cltkey", LocalParseServer.CLIENT_KEY)
        app.appProperties.setString("parse.server", LocalParseServer.start())
        // try/finally stops the server and removes its temporary folder even when an assertion
        // fails.
        try {
            ParseModule.onAppCreate(app)
            // Both callbacks store their argument, so answer becomes non-null on error as well; an
            // error then fails at the objectId comparison.
            var answer: HashMap<*, *>? = null
            ParseModule().initParse(hashMapOf(
                "success" to KrollFunction { _, args -> answer = args },
                "error" to KrollFunction { _, args -> answer = args }
            ))
            // the installation is saved ten seconds after the request
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
            // Up to 300 polls of 100 ms, about thirty seconds of real time, for either callback.
            repeat(300) { if (answer == null) { Thread.sleep(100); ShadowLooper.idleMainLooper() } }

            // Each run starts with a fresh database, so single() fails if more than one
            // installation was stored.
            val installation = LocalParseServer.stored("_Installation").single()
            // The objectId that the success callback received must be the one the server stored.
            assertEquals(installation.getString("objectId"), answer!!["objectId"])
            assertEquals(ANDROID_ID, installation.getString("UniqueId"))
        } finally {
            LocalParseServer.stop()
        }
    }

    private companion object {
        /**
         * Written to Settings.Secure in device() and expected back as the stored installation's
         * UniqueId.
         */
        const val ANDROID_ID = "6f1c3a2b9d8e7f40"
    }
}
