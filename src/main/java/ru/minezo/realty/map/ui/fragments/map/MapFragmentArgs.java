/*
 * Holds the four optional string arguments blockId, APARTMENTID, nearPlaceName and mapMode for a
 * destination in a HashMap. It converts that map to and from a Bundle or a SavedStateHandle.
 * fromBundle and fromSavedStateHandle read each key and store null for any key that is absent, so
 * an instance made either way holds all four keys; toBundle and toSavedStateHandle write all four
 * back, nulls included. The nested Builder either copies an existing instance's map or starts
 * empty, and build copies the builder's map into a new instance. equals and hashCode compare
 * instances by key presence and by value.
 */
package ru.minezo.realty.map.ui.fragments.map;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class MapFragmentArgs implements NavArgs {
    /**
     * Keyed by argument name; a key can be present with a null value, which is distinct from an
     * absent key in equals, though the getters return null for both.
     */
    private final HashMap arguments = new HashMap();

    private MapFragmentArgs() {
    }

    /**
     * Called only from Builder.build; putAll copies the entries, so setter calls made on the
     * builder afterwards do not reach this instance.
     */
    private MapFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static MapFragmentArgs fromBundle(@NonNull Bundle bundle) {
        MapFragmentArgs __result = new MapFragmentArgs();
        bundle.setClassLoader(MapFragmentArgs.class.getClassLoader());
        // A missing key is stored as null rather than left out, so an empty Bundle yields an
        // instance whose four getters all return null and whose map still contains all four keys.
        if (bundle.containsKey("blockId")) {
            String blockId;
            blockId = bundle.getString("blockId");
            __result.arguments.put("blockId", blockId);
        } else {
            __result.arguments.put("blockId", null);
        }
        if (bundle.containsKey("APARTMENTID")) {
            String APARTMENTID;
            APARTMENTID = bundle.getString("APARTMENTID");
            __result.arguments.put("APARTMENTID", APARTMENTID);
        } else {
            __result.arguments.put("APARTMENTID", null);
        }
        if (bundle.containsKey("nearPlaceName")) {
            String nearPlaceName;
            nearPlaceName = bundle.getString("nearPlaceName");
            __result.arguments.put("nearPlaceName", nearPlaceName);
        } else {
            __result.arguments.put("nearPlaceName", null);
        }
        if (bundle.containsKey("mapMode")) {
            String mapMode;
            mapMode = bundle.getString("mapMode");
            __result.arguments.put("mapMode", mapMode);
        } else {
            __result.arguments.put("mapMode", null);
        }
        return __result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static MapFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        // Mirrors fromBundle key for key; because each value is assigned to a String, a non-String
        // value stored under one of these keys fails with ClassCastException here.
        MapFragmentArgs __result = new MapFragmentArgs();
        if (savedStateHandle.contains("blockId")) {
            String blockId;
            blockId = savedStateHandle.get("blockId");
            __result.arguments.put("blockId", blockId);
        } else {
            __result.arguments.put("blockId", null);
        }
        if (savedStateHandle.contains("APARTMENTID")) {
            String APARTMENTID;
            APARTMENTID = savedStateHandle.get("APARTMENTID");
            __result.arguments.put("APARTMENTID", APARTMENTID);
        } else {
            __result.arguments.put("APARTMENTID", null);
        }
        if (savedStateHandle.contains("nearPlaceName")) {
            String nearPlaceName;
            nearPlaceName = savedStateHandle.get("nearPlaceName");
            __result.arguments.put("nearPlaceName", nearPlaceName);
        } else {
            __result.arguments.put("nearPlaceName", null);
        }
        if (savedStateHandle.contains("mapMode")) {
            String mapMode;
            mapMode = savedStateHandle.get("mapMode");
            __result.arguments.put("mapMode", mapMode);
        } else {
            __result.arguments.put("mapMode", null);
        }
        return __result;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getBlockId() {
        // Returns null both when the key is absent and when it was stored as null.
        return (String) arguments.get("blockId");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getAPARTMENTID() {
        return (String) arguments.get("APARTMENTID");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getNearPlaceName() {
        return (String) arguments.get("nearPlaceName");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getMapMode() {
        return (String) arguments.get("mapMode");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        // Every key is written, with null where the map has no entry, so the Bundle always carries
        // all four keys. An instance from an empty Builder therefore lacks keys that fromBundle of
        // its Bundle will have, and the two compare unequal.
        Bundle __result = new Bundle();
        if (arguments.containsKey("blockId")) {
            String blockId = (String) arguments.get("blockId");
            __result.putString("blockId", blockId);
        } else {
            __result.putString("blockId", null);
        }
        if (arguments.containsKey("APARTMENTID")) {
            String APARTMENTID = (String) arguments.get("APARTMENTID");
            __result.putString("APARTMENTID", APARTMENTID);
        } else {
            __result.putString("APARTMENTID", null);
        }
        if (arguments.containsKey("nearPlaceName")) {
            String nearPlaceName = (String) arguments.get("nearPlaceName");
            __result.putString("nearPlaceName", nearPlaceName);
        } else {
            __result.putString("nearPlaceName", null);
        }
        if (arguments.containsKey("mapMode")) {
            String mapMode = (String) arguments.get("mapMode");
            __result.putString("mapMode", mapMode);
        } else {
            __result.putString("mapMode", null);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        // Follows the same rules as toBundle, writing into a new SavedStateHandle so that
        // fromSavedStateHandle can read every key back.
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("blockId")) {
            String blockId = (String) arguments.get("blockId");
            __result.set("blockId", blockId);
        } else {
            __result.set("blockId", null);
        }
        if (arguments.containsKey("APARTMENTID")) {
            String APARTMENTID = (String) arguments.get("APARTMENTID");
            __result.set("APARTMENTID", APARTMENTID);
        } else {
            __result.set("APARTMENTID", null);
        }
        if (arguments.containsKey("nearPlaceName")) {
            String nearPlaceName = (String) arguments.get("nearPlaceName");
            __result.set("nearPlaceName", nearPlaceName);
        } else {
            __result.set("nearPlaceName", null);
        }
        if (arguments.containsKey("mapMode")) {
            String mapMode = (String) arguments.get("mapMode");
            __result.set("mapMode", mapMode);
        } else {
            __result.set("mapMode", null);
        }
        return __result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        MapFragmentArgs that = (MapFragmentArgs) object;
        // Presence is checked before value for each key, so an instance holding blockId as null
        // and one without blockId are unequal, even though both getters return null.
        if (arguments.containsKey("blockId") != that.arguments.containsKey("blockId")) {
            return false;
        }
        if (getBlockId() != null ? !getBlockId().equals(that.getBlockId()) : that.getBlockId() != null) {
            return false;
        }
        if (arguments.containsKey("APARTMENTID") != that.arguments.containsKey("APARTMENTID")) {
            return false;
        }
        if (getAPARTMENTID() != null ? !getAPARTMENTID().equals(that.getAPARTMENTID()) : that.getAPARTMENTID() != null) {
            return false;
        }
        if (arguments.containsKey("nearPlaceName") != that.arguments.containsKey("nearPlaceName")) {
            return false;
        }
        if (getNearPlaceName() != null ? !getNearPlaceName().equals(that.getNearPlaceName()) : that.getNearPlaceName() != null) {
            return false;
        }
        if (arguments.containsKey("mapMode") != that.arguments.containsKey("mapMode")) {
            return false;
        }
        if (getMapMode() != null ? !getMapMode().equals(that.getMapMode()) : that.getMapMode() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Combines the four values with multiplier 31, and null counts as 0; with all four null
        // the result is 1→31→961→29791→923521. Key presence is not mixed in, so instances that
        // differ only by a null-valued key are unequal but hash alike, which equals permits.
        result = 31 * result + (getBlockId() != null ? getBlockId().hashCode() : 0);
        result = 31 * result + (getAPARTMENTID() != null ? getAPARTMENTID().hashCode() : 0);
        result = 31 * result + (getNearPlaceName() != null ? getNearPlaceName().hashCode() : 0);
        result = 31 * result + (getMapMode() != null ? getMapMode().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Absent and null arguments both print as "null", so this text cannot tell them apart.
        return "MapFragmentArgs{"
                + "blockId=" + getBlockId()
                + ", APARTMENTID=" + getAPARTMENTID()
                + ", nearPlaceName=" + getNearPlaceName()
                + ", mapMode=" + getMapMode()
                + "}";
    }

    /**
     * Its mutable map is read by its getters and copied by build, so one builder can produce
     * several independent instances.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Copies every entry, null-valued ones included, so keys the caller does not touch keep
         * their present-or-absent state in the built instance.
         */
        public Builder(@NonNull MapFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        /**
         * Starts with no keys; any key never set stays absent in the built instance rather than
         * null, which matters for equals.
         */
        public Builder() {
        }

        @NonNull
        public MapFragmentArgs build() {
            MapFragmentArgs result = new MapFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setBlockId(@Nullable String blockId) {
            // Passing null stores the key as present with a null value, which differs from never
            // calling this setter.
            arguments.put("blockId", blockId);
            return this;
        }

        @NonNull
        public Builder setAPARTMENTID(@Nullable String aPARTMENTID) {
            arguments.put("APARTMENTID", aPARTMENTID);
            return this;
        }

        @NonNull
        public Builder setNearPlaceName(@Nullable String nearPlaceName) {
            arguments.put("nearPlaceName", nearPlaceName);
            return this;
        }

        @NonNull
        public Builder setMapMode(@Nullable String mapMode) {
            arguments.put("mapMode", mapMode);
            return this;
        }

        @Nullable
        @SuppressWarnings("unchecked")
        public String getBlockId() {
            return (String) arguments.get("blockId");
        }

        @Nullable
        @SuppressWarnings("unchecked")
        public String getAPARTMENTID() {
            return (String) arguments.get("APARTMENTID");
        }

        @Nullable
        @SuppressWarnings("unchecked")
        public String getNearPlaceName() {
            return (String) arguments.get("nearPlaceName");
        }

        @Nullable
        @SuppressWarnings("unchecked")
        public String getMapMode() {
            return (String) arguments.get("mapMode");
        }
    }
}
