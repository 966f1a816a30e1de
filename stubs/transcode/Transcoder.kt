// Stand-in for Glide's ResourceTranscoder merged into the app (not served under this name).
package transcode

import options.LoadOptions
import resource.RecyclableResource

interface Transcoder {
    fun transcode(resource: RecyclableResource, options: LoadOptions): RecyclableResource
}
