package app.status

import android.content.Context
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import ads.AdHelper
import ads.DefaultAdManager
import ads.AdPlacement
import app.adapters.ObserverFunctionAdapter
import app.status3.StatusFragmentAdapter
import app.statuses.hide
import app.ui.binding.StatusMainFragmentBinding
import callbacks.MultiCallback
import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity
import com.syneza.statussavermini.view.models.StatusViewModel
import kotlinx.coroutines.launch
import adlayouts.AdLayouts
import tabs.TabLayoutMediator
import ui.base.BasePreviewFragment

/**
 * The WhatsApp page of the home screen: Images / Videos / Audios tabs over the statuses of the
 * WhatsApp folder (type "1").
 */
class HomePagerFragment : BasePreviewFragment<StatusMainFragmentBinding>(StatusMainInflater) {

    val viewModel: StatusViewModel by activityViewModels()

    lateinit var adapter: StatusFragmentAdapter

    /** Items on the Audios tab; an empty Audios tab hides the bottom ad. */
    val currentItemCount: Int
        get() = if (::adapter.isInitialized) (adapter.getFragment(2) as StatusesFragment).audioList.size else 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        if (context is MainActivity) mActivity = context
    }

    override fun onViewCreated() {
        binding?.let {
            adapter = StatusFragmentAdapter(
                childFragmentManager,
                listOf<BasePreviewFragment<*>>(WhatsAppImageFragment(), StatusFragment(), StatusesFragment()),
                lifecycle
            )
            it.viewPager.adapter = adapter
            TabLayoutMediator(it.tabLayout, it.viewPager, MultiCallback(this, 10)).attach()
            it.adsViewTop.hide()
        }
        observe(viewModel.selectedStatus, AdCallback(0, this))
        observe(viewModel.downloadProgress, AdCallback(1, this))
        snackbarMessage.observe(viewLifecycleOwner, ObserverFunctionAdapter(5, AdCallback(2, this)))
        mContext?.let { if (AdHelper.isPremium(it)) binding?.adsView?.hide() else loadNativeAd() }
        lifecycleScope.launch { loadModelStatuses() }
    }

    fun loadNativeAd() {
        DefaultAdManager.instance.loadNativeAd(
            viewLifecycleOwner,
            AdPlacement.NATIVE_HOME,
            binding?.adsView,
            viewStubLayout = AdLayouts.nativeAdLayout,
            adsMediaView = AdCallback(3, this),
            onContentShown = AdLoadCallback(0, this),
            onAdLoaded = AdLoadCallback(1, this)
        )
    }

    /** The Audios tab is empty: its bottom ad goes, for non-premium users too. */
    fun updateEmptyAds() {
        binding?.adsView?.hide()
    }

    fun openWhatsapp() = openWhatsApp(1)

    companion object {
        /** A message to show as a snackbar over the WhatsApp tabs; reset to "" once shown. */
        val snackbarMessage = MutableLiveData<String>()
    }
}
