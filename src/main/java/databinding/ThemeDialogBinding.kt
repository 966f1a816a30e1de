package databinding

/** The settings screen's name for the theme dialog's binding. */
typealias ThemeDialogBinding = app.ui.binding.ThemeDialogBinding
