package app.ads

import app.ui.binding.RepostDialogBinding

/** The repost dialog's root under the share-link dialog's name. */
val RepostDialogBinding.rootLayout get() = rootView
