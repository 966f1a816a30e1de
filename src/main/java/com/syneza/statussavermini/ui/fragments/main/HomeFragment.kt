/*
 * Hosts the main screen: a three-page ViewPager2 of status, business and saved pagers switched by
 * a bottom navigation bar, two toolbars that swap for selection mode, a drawer and back-press
 * handling. The pages report their selection through the shared StatusViewModel. updateSelectionUi
 * stores that selection, swaps the toolbars and picks a download or delete icon, while
 * propagateSelection pushes a select state down to the visible nested page. Toolbar items open the
 * permission dialog or the appearance sheet, or go to delegated listeners. Without status access,
 * the permission dialog opens at once.
 */
package com.syneza.statussavermini.ui.fragments.main

import app.status3.StatusFragmentAdapter
import android.content.Context
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.home.BaseFragment
import app.home.CrownAnimationLoader
import app.home.HomeActionLambda
import app.home.HomeClickListener
import app.home.HomeFragmentCallback
import app.home.HomeMenuItemListener
import ads.AdHelper
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieTask
import com.syneza.statussavermini.models.StatusesModel
import kotlinx.coroutines.Dispatchers
import business.BusinessAudioFragment
import business.BusinessImageFragment
import business.BusinessPagerFragment
import business.BusinessVideoFragment
import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity
import com.syneza.statussavermini.view.models.StatusViewModel
import common.hide
import common.refreshEvent
import common.show
import app.ui.binding.FragmentHomeBinding
import helpers.isPermissionGranted
import helpers.logEvent
import kotlinx.coroutines.launch
import ui.base.BasePreviewFragment
import saved.SavedAudioFragment
import saved.SavedStatusFragment
import saved.SavedImageFragment
import saved.SavedPagerFragment
import saved.SavedVideoFragment
import statussaver.statusdownloader.save.wa.status.storysaver.R
import utils.hasStatusAccess
import app.status.HomePagerFragment
import whatsapp.WhatsAppAudioFragment
import app.status.WhatsAppImageFragment
import whatsapp.WhatsAppVideoFragment

class HomeFragment :
    BaseFragment<FragmentHomeBinding>(FragmentHomeBinding::inflate, 0) {
    /**
     * Created in onViewCreated; propagateSelection and updateSelectionUi read it without a check,
     * so they must not run before that.
     */
    lateinit var adapter: StatusFragmentAdapter

    val viewModel: StatusViewModel by activityViewModels()
    /**
     * The select-all flag last reported by a page; the select_all item sends its negation down, so
     * it works as a toggle.
     */
    var allSelected = false
    /**
     * Filled in toolbar.post once the menus exist; until then the ?. calls on these items skip
     * icon and visibility changes.
     */
    var selectAllItem: MenuItem? = null
    var actionItem: MenuItem? = null
    var permissionItem: MenuItem? = null
    var optionItem: MenuItem? = null
    var moreItem: MenuItem? = null
    var hasPendingUpdate = false
    var lastUpdateTime = 0L

    /**
     * Held as Any because different pages publish different item types; selectedList keeps only
     * the StatusesModel entries and silently drops the rest.
     */
    var selectedItems: List<Any> = emptyList()

    val selectedList: List<StatusesModel> get() = selectedItems.filterIsInstance<StatusesModel>()


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        if (context is MainActivity) {
            mActivity = context
        }
    }

    override fun onResume() {
        super.onResume()
        mContext?.let {
            // Hides the item once permission is granted, for example after returning from system
            // settings; it never shows the item again here.
            if (it.isPermissionGranted()) {
                permissionItem?.isVisible = false
            }
        }
    }

    override fun onViewCreated() {

        binding?.apply {
            val fragments = listOf(
                HomePagerFragment(),
                BusinessPagerFragment(),
                SavedPagerFragment()
            )
            this@HomeFragment.adapter = StatusFragmentAdapter(
                childFragmentManager,
                fragments,
                lifecycle
            )

            vpStatusMain.apply {
                adapter = this@HomeFragment.adapter
                // Swiping is off, so pages change only through the bottom navigation.
                isUserInputEnabled = false
            }
            navView.setOnItemSelectedListener {
                // Maps the menu id to a page index, with unknown ids falling back to page 0; false
                // jumps without a smooth scroll.
                vpStatusMain.setCurrentItem(
                    when (it.itemId) {
                        R.id.menu_whatsapp -> 0
                        R.id.menu_wbStatus -> 1
                        R.id.menu_saved -> 2
                        else -> 0
                    },
                    false
                )
                true
            }
            vpStatusMain.registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        // Any page change clears the selection, so a selection and its action icon
                        // never carry over to another page.
                        updateSelectionUi(Pair(false, emptyList()))
                    }
                }
            )

        }

        binding?.apply {
            // Posting defers the lookups until the toolbar has its menu inflated; findItem would
            // otherwise return null.
            toolbar.post {
                optionItem = toolbar.menu.findItem(R.id.call_mechanism)
                actionItem = toolbarSelection.menu.findItem(R.id.menu_delete)
                selectAllItem = toolbarSelection.menu.findItem(R.id.select_all)
                moreItem = toolbar.menu.findItem(R.id.feed_back)
                permissionItem = toolbar.menu.findItem(R.id.get_permission)
                if (mContext?.isPermissionGranted() == true) {
                    permissionItem?.isVisible = false
                } else {
                    permissionItem?.isVisible = true
                }

            }
            toolbar.setNavigationOnClickListener {
                binding?.drawerLayout?.open()
            }
            toolbarSelection.setNavigationOnClickListener {
                clearSelectionIfVisible()
            }
            toolbarSelection.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.select_all -> {
                        // Sends the opposite of the stored flag, so a second tap deselects
                        // everything.
                        propagateSelection(!allSelected)
                    }

                    else -> HomeMenuItemListener(this@HomeFragment, 0).onMenuItemClick(item)
                }
                true
            }
            toolbar.setOnMenuItemClickListener { item ->
                when (item.itemId) {

                    R.id.get_permission -> {

                        findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToPermissionDialog())
                        mContext?.logEvent("perm_get_all_statuses_fromApp_click")
                    }

                    R.id.call_mechanism -> {
                        findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToAppearanceBottomFragment())
                        mContext?.logEvent("options_click")
                    }

                    else -> {
                        HomeMenuItemListener(this@HomeFragment, 1).onMenuItemClick(item)
                    }
                }
                true
            }
            root.findViewById<View>(R.id.drawer_settings)?.setOnClickListener(HomeClickListener(this@HomeFragment, 0))

        }

        // Checked on each view creation, so returning here without access reopens the permission
        // dialog.
        if (!hasStatusAccess()) {
            navigateToDestination()
        }

        observe(viewModel.selectedCount) {
            // Re-applies the current select-all flag to the visible page whenever the selected
            // count changes.
            propagateSelection(allSelected)
        }
        // The pages publish their selection as (select-all, items)
        observe(viewModel.filterType, HomeFragmentCallback(0, this))
        // A purchase (premiumState) makes each pager drop its ad views
        observe(app.statuses.ViewUtils.premiumState, HomeFragmentCallback(1, this))
        // Premium users skip the load entirely; otherwise it runs on the IO dispatcher, and the
        // icon is set later through attachCrownAnimation.
        mContext?.let { if (!AdHelper.isPremium(it)) viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { CrownAnimationLoader(this@HomeFragment) } }
        // The status folders' events (observers): list updates queue on the view model's action channel
        viewLifecycleOwner.lifecycleScope.launch { app.statuses.EventBus.events.collect(app.dispatch2.StatusEventCollector(this@HomeFragment, -1)) }

        viewLifecycleOwner.lifecycleScope.launch {
            // The coroutine only registers the observer; the LiveData subscription itself follows
            // viewLifecycleOwner, not the coroutine.
            viewModel.homeToOtherDrawer.observe(
                viewLifecycleOwner,
            ) { message ->
                if (message) {
                    binding?.drawerLayout?.open()
                }
            }


        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.updateFromImagePreview.observe(
                viewLifecycleOwner,
            ) { message ->
                if (message == "true") {
                    // The value is compared as the string "true", so any other text shows no
                    // toast.
                    mContext?.let {
                        Toast.makeText(it, getString(R.string.df_home_perview), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
        refreshEvent.observe(
            viewLifecycleOwner,
        ) { dataFromEnglish ->
            if (dataFromEnglish) {
                // A true refresh signal drops any selection mode still showing.
                clearSelectionIfVisible()
            }
        }

        // Tied to this fragment's lifecycle. Back closes an open drawer and does nothing more;
        // otherwise it finishes the activity if the main toolbar shows, or leaves selection mode.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            binding?.drawerLayout?.takeIf { it.isOpen }?.let { it.close(); return@addCallback }
            binding?.apply {
                if (toolbar.visibility == View.VISIBLE) {
                    activity?.finish()
                } else {
                    clearSelectionIfVisible()
                }
            }
        }
        // Registered last, so it answers first: selection, first page, exit sheet or double-tap exit;
        // once it disables itself the press reaches the callback above.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressed = HomeFragmentCallback(2, this))

    }

    /** The delete flow for the selected saved statuses (after its confirmation). */
    fun deleteSelectedStatuses() = HomeActionLambda(this, 0).invoke()

    /** Shows the premium item's crown animation once it is loaded. */
    fun attachCrownAnimation(task: LottieTask<LottieComposition>) {
        // Runs when the composition finishes loading; if the view or toolbar is gone by then, the
        // ?. chain sets nothing.
        task.addListener { composition ->
            val drawable = LottieDrawable()
            drawable.composition = composition
            // INFINITE loops the animation for as long as the icon is shown.
            drawable.repeatCount = LottieDrawable.INFINITE
            drawable.playAnimation()
            binding?.toolbar?.menu?.findItem(R.id.menu_premium)?.icon = drawable
        }
    }

    /**
     * Navigation can throw, for example when the current destination has no such action because
     * the dialog is already open; every exception is printed and swallowed.
     */
    fun navigateToDestination() {
        try {
            val navController = findNavController()
            navController.navigate(
                HomeFragmentDirections.actionHomeFragmentToPermissionDialog()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /** The same, with the fragment as argument (StatusEventCollector calls it so). */
        @JvmName("clearSelectionIfVisibleOf")
        fun clearSelectionIfVisible(fragment: HomeFragment) = fragment.clearSelectionIfVisible()

        /**
         * Always releases the hasPendingUpdate guard, but resets the selection UI only when the
         * selection toolbar is showing, so a call outside selection mode changes no icons.
         */
        fun HomeFragment.clearSelectionIfVisible() {
            // The selection menu's next click is taken again (HomeMenuItemListener sets the guard, then clears through here).
            hasPendingUpdate = false
            val isVisible = binding?.toolbarSelection?.visibility == View.VISIBLE
            if (isVisible) {
                updateSelectionUi(Pair(false, emptyList()))
            }
        }
    }


    /**
     * Finds the outer pager at the current index, then its visible nested page, and calls
     * updateSelection on the matching type; a null or unknown page is skipped. The parameter
     * shadows the field, so the field is not changed here.
     */
    fun propagateSelection(allSelected: Boolean) {
        binding?.run {
            when (val fragment = adapter.getFragment(vpStatusMain.currentItem)) {
                is SavedPagerFragment -> {
                    when (val page = fragment.getCurrentPage()) {
                        is SavedImageFragment -> page.updateSelection(allSelected)
                        is SavedVideoFragment -> page.updateSelection(allSelected)
                        is SavedAudioFragment -> page.updateSelection(allSelected)
                        is SavedStatusFragment -> page.updateSelection(allSelected)
                    }
                }

                is HomePagerFragment -> {
                    when (val page = fragment.getCurrentPage()) {
                        is WhatsAppImageFragment -> page.updateSelection(allSelected)
                        is WhatsAppVideoFragment -> page.updateSelection(allSelected)
                        is WhatsAppAudioFragment -> page.updateSelection(allSelected)
                    }
                }

                is BusinessPagerFragment -> {
                    when (val page = fragment.getCurrentPage()) {
                        is BusinessImageFragment -> page.updateSelection(allSelected)
                        is BusinessVideoFragment -> page.updateSelection(allSelected)
                        is BusinessAudioFragment -> page.updateSelection(allSelected)
                    }
                }

            }
        }
    }

    // Current page of a nested status pager, or null while it isn't ready
    private fun BasePreviewFragment<*>.getCurrentPage(): Fragment? {
        // Any exception during the lookup, such as a nested pager whose adapter or binding is not
        // ready, becomes null, which propagateSelection treats as no page.
        return try {
            when (this) {
                is SavedPagerFragment -> binding?.vpSaved?.currentItem?.let { adapter.getFragment(it) }
                is HomePagerFragment -> binding?.vpPhotos?.currentItem?.let { adapter.getFragment(it) }
                is BusinessPagerFragment -> binding?.vpPhotos?.currentItem?.let { adapter.getFragment(it) }
                else -> null
            }
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Example: (false, [a, b]) on the saved page gives a delete icon, an unchecked select-all, a
     * hidden main toolbar and a count of 2 with the localized word. (false, []) restores the main
     * toolbar and calls propagateSelection(false) to clear the visible page.
     */
    fun updateSelectionUi(pair: Pair<Boolean, List<Any>>) {
        binding?.apply {
            // Set download or delete icon based on current fragment
            if (adapter.getFragment(vpStatusMain.currentItem) is SavedPagerFragment) {
                actionItem?.setIcon(R.drawable.ic_delete_icon)
            } else {
                actionItem?.setIcon(R.drawable.ic_download_marked_icon)
            }

            // Update selected items
            selectedItems = pair.second
            allSelected = pair.first

            // Handle "select all" icon
            if (pair.first) {
                selectAllItem?.setIcon(R.drawable.ic_checked_toolbar)
            } else {
                selectAllItem?.setIcon(R.drawable.ic_un_checked_toolbar)
            }

            // Toggle toolbar visibility and selection count
            if (pair.second.isNotEmpty()) {
                toolbar.hide()
                toolbarSelection.show()
                val selected = "${pair.second.size} ${getString(R.string.selected)}"
                tvSelectedItemCount.text = selected
            } else {
                // Forced unchecked even if the page reported select-all, since an empty selection
                // cannot be all selected.
                selectAllItem?.setIcon(R.drawable.ic_un_checked_toolbar)
                toolbar.show()
                toolbarSelection.hide()
                propagateSelection(false)
            }
        }
    }


}
