/*
 * Hosts the four saved-content pages in a ViewPager2 with tabs and manages one native ad slot
 * above them. onViewCreated builds the pager, attaches the tab mediator and page callback, and
 * observes four live values through SavedMainCallback. Ad decisions combine premium status, the
 * remote config for NATIVE_SAVED_TAB and, on page 3, whether that page has any saved items.
 * Results come back through SavedMainCallback and SavedMainAction, which read binding, viewModel
 * and shouldShowNativeAd from this fragment.
 */
package saved.tabs

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import app.adapters.ObserverFunctionAdapter
import app.status3.StatusFragmentAdapter
import app.statuses.hide
import app.statuses.show
import app.ui.binding.SavedMainBinding
import tabs.TabLayoutMediator
import callbacks.MultiCallback
import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity
import com.syneza.statussavermini.ui.activities.status.TutorialActivity
import com.syneza.statussavermini.view.models.StatusViewModel
import ads.AdHelper
import ads.DefaultAdManager
import ads.AdPlacement
import adlayouts.AdLayouts
import ui.base.BasePreviewFragment
import ui.pager.PageSelectionCallback

class SavedMainFragment : BasePreviewFragment<SavedMainBinding>(SavedMainBindingFactory) {

    /**
     * Set in onViewCreated. Reading it earlier throws, which getCurrentTabItemCount absorbs by
     * returning 0.
     */
    lateinit var pagerAdapter: StatusFragmentAdapter

    // The home screen's name for the same adapter
    val adapter: StatusFragmentAdapter get() = pagerAdapter
    /**
     * Cleared by the toastMessage handler the first time it loads an ad, so that path loads at
     * most once per fragment instance.
     */
    var shouldShowNativeAd: Boolean = true
    var ready = true

    val viewModel: StatusViewModel by activityViewModels()
    /**
     * Counts saved items only when the current page is SavedAudioFragment. Other pages, a
     * missing binding, or any failure, such as pagerAdapter not yet set, give 0.
     */
    fun getCurrentTabItemCount(): Int {
        return try {
            val f = binding?.viewPager
                ?.let { pagerAdapter.getFragment(it.currentItem) }
            (f as? SavedAudioFragment)?.savedItems?.size ?: 0
        } catch (_: Exception) { 0 }
    }
    fun loadNativeAd() {
        val nativeAdManager = DefaultAdManager.instance
        val placement = AdPlacement.NATIVE_SAVED_TAB
        val properties = placement.remoteConfig.fetchAdConfigFromRemote("NATIVE_SAVED_TAB")
        // When the remote config turns the placement off, the slot is hidden and no request is
        // made.
        if (properties.isAdShow()) {
            binding?.adsView?.show()
            // On failure the slot is hidden, on a denied request it is hidden for premium or
            // offline users, and on load it is shown, except on an empty page 3.
            nativeAdManager.loadNativeAd(
                viewLifecycleOwner,
                placement,
                binding?.adsView,
                inflater = AdLayouts.nativeInflater,
                onAdFailed = SavedMainCallback(this, 4),
                onAdRequestDenied = SavedMainAction(this, 0),
                onAdLoaded = SavedMainAction(this, 1)
            )
        } else binding?.adsView?.hide()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        if (context is MainActivity) {
            mActivity = context
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated() {
        Log.d("hello", "SavedMainFragment: ")
        binding?.let {
            // List order fixes the page indices. Index 3 is SavedAudioFragment, which the
            // position-3 checks elsewhere rely on.
            val fragments = listOf<BasePreviewFragment<*>>(SavedStatusFragment(), SavedImagesFragment(), SavedVideoFragment(), SavedAudioFragment())

            pagerAdapter = StatusFragmentAdapter(
                childFragmentManager,
                fragments,
                lifecycle
            )
            val viewPager = it.viewPager
            viewPager.adapter = pagerAdapter

            val tabLayout = it.tabLayout
            TabLayoutMediator(tabLayout, viewPager,
                MultiCallback(this, 12)).attach()

            viewPager.registerOnPageChangeCallback(PageSelectionCallback(this, 4))
        }
        messageEvents.observe(viewLifecycleOwner, ObserverFunctionAdapter(5, SavedMainCallback(this, 0)))
        observe(viewModel.sortOrder, SavedMainCallback(this, 1))
        observe(viewModel.renameResult, SavedMainCallback(this, 2))
        viewModel.toastMessage.observe(viewLifecycleOwner, ObserverFunctionAdapter(5, SavedMainCallback(this, 3)))
    }
    companion object {
        /**
         * Held in the companion object, so every instance of this fragment observes the same
         * value, and the latest value is redelivered to each new observer.
         */
        val messageEvents = MutableLiveData<String>()
    }

    fun onTabSelected(position: Int){
        mContext?.let {
                if (AdHelper.isPremium(it).not()) {
                    // Example: for a non-premium user on page 3 with 0 items, the slot is hidden.
                    // With 5 items, or on any other page, an ad is requested.
                    if (position == 3) {
                        if (getCurrentTabItemCount() == 0) binding?.adsView?.hide() else loadNativeAd()
                    } else loadNativeAd()
                } else binding?.adsView?.hide()
            }
    }

    override fun onResume() {
        super.onResume()
        mContext?.let {
            // Premium users have the slot hidden again each time the fragment resumes.
            if (AdHelper.isPremium(it)) binding?.adsView?.hide()
        }
    }

    fun openTutorial() {
        mContext?.let { AdHelper.trackEvent(it, "saved_how_to_use_press") }
        startActivity(Intent(requireContext(), TutorialActivity::class.java))
    }
}
