/*
 * Previews one status. Images go to a zoomable image view, while video and audio play through one
 * ExoPlayer kept in the player field. onViewCreated reads isVideo, isAudio, mediaUri and
 * statusesModel to choose the views, so these need to be set before the view is created. It builds
 * the player only once, binds it to the PlayerView, and registers a PlayerEventListener that calls
 * back into updatePlayState. The player outlives view recreation: onDestroyView only unbinds it,
 * and onDestroy releases it and clears the field. Lifecycle and time-bar scrub callbacks pause and
 * resume it in between.
 */
package app.preview

import android.content.Context
import android.net.Uri
import android.util.Log

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.TimeBar

import com.airbnb.lottie.LottieAnimationView
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.syneza.statussavermini.models.StatusesModel
import com.syneza.statussavermini.ui.activities.status.StatusPreviewActivity

import app.ui.binding.PreviewBinding

import app.statuses.hide
import app.statuses.show

import ui.base.BasePreviewFragment

import statussaver.statusdownloader.save.wa.status.storysaver.R

/**
 * PreviewBindingFactory, passed to the base class, builds the binding. binding is read as nullable
 * here, so each view access is skipped when it is null.
 */
class PreviewFragment : BasePreviewFragment<PreviewBinding>(PreviewBindingFactory),
    TimeBar.OnScrubListener {
    var statusesModel: StatusesModel? = null
    var mediaUri: Uri? = null
    var isVideo: Boolean = false
    var isAudio: Boolean = false

    /**
     * Created on the first onViewCreated in video or audio mode and kept until onDestroy.
     * PlayerEventListener reads it directly to check isPlaying.
     */
    var player: ExoPlayer? = null


    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
    }


    /**
     * Pauses while the user drags the time bar, but only if playback was running. Any exception
     * from the player is swallowed.
     */
    override fun onScrubStart(timeBar: TimeBar, position: Long) {
        try {
            if (player != null && player!!.isPlaying) {
                // pause playback
                player!!.pause()
                updatePlayState(false)
            }
        } catch (ex: Exception) {

        }

    }

    override fun onScrubMove(timeBar: TimeBar, position: Long) {}
    /**
     * Resumes whenever a player exists, whether or not the scrub was canceled or playback was
     * running before the drag.
     */
    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
        try {
            if (player != null) {
                // resume playback
                player!!.play()
                updatePlayState(true)
            }
        } catch (ex: Exception) {

        }

    }

    /**
     * Affects only the audio animation. When isAudio is false or there is no binding, the call
     * does nothing.
     */
    fun updatePlayState(isPlay: Boolean) {
        binding?.let { mbinding ->
            if (isAudio) {
                val audioView: LottieAnimationView = mbinding.audioView
                // start the animation, then pause it again when not playing
                audioView.playAnimation()

                // pauseAnimation also clears autoPlay, so a paused animation stays paused.
                if (!isPlay) {
                    audioView.pauseAnimation()
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // mActivity is set only when the host is a StatusPreviewActivity; under any other host it
        // keeps its previous value.
        this.mContext = context
        if (context is StatusPreviewActivity) {
            this.mActivity = context
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Release happens only here, not in onDestroyView, because the player is meant to survive
        // the view being rebuilt.
        player?.let { mplayer ->
            // release the player and the resources it holds
            mplayer.release()
        }

        player = null
        Log.e("TAG", "onDestroy: called")
    }

    override fun onDestroyView() {
        // The player outlives the view: the old view lets go of it, onViewCreated gives it to the next.
        binding?.videoView?.setPlayer(null)
        super.onDestroyView()
        Log.e("TAG", "onDestroyView: called")
    }

    override fun onPause() {
        super.onPause()
        // Pauses on leaving the foreground, but only if playback is running, so a clip already
        // paused is left alone.
        if (player != null && player!!.isPlaying) {
            // pause playback
            player!!.pause()
            updatePlayState(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Playback resumes on return in both media modes. A finished clip is then rewound to
        // position 0, so coming back to it starts it over.
        if (isVideo || isAudio) {
            if (player != null) {
                // resume playback
                player!!.play()
                updatePlayState(true)
            }
            if (player != null && player!!.playbackState == Player.STATE_ENDED) {
                player!!.seekTo(0L)
            }
        }
    }

    override fun onStop() {
        super.onStop()
    }


    override fun onViewCreated() {
        // Audio shows the animation together with the PlayerView, whose controls contain the time
        // bar looked up below. Video shows only the PlayerView. Both hide the image view.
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
                        // Allows zooming out to 0.3x and in to 8x, with a 200 ms double-tap zoom
                        // animation.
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
                    // Only the first view creation builds a player. Later recreations reuse it
                    // through the else branch, so the media is set and prepared only once.
                    val newPlayer = ExoPlayer.Builder(requireContext()).build()
                    player = newPlayer

                    // Bind the player to the view.

                    bind.videoView.setPlayer(newPlayer)

                    // mediaItem is null when mediaUri is null. In that case nothing is set, and
                    // prepare runs on an empty playlist.
                    val mediaItem = mediaUri?.let {
                        MediaItem.Builder().setUri(it).build()
                    }

                    mediaItem?.let {
                        // make this media item the only entry of the playlist
                        player!!.setMediaItem(it)
                    }
                    // prepare playback
                    player!!.prepare()

                    player?.let {
                        // The listener is added together with the new player, so rebuilding the
                        // view does not add a second listener.
                        it.addListener(PlayerEventListener(bind, this))
                    }
                } else {
                    bind.videoView.setPlayer(player)
                }

                try {
                    // exo_progress is the time bar inside the PlayerView's controls. Unlike the
                    // player listener, this listener is added on every view creation, to the new
                    // view's time bar. If the time bar is absent, the !! throws and scrub handling
                    // is skipped.
                    val seekBar: DefaultTimeBar =
                        bind.videoView.findViewById<DefaultTimeBar>(R.id.exo_progress)!!
                    seekBar.addListener(this)
                } catch (ex: Exception) {

                }
            }


        }
    }
}
