/*
 * Carries a VoiceBean payload in mutable P as a TalkBaseRecordBean, and data-class equality
 * compares only P.
 */
package chat.bean

data class TalkVoiceBean(
        var P: VoiceBean
) :
        TalkBaseRecordBean()
