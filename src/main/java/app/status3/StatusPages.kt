package app.status3

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.status.HomePagerFragment
import app.status.ui.BusinessPagerFragment
import app.statuses.gone
import app.statuses.hide
import app.statuses.show
import app.ui.binding.MediaFragmentBinding
import callbacks.MultiCallback
import com.syneza.statussavermini.models.StatusesModel
import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity
import com.syneza.statussavermini.view.models.StatusViewModel
import kotlinx.coroutines.launch
import statussaver.statusdownloader.save.wa.status.storysaver.R
import ui.base.BasePreviewFragment
import ui.listeners.DispatchingClickListener

/*
 * What every status grid page shares: its empty state, filling the grid from a list, and the
 * actions its cells report through callbacks.MultiCallback.
 */

/**
 * A grid page over one list of the view model: the empty state's title and button (its
 * DispatchingClickListener kind), the MultiCallback kind its cells report with, and the page kind (3, a saved
 * page, whose cells are always selectable). loadStatuses fills items from the page's list.
 */
abstract class StatusListFragment(
    @StringRes private val emptyTitle: Int,
    @StringRes private val emptyButton: Int,
    private val emptyClickKind: Int,
    private val actionKind: Int,
    kind: Int = 0
) : BasePreviewFragment<MediaFragmentBinding>(MediaFragmentBinding::inflate, kind) {

    val viewModel: StatusViewModel by activityViewModels()

    val items = ArrayList<Any>()

    lateinit var adapter: StatusAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        if (context is MainActivity) mActivity = context
    }

    override fun onViewCreated() {
        setupEmptyState(emptyTitle, emptyButton, emptyClickKind)
        adapter = StatusAdapter(MultiCallback(this, actionKind))
        if (kind == 3) adapter.selectionMode = true
        binding?.rvStatus?.adapter = adapter
        loadStatuses()
    }

    /** Starts filling items (and the grid) from the page's list, for as long as the view lives. */
    abstract fun loadStatuses()

    fun updateSelection(selected: Boolean) = selectAllStatuses(items, selected)
}

/** "1" on a WhatsApp page, "2" on a Business page, "saved" on a saved page. */
val BasePreviewFragment<*>.statusSource: String
    get() = when (parentFragment) {
        is HomePagerFragment -> "1"
        is BusinessPagerFragment -> "2"
        else -> "saved"
    }

val BasePreviewFragment<*>.statusAdapter: StatusAdapter?
    get() = (binding as? MediaFragmentBinding)?.rvStatus?.adapter as? StatusAdapter

/**
 * Titles the empty state and points its button at the page's job: DispatchingClickListener kinds
 * 12-15 open the how-to screen, 16/19/20 WhatsApp Business, 17/18/21 WhatsApp.
 */
fun BasePreviewFragment<*>.setupEmptyState(@StringRes title: Int, @StringRes button: Int, clickKind: Int) {
    val empty = (binding as? MediaFragmentBinding)?.emptyDataLayout ?: return
    empty.tvTitle.setText(title)
    empty.actionButton.setText(button)
    empty.actionButton.setOnClickListener(DispatchingClickListener(this, clickKind))
}

/** Puts list (null while loading) into items and the grid, newest first; none shows the empty state. */
fun BasePreviewFragment<*>.showStatusList(items: ArrayList<Any>, list: List<*>?) {
    val binding = binding as? MediaFragmentBinding ?: return
    if (list == null) return
    items.clear()
    items.addAll(list.filterIsInstance<StatusesModel>().sortedByDescending { it.date })
    binding.loader.gone()
    if (items.isEmpty()) {
        binding.emptyDataLayout.root.show()
        binding.rvStatus.hide()
    } else {
        binding.emptyDataLayout.root.hide()
        binding.rvStatus.show()
    }
    statusAdapter?.submitList(items.toList())
}

/** Checks (or clears) every item of the page; checking publishes the selection to the home screen. */
fun BasePreviewFragment<*>.selectAllStatuses(items: ArrayList<Any>, selected: Boolean) {
    statusAdapter?.updateSelection(items, selected)
    if (selected) ViewModelProvider(requireActivity())[StatusViewModel::class.java].setFilterType(Pair(true, statusAdapter?.getCurrentList() ?: items.toList()))
}

/** Handles what a cell reports; see listeners.StatusActionListener. */
fun BasePreviewFragment<*>.onStatusAction(position: Int, action: String) {
    val adapter = statusAdapter ?: return
    val model = adapter.getItem(position) as? StatusesModel ?: return
    val viewModel = ViewModelProvider(requireActivity())[StatusViewModel::class.java]
    val shown = ArrayList((0 until adapter.itemCount).map { adapter.getItem(it) as StatusesModel })
    when (action) {
        "click", "delete" -> if (model.multipleSelection) {
            adapter.toggleSelection(position)
            viewModel.setFilterType(Pair(false, adapter.getCurrentList()))
        } else if (action == "click") {
            previewStatuses = shown
            previewPosition = position
            showAdThenPreview(statusSource, statusSource == "saved", model.isDemo)
        }
        "long_press" -> {
            adapter.submitWithSelection(position, shown)
            viewModel.setFilterType(Pair(false, adapter.getCurrentList()))
        }
        "download" -> viewLifecycleOwner.lifecycleScope.launch {
            viewModel.copyStatuses(listOf(model)) {}
            val mediaType = if (model.isVideo()) "video" else if (model.isAudio()) "audio" else "image"
            viewModel.saveStatus(model, mediaType, statusSource)
            Toast.makeText(requireContext(), R.string.file_saved_in_gallery, Toast.LENGTH_SHORT).show()
        }
        "exist" -> Toast.makeText(requireContext(), R.string.already_saved, Toast.LENGTH_SHORT).show()
    }
}
