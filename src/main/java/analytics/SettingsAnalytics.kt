package analytics

import android.content.Context
import ads.AdHelper
import app.statuses.ViewUtils

/** The settings screen's names for the premium check (IS_PREMIUM) and the event log. */
fun isPremiumPurchased(context: Context): Boolean = ViewUtils.isPremium(context)

fun logFirebaseEvent(context: Context, name: String) = AdHelper.logFirebaseEvent(context, name)
