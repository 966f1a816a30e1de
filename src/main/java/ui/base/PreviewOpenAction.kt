/*
 * Wraps openPreview as a no-argument function, capturing the fragment and flags so an ad callback
 * can open the preview later.
 */
package ui.base

class PreviewOpenAction(
    private val fragment: BasePreviewFragment<*>,
    private val fromSaved: Boolean,
    private val fromScreen: String,
    private val isDemo: Boolean,
    private val variant: Int
) : Function0<Unit> {
    override fun invoke() {
        BasePreviewFragment.openPreview(fragment, fromSaved, fromScreen, isDemo)
    }
}
