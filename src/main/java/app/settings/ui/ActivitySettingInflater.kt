/*
 * Wraps ActivitySettingBinding.inflate as a function object from LayoutInflater to binding, for
 * code that takes such factories.
 */
package app.settings.ui

import android.view.LayoutInflater
import app.ui.binding.ActivitySettingBinding

object ActivitySettingInflater : (LayoutInflater) -> ActivitySettingBinding {
    override fun invoke(inflater: LayoutInflater): ActivitySettingBinding {
        return ActivitySettingBinding.inflate(inflater)
    }
}
