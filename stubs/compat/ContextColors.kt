// Stand-in for a colour helper merged into the app (AndroidX ContextCompat under another name).
package compat

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat

object ContextColors {
    fun getColorStateList(context: Context, id: Int): ColorStateList? = ContextCompat.getColorStateList(context, id)
}
