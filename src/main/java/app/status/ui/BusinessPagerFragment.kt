package app.status.ui

import android.content.Context
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.adapters.ObserverFunctionAdapter
import app.status.StatusMainInflater
import app.status3.StatusFragmentAdapter
import app.statuses.hide
import app.ui.binding.StatusMainFragmentBinding
import callbacks.MultiCallback
import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity
import com.syneza.statussavermini.view.models.StatusViewModel
import kotlinx.coroutines.launch
import tabs.TabLayoutMediator
import ui.base.BasePreviewFragment

/**
 * The WhatsApp Business page of the home screen: Images / Videos / Audios tabs over the statuses
 * of the Business folder (type "2").
 */
class BusinessPagerFragment : BasePreviewFragment<StatusMainFragmentBinding>(StatusMainInflater) {

    private val statusViewModel: StatusViewModel by activityViewModels()

    fun getViewModel(): StatusViewModel = statusViewModel

    lateinit var adapter: StatusFragmentAdapter

    /** Cleared once the top native ad was requested. */
    var shouldLoadNativeAd = true

    /** Items on the Audios tab; an empty Audios tab hides the top ad. */
    fun statusCount(): Int =
        if (::adapter.isInitialized) (adapter.getFragment(2) as AudioFragment).selectedArrayList.size else 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        if (context is MainActivity) mActivity = context
    }

    override fun onViewCreated() {
        binding?.let {
            adapter = StatusFragmentAdapter(
                childFragmentManager,
                listOf<BasePreviewFragment<*>>(ImagesFragment(), VideosFragment(), AudioFragment()),
                lifecycle
            )
            it.viewPager.adapter = adapter
            TabLayoutMediator(it.tabLayout, it.viewPager, MultiCallback(this, 16)).attach()
            it.adsView.hide()
        }
        observe(statusViewModel.nativeAdRequest, AdLoadCallback(this, 0))
        observe(statusViewModel.premiumStateEvent, AdLoadCallback(this, 1))
        observe(statusViewModel.topAdVisibilityEvent, AdLoadCallback(this, 2))
        snackbarMessages().observe(viewLifecycleOwner, ObserverFunctionAdapter(5, AdLoadCallback(this, 3)))
        lifecycleScope.launch(block = StatusMainLoadCoroutine(this))
    }

    fun openWhatsappBusiness() = openWhatsApp(2)

    companion object {
        private val messages = MutableLiveData<String>()

        /** A message to show as a snackbar over the Business tabs; reset to "" once shown. */
        fun snackbarMessages(): MutableLiveData<String> = messages
    }
}

/** Posted by AdVisibilityAction: the Audios tab is empty, so the top ad goes. */
class StatusMainRunnable(private val host: BusinessPagerFragment, private val kind: Int) : Runnable {
    override fun run() {
        (host.binding as? StatusMainFragmentBinding)?.adsViewTop?.hide()
    }
}
