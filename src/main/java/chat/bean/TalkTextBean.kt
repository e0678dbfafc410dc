/*
 * Carries a TextBean payload in mutable P as a TalkBaseRecordBean, and data-class equality
 * compares only P.
 */
package chat.bean

data class TalkTextBean(
        var P: TextBean

) :
        TalkBaseRecordBean()
