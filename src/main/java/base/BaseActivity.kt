package base

/** MainActivity's name for the one binding activity base. */
typealias BaseActivity<VB> = com.syneza.statussavermini.ui.base.BaseActivity<VB>
