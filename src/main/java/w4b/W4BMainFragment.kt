package w4b

/** The Business pager. */
typealias W4BMainFragment = app.status.ui.BusinessPagerFragment
