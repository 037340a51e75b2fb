// Stand-in of the location component plugin of the Mapbox Maps SDK v10 (not served on Maven Central).
// Keeps the settings the app gives it (enabled, pulsing); there is no renderer to show a puck, so it
// draws nothing and reads no location.
package com.mapbox.maps.plugin.locationcomponent

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.locationcomponent.generated.LocationComponentSettings

class LocationComponentPlugin internal constructor() {

    private val settings = LocationComponentSettings()

    var enabled: Boolean
        get() = settings.enabled
        set(value) { settings.enabled = value }

    var pulsingEnabled: Boolean
        get() = settings.pulsingEnabled
        set(value) { settings.pulsingEnabled = value }

    fun updateSettings(block: LocationComponentSettings.() -> Unit) {
        settings.block()
    }
}

val MapView.location: LocationComponentPlugin
    get() = locationComponent
