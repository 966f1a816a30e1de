// Stand-in for libphonenumber-android's metadata cache merged into the app (not public under this name).
package metadata

import phone.MetadataSource

class MetadataCache(val source: MetadataSource)
