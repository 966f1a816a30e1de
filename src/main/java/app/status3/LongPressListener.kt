/*
 * Turns a long press on a status item into a "long_press" action for its current position,
 * skipping demo items.
 */
package app.status3

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syneza.statussavermini.models.StatusesModel
import holders.StatusViewHolder

class LongPressListener(private val adapter: StatusAdapter, private val holder: RecyclerView.ViewHolder) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        val viewHolder = holder as StatusViewHolder
        if (!(adapter.getItem(viewHolder.adapterPosition) as StatusesModel).isDemo) {
            adapter.listener.onAction(viewHolder.adapterPosition, "long_press")
        }
        // Returns true in every case, so the press is consumed even for demo items that trigger
        // nothing.
        return true
    }
}
