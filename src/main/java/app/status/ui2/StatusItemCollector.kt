/*
 * Collects gifState with collectLatest and hands each list to processAudios, which shows it on the
 * main dispatcher.
 */
package app.status.ui2

import app.status.ui.AudioFragment
import com.syneza.statussavermini.view.models.StatusViewModel
import kotlinx.coroutines.flow.collectLatest

suspend fun AudioFragment.collectGifState(viewModel: StatusViewModel): kotlin.Unit {
    viewModel.gifState.collectLatest { audios ->
        processAudios(audios)
    }
}
