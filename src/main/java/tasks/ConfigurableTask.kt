package tasks

import android.content.Context
import android.os.Build
import app.statuses.BusinessFileStatusesFetcher
import app.statuses.StatusScanner
import app.statuses.WhatsAppFileStatusesFetcher
import com.syneza.statussavermini.models.StatusesModel

/**
 * Fetches the statuses of one messenger (type "1" WhatsApp, "2" WhatsApp Business): through the
 * granted SAF tree on Android 11+, through plain files below. Also called PermissionTaskHolder.
 */
open class ConfigurableTask(val context: Context) {
    suspend fun fetchStatuses(type: String): ArrayList<StatusesModel> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (type == "1") StatusScanner.fetchWhatsAppStatuses(type, context)
            else StatusScanner.fetchWhatsAppBusinessStatuses(type, context)
        } else {
            if (type == "1") WhatsAppFileStatusesFetcher(type, context).fetch()
            else BusinessFileStatusesFetcher(type, context).fetch()
        }
}
