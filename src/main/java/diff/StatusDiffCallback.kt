package diff

import androidx.recyclerview.widget.DiffUtil
import com.syneza.statussavermini.models.StatusesModel

/** Same item: same file name; same contents: equal and in the same selection state. */
class StatusDiffCallback : DiffUtil.ItemCallback<Any?>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as StatusesModel).name == (newItem as StatusesModel).name

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        val old = oldItem as StatusesModel
        val new = newItem as StatusesModel
        return old == new && old.isChecked == new.isChecked && old.multipleSelection == new.multipleSelection
    }
}
