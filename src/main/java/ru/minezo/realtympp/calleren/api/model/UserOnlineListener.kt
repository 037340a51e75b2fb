/*
 * A callback interface whose onlineStatus receives one UserOnlineData on each call.
 */
package ru.minezo.realtympp.calleren.api.model

interface UserOnlineListener {
    fun onlineStatus(userData: UserOnlineData)
}
