/*
 * Holds three string navigation arguments, blockId, buildingId and parkingId, in a HashMap, and
 * converts them to and from a Bundle and a SavedStateHandle. The two static readers treat a key
 * that is present with a null value as an error and store an empty string for a key that is
 * absent. The two writers emit all three keys, using an empty string for any key the map lacks.
 * The nested Builder collects values through null-checked setters, and build() copies them into a
 * new instance.
 */
package ru.minezo.realty.map.ui.fragments.bottominfo;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class BottomInfoFragmentArgs implements NavArgs {
  /**
   * Values are Strings keyed by argument name. fromBundle and fromSavedStateHandle always put all
   * three keys, while an instance from Builder.build() holds only the keys that were set.
   */
  @SuppressWarnings("unchecked")
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the static readers, which then fill the map key by key.
   */
  private BottomInfoFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private BottomInfoFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later changes to the Builder's map do not reach this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static BottomInfoFragmentArgs fromBundle(@NonNull Bundle bundle) {
    BottomInfoFragmentArgs __result = new BottomInfoFragmentArgs();
    // Gives the bundle this class's loader before any value is read out of it.
    bundle.setClassLoader(BottomInfoFragmentArgs.class.getClassLoader());
    // For each key, a present null value throws and a missing key defaults to an empty string;
    // e.g. a bundle holding only blockId "42" gives blockId "42" with buildingId and parkingId "".
    if (bundle.containsKey("blockId")) {
      String blockId;
      blockId = bundle.getString("blockId");
      if (blockId == null) {
        throw new IllegalArgumentException("Argument \"blockId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("blockId", blockId);
    } else {
      __result.arguments.put("blockId", "");
    }
    if (bundle.containsKey("buildingId")) {
      String buildingId;
      buildingId = bundle.getString("buildingId");
      if (buildingId == null) {
        throw new IllegalArgumentException("Argument \"buildingId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("buildingId", buildingId);
    } else {
      __result.arguments.put("buildingId", "");
    }
    if (bundle.containsKey("parkingId")) {
      String parkingId;
      parkingId = bundle.getString("parkingId");
      if (parkingId == null) {
        throw new IllegalArgumentException("Argument \"parkingId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("parkingId", parkingId);
    } else {
      __result.arguments.put("parkingId", "");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static BottomInfoFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    BottomInfoFragmentArgs __result = new BottomInfoFragmentArgs();
    // Follows the same present-null and missing-key rules as fromBundle, but reads from the handle
    // instead.
    if (savedStateHandle.contains("blockId")) {
      String blockId;
      // get is generic, so the assignment casts to String; a non-String value stored under this
      // key throws ClassCastException here.
      blockId = savedStateHandle.get("blockId");
      if (blockId == null) {
        throw new IllegalArgumentException("Argument \"blockId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("blockId", blockId);
    } else {
      __result.arguments.put("blockId", "");
    }
    if (savedStateHandle.contains("buildingId")) {
      String buildingId;
      buildingId = savedStateHandle.get("buildingId");
      if (buildingId == null) {
        throw new IllegalArgumentException("Argument \"buildingId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("buildingId", buildingId);
    } else {
      __result.arguments.put("buildingId", "");
    }
    if (savedStateHandle.contains("parkingId")) {
      String parkingId;
      parkingId = savedStateHandle.get("parkingId");
      if (parkingId == null) {
        throw new IllegalArgumentException("Argument \"parkingId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("parkingId", parkingId);
    } else {
      __result.arguments.put("parkingId", "");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getBlockId() {
    // Returns whatever the map holds under the key; which keys are present depends on how the
    // instance was made (see the arguments field).
    return (String) arguments.get("blockId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getBuildingId() {
    return (String) arguments.get("buildingId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getParkingId() {
    return (String) arguments.get("parkingId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // A key missing from the map is written as an empty string, so passing the result to
    // fromBundle yields "" for that key. Every output bundle therefore has all three keys.
    if (arguments.containsKey("blockId")) {
      String blockId = (String) arguments.get("blockId");
      __result.putString("blockId", blockId);
    } else {
      __result.putString("blockId", "");
    }
    if (arguments.containsKey("buildingId")) {
      String buildingId = (String) arguments.get("buildingId");
      __result.putString("buildingId", buildingId);
    } else {
      __result.putString("buildingId", "");
    }
    if (arguments.containsKey("parkingId")) {
      String parkingId = (String) arguments.get("parkingId");
      __result.putString("parkingId", parkingId);
    } else {
      __result.putString("parkingId", "");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    // Mirrors toBundle: every key is set on the new handle, and missing ones are written as empty
    // strings.
    if (arguments.containsKey("blockId")) {
      String blockId = (String) arguments.get("blockId");
      __result.set("blockId", blockId);
    } else {
      __result.set("blockId", "");
    }
    if (arguments.containsKey("buildingId")) {
      String buildingId = (String) arguments.get("buildingId");
      __result.set("buildingId", buildingId);
    } else {
      __result.set("buildingId", "");
    }
    if (arguments.containsKey("parkingId")) {
      String parkingId = (String) arguments.get("parkingId");
      __result.set("parkingId", parkingId);
    } else {
      __result.set("parkingId", "");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    // getClass() comparison rather than instanceof, so a subclass instance is never equal to this
    // class.
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    BottomInfoFragmentArgs that = (BottomInfoFragmentArgs) object;
    // Key presence is compared as well as value. For example, a built instance with no parkingId
    // differs from one read from a bundle where parkingId is "", even though toBundle writes both
    // the same way.
    if (arguments.containsKey("blockId") != that.arguments.containsKey("blockId")) {
      return false;
    }
    if (getBlockId() != null ? !getBlockId().equals(that.getBlockId()) : that.getBlockId() != null) {
      return false;
    }
    if (arguments.containsKey("buildingId") != that.arguments.containsKey("buildingId")) {
      return false;
    }
    if (getBuildingId() != null ? !getBuildingId().equals(that.getBuildingId()) : that.getBuildingId() != null) {
      return false;
    }
    if (arguments.containsKey("parkingId") != that.arguments.containsKey("parkingId")) {
      return false;
    }
    if (getParkingId() != null ? !getParkingId().equals(that.getParkingId()) : that.getParkingId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Combines the three values in a fixed order with the 31 multiplier, counting null as 0. Key
    // presence is ignored, which stays consistent with equals because equal instances always have
    // equal values.
    int result = 1;
    result = 31 * result + (getBlockId() != null ? getBlockId().hashCode() : 0);
    result = 31 * result + (getBuildingId() != null ? getBuildingId().hashCode() : 0);
    result = 31 * result + (getParkingId() != null ? getParkingId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BottomInfoFragmentArgs{"
        + "blockId=" + getBlockId()
        + ", buildingId=" + getBuildingId()
        + ", parkingId=" + getParkingId()
        + "}";
  }

  /**
   * Mutable collector of argument values. Setters reject null and return this, so calls can be
   * chained before build().
   */
  public static final class Builder {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    public Builder(BottomInfoFragmentArgs original) {
      // Copies the original's entries, so edits through this Builder leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    /**
     * Starts with no keys at all. build() then yields an instance whose unset keys are absent from
     * the map rather than empty.
     */
    @SuppressWarnings("unchecked")
    public Builder() {
    }

    @NonNull
    public BottomInfoFragmentArgs build() {
      // The constructor copies the map, so this Builder can keep being changed and reused after
      // build() without affecting earlier results.
      BottomInfoFragmentArgs result = new BottomInfoFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setBlockId(@NonNull String blockId) {
      // @NonNull is not enforced at runtime, so this explicit check is what makes a null argument
      // throw IllegalArgumentException.
      if (blockId == null) {
        throw new IllegalArgumentException("Argument \"blockId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("blockId", blockId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setBuildingId(@NonNull String buildingId) {
      if (buildingId == null) {
        throw new IllegalArgumentException("Argument \"buildingId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("buildingId", buildingId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setParkingId(@NonNull String parkingId) {
      if (parkingId == null) {
        throw new IllegalArgumentException("Argument \"parkingId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("parkingId", parkingId);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getBlockId() {
      // Reports the value set so far; a key never set returns null here.
      return (String) arguments.get("blockId");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getBuildingId() {
      return (String) arguments.get("buildingId");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getParkingId() {
      return (String) arguments.get("parkingId");
    }
  }
}
