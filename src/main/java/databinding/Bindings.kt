package databinding

/** MainActivity's names for the bindings of activity_main and the exit sheet. */
typealias MainActivityBinding = app.ui.binding.RootOnlyBinding
typealias ExitBottomSheetBinding = app.ui.binding.ExitBottomSheetBinding
