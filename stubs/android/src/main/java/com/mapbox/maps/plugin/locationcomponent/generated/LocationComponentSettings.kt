// Stand-in of the location component settings of the Mapbox Maps SDK v10 (not served on Maven
// Central). Plain values.
package com.mapbox.maps.plugin.locationcomponent.generated

class LocationComponentSettings(var enabled: Boolean = false, var pulsingEnabled: Boolean = false)
