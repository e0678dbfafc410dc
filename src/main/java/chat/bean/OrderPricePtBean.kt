/*
 * Holds three nullable prices, stored as strings rather than numbers.
 */
package chat.bean

data class OrderPricePtBean (
        var PRICE: String?,
        /**司机低价*/
        var DPRICE: String?,
        /**用户高价*/
        var CPRICE: String?

)
