package app.status3

import com.syneza.statussavermini.models.StatusesModel

/* StatusAdapter reads the model's kind as properties. */
val StatusesModel.isAudio: Boolean get() = isAudio()

val StatusesModel.isVideo: Boolean get() = isVideo()
