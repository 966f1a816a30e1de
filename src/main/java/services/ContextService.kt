package services

import android.content.Context
import injection.AppInjector

/** The application component: it holds the application context. */
class ContextService(val context: Context) : AppInjector
