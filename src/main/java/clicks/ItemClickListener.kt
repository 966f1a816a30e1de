package clicks

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.status3.StatusAdapter

/** A tap on a grid cell, reported to the adapter's listener as "click". */
class ItemClickListener(
    private val kind: Int,
    private val holder: RecyclerView.ViewHolder,
    private val adapter: StatusAdapter
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val position = holder.adapterPosition
        if (position != RecyclerView.NO_POSITION) adapter.listener.onAction(position, "click")
    }
}
