/*
 * Serializable data holder carrying a single nullable price string.
 */
package com.bririra.find.bean

import java.io.Serializable

data class ConfirmAreaBean(val price:String?):Serializable
