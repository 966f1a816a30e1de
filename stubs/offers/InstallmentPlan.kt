// Stand-in for Play Billing's installment plan details merged into the app (not public under this name): keeps the JSON it is made from.
package offers

import org.json.JSONObject

class InstallmentPlan(val json: JSONObject)
