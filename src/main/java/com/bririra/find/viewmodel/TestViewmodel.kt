/*
 * Declares an empty BaseViewModel subclass whose getTestData does nothing.
 */
package com.bririra.find.viewmodel

import com.ralrarel.base.BaseViewModel

class TestViewmodel:BaseViewModel(){


    fun getTestData() {
    }
}
