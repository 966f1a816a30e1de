package app.preview

import android.content.Intent
import android.view.View
import androidx.media3.common.Player
import androidx.media3.ui.DefaultTimeBar
import com.airbnb.lottie.LottieAnimationView
import app.statuses.StatusScanner
import com.syneza.statussavermini.models.StatusesModel
import com.syneza.statussavermini.ui.activities.status.StatusPreviewActivity
import host.Host
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import statussaver.statusdownloader.save.wa.status.storysaver.R

/** Playback in the preview's pages (issue 6, job 8). */
@RunWith(RobolectricTestRunner::class)
class PreviewFragmentTest {

    @Before
    fun setUp() {
        Host.install()
        Host.grantTree()
    }

    /** Opens the preview of one WhatsApp status; video and audio statuses hold a real 1 s clip (the demo video). */
    private fun preview(name: String): Pair<ActivityController<StatusPreviewActivity>, PreviewFragment> {
        val file = Host.status(Host.whatsAppStatuses, name)
        if (!name.endsWith(".jpg")) file.writeBytes(Host.context.resources.openRawResource(R.raw.media_video_demo_1).use { it.readBytes() })
        val list = runBlocking { StatusScanner.fetchWhatsAppStatuses("1", Host.context) }
        val intent = Intent(Host.context, StatusPreviewActivity::class.java)
            .putExtra(StatusPreviewActivity.STATUS_LIST, ArrayList<StatusesModel>(list))
        val controller = Robolectric.buildActivity(StatusPreviewActivity::class.java, intent).setup()
        val page = controller.get().supportFragmentManager.fragments.filterIsInstance<PreviewFragment>().single()
        settle { page.player?.playbackState ?: Player.STATE_ENDED == Player.STATE_ENDED && page.binding!!.audioView.composition != null }
        return controller to page
    }

    /** The player works on its own thread and reports on the main looper. */
    private fun settle(until: () -> Boolean) = Host.settle(100, 50, until)

    /** Runs [whilePlaying] once, the next time the player starts playing (the 1 s clip plays through at once here). */
    private fun onceWhenPlaying(player: Player, whilePlaying: () -> Unit) = player.addListener(object : Player.Listener {
        var done = false
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying && !done) { done = true; whilePlaying() }
        }
    })

    @Test
    fun imageShowsZoomableWithoutPlayer() {
        val (_, page) = preview("a.jpg")
        val binding = page.binding!!
        assertEquals(View.VISIBLE, binding.imageView.visibility)
        assertEquals(8f, binding.imageView.maxScale)
        assertEquals(View.GONE, binding.videoView.visibility)
        assertNull(page.player)
    }

    @Test
    fun videoPlaysInPlayerViewPausesAndIsReleased() {
        val (controller, page) = preview("b.mp4")
        val binding = page.binding!!
        val player = page.player!!
        assertEquals(View.VISIBLE, binding.videoView.visibility)
        assertEquals(View.GONE, binding.audioView.visibility)
        assertSame(player, binding.videoView.player)
        assertEquals(page.statusesModel!!.fileUri, player.currentMediaItem!!.localConfiguration!!.uri.toString())
        // It played to the end.
        assertEquals(Player.STATE_ENDED, player.playbackState)
        assertTrue(player.currentPosition >= player.duration)

        // Coming back replays it from the start; while it plays, the time bar's scrubbing pauses it and its end
        // resumes it, and leaving the screen pauses it.
        val seen = ArrayList<Boolean>()
        val timeBar = binding.videoView.findViewById<DefaultTimeBar>(R.id.exo_progress)!!
        onceWhenPlaying(player) {
            page.onScrubStart(timeBar, 0L)
            seen += player.playWhenReady
            page.onScrubStop(timeBar, 0L, false)
            seen += player.playWhenReady
            controller.pause()
            seen += player.playWhenReady
        }
        controller.pause().resume()
        settle { seen.size == 3 }
        assertEquals(listOf(false, true, false), seen)

        controller.pause().stop().destroy()
        assertNull(page.player)
        assertEquals(Player.STATE_IDLE, player.playbackState)
    }

    /** A page whose view is rebuilt while the page lives on (a pager or the back stack does so) shows the same player. */
    @Test
    fun aRebuiltVideoViewGetsThePlayer() {
        val (_, page) = preview("b.mp4")
        val player = page.player!!
        page.parentFragmentManager.beginTransaction().detach(page).commitNow()
        page.parentFragmentManager.beginTransaction().attach(page).commitNow()
        assertSame(player, page.binding!!.videoView.player)
    }

    /**
     * Whether the animation runs while shown. A device's window keeps the shown view's drawable visible; Robolectric
     * turns it off on re-layout, where Lottie holds a play back until the drawable is visible again.
     */
    private fun LottieAnimationView.runs(): Boolean {
        drawable.setVisible(true, false)
        return isAnimating
    }

    @Test
    fun audioAnimationFollowsPlayState() {
        val (controller, page) = preview("c.opus")
        val binding = page.binding!!
        assertEquals(View.VISIBLE, binding.audioView.visibility)
        assertEquals(View.VISIBLE, binding.videoView.visibility)
        // The player's callbacks (PlayerEventListener) drive the animation: on while it plays, off at the end.
        assertFalse(binding.audioView.runs())
        val player = page.player!!
        val seen = ArrayList<Boolean>()
        onceWhenPlaying(player) { seen += binding.audioView.runs() }
        controller.pause().resume()
        settle { player.playbackState == Player.STATE_ENDED && seen.isNotEmpty() }
        assertEquals(listOf(true), seen)
        assertFalse(binding.audioView.runs())
    }
}
