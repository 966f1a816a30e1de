// Stand-in for Vungle's NativeAdPresenter (not served; merged into DialogDismissListener): only
// the dialog-dismissed hook the listener calls, which has nothing to close here.
package com.vungle.ads.internal.presenter

import android.content.DialogInterface

class NativeAdPresenter {
    companion object {
        @JvmStatic
        fun b(presenter: NativeAdPresenter, dialog: DialogInterface?) {
        }
    }
}
