package common

/** The preview activity's name for the binding base activity. */
typealias BindingActivity<VB> = com.syneza.statussavermini.ui.base.BaseActivity<VB>
