/*
 * A suspend function object: invoking it inserts its one status through
 * StatusRepository.insertSaved, and the scope argument goes unused.
 */
package actions

import com.syneza.statussavermini.models.StatusesModel
import kotlinx.coroutines.CoroutineScope
import repository.StatusRepository

/** Records one saved status in Saved_Media. */
class SaveStatusAction(private val repository: StatusRepository, private val status: StatusesModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.insertSaved(listOf(status))
    }
}
