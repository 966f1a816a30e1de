/*
 * Asks the user to pick a storage folder through the system document-tree picker and records
 * whether the dialog is showing. onAttach keeps the host context, and onViewCreated uses it to
 * mark the dialog as shown, log which variant appeared and wire the buttons. Both folder rows call
 * openDocumentTree. The launcher's result takes a persistable read and write grant on the chosen
 * tree, runs the result handler and dismisses the dialog. If the picker cannot be launched, the
 * dialog dismisses itself and navigates home after a short delay.
 */
package com.syneza.statussavermini.ui.fragments.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.storage.StorageManager
import android.provider.DocumentsContract.EXTRA_INITIAL_URI
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity
import com.syneza.statussavermini.view.models.StatusViewModel
import app.ui.binding.TripleLayoutBinding
import dialogs.BaseDialogFragment
import dialogs.PermissionButtonListener
import dialogs.PermissionCancelListener
import dialogs.PermissionDialogBindingInflater
import dialogs.PermissionResultLambda
import extensions.setDialogDismissed
import helpers.logEvent
import statussaver.statusdownloader.save.wa.status.storysaver.R

class PermissionDialog : BaseDialogFragment<TripleLayoutBinding>(TripleLayoutBinding::inflate) {

    /**
     * Scoped to the activity, so this is the same StatusViewModel instance the home screen
     * observes.
     */
    val viewModel: StatusViewModel by activityViewModels()

    /**
     * Set in onAttach; the result callback and lifecycle hooks read it through ?., so they do
     * nothing while it is still null.
     */
    private var context: Context? = null

    val dialogContext: Context? get() = context

    /**
     * Registered in a field initializer so registration happens before the fragment reaches
     * CREATED, as the Activity Result API requires.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A cancelled picker, or any result code other than RESULT_OK, leaves the dialog open
            // and the lists unloaded.
            if (it.resultCode == Activity.RESULT_OK) {
                // A result without a tree URI returns early, so nothing is granted and the dialog
                // stays.
                val uri = it.data?.data ?: return@registerForActivityResult
                uri.apply {
                    context?.apply {
                        // Persisting the grant keeps access to the tree across app restarts
                        // instead of only for this session.
                        contentResolver.takePersistableUriPermission(
                            uri,
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )
                    }
                }
                // With the grant taken, the lists load (flags, refresh, observers).
                PermissionResultLambda(this, 1).invoke(true)
                dismiss()
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onDestroy() {
        super.onDestroy()
        // onDestroyView sets the same flag, so it ends up true whichever of the two runs;
        // onViewCreated sets it back to false on the next showing.
        context?.setDialogDismissed(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        context?.setDialogDismissed(true)
    }

    override fun onViewCreated() {

        context?.setDialogDismissed(false)
        // The logged event tells the Android 11+ variant apart from the older one; nothing else in
        // the dialog branches here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            // Android 11 and above
            context?.logEvent("perm_get_all_statuses_dialog_show")
        }else {
            // Code to execute when the build version is below Android 11
            context?.logEvent("perm_status_saver_below_10_shown")
        }

        // Cancelling by back or an outside touch runs the shared cancel listener and then finishes
        // the whole activity when it is MainActivity.
        dialog?.setOnCancelListener {
            PermissionCancelListener(this).onCancel(it)
            (context as? MainActivity)?.finish()
        }

        binding.linAllFolder.setOnClickListener {
            context?.logEvent("perm_sys_files_enable_click")

            openDocumentTree()
        }

        // Both rows open the same picker; only the logged event differs.
        binding.linStatusFolder.setOnClickListener {
            context?.logEvent("perm_get_all_statuses_enable_click")

            openDocumentTree()
        }

        // firstLayout is the Cancel button; below Android 11, Allow asks for the storage permission instead
        binding.firstLayout.setOnClickListener(PermissionButtonListener(this, 0))
        // Only below Android 11 does secondLayout get a listener here; on newer versions it has no
        // click handler from this method.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) binding.secondLayout.setOnClickListener(PermissionButtonListener(this, 1))
    }

    fun openDocumentTree() {
        try {
            // Starting from the primary volume's intent lets the picker open on that volume rather
            // than on a default location.
            resultLauncher.launch(
                (requireContext().getSystemService(Context.STORAGE_SERVICE) as StorageManager)
                    .primaryStorageVolume.createOpenDocumentTreeIntent()
                    .apply {
                        action = "android.intent.action.OPEN_DOCUMENT_TREE"
                        addFlags(
                            Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        )
                        // Turns the volume's initial URI from a ".../root/..." form into a
                        // ".../document/..." one and appends a fixed encoded path, so the picker
                        // starts inside that folder.
                        val replace = Uri.parse(
                            getParcelableExtra<Uri?>(EXTRA_INITIAL_URI).toString()
                                .replace(
                                    "/root/",
                                    "/document/"
                                ) + "%3AAndroid%2Fmedia"
                        )
                        putExtra(EXTRA_INITIAL_URI, replace)
                    }
            )
        } catch (e: Exception) {
            // Reached when the intent cannot be built or no activity handles it.
            e.printStackTrace()

            // Without a picker the dialog dismisses and goes to the home screen after 100 ms; with
            // one, it stays until the picker's answer arrives.
            Handler(Looper.getMainLooper()).postDelayed({
                dismiss()
                // Navigates with this dialog's nav controller, which is why the navigation is
                // posted together with dismiss rather than run after the fragment is gone.
                this@PermissionDialog.findNavController().navigate(R.id.homeFragment)
            }, 100)
        }
    }

    companion object {

        const val DEFAULT_FLAG = 0
    }
}
