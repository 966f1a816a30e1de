package app.status

import callbacks.MultiCallback

/** The Videos tab's cell listener (see MultiCallback). */
class VideoCallback(target: StatusFragment, callbackKind: Int) : MultiCallback(target, callbackKind)

/** The WhatsApp list load started or ended: the Videos tab redraws its cells (download marks, badges). */
class GalleryObserver(private val fragment: StatusFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        fragment.adapter.notifyDataSetChanged()
    }
}
