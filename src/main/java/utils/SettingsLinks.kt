/*
 * Forwards the settings screen's calls to the shared helpers in AppActions and AppHelpers.
 */
package utils

import android.app.Activity
import android.content.Context
import actions.AppActions
import helpers.AppHelpers

/** The settings screen's names for the language, link and app-open helpers. */
fun getLanguageList() = AppActions.getLanguageList()

/**
 * Returns whatever language code AppActions holds for this context.
 */
fun getLanguagePref(context: Context): String = AppActions.getLanguageCode(context)

fun openPrivacyPolicy(context: Context, fromSettings: Boolean) = AppHelpers.openPrivacyPolicy(context, fromSettings)

fun openTermsOfService(context: Context, fromSettings: Boolean) = AppHelpers.openTermsOfService(context, fromSettings)

/**
 * Passes allowed to AppActions.setDialogVisible unchanged.
 */
fun setAppOpenAllowed(activity: Activity, allowed: Boolean) = AppActions.setDialogVisible(activity, allowed)
