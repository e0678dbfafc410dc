/*
 * Holds a single mutable TEXT string, and its equality and copy depend on that string alone.
 */
package chat.bean

data class TextBean(
        var TEXT: String
)
