package saved.tabs

import com.syneza.statussavermini.view.models.StatusViewModel

/** Saved audios (the Audios tab) of the saved page, from the Saved_Media rows (the view model's newStatusList). */
class SavedAudioFragment : SavedTabFragment(15, StatusViewModel::newStatusList)
