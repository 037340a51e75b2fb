/*
 * Holds a latitude and longitude pair; either coordinate may be null.
 */
package calleren.api.apartments.model

class BuildsLatLng(
    var lat: Double?,
    var lng: Double?
)
