package services

import android.content.Context

/** The application as the source of the component's context (MultiDispatcher kind 17 reads it). */
interface ServiceComponent {
    val contextModule: ContextModule
        get() = ContextModule(this as? Context)
}

class ContextModule(val context: Context?)
