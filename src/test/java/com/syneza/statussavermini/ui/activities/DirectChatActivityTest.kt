/*
 * Tests the direct chat screen, whose form turns a country code, a number and a message into a
 * chat link that it opens or shares. It shows snackbars when the number is empty or the app is
 * missing. open() builds the screen and runs the main looper, install() registers a fake chat
 * activity for a package, and fill() enters the form. Started intents are read with
 * nextStartedActivity, which gives null when nothing was started.
 */
package com.syneza.statussavermini.ui.activities

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.R as MaterialR
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import statussaver.statusdownloader.save.wa.status.storysaver.R
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DirectChatActivityTest {
    /**
     * Runs main-looper tasks that are due within 500 ms, including delayed ones such as a
     * snackbar's show.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun open(): DirectChatActivity =
        Robolectric.buildActivity(DirectChatActivity::class.java).setup().get().also { idle() }

    /** The device has [pkg] installed with a chat screen that opens https links. */
    private fun install(activity: DirectChatActivity, pkg: String) {
        // An activity with a VIEW, DEFAULT, https filter lets intents aimed at that package
        // resolve. Only com.whatsapp is installed in these tests, which is why the Business button
        // reports it missing.
        val pm = shadowOf(activity.packageManager)
        val chat = ComponentName(pkg, "$pkg.Chat")
        pm.addActivityIfNotPresent(chat)
        pm.addIntentFilterForActivity(chat, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https")
        })
    }

    private fun fill(activity: DirectChatActivity, number: String) = activity.binding!!.apply {
        // Country code 44 and number 7700900123 combine into phone=447700900123 in the link.
        countryCode.setCountryForPhoneCode(44)
        etNumber.setText(number)
        etMassage.setText("hi there")
    }

    /**
     * Idles first so that the snackbar is attached. It then searches the decor view depth-first
     * for Material's snackbar_text and returns null when no snackbar is shown.
     */
    private fun snackbarText(activity: DirectChatActivity): String? {
        idle()
        fun find(v: View): TextView? = when {
            v.id == MaterialR.id.snackbar_text -> v as TextView
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(activity.window.decorView)?.text?.toString()
    }

    @Test
    fun sendsTheChatLinkToWhatsAppAndSharesItToBusiness() {
        val activity = open()
        install(activity, "com.whatsapp")
        val b = fill(activity, "7700900123")
        // The space in "hi there" is encoded as "+" in the text parameter.
        val link = "https://api.whatsapp.com/send?phone=447700900123&text=hi+there"

        b.btnWaMessage.performClick()
        val chat = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, chat.action)
        assertEquals("com.whatsapp", chat.`package`)
        assertEquals(link, chat.dataString)

        // Share link: the dialog picks the app, Done sends the link as text.
        b.btnShareLink.performClick()
        // radioButton2 picks Business, as the com.whatsapp.w4b package below shows; Done sends the
        // link as EXTRA_TEXT of ACTION_SEND and dismisses the dialog.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.requireViewById<View>(R.id.radioButton2).performClick()
        dialog.requireViewById<View>(R.id.btn_done).performClick()
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("com.whatsapp.w4b", share.`package`)
        assertEquals(link, share.getStringExtra(Intent.EXTRA_TEXT))
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun emptyNumberAsksForOne() {
        val activity = open()
        install(activity, "com.whatsapp")
        activity.binding!!.btnWaMessage.performClick()
        // An empty number starts nothing; the snackbar carries the message instead.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(activity.getString(R.string.enter_number), snackbarText(activity))
    }

    @Test
    fun businessNotInstalledIsToldNotStarted() {
        val activity = open()
        install(activity, "com.whatsapp")
        // Only com.whatsapp was installed, so the Business button has no target.
        fill(activity, "7700900123").btnBwaMessage.performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(activity.getString(R.string.whatsApp_business_not_installed), snackbarText(activity))
    }

    @Test
    fun backArrowFinishes() {
        val activity = open()
        activity.binding!!.btnBackPress.performClick()
        // Idling before the check also covers a finish that is posted to the looper rather than
        // done inside the click.
        idle()
        assertTrue(activity.isFinishing)
    }
}
