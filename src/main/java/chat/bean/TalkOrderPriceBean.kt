/*
 * Carries an OrderPriceBean payload in mutable P as a TalkBaseRecordBean, and data-class equality
 * compares only P.
 */
package chat.bean

data class TalkOrderPriceBean(
        var P: OrderPriceBean
) :
        TalkBaseRecordBean()
