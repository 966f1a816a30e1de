package storage

import com.syneza.statussavermini.models.StatusesModel
import repository.StatusRepository

/** Records the copied statuses in Saved_Media. */
suspend fun RepositoryInsertJob(repository: StatusRepository, statuses: List<StatusesModel>) {
    repository.insertSaved(statuses)
}

/** The same job, in the form the view model launches it (trailing continuation: none yet). */
fun RepositoryInsertJob(repository: StatusRepository, statuses: List<StatusesModel>, completion: kotlin.coroutines.Continuation<*>?):
    suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { RepositoryInsertJob(repository, statuses) }
