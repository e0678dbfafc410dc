/*
 * Carries an OrderPricePtBean payload in mutable P as a TalkBaseRecordBean, and data-class
 * equality compares only P.
 */
package chat.bean

data class TalkOrderPricePtBean(
        var P: OrderPricePtBean
) :
        TalkBaseRecordBean()
