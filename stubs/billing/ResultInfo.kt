// Stand-in for the billing library's result merged into the app (not served under this name): a response code and message.
package billing

class ResultInfo {
    @JvmField var code = 0
    @JvmField var message = ""
}
