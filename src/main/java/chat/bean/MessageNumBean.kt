/*
 * Serializable holder for a single integer count named num.
 */
package chat.bean

import java.io.Serializable

data class MessageNumBean(var num: Int) : Serializable
