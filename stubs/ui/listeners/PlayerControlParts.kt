// Stand-in for Media3 UI's player control view internals merged into the app (settings popup, its rows and track lists; not public): only the members the merged listeners and SubSettingsAdapter use.
package ui.listeners

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.media3.common.Player
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.recyclerview.widget.RecyclerView
import statussaver.statusdownloader.save.wa.status.storysaver.R

/** The control view: its player, the settings popup [m] with its texts [h], its anchor [B] and lists [i], [k]. */
class PlayerControls(@JvmField val context: Context) {
    @JvmField var j0: Player? = null
    @JvmField val h = Texts(arrayOfNulls(2))
    @JvmField val m = PopupWindow(context)
    @JvmField var B: View? = null
    @JvmField var i: RecyclerView.Adapter<*>? = null
    @JvmField var k: RecyclerView.Adapter<*>? = null
    val resources: Resources get() = context.resources

    /** Shows [adapter]'s list in the settings popup below [anchor]. */
    fun e(adapter: RecyclerView.Adapter<*>?, anchor: View) {
        m.dismiss()
        m.showAsDropDown(anchor)
    }

    class Texts(@JvmField val j: Array<String?>)

    companion object {
        /** Sets [view]'s player to [speed]. */
        @JvmStatic
        fun b(view: PlayerControls, speed: Float) {
            view.j0?.setPlaybackSpeed(speed)
        }
    }
}

/** The playback-speed list: its speeds [j], the selected index [k] and its control view [l]. */
class PlaybackSpeedAdapter(@JvmField val j: FloatArray, @JvmField var k: Int, @JvmField val l: PlayerControls)

/** A track list row: the adapter's control view. */
class TrackSelectionAdapter(@JvmField val m: PlayerControls)

/** A settings row holder of control view [e]. */
class SettingViewHolder(itemView: View, @JvmField val e: PlayerControls) : RecyclerView.ViewHolder(itemView)

/** A sub-settings row: its text [b] and check mark [c]. */
class SubSettingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @JvmField val b: TextView = itemView.findViewById<TextView>(R.id.exo_text)!!
    @JvmField val c: View = itemView.findViewById<View>(R.id.exo_check)!!
}

/** One track: its group [a], its index [b] in the group and its name [c]. */
class TrackInformation(@JvmField val a: Tracks.Group, @JvmField val b: Int, @JvmField val c: String)

/** Selects [info]'s track on [player] and reports its name to [adapter]. */
class TrackSelectionClickListener(val adapter: SubSettingsAdapter, val player: Player, val group: TrackGroup, val info: TrackInformation) : View.OnClickListener {
    override fun onClick(v: View) {
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
            .setOverrideForType(TrackSelectionOverride(group, info.b)).setTrackTypeDisabled(info.a.type, false).build()
        adapter.onItemSelected(info.c)
    }
}
