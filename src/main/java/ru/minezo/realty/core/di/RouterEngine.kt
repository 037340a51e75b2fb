/*
 * Passes each route request to every registered listener in the order they were added, and keeps
 * no state except the listener list.
 */
package ru.minezo.realty.core.di

import android.content.Context

class RouterEngine {

    private val listeners = mutableListOf<RouteListener>()

    fun addRouteListener(listener: RouteListener) {
        // Duplicates are kept, so a listener added twice is notified twice.
        listeners.add(listener)
    }
    fun removeRouteListener(listener: RouteListener) {
        // Removes only the first matching entry.
        listeners.remove(listener)
    }

    fun routeTo(fromContext: Context, destination: RouteArgs){
        listeners.forEach { it.onRouteTo(fromContext, destination) }
    }
}
