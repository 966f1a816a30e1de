package adlayouts

import statussaver.statusdownloader.save.wa.status.storysaver.R

/** The layouts the ad placements inflate: one native ad layout and the full-screen ad loader. */
object AdLayouts {
    val nativeAdLayout = R.layout.layout_native_ad
    val onBoarding = nativeAdLayout
    val languageFromSplash = nativeAdLayout
    val languageDefault = nativeAdLayout
    val nativeInflater = nativeAdLayout
    val loadingDialog = R.layout.ad_loader_insterstitial_dialog
}
