/*
 * Callback invoked when a new chat message push arrives.
 */
package ru.renrizo.cloudmessage

interface UpdateListener {
    fun notificationsUpdate()
}
