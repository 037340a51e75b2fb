/*
 * Supplies the navigation actions that leave the map screen. One factory creates a fresh action to
 * the bottom-info destination, which carries up to three string arguments; the other creates an
 * action to the infrastructure destination with no arguments. The argument-carrying action is
 * filled through chained setters, and the navigation library reads it through getArguments and
 * getActionId.
 */
package ru.minezo.realty.map.ui.fragments.map;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.minezo.realty.map.R;

public class MapFragmentDirections {
  private MapFragmentDirections() {
  }

  /**
   * Each call returns a new action with no arguments set; callers chain setBlockId, setBuildingId
   * or setParkingId on it before navigating.
   */
  @NonNull
  public static ActionBigMapFragmentToBottomInfoFragment actionBigMapFragmentToBottomInfoFragment() {
    return new ActionBigMapFragmentToBottomInfoFragment();
  }

  @NonNull
  public static NavDirections actionBigMapFragmentToInfrastructureFragment() {
    // ActionOnlyNavDirections carries only this action id, with an empty argument Bundle.
    return new ActionOnlyNavDirections(R.id.action_bigMapFragment_to_infrastructureFragment);
  }

  public static class ActionBigMapFragmentToBottomInfoFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionBigMapFragmentToBottomInfoFragment() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionBigMapFragmentToBottomInfoFragment setBlockId(@NonNull String blockId) {
      // The @NonNull annotation is not checked at runtime, so null is rejected here; this
      // guarantees that a stored blockId is never null. The two setters below apply the same
      // check.
      if (blockId == null) {
        throw new IllegalArgumentException("Argument \"blockId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("blockId", blockId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionBigMapFragmentToBottomInfoFragment setBuildingId(
        @NonNull String buildingId) {
      if (buildingId == null) {
        throw new IllegalArgumentException("Argument \"buildingId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("buildingId", buildingId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionBigMapFragmentToBottomInfoFragment setParkingId(@NonNull String parkingId) {
      if (parkingId == null) {
        throw new IllegalArgumentException("Argument \"parkingId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("parkingId", parkingId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Unset arguments are sent as the empty string rather than null, so all three keys always
      // arrive; for example, calling only setBlockId("7") sends blockId "7", buildingId "" and
      // parkingId "".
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

    @Override
    public int getActionId() {
      return R.id.action_bigMapFragment_to_bottomInfoFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getBlockId() {
      // Returns null for an argument that was never set, whereas getArguments sends "" for it.
      return (String) arguments.get("blockId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getBuildingId() {
      return (String) arguments.get("buildingId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getParkingId() {
      return (String) arguments.get("parkingId");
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
      ActionBigMapFragmentToBottomInfoFragment that = (ActionBigMapFragmentToBottomInfoFragment) object;
      // Presence is compared before value; since the setters refuse null, two actions with equal
      // values also match in presence.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getBlockId() != null ? getBlockId().hashCode() : 0);
      result = 31 * result + (getBuildingId() != null ? getBuildingId().hashCode() : 0);
      result = 31 * result + (getParkingId() != null ? getParkingId().hashCode() : 0);
      // The action id is folded in last, so with no arguments set the hash is 31 × 29791 +
      // actionId, that is 923521 + actionId.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Unset arguments print as null here, not as the empty string that getArguments would send.
      return "ActionBigMapFragmentToBottomInfoFragment(actionId=" + getActionId() + "){"
          + "blockId=" + getBlockId()
          + ", buildingId=" + getBuildingId()
          + ", parkingId=" + getParkingId()
          + "}";
    }
  }
}
