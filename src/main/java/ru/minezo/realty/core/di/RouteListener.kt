/*
 * Callback that receives each destination routed, along with the context it came from.
 */
package ru.minezo.realty.core.di

import android.content.Context

interface RouteListener {
    fun onRouteTo(fromContext: Context?, destination: RouteArgs)
}
