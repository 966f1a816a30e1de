package app.statuses

import com.syneza.statussavermini.models.NewStatuses
import com.syneza.statussavermini.models.StatusesModel

// The rows the folder scans build, under the names they use: actualPath = path, duplicatePath =
// fileUri (what is opened and copied), isAvailable = isSaved (already in the saved folder),
// lastModified = date; uri = path, isComplete = isNew.

fun StatusesModel(name: String, actualPath: String, duplicatePath: String, isAvailable: Boolean, lastModified: Long) =
    StatusesModel(name = name, path = actualPath, fileUri = duplicatePath, isSaved = isAvailable, date = lastModified)

fun StatusesModel(name: String, duplicatePath: String, isAvailable: Boolean, lastModified: Long) =
    StatusesModel(name = name, fileUri = duplicatePath, isSaved = isAvailable, date = lastModified)

fun NewStatuses(type: String, uri: String, isComplete: Boolean, name: String) =
    NewStatuses(path = uri, type = type, isNew = isComplete, name = name)
