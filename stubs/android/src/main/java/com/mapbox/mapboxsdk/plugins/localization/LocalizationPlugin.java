// Stand-in of com.mapbox.mapboxsdk.plugins.localization.LocalizationPlugin (Mapbox localization plugin
// for Maps SDK v9; the real plugin needs the v9 native renderer). The stand-in style has no labels of
// its own to translate, so this only records the language it is set to.
package com.mapbox.mapboxsdk.plugins.localization;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

public final class LocalizationPlugin {

    private final Style style;
    private String mapLanguage;

    public LocalizationPlugin(MapView mapView, MapboxMap mapboxMap, Style style) {
        this.style = style;
    }

    public void setMapLanguage(String languageName) {
        mapLanguage = languageName;
    }

    public void setMapLanguage(MapLocale mapLocale) {
        setMapLanguage(mapLocale.getMapLanguage());
    }
}
