package ui.listeners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import diff.ItemDiffCallback
import holders.BaseViewHolder
import java.util.ArrayList
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import ui.listeners.q_2
import ui.listeners.r_2
import ui.listeners.s_2
import ui.listeners.v_2
import statussaver.statusdownloader.save.wa.status.storysaver.R

/**
 * The constructor fixes the mode. In mode 0, items is a list of r_2 shown below an extra header
 * row. In mode 1, storage and diffing go through f_2. The types of items and server depend on
 * mode, so every cast must match it.
 */
abstract class SubSettingsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    constructor(parent: v_2) : super() {
        mode = 0
        server = parent
        items = ArrayList<r_2>()
    }

    val mode: Int
    var items: Any
    val server: Any

    constructor(utils: ItemDiffCallback) : super() {
        mode = 1
        val listener = androidx.recyclerview.widget.i0_2(this)
        server = listener
        val updateCallback = androidx.recyclerview.widget.k0_2(this)
        val configBuilder = androidx.recyclerview.widget.c_2(utils)
        // The background diff executor is created once and shared.
        if (configBuilder.a == null) {
            synchronized(androidx.recyclerview.widget.c_2.b) {
                if (androidx.recyclerview.widget.c_2.c == null) {
                    // The check is repeated under the lock so that concurrent constructors create
                    // only one two-thread pool.
                    androidx.recyclerview.widget.c_2.c = Executors.newFixedThreadPool(2)
                }
            }
            configBuilder.a = androidx.recyclerview.widget.c_2.c
        }
        val executor: Executor = configBuilder.a
        val config = h.f_2(null, executor, utils, 14)
        val differ = androidx.recyclerview.widget.f_2(updateCallback, config)
        items = differ
        differ.d.add(listener)
    }

    /**
     * This is only valid in mode 1. In mode 0, items is a list and the cast throws.
     */
    fun getItem(position: Int): Any? =
        (items as androidx.recyclerview.widget.f_2).f[position]

    fun submitList(list: List<*>?) =
        (items as androidx.recyclerview.widget.f_2).b(list, null)

    fun submitListAndRun(list: List<*>?, runnable: Runnable?) =
        (items as androidx.recyclerview.widget.f_2).b(list, runnable)

    abstract fun createItemViewHolder(parent: ViewGroup): BaseViewHolder

    abstract fun bindHeader(holder: q_2)

    abstract fun bindItem(holder: RecyclerView.ViewHolder, position: Int)

    abstract fun onItemSelected(id: String)

    final override fun getItemCount(): Int = when (mode) {
        // An empty list shows no rows, not even the header. Otherwise there is one header row plus
        // the items, so 3 items give 4 rows.
        0 -> if ((items as List<*>).isEmpty()) 0 else (items as List<*>).size + 1
        else -> (items as androidx.recyclerview.widget.f_2).f.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        when (mode) {
            0 -> bindSubItem(holder as q_2, position)
            else -> bindItem(holder, position)
        }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (mode) {
            0 -> {
                val v =
                    LayoutInflater.from((server as v_2).context).inflate(
                        R.layout.exo_styled_sub_settings_list_item, parent, false
                    )
                q_2(v)
            }

            else -> createItemViewHolder(parent)
        }

    open fun bindSubItem(holder: q_2, position: Int) {
        // While no player is set nothing is bound, and the holder keeps whatever it showed before.
        val player = (server as v_2).j0 ?: return
        if (position == 0) {
            bindHeader(holder)
        } else {
            // Row 0 is the header, so row n shows item n - 1.
            val subsetting = (items as List<*>)[position - 1] as r_2
            val trackGroup = subsetting.a.c
            val hasSelectionOverride =
                (player as x1.d0_2).F().B.get(trackGroup) != null && subsetting.a.g[subsetting.b]
            holder.b.text = subsetting.c
            // INVISIBLE is used rather than GONE so the mark keeps its space and rows stay
            // aligned.
            holder.c.visibility = if (hasSelectionOverride) View.VISIBLE else View.INVISIBLE
            holder.itemView.setOnClickListener(s_2(this, player, trackGroup, subsetting))
        }
    }
}
