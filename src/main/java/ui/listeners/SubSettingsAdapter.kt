/*
 * Serves as a RecyclerView adapter base whose behaviour depends on which constructor built it. In
 * mode 0 the adapter itself inflates a fixed row layout, row 0 goes to bindHeader and each later
 * row shows one track entry with a mark and a TrackSelectionClickListener. In mode 1 subclasses
 * create and bind rows while an AsyncListDiffer holds the list and reports changes to this
 * adapter.
 */
package ui.listeners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.media3.common.Player
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil.ItemCallback as ItemDiffCallback
import androidx.recyclerview.widget.RecyclerView.ViewHolder as BaseViewHolder
import java.util.ArrayList
import ui.listeners.PlayerControls
import ui.listeners.SubSettingViewHolder
import ui.listeners.TrackInformation
import ui.listeners.TrackSelectionClickListener
import statussaver.statusdownloader.save.wa.status.storysaver.R

/**
 * The constructor fixes the mode. In mode 0, items is a list of TrackInformation shown below an extra header
 * row. In mode 1, storage and diffing go through an AsyncListDiffer. The types of items and server depend on
 * mode, so every cast must match it.
 */
abstract class SubSettingsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    constructor(parent: PlayerControls) : super() {
        mode = 0
        server = parent
        items = ArrayList<TrackInformation>()
    }

    val mode: Int
    var items: Any
    val server: Any

    constructor(utils: ItemDiffCallback<Any?>) : super() {
        mode = 1
        // The registered listener ignores every list change; it is kept in server.
        val listener = AsyncListDiffer.ListListener<Any?> { _, _ -> }
        server = listener
        // AdapterListUpdateCallback turns the differ's inserts, removals, moves and changes into
        // this adapter's notify calls.
        val updateCallback = AdapterListUpdateCallback(this)
        // The background diff executor is created once and shared (AsyncDifferConfig.Builder.build).
        val config = AsyncDifferConfig.Builder(utils).build()
        val differ = AsyncListDiffer(updateCallback, config)
        items = differ
        differ.addListListener(listener)
    }

    /**
     * getItem, submitList and submitListAndRun work only in mode 1; in mode 0 the cast to
     * AsyncListDiffer throws ClassCastException.
     */
    fun getItem(position: Int): Any? =
        (items as AsyncListDiffer<*>).currentList[position]

    /**
     * A null list clears the rows, a newer submit supersedes a pending diff, and the runnable of
     * submitListAndRun runs once its list is committed.
     */
    fun submitList(list: List<*>?) =
        (items as AsyncListDiffer<Any?>).submitList(list as List<Any?>?, null)

    fun submitListAndRun(list: List<*>?, runnable: Runnable?) =
        (items as AsyncListDiffer<Any?>).submitList(list as List<Any?>?, runnable)

    abstract fun createItemViewHolder(parent: ViewGroup): BaseViewHolder

    open fun bindHeader(holder: SubSettingViewHolder) {}

    abstract fun bindItem(holder: RecyclerView.ViewHolder, position: Int)

    open fun onItemSelected(id: String) {}

    final override fun getItemCount(): Int = when (mode) {
        // An empty list yields no rows, not even the header; otherwise there is one row more than
        // the list, so 3 tracks give 4 rows.
        0 -> if ((items as List<*>).isEmpty()) 0 else (items as List<*>).size + 1
        else -> (items as AsyncListDiffer<*>).currentList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        when (mode) {
            0 -> bindSubItem(holder as SubSettingViewHolder, position)
            else -> bindItem(holder, position)
        }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (mode) {
            0 -> {
                val v =
                    LayoutInflater.from((server as PlayerControls).context).inflate(
                        R.layout.exo_styled_sub_settings_list_item, parent, false
                    )
                SubSettingViewHolder(v)
            }

            else -> createItemViewHolder(parent)
        }

    open fun bindSubItem(holder: SubSettingViewHolder, position: Int) {
        // Without a player nothing is bound, so a recycled holder keeps its earlier text and
        // listener.
        val player = (server as PlayerControls).j0 ?: return
        if (position == 0) {
            bindHeader(holder)
        } else {
            // Rows are shifted by the header: row 1 shows items[0], row 3 shows items[2].
            val subsetting = (items as List<*>)[position - 1] as TrackInformation
            val trackGroup = subsetting.a.mediaTrackGroup
            // The mark shows only when the parameters hold an override for this group and a
            // reports track b as selected; INVISIBLE, unlike GONE, keeps its space.
            val hasSelectionOverride =
                (player as Player).trackSelectionParameters.overrides.get(trackGroup) != null && subsetting.a.isTrackSelected(subsetting.b)
            holder.b.text = subsetting.c
            holder.c.visibility = if (hasSelectionOverride) View.VISIBLE else View.INVISIBLE
            holder.itemView.setOnClickListener(TrackSelectionClickListener(this, player, trackGroup, subsetting))
        }
    }
}
