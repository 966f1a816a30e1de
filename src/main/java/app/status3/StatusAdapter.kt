/*
 * Binds status items into a grid and tracks a multi-selection. Each bind sets the icons, the
 * thumbnail, the download button and the checkbox from the model's flags, then installs fresh
 * click and long-press listeners that call back into this adapter's listener. The selection
 * methods rebuild the list from flagged copies and submit it, while selectedItems mirrors which
 * items are checked. The view holder also carries its own selectionMode, taken from the adapter
 * when the holder was created, and binding reads that value rather than the adapter's field.
 */
package app.status3

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import ui.listeners.SubSettingsAdapter
import bindings.ViewLookup
import clicks.ItemClickListener
import com.bumptech.glide.Glide
import callbacks.MultiCallback
import com.syneza.statussavermini.models.StatusesModel
import app.ui.binding.ItemStatusBinding
import diff.StatusDiffCallback
import holders.StatusViewHolder
import holders.ThumbnailCallback
import imaging.ImageCornerTransform
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import listeners.StatusActionListener
import statussaver.statusdownloader.save.wa.status.storysaver.R
import app.statuses.StatusScanner
import utils.checkNewStatus
import utils.gone
import utils.hide
import utils.show

class StatusAdapter(
    listener: MultiCallback
) : SubSettingsAdapter(StatusDiffCallback()) {
    /**
     * The constructor's MultiCallback is stored under the StatusActionListener type. Every click
     * path reaches the host through this field.
     */
    val listener: StatusActionListener = listener
    /**
     * Holds the checked items. selectAll, toggleSelection and submitWithSelection keep it in step
     * with isChecked, and getCurrentList exposes a copy.
     */
    private val selectedItems = ArrayList<StatusesModel>()
    /**
     * Read by DownloadClickListener at click time, and copied into each holder when it is created.
     */
    var selectionMode: Boolean = false
    override fun bindItem(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val viewHolder = holder as StatusViewHolder
        val binding = viewHolder.binding
        // The item is fetched by adapterPosition, not by the position argument.
        val item = getItem(viewHolder.adapterPosition)
        val model = item as StatusesModel
        // Audio items show only the audio icon. Other items hide it and show play first, then hide
        // both icons unless the item is a video.
        if (model.isAudio) {
            val imgAudio = binding.imgAudio
            imgAudio.show()
            binding.imgPlay.hide()
        } else {
            // ensure play icon only for video
            val imgPlay = binding.imgPlay
            imgPlay.show()
            binding.imgAudio.hide()
            // demoMp4 is non-null only for videos, so images end with both the play and audio
            // icons hidden.
            val demoMp4 = if (model.isVideo) Unit else null
            if (demoMp4 == null) {
                binding.imgPlay.hide()
                binding.imgAudio.hide()
            }
        }
        // When fileUri is null, no Glide request is made for this view.
        model.fileUri?.let { uri ->
            val imageView = binding.imageView
            // Audio items load the audio placeholder drawable instead of their URI, with the same
            // crop and corner transforms.
            if (model.isAudio) {
                Glide.with(imageView).load(statussaver.statusdownloader.save.wa.status.storysaver.R.drawable.ic_audio_placeholder)
                    .placeholder(statussaver.statusdownloader.save.wa.status.storysaver.R.drawable.ic_audio_placeholder)
                    .transform(CenterCrop(), ImageCornerTransform())
                    .into(imageView)
            } else {
                Glide.with(imageView).load(uri).placeholder(statussaver.statusdownloader.save.wa.status.storysaver.R.drawable.image_placeholder)
                    .transform(CenterCrop(), ImageCornerTransform())
                    .into(imageView)
            }
        }
        // The existence check reports to ThumbnailCallback with code 0. In holder selection mode
        // no check runs, and the download button and overlay are removed instead.
        if (!viewHolder.selectionMode) {
            StatusScanner.checkFileExists(
                model.name,
                ThumbnailCallback(viewHolder, 0)
            )
        } else {
            binding.btnDownloadImage.gone()
            binding.viewTrance.gone()
        }
        val root = binding.btnDownloadImage
        // Outcomes: a multi-selected item shows its checkbox and hides the download button. A
        // plain item shows the button and overlay, unless it is a demo item, in which case both
        // are set gone. Both button changes are skipped when the holder is in selection mode.
        if (model.multipleSelection) {
            binding.checkBoxImages.show()
            if (!viewHolder.selectionMode) {
                binding.btnDownloadImage.hide()
            }
        } else {
            binding.checkBoxImages.hide()
            if (!viewHolder.selectionMode) {
                root.show()
                binding.viewTrance.show()
                if (model.isDemo) {
                    root.gone()
                    binding.viewTrance.gone()
                }
            }
        }
        // The checkbox always mirrors the model, so recycled views do not keep an earlier item's
        // check state.
        binding.checkBoxImages.isChecked = model.isChecked
        val context = binding.newImageStatuses.context
        val name = model.name
        val func = ThumbnailCallback(viewHolder, 1)
        // The new-status check uses the same callback class with code 1, bound to this holder.
        context.checkNewStatus(name, func)
        // The position is captured at bind time; DownloadClickListener uses it only for the delete
        // action.
        binding.btnDownloadImage.setOnClickListener(
            DownloadClickListener(holder, this, position)
        )
        holder.itemView.setOnClickListener(
            ItemClickListener(
                1,
                holder,
                this,
            )
        )
        holder.itemView.setOnLongClickListener(
            LongPressListener(
                this@StatusAdapter,
                holder,
            )
        )
    }
    /**
     * Inflates rv_status without a parent and looks up each required child in a fixed order. Any
     * missing child ends the chain and reaches the throw at the bottom.
     */
    override fun createItemViewHolder(parent: ViewGroup): StatusViewHolder {
        // num always holds the ID currently being looked up. For example, if img_audio is absent,
        // num is img_audio's ID and the error names that resource.
        var num: Int
        var layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(statussaver.statusdownloader.save.wa.status.storysaver.R.layout.rv_status, null, false)
        num = statussaver.statusdownloader.save.wa.status.storysaver.R.id.btn_download_image
        val imageView: ImageView? = ViewLookup.findChildView(
            statussaver.statusdownloader.save.wa.status.storysaver.R.id.btn_download_image,
            view
        ) as ImageView?
        if (imageView != null) {
            num = statussaver.statusdownloader.save.wa.status.storysaver.R.id.check_box_images
            val checkImage = ViewLookup.findChildView(
                statussaver.statusdownloader.save.wa.status.storysaver.R.id.check_box_images,
                view
            ) as AppCompatCheckBox?
            if (checkImage != null) {
                num = statussaver.statusdownloader.save.wa.status.storysaver.R.id.imageView
                val imageView1 =
                    ViewLookup.findChildView(
                        statussaver.statusdownloader.save.wa.status.storysaver.R.id.imageView,
                        view
                    ) as ImageView?
                if (imageView1 != null) {
                    num = statussaver.statusdownloader.save.wa.status.storysaver.R.id.img_audio
                    val checkAudio =
                        ViewLookup.findChildView(
                            statussaver.statusdownloader.save.wa.status.storysaver.R.id.img_audio,
                            view
                        ) as ImageView?
                    if (checkAudio != null) {
                        num = statussaver.statusdownloader.save.wa.status.storysaver.R.id.img_play
                        val imgPlay: ImageView? =
                            ViewLookup.findChildView(
                                statussaver.statusdownloader.save.wa.status.storysaver.R.id.img_play,
                                view
                            ) as ImageView?
                        imgPlay?.let { imgPlay ->
                            num =
                                statussaver.statusdownloader.save.wa.status.storysaver.R.id.layout_check_box_images
                            val imageContainer =
                                ViewLookup.findChildView(
                                    statussaver.statusdownloader.save.wa.status.storysaver.R.id.layout_check_box_images,
                                    view
                                ) as ConstraintLayout?
                            if (imageContainer != null) {
                                num =
                                    statussaver.statusdownloader.save.wa.status.storysaver.R.id.newImageStatuses
                                val newIndicator: TextView? =
                                    ViewLookup.findChildView(
                                        statussaver.statusdownloader.save.wa.status.storysaver.R.id.newImageStatuses,
                                        view
                                    ) as TextView?
                                if (newIndicator != null) {
                                    num =
                                        statussaver.statusdownloader.save.wa.status.storysaver.R.id.view_trance
                                    val transparency =
                                        ViewLookup.findChildView(
                                            statussaver.statusdownloader.save.wa.status.storysaver.R.id.view_trance,
                                            view
                                        )
                                    if (transparency != null) {
                                        // This return is inside imgPlay's let block, which is
                                        // inline, so it returns from createItemViewHolder itself.
                                        // The holder receives the adapter's selectionMode as it
                                        // stands right now.
                                        return StatusViewHolder(
                                            ItemStatusBinding(
                                                view as ConstraintLayout,
                                                imageView,
                                                checkImage,
                                                imageView1,
                                                checkAudio,
                                                imgPlay,
                                                newIndicator,
                                                transparency,
                                            ),
                                            listener,
                                            selectionMode
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null.
        val missingId = view.resources.getResourceName(num)
        throw NullPointerException("Missing required view with ID: " + missingId)
    }
    /**
     * Submits copies of every status with isChecked and multipleSelection set to the given flag.
     * For three statuses and selected=true, selectedItems ends with those three copies; with
     * false, it ends empty. Any exception, including a non-StatusesModel element reached through
     * the unchecked casts below, is caught and discarded.
     */
    fun selectAll(
        statuses: ArrayList<StatusesModel>,
        selected: Boolean
    ) {
        try {
            selectedItems.clear()
            val newList = statuses.map { status ->
                status.copy().apply {
                    isChecked = selected
                    multipleSelection = selected
                    isDemo = status.isDemo
                }
            }
            selectedItems.addAll(if (selected) newList else emptyList())
            // The copies, not the passed objects, become the displayed items.
            submitList(newList)
        } catch (e: Exception) { }
    }
    // The names the pages use for selectAll
    @Suppress("UNCHECKED_CAST")
    fun updateSelection(statuses: ArrayList<*>, selected: Boolean) = selectAll(statuses as ArrayList<StatusesModel>, selected)

    /**
     * Forwards to updateSelection and then selectAll, so the same unchecked cast applies.
     */
    fun handleSelection(statuses: ArrayList<*>, selected: Boolean) = updateSelection(statuses, selected)

    /**
     * Forwards to submitListAndRun, passing the optional completion Runnable.
     */
    fun submitList(list: List<*>?, done: Runnable?) = submitListAndRun(list, done)

    /**
     * ArrayList<Any> and ArrayList<StatusesModel> erase to the same JVM signature, so this
     * overload needs its own JVM name.
     */
    @JvmName("selectAllItems")
    fun selectAll(statuses: ArrayList<Any>, selected: Boolean) = updateSelection(statuses, selected)

    /**
     * Flips the check on the displayed item itself, not on a copy, and updates selectedItems to
     * match.
     */
    fun toggleSelection(index: Int) {
        val item = getItem(index) as StatusesModel
        item.isChecked = !item.isChecked
        if (item.isChecked) {
            selectedItems.add(item)
        } else {
            selectedItems.remove(item)
        }
        // The item was changed in place, so the row is refreshed explicitly to redraw its
        // checkbox.
        notifyItemChanged(index)
    }
    /**
     * Returns a snapshot of the selected items, not the displayed list. Later toggles do not
     * change the returned list.
     */
    fun getCurrentList(): List<StatusesModel> = selectedItems.toList()
    /**
     * Enters multi-selection with one item checked. For selectedIndex 2 of 5 statuses, all five
     * copies show checkboxes, only the third is checked, and selectedItems holds that one copy.
     */
    fun submitWithSelection(selectedIndex: Int, newList: ArrayList<StatusesModel>) {
        try {
            selectedItems.clear()
            val list =
                newList.mapIndexed { index, status ->
                    if (index == selectedIndex) {
                        status.copy().apply {
                            multipleSelection = true
                            isChecked = true
                            isDemo = status.isDemo
                        }
                    } else {
                        status.copy().apply {
                            multipleSelection = true
                            isDemo = status.isDemo
                        }
                    }
                }
            // An out-of-range selectedIndex throws here and is caught below. selectedItems is
            // already empty at that point and nothing is submitted.
            selectedItems.add(list[selectedIndex])
            submitList(list)
        } catch (e: Exception) { }
    }
}
