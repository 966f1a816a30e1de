// Stand-in for the ad measurement SDK's output device types (ad service, not served): the default type's ordinal.
package devicetype

object OutputDevice {
    @JvmField var defaultType = 0
}
