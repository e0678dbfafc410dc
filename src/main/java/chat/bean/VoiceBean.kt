/*
 * Holds URL and LONG as mutable strings, so any numeric LONG value must be parsed by the caller.
 */
package chat.bean

data class VoiceBean(
        var URL: String,
        var LONG: String
)
