package saved

/** The home screen's names for the saved pager and its tabs (All is SavedStatusFragment). */
typealias SavedPagerFragment = saved.tabs.SavedMainFragment
typealias SavedMainFragment = saved.tabs.SavedMainFragment
typealias SavedStatusFragment = saved.tabs.SavedStatusFragment
typealias SavedImageFragment = saved.tabs.SavedImagesFragment
typealias SavedVideoFragment = saved.tabs.SavedVideoFragment
typealias SavedAudioFragment = saved.tabs.SavedAudioFragment
