// Stand-in of the camera-changed event data of the Mapbox Maps SDK v10 (not served on Maven Central).
// Plain value; begin/end are the event times in milliseconds.
package com.mapbox.maps.extension.observable.eventdata

class CameraChangedEventData(val begin: Long, val end: Long?)
