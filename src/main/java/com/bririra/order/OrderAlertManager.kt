/*
 * A lazily created, thread-synchronized singleton whose isDialogShowed flag is always true.
 */
package com.bririra.order

class OrderAlertManager private constructor() {
    val isDialogShowed = true

    companion object {
        val instance: OrderAlertManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            OrderAlertManager()
        }
    }
}
