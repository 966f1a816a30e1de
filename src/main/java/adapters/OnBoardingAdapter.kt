/*
 * Makes one item_onboarding view per entry of pages and fills its image, title and description
 * from that entry's resource ids. The item count follows the size of the list.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import statussaver.statusdownloader.save.wa.status.storysaver.R

/** The three onboarding pages: easy download, easy content, quick sharing. */
class OnBoardingAdapter(private val context: Context) : RecyclerView.Adapter<OnBoardingAdapter.Holder>() {

    /**
     * Each Triple holds an image drawable, a title string and a description string, and
     * onBindViewHolder destructures them in that order.
     */
    private val pages = listOf(
        Triple(R.drawable.onboarding_1, R.string.onboarding_title_1, R.string.onboarding_desc_1),
        Triple(R.drawable.onboarding_2, R.string.onboarding_title_2, R.string.onboarding_desc_2),
        Triple(R.drawable.onboarding_3, R.string.onboarding_title_3, R.string.onboarding_desc_3)
    )

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        // The findViewById results are asserted non-null, so a layout missing one of these ids
        // throws when the holder is made.
        val image: ImageView = view.findViewById<ImageView>(R.id.iv_onboarding)!!
        val title: TextView = view.findViewById<TextView>(R.id.tv_onboarding_title)!!
        val description: TextView = view.findViewById<TextView>(R.id.tv_onboarding_desc)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_onboarding, parent, false))

    override fun getItemCount() = pages.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val (image, title, description) = pages[position]
        holder.image.setImageResource(image)
        // setText with an Int loads the string resource, not the number.
        holder.title.setText(title)
        holder.description.setText(description)
    }
}
