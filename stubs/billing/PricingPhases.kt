// Stand-in for Play Billing's offer pricing phases merged into the app (not public under this name): keeps the JSON it is made from.
package billing

import org.json.JSONArray

class PricingPhases(val json: JSONArray)
