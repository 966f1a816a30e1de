/*
 * Gives screens built on view binding a shared setup and helpers. onCreate inflates the binding
 * through the constructor's inflater, sets it as content, builds the ad loader and loading
 * dialogs, and only then calls initViews, so subclasses can use getBinding and both dialogs from
 * there. attachBaseContext wraps the context in the saved language before any of this. onDestroy
 * dismisses the dialogs and clears the binding, after which getBinding returns null.
 * shareSingleStatus and repostStatus send a status through an ACTION_SEND chooser, the second
 * limited to one WhatsApp package.
 */
package com.syneza.statussavermini.ui.base

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.StrictMode
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.syneza.statussavermini.view.models.StatusViewModel
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.syneza.statussavermini.app.MyApp
import com.syneza.statussavermini.models.StatusesModel
import core.AppGlobals
import app.ui.binding.LoadingLayoutBinding
import app.ui.binding.SimpleLayoutBinding
import app.statuses.ViewUtils
import locale.LocaleHelper
import statussaver.statusdownloader.save.wa.status.storysaver.R
import java.lang.reflect.Method

@Keep
abstract class BaseActivity<VB : ViewBinding>(var bindingInflater: (layoutInflater: LayoutInflater) -> VB) :
    AppCompatActivity() {
    /** The form some screens call, with a leading Int that is not used. */
    constructor(kind: Int, bindingInflater: (layoutInflater: LayoutInflater) -> VB) : this(bindingInflater)

    /**
     * Set in onCreate and cleared in onDestroy; read through binding or getBinding.
     */
    private var _binding: VB? = null

    /** The binding, null after onDestroy. */
    @get:JvmName("bindingOrNull")
    val binding: VB? get() = _binding

    /**
     * Assigned in initProgressBar; reading it before onCreate throws.
     */
    lateinit var loadingLayoutBinding: LoadingLayoutBinding

    /**
     * The loading dialog built in initProgressBar, which showLoaderDialog and dismissLoaderDialog
     * drive.
     */
    var loadingLayoutDialog: Dialog? = null


    /**
     * Assigned in initAdLoaderDialog.
     */
    lateinit var adLoaderInterAdDialogBinding: SimpleLayoutBinding

    var adLoaderDialog: Dialog? = null

    lateinit var app: MyApp

    /**
     * Runs before onCreate. The language code is read from shared preferences under
     * "LanguageCode", defaulting to "en"; when AppGlobals.preferences is set, LocaleHelper wraps
     * the base context with it so resources load in that language.
     */
    override fun attachBaseContext(base: Context) {
        val savedLang = AppGlobals.preferences?.sharedPreferences?.getString("LanguageCode", "en")
        val cont = base?.let {

            AppGlobals.preferences?.let { it1 ->
                LocaleHelper.wrapContext(
                    it,
                    savedLang.toString()
                )
            }
        }
        super.attachBaseContext(cont)
    }

    var alertDialog: AlertDialog? = null

    /**
     * This is used by subclass to do initial work with UI elements
     */
    abstract fun initViews()

    /** The app's own view model factory (no Hilt): viewModels()/activityViewModels() get StatusViewModel from it. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = StatusViewModel.factory(application)

    /**
     * Order matters: setContentView needs the binding, and initViews comes last so that it finds
     * the binding and both dialogs ready.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this._binding = bindingInflater.invoke(layoutInflater)
        setContentView(requireNotNull(_binding).root)
        initAdLoaderDialog()
        initProgressBar()
        initViews()

    }

    /**
     * Checks by hand that the layout has adsLoadingView and mainBody, as a generated bind() would,
     * then wraps the root in a dialog. A missing view throws NullPointerException naming its
     * resource id, which ends onCreate before initViews; the root must be a ConstraintLayout or
     * the cast fails.
     */
    private fun initAdLoaderDialog() {
        val view = layoutInflater.inflate(R.layout.ad_loader_insterstitial_dialog, null, false)
        val adsLoadingView =
            ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.adsLoadingView)
        if (adsLoadingView != null) {
            val mainBody = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.mainBody)
            if (mainBody != null) {
                adLoaderInterAdDialogBinding =
                    SimpleLayoutBinding(view as ConstraintLayout)
                adLoaderDialog =
                    ViewUtils.createDialog(this@BaseActivity, adLoaderInterAdDialogBinding)

                adLoaderDialog!!.setOnShowListener { }
                adLoaderDialog?.setOnDismissListener { }
                return
            }
            val missingId: String = view.getResources().getResourceName(R.id.mainBody)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val missingId: String = view.getResources().getResourceName(R.id.adsLoadingView)
        throw NullPointerException("Missing required view with ID: $missingId")
    }


    /**
     * Same pattern for the loading layout: it needs loading_progress and loading_text, or a
     * NullPointerException names the missing id. Here the root is cast before the checks.
     */
    private fun initProgressBar() {
        val view = layoutInflater.inflate(R.layout.loading_layout, null, false)
        val rootView = view as ConstraintLayout
        val loadingProgress =
            ViewBindings.findChildViewById<ProgressBar>(view, R.id.loading_progress)
        if (loadingProgress != null) {
            val loadingText =
                ViewBindings.findChildViewById<TextView>(view, R.id.loading_text)
            if (loadingText != null) {
                loadingLayoutBinding =
                    LoadingLayoutBinding(rootView)
                loadingLayoutDialog =
                    ViewUtils.createDialog(this@BaseActivity, loadingLayoutBinding)

                loadingLayoutDialog!!.setOnShowListener { }
                loadingLayoutDialog?.setOnDismissListener { }
                return
            }
            val missingId: String = view.getResources().getResourceName(R.id.loading_text)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val missingId: String = view.getResources().getResourceName(R.id.loading_progress)
        throw NullPointerException("Missing required view with ID: $missingId")
    }


    /**
     * After complete work on UI elements we now clear resources used by them
     */
    override fun onDestroy() {
        super.onDestroy()
        // The loader dialogs' windows go with the activity.
        loadingLayoutDialog?.dismiss()
        adLoaderDialog?.dismiss()
        _binding = null
    }


    fun getBinding() = _binding

    /**
     * Does nothing when the dialog was never built or is already showing.
     */
    fun showLoaderDialog(message: String = "") {
        loadingLayoutDialog?.apply {
            if (!isShowing) {
                show()
            }
        }
    }

    /**
     * Does nothing when the dialog was never built.
     */
    fun dismissLoaderDialog() {
        loadingLayoutDialog?.apply {
            dismiss()
        }
    }


    /**
     * Demo statuses are shared from a content URI built from rawId, and the others from their
     * fileUri. Any exception in either branch is printed, and the share is dropped.
     */
    fun shareSingleStatus(media: StatusesModel) {
        try {

            if (media.isDemo) {

                // The URI is the raw resource provider's path followed by rawId; the flag below
                // grants the receiving app read access to it.
                val uri = Uri.parse(
                    "content://statussaver.statusdownloader.save.wa.status.storysaver.rawresourceprovider/" + media.rawId
                )
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.putExtra(Intent.EXTRA_STREAM, uri)
                sendIntent.type = "*/*"
                sendIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                startActivity(Intent.createChooser(sendIntent, "Share File"))
            } else {
                val f: Method =
                    StrictMode::class.java.getMethod("disableDeathOnFileUriExposure")
                f.invoke(null)

                val uri =
                    Uri.parse(media.fileUri)

                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "*/*"
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivity(Intent.createChooser(shareIntent, "Share File"))
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Takes the same two paths as shareSingleStatus, but setPackage limits the chooser to the
     * chosen WhatsApp app.
     */
    fun repostStatus(media: StatusesModel, whatsSelected: Int = 1) {
        try {
            // Example: 1 gives com.whatsapp; 0 or any other value gives com.whatsapp.w4b.
            val what = if (whatsSelected == 1) "com.whatsapp" else "com.whatsapp.w4b"

            if (media.isDemo) {

                val uri = Uri.parse(
                    "content://statussaver.statusdownloader.save.wa.status.storysaver.rawresourceprovider/" + media.rawId
                )
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.putExtra(Intent.EXTRA_STREAM, uri)
                sendIntent.type = "*/*"
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                sendIntent.setPackage(what)
                startActivity(Intent.createChooser(sendIntent, "Share File"))
            } else {
                val f: Method =
                    StrictMode::class.java.getMethod("disableDeathOnFileUriExposure")
                f.invoke(null)

                val uri2 =
                    Uri.parse(media.fileUri)

                val sendIntent2 = Intent(Intent.ACTION_SEND)
                sendIntent2.type = "*/*"
                sendIntent2.putExtra(Intent.EXTRA_STREAM, uri2)
                sendIntent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                sendIntent2.setPackage(what)
                startActivity(Intent.createChooser(sendIntent2, "Share File"))
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }



}
