// Stand-in for the second copy of the ad measurement SDK's view state JSON (ad service, not served): the same as statejson's.
package viewstate

typealias ViewStateJson = statejson.StateJson
typealias ViewOutputSwitchMap = statejson.OutputSwitchMap
