package start

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import host.Host
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * Starts the app as its host would: builds the manifest's launcher activity under Robolectric,
 * idles the main looper, follows each activity that the app starts, and prints each screen's
 * activity name and visible texts. README's start command runs it. Host options:
 * -Dhost.statuses=FILE,... files the device holds in the WhatsApp status folder;
 * -Dhost.grant=true the user granted the Android/media folder earlier;
 * -Dhost.prefs=KEY=true,... the app data an earlier run left (default preferences).
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        Host.install()
        System.getProperty("host.statuses", "").split(',').filter { it.isNotBlank() }
            .forEach { File(it).copyTo(File(Host.whatsAppStatuses, File(it).name), overwrite = true) }
        if (System.getProperty("host.grant") == "true") Host.grantTree()
        val prefs = PreferenceManager.getDefaultSharedPreferences(Host.context).edit()
        System.getProperty("host.prefs", "").split(',').filter { it.contains('=') }
            .forEach { prefs.putBoolean(it.substringBefore('='), it.substringAfter('=').toBoolean()) }
        prefs.commit()

        var intent: Intent? = Host.context.packageManager.getLaunchIntentForPackage(Host.context.packageName)
        var screens = 0
        while (intent != null && screens++ < 8) {
            val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
                .setup().get()
            intent = settle(activity)
            println("== " + activity.javaClass.name + (if (activity.isFinishing) " (finished)" else ""))
            texts(activity.window.decorView).forEach { println("   " + it) }
            ShadowDialog.getShownDialogs().filter(Dialog::isShowing).forEach { dialog ->
                println("   [dialog]")
                dialog.window?.let { w -> texts(w.decorView).forEach { println("     " + it) } }
            }
        }
    }

    /** Lets the app's timers and background work run until it starts another activity, or 15 s. */
    private fun settle(activity: Activity): Intent? {
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(10)
        }
        return null
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
