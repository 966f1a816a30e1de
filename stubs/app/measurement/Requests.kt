// Stand-in for the privacy-sandbox measurement request types (androidx.privacysandbox.ads, not served).
package app.measurement

import android.net.Uri

class SourceRequest(val registrationUris: List<Uri>, val topOriginUri: Uri)

class TriggerRequest(val registrationUris: List<Uri>, val destination: Uri)

class DeleteRequest(val originUris: List<Uri>, val domainUris: List<Uri>)
