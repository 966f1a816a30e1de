/*
 * Binds each LanguageModel to an item_language row and marks the row at selectedPosition as
 * checked and selected. Taps on the row or on its radio button go to a PositionClickListener built
 * with that row's position and this adapter.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syneza.statussavermini.models.LanguageModel
import statussaver.statusdownloader.save.wa.status.storysaver.R
import ui.listeners.PositionClickListener

/** The language rows; a tap selects the row and reports its language code. */
class LanguageAdapter(
    val languages: List<LanguageModel>,
    val context: Context,
    selectedCode: String,
    val onLanguageSelected: (String) -> Any
) : RecyclerView.Adapter<LanguageAdapter.Holder>() {

    /**
     * This is -1 when no language has the given code, so no row starts checked.
     */
    var selectedPosition = languages.indexOfFirst { it.languageCode == selectedCode }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById<ImageView>(R.id.iv_language_icon)!!
        val name: TextView = view.findViewById<TextView>(R.id.tv_language_name)!!
        val check: RadioButton = view.findViewById<RadioButton>(R.id.rb_language)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_language, parent, false))

    override fun getItemCount() = languages.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = languages[position]
        // A null icon leaves whatever image the recycled view last showed.
        item.languageIcon?.let { holder.icon.setImageResource(it) }
        holder.name.text = item.languageName
        // Checked and selected are set again on every bind because recycled holders keep the
        // previous row's state.
        holder.check.isChecked = position == selectedPosition
        holder.itemView.isSelected = position == selectedPosition
        // The row and its radio button share one listener, so a tap on either reports this
        // position.
        val listener = PositionClickListener(position, 1, this)
        holder.itemView.setOnClickListener(listener)
        holder.check.setOnClickListener(listener)
    }
}
