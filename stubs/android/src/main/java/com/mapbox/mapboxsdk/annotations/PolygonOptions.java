// Stand-in of com.mapbox.mapboxsdk.annotations.PolygonOptions (Mapbox Maps SDK v9, whose real build needs
// a native renderer; see Mapbox.java). The app only declares fields of this type, so it has no members.
package com.mapbox.mapboxsdk.annotations;

public class PolygonOptions {
}
