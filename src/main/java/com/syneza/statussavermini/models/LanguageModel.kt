/*
 * Holds a language's name, code and nullable icon resource, which defaults to the WhatsApp icon.
 */
package com.syneza.statussavermini.models

import androidx.annotation.Keep
import statussaver.statusdownloader.save.wa.status.storysaver.R

@Keep
data class LanguageModel(
    val languageIcon: Int? = R.drawable.ic_whatsapp_icon,
    val languageName: String,
    val languageCode: String
)
