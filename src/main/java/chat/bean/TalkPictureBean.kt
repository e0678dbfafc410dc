/*
 * Carries a PictureBean payload in mutable P as a TalkBaseRecordBean, and data-class equality
 * compares only P.
 */
package chat.bean

data class TalkPictureBean(
        var P: PictureBean
) : TalkBaseRecordBean()
