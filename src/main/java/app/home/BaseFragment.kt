package app.home

import ui.base.BasePreviewFragment

/** The pages' name for the one generic base fragment, ui.base.BasePreviewFragment. */
typealias BaseFragment<VB> = BasePreviewFragment<VB>
