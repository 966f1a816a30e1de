package pager

/** The pagers' name for AndroidX's FragmentStateAdapter. */
typealias BaseFragmentStateAdapter = androidx.viewpager2.adapter.FragmentStateAdapter
