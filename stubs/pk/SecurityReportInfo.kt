// Stand-in for the app's obfuscated security-report package (pk.SecurityReportInfo): touch data
// sent along with order-list and grab requests for the anti-cheat check.
package pk

open class SecurityReportInfo {
    var toolType: Int = 0
    var rawX: Float = 0f
    var rawY: Float = 0f
    /** 1 pull-refresh, 2 other refresh, 3 sort change. */
    var operateType: Int = 0
    var refreshType: Int = 0

    fun toParams(): Map<String, Any> = mapOf(
        "tool_type" to toolType, "raw_x" to rawX, "raw_y" to rawY,
        "operate_type" to operateType, "refresh_type" to refreshType
    )
}
