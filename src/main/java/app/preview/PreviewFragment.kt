package app.preview

import android.content.Context
import android.media.Spatializer
import android.media.Spatializer.OnSpatializerStateChangedListener
import android.net.Uri
import android.os.Handler
import android.util.Log

import androidx.media3.ui.DefaultTimeBar

import com.airbnb.lottie.LottieAnimationView
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.syneza.statussavermini.models.StatusesModel
import com.syneza.statussavermini.ui.activities.status.StatusPreviewActivity

import app.ui.binding.PreviewBinding

import d2.y0

import extensions.hide
import extensions.show

import f2.p_2

import kd.n_2

import ui.listeners.m0_2
import ui.listeners.n0_2

import q1.a1_2
import q1.g_2
import q1.i0_2
import q1.s_2

import t1.a0_2
import t1.o_2

import t8.q0_2

import ui.base.BasePreviewFragment

import statussaver.statusdownloader.save.wa.status.storysaver.R

import java.util.Random

import x1.b0_2
import x1.d0_2
import x1.e0_2
import x1.g0_2
import x1.g1_2
import x1.q_2

class PreviewFragment : BasePreviewFragment<PreviewBinding>(PreviewBindingFactory),
    m0_2 {
    var statusesModel: StatusesModel? = null
    var mediaUri: Uri? = null
    var isVideo: Boolean = false
    var isAudio: Boolean = false

    var player: q_2? = null


    /**
     * Only calls super; menu visibility is not used for playback.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
    }


    /**
     * Scrub start pauses only a player that is playing; otherwise the state is left alone.
     */
    override fun c(timeBar: n0_2, position: Long) {
        try {
            if (player != null && (player as g_2).h()) {
                // pause playback
                val exoPlayer = player as d0_2
                exoPlayer.Y()
                exoPlayer.U(exoPlayer.A.e(exoPlayer.D(), false), 1, false)
                updatePlayState(false)
            }
        } catch (ex: Exception) {

        }

    }

    override fun h(timeBar: n0_2, position: Long) {}
    /**
     * Scrub end always resumes when a player exists, even if canceled is true.
     */
    override fun f(timeBar: n0_2, position: Long, canceled: Boolean) {
        try {
            if (player != null) {
                // resume playback
                val exoPlayer = player as d0_2
                exoPlayer.Y()
                val command = exoPlayer.A.e(exoPlayer.D(), true)
                // Mode 2 is passed for any command except 1, which is passed unchanged.
                exoPlayer.U(command, if (command != 1) 2 else 1, true)
                updatePlayState(true)
            }
        } catch (ex: Exception) {

        }

    }

    /**
     * Only the audio animation reflects play state. Nothing happens for video or image, or once
     * the binding is gone.
     */
    fun updatePlayState(isPlay: Boolean) {
        binding?.let { mbinding ->
            if (isAudio) {
                val audioView: LottieAnimationView = mbinding.audioView
                // start the animation, then pause it again when not playing
                audioView.m.add(c5.g_2.PLAY_OPTION)
                audioView.g.j()

                // k is cleared before the pause, so a paused animation stays paused.
                if (!isPlay) {
                    audioView.k = false
                    audioView.g.i()
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        // activity is set only when the host is StatusPreviewActivity; for other hosts it is left
        // as it was.
        if (context is StatusPreviewActivity) {
            this.activity = context
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.let { mplayer ->
            // release the player and the resources it holds
            val exoPlayer = mplayer as d0_2
            val builder = StringBuilder("Release ")
                .append(Integer.toHexString(System.identityHashCode(exoPlayer))).append(" [AndroidXMedia3/1.2.1] [")
                .append(a0_2.e).append("] [")
            // Reads i0_2.b under the same class lock used for that field, so the log line sees a
            // consistent value.
            val modules = synchronized(i0_2::class.java) {
                i0_2.b
            }
            o_2.f("ExoPlayerImpl", builder.append(modules).append("]").toString())
            exoPlayer.Y()
            val sdkInt = a0_2.a
            // The extra release of O happens only below SDK 21; on newer SDKs O is left as it is.
            if (sdkInt < 21) {
                val track = exoPlayer.O
                if (track != null) {
                    track.release()
                    exoPlayer.O = null
                }
            }
            exoPlayer.z.k(false)
            exoPlayer.B.h(false)
            exoPlayer.C.h(false)
            val focusManager = exoPlayer.A
            focusManager.c = null
            focusManager.a()
            val internalPlayer = exoPlayer.k
            // An internal player that is already released, or whose thread is no longer alive,
            // counts as released without sending anything.
            val released = synchronized(internalPlayer) {
                if (!internalPlayer.A && internalPlayer.l.thread.isAlive) {
                    internalPlayer.j.d(7)
                    internalPlayer.g0(e0_2(internalPlayer, 0), internalPlayer.w)
                    internalPlayer.A
                } else {
                    true
                }
            }
            // Only a release that did not complete is reported to the listeners in l.
            if (!released) {
                exoPlayer.l.l(10, a1_2(10))
            }
            exoPlayer.l.k()
            exoPlayer.i.a.removeCallbacksAndMessages(null)
            (exoPlayer.t as g2.g_2).b.J(exoPlayer.r)
            val playbackInfo = exoPlayer.g0
            if (playbackInfo.o) {
                exoPlayer.g0 = playbackInfo.a()
            }
            val idleInfo = exoPlayer.g0.g(1)
            exoPlayer.g0 = idleInfo
            val resetInfo = idleInfo.b(idleInfo.b)
            exoPlayer.g0 = resetInfo
            resetInfo.p = resetInfo.r
            exoPlayer.g0.q = 0L
            val analyticsCollector = exoPlayer.r as y1.w_2
            val handler = analyticsCollector.j
            n_2.t(handler)
            handler.c(c.n_2(analyticsCollector, 10))
            val selector = exoPlayer.h as p_2
            synchronized(selector.c) {
                // The spatializer listener exists only from SDK 32, where the Spatializer API is
                // available.
                if (sdkInt >= 32) {
                    val spatializerHelper = selector.h
                    if (spatializerHelper != null) {
                        val listener = spatializerHelper.g
                        // Both the listener and its handler must be present; after removal, both
                        // are nulled, so a second pass does nothing.
                        if (listener != null && spatializerHelper.f != null) {
                            (spatializerHelper.d as Spatializer)
                                .removeOnSpatializerStateChangedListener(listener as OnSpatializerStateChangedListener)
                            (spatializerHelper.f as Handler).removeCallbacksAndMessages(null)
                            spatializerHelper.f = null
                            spatializerHelper.g = null
                        }
                    }
                }
            }
            selector.a = null
            selector.b = null
            exoPlayer.N()
            // The surface is released after N() and nulled so it is never released twice.
            val surface = exoPlayer.Q
            if (surface != null) {
                surface.release()
                exoPlayer.Q = null
            }
            exoPlayer.b0 = s1.c_2.d
        }

        // Cleared even when no player was made, so onPause, onResume and onViewCreated see no
        // player afterwards.
        player = null
        Log.e("TAG", "onDestroy: called")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.e("TAG", "onDestroyView: called")
    }

    override fun onPause() {
        super.onPause()
        if (player != null && (player as g_2).h()) {
            // pause playback
            val exoPlayer = player as d0_2
            exoPlayer.Y()
            val state = exoPlayer.D()
            exoPlayer.U(exoPlayer.A.e(state, false), 1, false)
            updatePlayState(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Image previews have no player, so resuming applies only to video or audio.
        if (isVideo || isAudio) {
            if (player != null) {
                // resume playback
                val exoPlayer = player as d0_2
                exoPlayer.Y()
                val command = exoPlayer.A.e(exoPlayer.D(), true)
                exoPlayer.U(command, if (command != 1) 2 else 1, true)
                updatePlayState(true)
            }
            // Checked after the resume above, so it sees the state that resume produced.
            if (player != null && (player as d0_2).D() == 4) {
                ((player as g_2).j(5, 0L))
            }
        }
    }

    override fun onStop() {
        super.onStop()
    }


    override fun onViewCreated() {
        if (isVideo || isAudio) {
            binding?.let {
                if (isAudio) it.audioView.show()

                it.videoView.show()
                it.imageView.hide()
            }

        } else {
            binding?.let {
                it.imageView.show()
                statusesModel?.let { model ->
                    model.fileUri?.let { uri ->
                        val zoomPan: SubsamplingScaleImageView = it.imageView
                        // Zoom limits for the image: from 0.3x to 8x, with a 200 ms double-tap
                        // zoom.
                        zoomPan.minScale = 0.3f
                        zoomPan.maxScale = 8f
                        zoomPan.setDoubleTapZoomDuration(200)

                        zoomPan.setImage(ImageSource.uri(uri))
                    }
                }
            }
        }


        ////////////////////////// INIT PLAYER ////////////////////////////////////
        if (isVideo || isAudio) {

            binding?.let { bind ->

                if (player == null) {
                    val builder = x1.p_2(requireContext())
                    // The flag is passed before t is set, so the check sees whether this builder
                    // was already used.
                    n_2.s(!builder.t)
                    builder.t = true

                    val newPlayer = d0_2(builder)
                    player = newPlayer

                    // Bind the player to the view.

                    bind.videoView.setPlayer(newPlayer)

                    // With no mediaUri there is no item; the player is still prepared, with an
                    // empty playlist.
                    val mediaItem = mediaUri?.let {
                        val itemBuilder = q1.u()
                        itemBuilder.b = it
                        itemBuilder.a()
                    }

                    mediaItem?.let {
                        // make this media item the only entry of the playlist
                        val exoPlayer = player!! as d0_2
                        val items = q0_2.q(it)
                        exoPlayer.Y()
                        val mediaSources = ArrayList<Any>()
                        for (index in 0 until items.f) {
                            mediaSources.add(exoPlayer.q.c(items.get(index) as q1.h0_2))
                        }
                        exoPlayer.Y()
                        exoPlayer.B(exoPlayer.g0)
                        exoPlayer.x()
                        exoPlayer.G++
                        val holders = exoPlayer.o
                        // Removes every existing entry so the new item becomes the only one.
                        if (!holders.isEmpty()) {
                            val size = holders.size
                            for (index in size - 1 downTo 0) {
                                holders.removeAt(index)
                            }
                            // drop the removed entries from the shuffle order
                            val shuffleOrder = exoPlayer.L
                            val oldIndices = shuffleOrder.b
                            val newIndices = IntArray(oldIndices.size - size)
                            var removed = 0
                            for (position in oldIndices.indices) {
                                var value = oldIndices[position]
                                if (value >= 0 && value < size) {
                                    removed++
                                } else {
                                    if (value >= 0) {
                                        value -= size
                                    }
                                    newIndices[position - removed] = value
                                }
                            }
                            // The new order keeps a Random seeded from the old one, so shuffling
                            // stays reproducible from the old seed.
                            exoPlayer.L = y0(newIndices, Random(shuffleOrder.a.nextLong()))
                        }
                        val holderList = ArrayList<x1.y0>()
                        for (index in 0 until mediaSources.size) {
                            val holder = x1.y0(mediaSources[index] as d2.a_2, exoPlayer.p)
                            holderList.add(holder)
                            holders.add(index, b0_2(holder.b, holder.a))
                        }
                        // Extends the shuffle order by the number of added holders so it matches
                        // holders.
                        exoPlayer.L = exoPlayer.L.a(holderList.size)
                        val timeline = g1_2(holders, exoPlayer.L)
                        val isEmpty = timeline.q()
                        val windowCount = timeline.i
                        if (!isEmpty && -1 >= windowCount) {
                            throw s_2()
                        }
                        // Start index comes from F on the new timeline; -1 means no index.
                        val startIndex = timeline.a(exoPlayer.F)
                        val newInfo = exoPlayer.I(
                            exoPlayer.g0,
                            timeline,
                            exoPlayer.J(timeline, startIndex, -9223372036854775807L)
                        )
                        var state = newInfo.e
                        // With a valid start index and a state other than 1, the state becomes 2
                        // when startIndex is inside a non-empty timeline, and 4 otherwise.
                        if (startIndex != -1 && state != 1) {
                            state = if (!timeline.q() && startIndex < windowCount) 2 else 4
                        }
                        val updatedInfo = newInfo.g(state)
                        val positionUs = a0_2.I(-9223372036854775807L)
                        val currentShuffleOrder = exoPlayer.L
                        // The internal player gets the same holders, shuffle order and start index
                        // used to build the timeline above, so both sides agree.
                        exoPlayer.k.j.a(17, g0_2(holderList, currentShuffleOrder, startIndex, positionUs)).a()
                        exoPlayer.V(
                            updatedInfo, 0, 1,
                            !exoPlayer.g0.b.a.equals(updatedInfo.b.a) && !exoPlayer.g0.a.q(),
                            4, exoPlayer.y(updatedInfo), -1, false
                        )
                    }
                    // prepare playback
                    (player!! as d0_2).L()

                    // Registered only when the player is created, so each player has exactly one
                    // PlayerEventListener.
                    player?.let {
                        (it as d0_2).l.a(PlayerEventListener(bind, this))
                    }
                }

                // If the layout has no exo_progress view, the null result fails the non-null type
                // and is caught, leaving scrubbing without pause/resume handling.
                try {
                    val seekBar: DefaultTimeBar =
                        bind.videoView.findViewById(R.id.exo_progress)
                    seekBar.z.add(this)
                } catch (ex: Exception) {

                }
            }


        }
    }
}
