package dialogs

/** The permission dialog's name for the one binding dialog base. */
typealias BaseDialogFragment<B> = com.syneza.statussavermini.ui.base.BaseDialogFragment<B>
