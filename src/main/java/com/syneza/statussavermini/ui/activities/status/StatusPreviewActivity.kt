/*
 * Shows a swipeable pager of statuses passed in the intent, starting at a given position, with a
 * top bar that shares, reposts, saves or (in delete mode) deletes the status on screen. initViews
 * copies the list and position from the intent before setupContent builds the pager and menu, so
 * the extras must be read first. currentStatus follows the selected page, and every menu action
 * works on it. AdManager is called on opening and on back, and a banner or native ad loads into
 * adLayout.
 */
package com.syneza.statussavermini.ui.activities.status

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.status.ui2.RepostMessageConfirmClickListener
import app.status.ui2.RepostMessageRadioClickListener
import app.status3.StatusPreviewPagerAdapter
import app.statuspreview.ActivityActionLambda
import app.statuspreview.LoadStatusesContinuation
import app.statuspreview.OnPermissionResultLambda
import app.ui.binding.RepostDialogBinding
import app.ui.binding.StatusPreviewBinding
import com.syneza.statussavermini.models.StatusesModel
import com.syneza.statussavermini.view.models.StatusViewModel
import common.BindingActivity
import ads.AdManager
import ads.AdPlacement
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import statussaver.statusdownloader.save.wa.status.storysaver.R

class StatusPreviewActivity : BindingActivity<StatusPreviewBinding>(2, StatusPreviewBinding::inflate) {

    /**
     * Index of the page shown; set from the POSITION extra and updated by the page callback.
     */
    private var position: Int = 0
    var downloadMenuItem: MenuItem? = null
    val statuses: ArrayList<StatusesModel> = arrayListOf()
    /**
     * The status the menu acts on; it stays an empty StatusesModel until setupContent picks
     * statuses[position].
     */
    private var currentStatus: StatusesModel = StatusesModel()

    /**
     * Read once from the intent on first use; false when the extra is missing.
     */
    private val deleteMode by lazy {
        intent.getBooleanExtra(DELETE_MODE, false)
    }

    /**
     * Created in setupContent; any use before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: StatusPreviewPagerAdapter

    override fun initViews() {
        try {

            // lifecycleScope runs on Dispatchers.Main.immediate, so this block, which never
            // suspends, finishes before setupContent reads statuses and position.
            lifecycleScope.launch {
                // A missing extra leaves statuses empty.
                intent.getParcelableArrayListExtra<StatusesModel>(STATUS_LIST)
                    .let { if (it !== null) statuses.addAll(it) }

                position = intent.getIntExtra(POSITION, 0)
            }

            setupContent()
            // A save made from this preview turns the download item into the downloaded icon.
            lifecycleScope.launch { LoadStatusesContinuation(this@StatusPreviewActivity).invokeSuspend() }

            AdManager.showAd(AdManager.adController, this, AdPlacement.INTER_DOWNLOAD_CLICK)
        }catch (e:Exception){

        }

    }

    private val key by lazy {
        intent.getIntExtra(INTER_KEY, 0)
    }

    /**
     * When true, setupContent hides the download item.
     */
    private val hideDownload by lazy {
        intent.getBooleanExtra(HIDE_DOWNLOAD, false)
    }

    /**
     * Creates StatusViewModel from its factory on first access of value and keeps it in this
     * activity's ViewModelStore.
     */
    val viewModel = ViewModelLazy(StatusViewModel::class, { viewModelStore }, { StatusViewModel.factory(application) })

    /**
     * super is not called, so the activity closes only through finish() in onFailed or
     * onAdDismissed; one of them must run for back to leave the screen.
     */
    override fun onBackPressed() {

        AdManager.showInterstitial(
            AdManager.adController,
            this,
            AdPlacement.INTER_MEDIA_VIEWER_BACK,
            null,
            onFailed = {
                finish()
            },
            onAdDismissed = {
                finish()
            },

        )


    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun isDeleteMode() = deleteMode

    /**
     * Does nothing if the binding is null. The menu listener is attached before the pager, so it
     * exists even if pager setup fails below.
     */
    private fun setupContent() = getBinding()?.apply {

        if (hideDownload) appTopBar.menu.findItem(R.id.menu_download).setVisible(false)

        appTopBar.apply {
            setNavigationOnClickListener {
                onBackPressed()
            }
            // Every item click is reported as handled by returning true. Share and repost act on
            // currentStatus, the page the user is viewing.
            // Download saves currentStatus; in delete mode it deletes it.
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.menu_share -> shareSingleStatus(currentStatus)
                    R.id.menu_repost -> showRepostDialog()
                    R.id.menu_download -> if (isDeleteMode()) ActivityActionLambda(0, this@StatusPreviewActivity).invoke()
                        else OnPermissionResultLambda(0, this@StatusPreviewActivity, currentStatus).invoke(canWriteStorage())
                }
                true
            }
        }

        // Kept in a field so other code can change the download item's icon later.
        downloadMenuItem = appTopBar.menu.findItem(R.id.menu_download)
        // In delete mode the same item shows a delete icon, and its click deletes instead of
        // saving.
        if (isDeleteMode()) {
            downloadMenuItem?.setIcon(R.drawable.ic_delete_icon)
        }

        try {

            adapter = StatusPreviewPagerAdapter(
                manager = supportFragmentManager,
                lifecycle = lifecycle
            )

            vpager.adapter = adapter

            adapter.loadStatuses(statuses)

            // false jumps straight to the page with no scroll animation.
            vpager.setCurrentItem(position, false)

            // An empty list or an out-of-range POSITION throws here; the catch below logs it, and
            // the page callback is then never registered. Example: three statuses with POSITION 1
            // show the second one first.
            currentStatus = statuses[position]

            vpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(newPosition: Int) {
                    // Keeps position and currentStatus in step with the page on screen.
                    position = newPosition
                    // After the last status is deleted the pager still reports a page of the empty list.
                    currentStatus = statuses.getOrNull(position) ?: currentStatus
                }
            })

        } catch (e: Exception) {
            e.printStackTrace()
        }


        AdPlacement.BANNER_MEDIA_VIEWER.adConfig.setAdType("banner")

        // The ad goes into the binding's adLayout; the two lambdas passed here do nothing.
        AdManager.adController.loadBannerOrNative(this@StatusPreviewActivity,
            AdPlacement.BANNER_MEDIA_VIEWER,
            getBinding()?.adLayout,
            null,
            {
            },
            null,
            null,
            {
            },
            true,
            null
        )

    }

    // Below Android 10 the saved folder is written directly, which needs the storage permission.
    private fun canWriteStorage() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
        checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

    /** Repost: the user picks WhatsApp or Business; Done sends the shown status through repostStatus. */
    private fun showRepostDialog() {
        val repostBinding = RepostDialogBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(this).setView(repostBinding.root).create()
        // Each flag is true when a launch intent exists for that package; both are handed as boxes
        // to the Done listener.
        val hasWhatsApp = Ref.BooleanRef().apply { element = packageManager.getLaunchIntentForPackage("com.whatsapp") != null }
        val hasBusiness = Ref.BooleanRef().apply { element = packageManager.getLaunchIntentForPackage("com.whatsapp.w4b") != null }
        // The two rows report choice 0 and choice 1 to the radio listener.
        repostBinding.firstLayout.setOnClickListener(RepostMessageRadioClickListener(this, repostBinding, 0))
        repostBinding.secondLayout.setOnClickListener(RepostMessageRadioClickListener(this, repostBinding, 1))
        repostBinding.doneButton.setOnClickListener(
            RepostMessageConfirmClickListener(this, repostBinding, hasWhatsApp, { repostStatus(currentStatus, it) }, dialog, hasBusiness)
        )
        dialog.show()
    }

    /**
     * Intent extra keys this screen reads; callers put the list under STATUS_LIST and the start
     * index under POSITION.
     */
    companion object {
        const val STATUS_LIST = "STATUS_LIST"
        const val POSITION = "POSITION"
        const val DELETE_MODE = "DELETE_MODE"
        const val HIDE_DOWNLOAD = "HIDE_DOWNLOAD"
        const val INTER_KEY = "INTER_KEY"
    }
}
