package business

/** The home screen's names for the Business pager and its tabs. */
typealias BusinessPagerFragment = app.status.ui.BusinessPagerFragment
typealias BusinessImageFragment = app.status.ui.ImagesFragment
typealias BusinessVideoFragment = app.status.ui.VideosFragment
typealias BusinessAudioFragment = app.status.ui.AudioFragment
