/*
 * Describes the single navigation action from the block screen to the finishing-info bottom sheet.
 * The static factory checks blockId and finishingId. The action object then supplies the
 * destination's action id and a Bundle of those values, under the same keys that
 * FinishingInfoBottomSheetFragmentArgs.fromBundle reads.
 */
package ru.minezo.realty.block.fragment;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.minezo.realty.block.R;

public class BlockFragmentDirections {
  private BlockFragmentDirections() {
  }

  /**
   * Throws IllegalArgumentException if either argument is null; blockId is checked first.
   */
  public static ActionBlockFragmentToFinishingInfoBottomSheetFragment actionBlockFragmentToFinishingInfoBottomSheetFragment(
      String blockId, String finishingId) {
    return new ActionBlockFragmentToFinishingInfoBottomSheetFragment(blockId, finishingId);
  }

  /**
   * Unlike the args classes, its setters change this object in place and return it for chaining.
   */
  public static class ActionBlockFragmentToFinishingInfoBottomSheetFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionBlockFragmentToFinishingInfoBottomSheetFragment(String blockId,
        String finishingId) {
      if (blockId == null) {
        throw new IllegalArgumentException("Argument \"blockId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("blockId", blockId);
      if (finishingId == null) {
        throw new IllegalArgumentException("Argument \"finishingId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("finishingId", finishingId);
    }

    @SuppressWarnings("unchecked")
    public ActionBlockFragmentToFinishingInfoBottomSheetFragment setBlockId(String blockId) {
      if (blockId == null) {
        throw new IllegalArgumentException("Argument \"blockId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("blockId", blockId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionBlockFragmentToFinishingInfoBottomSheetFragment setFinishingId(
        String finishingId) {
      if (finishingId == null) {
        throw new IllegalArgumentException("Argument \"finishingId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("finishingId", finishingId);
      return this;
    }

    /**
     * Builds a new Bundle on each call, so changing the returned Bundle does not change the
     * action. Both keys are always present after construction, so both are written.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("blockId")) {
        String blockId = (String) arguments.get("blockId");
        __result.putString("blockId", blockId);
      }
      if (arguments.containsKey("finishingId")) {
        String finishingId = (String) arguments.get("finishingId");
        __result.putString("finishingId", finishingId);
      }
      return __result;
    }

    /**
     * The resource id of the action declared in this module's navigation resources.
     */
    @Override
    public int getActionId() {
      return R.id.action_blockFragment_to_finishingInfoBottomSheetFragment;
    }

    @SuppressWarnings("unchecked")
    public String getBlockId() {
      return (String) arguments.get("blockId");
    }

    @SuppressWarnings("unchecked")
    public String getFinishingId() {
      return (String) arguments.get("finishingId");
    }

    /**
     * Two actions are equal only if both argument values and the action id match, and only if they
     * are of exactly this class.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionBlockFragmentToFinishingInfoBottomSheetFragment that = (ActionBlockFragmentToFinishingInfoBottomSheetFragment) object;
      if (arguments.containsKey("blockId") != that.arguments.containsKey("blockId")) {
        return false;
      }
      if (getBlockId() != null ? !getBlockId().equals(that.getBlockId()) : that.getBlockId() != null) {
        return false;
      }
      if (arguments.containsKey("finishingId") != that.arguments.containsKey("finishingId")) {
        return false;
      }
      if (getFinishingId() != null ? !getFinishingId().equals(that.getFinishingId()) : that.getFinishingId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Adds the action id to the args-style hash: for "a" and "b", 31*(31*128+98) = 126046, plus
     * the action id, with int wraparound.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getBlockId() != null ? getBlockId().hashCode() : 0);
      result = 31 * result + (getFinishingId() != null ? getFinishingId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Prefixes the action id so actions with equal arguments can be told apart in logs.
     */
    @Override
    public String toString() {
      return "ActionBlockFragmentToFinishingInfoBottomSheetFragment(actionId=" + getActionId() + "){"
          + "blockId=" + getBlockId()
          + ", finishingId=" + getFinishingId()
          + "}";
    }
  }
}
