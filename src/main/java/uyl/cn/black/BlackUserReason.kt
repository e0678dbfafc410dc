/*
 * Callback contract that hands a chosen reason string to its implementer.
 */
package uyl.cn.black

interface BlackUserReason {
    fun confirmWith( reason: String )
}
