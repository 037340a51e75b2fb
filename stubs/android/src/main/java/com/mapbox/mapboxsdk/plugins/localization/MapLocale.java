// Stand-in of com.mapbox.mapboxsdk.plugins.localization.MapLocale (Mapbox localization plugin for Maps
// SDK v9; the real plugin needs the v9 native renderer). A map language name.
package com.mapbox.mapboxsdk.plugins.localization;

public final class MapLocale {

    public static final MapLocale RUSSIA = new MapLocale("name_ru");

    private final String mapLanguage;

    public MapLocale(String mapLanguage) {
        this.mapLanguage = mapLanguage;
    }

    public String getMapLanguage() {
        return mapLanguage;
    }
}
