/*
 * Carries a PostionBean payload in mutable P as a TalkBaseRecordBean, and data-class equality
 * compares only P.
 */
package chat.bean

data class TalkPostionBean(
        var P: PostionBean
) :
        TalkBaseRecordBean()
