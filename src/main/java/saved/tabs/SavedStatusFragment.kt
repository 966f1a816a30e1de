package saved.tabs

import com.syneza.statussavermini.view.models.StatusViewModel

/** Every saved status (the All tab) of the saved page, from the Saved_Media rows (the view model's savedMediaList). */
class SavedStatusFragment : SavedTabFragment(12, StatusViewModel::savedMediaList)
