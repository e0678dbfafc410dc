/*
 * Carries an OrderNewUserAddBean1 payload in mutable P as a TalkBaseRecordBean, and data-class
 * equality compares only P.
 */
package chat.bean

data class TalkOrderNewUserAddBean(
        var P: OrderNewUserAddBean1
) :
        TalkBaseRecordBean()
