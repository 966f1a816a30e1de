package saved.tabs

import com.syneza.statussavermini.view.models.StatusViewModel

/** Saved videos (the Videos tab) of the saved page, from the Saved_Media rows (the view model's videoList). */
class SavedVideoFragment : SavedTabFragment(13, StatusViewModel::videoList)
