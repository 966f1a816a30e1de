package holders

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemStatusBinding
import listeners.StatusActionListener

/** One grid cell; selectionMode is the adapter's mode when the cell was created. */
class StatusViewHolder(
    val binding: ItemStatusBinding,
    val listener: StatusActionListener,
    val selectionMode: Boolean
) : RecyclerView.ViewHolder(binding.root)
