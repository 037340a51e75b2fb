/*
 * Each construction launches an IO-dispatcher coroutine that prints an increasing counter every
 * second in an endless loop, and its scope is not stored anywhere.
 */
package ru.minezo.realty.websocket

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SocketOnlineEngine() {

    init {
        CoroutineScope(Dispatchers.IO).launch {
            var loop = 0

            while (true) {
                println("NEW_COROUTINE_DELAY: " + loop++)
                delay(1000)
            }
        }
    }

}
