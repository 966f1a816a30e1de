package saved

/** The home screen's names for the saved pager and its tabs (All is SavedGifFragment). */
typealias SavedPagerFragment = saved.tabs.SavedMainFragment
typealias SavedMainFragment = saved.tabs.SavedMainFragment
typealias SavedGifFragment = saved.tabs.SavedStatusFragment
typealias SavedImageFragment = saved.tabs.SavedImagesFragment
typealias SavedVideoFragment = saved.tabs.SavedVideoFragment
typealias SavedAudioFragment = saved.tabs.SavedAudioFragment
