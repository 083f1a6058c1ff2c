package com.velnemex.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velnemex.stubserver.StandInServer
import com.velnemex.ui.feature.application.HostedVelnemexApplication
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

/**
 * Starts the app under Robolectric, its host here (`mvn -q test -Pstart`, see the README), against
 * the stand-in REST server of stubs/ on loopback: the Application of the manifest (hosted as Android
 * hosts it, see HostedVelnemexApplication), then the launcher activity (or the activity named by -Dactivity, with
 * -Dextras=key=value,...), following the activities that the app itself starts. It prints what the
 * last screen shows and saves a PNG of it in app/target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostedVelnemexApplication::class)
class AppStart {

    companion object {
        // before the Application is created, so that its network modules take the local server
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StandInServer.pointTheAppAtIt()
            StandInServer.start()
        }
    }

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        val name = System.getProperty("activity").orEmpty().ifEmpty {
            context.packageManager.getLaunchIntentForPackage(context.packageName)!!.component!!.className
        }
        val intent = Intent(context, Class.forName(name))
        System.getProperty("extras").orEmpty().split(',').filter { '=' in it }.forEach {
            intent.putExtra(it.substringBefore('='), it.substringAfter('='))
        }
        // frames come when the clock moves on (settle), not on every request: the splash cancels each
        // frame until it leaves, which would otherwise keep the looper busy for ever
        ShadowChoreographer.setPaused(true)
        var activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get()
        settle()
        // the app's own routing: follow each activity that the shown one starts
        while (true) {
            val next = shadowOf(activity).nextStartedActivity ?: break
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next)
                .setup().get()
            settle()
        }
        println("Activity: ${activity.javaClass.name}")
        print(activity.window.decorView, "")
        save(activity.window.decorView, File("target/screen.png"))
    }

    private fun settle() {
        repeat(20) {
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
    }

    private fun print(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotBlank() }
        println("$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}${text?.let { " \"$it\"" } ?: ""}")
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }

    private fun save(view: View, file: File) {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${file.absolutePath}")
    }
}
