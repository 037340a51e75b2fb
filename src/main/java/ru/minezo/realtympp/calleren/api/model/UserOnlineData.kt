/*
 * A data class that holds a user id, a last-time string and a boolean now flag.
 */
package ru.minezo.realtympp.calleren.api.model

data class UserOnlineData(var userId: String, var lastTime: String, var now: Boolean)
