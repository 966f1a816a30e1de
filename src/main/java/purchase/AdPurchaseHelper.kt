package purchase

/** MainActivity's name for its exit sheet (MainActivityObserver kind 0 builds it). */
typealias AdPurchaseHelper = com.google.android.material.bottomsheet.BottomSheetDialog
