package saved.tabs

/** The saved pager's names for its Videos and Audios tabs. */
typealias ToastHost = SavedVideoFragment
typealias StatusLoadContinuation = SavedAudioFragment
