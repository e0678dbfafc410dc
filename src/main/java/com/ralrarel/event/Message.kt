/*
 * Mutable holder of a code and text, defaulting to 0 and empty.
 */
package com.ralrarel.event

class Message {
    var code: Int = 0
    var msg: String = ""

    constructor(code: Int, msg: String) {
        this.code = code
        this.msg = msg
    }

    constructor()

    constructor(code: Int) {
        this.code = code
    }
}
