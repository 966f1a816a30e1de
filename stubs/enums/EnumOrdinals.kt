// Stand-in for the ad measurement SDK's enum helper (ad service, not served): a 1-based kind to its 0-based ordinal.
package enums

object EnumOrdinals {
    @JvmStatic
    fun ordinal(kind: Int): Int = kind - 1
}
