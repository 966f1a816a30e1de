/*
 * Applies a language code to a new context's resources.
 */
package locale

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object LocaleHelper {
    /** A context whose resources use the given language code. */
    @JvmStatic
    fun wrapContext(context: Context, language: String): Context {
        val locale = Locale(language)
        // Changes the process-wide default locale too.
        Locale.setDefault(locale)
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        // Right-to-left languages get a mirrored layout direction.
        config.setLayoutDirection(locale)
        return context.createConfigurationContext(config)
    }
}
