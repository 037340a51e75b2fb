/*
 * Carries the two required string arguments, blockId and finishingId, for the finishing-info
 * bottom sheet. The values move between a Bundle, a SavedStateHandle and a private HashMap.
 * fromBundle and fromSavedStateHandle read and check them, while toBundle and toSavedStateHandle
 * write them back under the same keys. Builder creates or copies instances. Every path that makes
 * an instance either stores both keys with non-null values or throws, so a finished object always
 * holds both.
 */
package ru.minezo.realty.block.dialog.finishingInfo;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FinishingInfoBottomSheetFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; each getter casts the value back to String.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private FinishingInfoBottomSheetFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  private FinishingInfoBottomSheetFragmentArgs() {
  }

  /**
   * Checks blockId before finishingId, so a Bundle missing both reports blockId. A key that is
   * present but holds null throws a different message than a key that is missing.
   */
  @SuppressWarnings("unchecked")
  public static FinishingInfoBottomSheetFragmentArgs fromBundle(Bundle bundle) {
    FinishingInfoBottomSheetFragmentArgs __result = new FinishingInfoBottomSheetFragmentArgs();
    // Sets the class loader for the Bundle's lookups; the values read here are only Strings.
    bundle.setClassLoader(FinishingInfoBottomSheetFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("blockId")) {
      String blockId;
      blockId = bundle.getString("blockId");
      if (blockId == null) {
        throw new IllegalArgumentException("Argument \"blockId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("blockId", blockId);
    } else {
      throw new IllegalArgumentException("Required argument \"blockId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("finishingId")) {
      String finishingId;
      finishingId = bundle.getString("finishingId");
      if (finishingId == null) {
        throw new IllegalArgumentException("Argument \"finishingId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("finishingId", finishingId);
    } else {
      throw new IllegalArgumentException("Required argument \"finishingId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Same checks and order as fromBundle, but reads from a SavedStateHandle and casts each value to
   * String. A value of another type would fail with ClassCastException before the null check runs.
   */
  @SuppressWarnings("unchecked")
  public static FinishingInfoBottomSheetFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    FinishingInfoBottomSheetFragmentArgs __result = new FinishingInfoBottomSheetFragmentArgs();
    if (savedStateHandle.contains("blockId")) {
      String blockId;
      blockId = (String) savedStateHandle.get("blockId");
      if (blockId == null) {
        throw new IllegalArgumentException("Argument \"blockId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("blockId", blockId);
    } else {
      throw new IllegalArgumentException("Required argument \"blockId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("finishingId")) {
      String finishingId;
      finishingId = (String) savedStateHandle.get("finishingId");
      if (finishingId == null) {
        throw new IllegalArgumentException("Argument \"finishingId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("finishingId", finishingId);
    } else {
      throw new IllegalArgumentException("Required argument \"finishingId\" is missing and does not have an android:defaultValue");
    }
    return __result;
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
   * Writes each key only if the map holds it. Instances made here always hold both keys, so both
   * are written and fromBundle accepts the result.
   */
  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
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
   * Returns a new handle each time with the same keys as toBundle, so fromSavedStateHandle can
   * read it back.
   */
  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("blockId")) {
      String blockId = (String) arguments.get("blockId");
      __result.set("blockId", blockId);
    }
    if (arguments.containsKey("finishingId")) {
      String finishingId = (String) arguments.get("finishingId");
      __result.set("finishingId", finishingId);
    }
    return __result;
  }

  /**
   * Only this exact class can be equal, never a subclass. For each argument, key presence is
   * compared first and then the value, with null handled on either side.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    FinishingInfoBottomSheetFragmentArgs that = (FinishingInfoBottomSheetFragmentArgs) object;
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
    return true;
  }

  /**
   * Combines the two values in a fixed order: result = 961 + 31*h(blockId) + h(finishingId). For
   * "a" and "b": 31*1+97 = 128, then 31*128+98 = 4066. Large values wrap around int without error.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getBlockId() != null ? getBlockId().hashCode() : 0);
    result = 31 * result + (getFinishingId() != null ? getFinishingId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FinishingInfoBottomSheetFragmentArgs{"
        + "blockId=" + getBlockId()
        + ", finishingId=" + getFinishingId()
        + "}";
  }

  /**
   * Mutable staging area for the arguments; build() snapshots it, so one Builder can produce
   * several independent instances.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies every entry of an existing instance so single fields can be replaced with the
     * setters.
     */
    @SuppressWarnings("unchecked")
    public Builder(FinishingInfoBottomSheetFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Checks and stores blockId before finishingId; a null finishingId still throws, so no
     * half-filled Builder escapes.
     */
    @SuppressWarnings("unchecked")
    public Builder(String blockId, String finishingId) {
      if (blockId == null) {
        throw new IllegalArgumentException("Argument \"blockId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("blockId", blockId);
      if (finishingId == null) {
        throw new IllegalArgumentException("Argument \"finishingId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("finishingId", finishingId);
    }

    public FinishingInfoBottomSheetFragmentArgs build() {
      FinishingInfoBottomSheetFragmentArgs result = new FinishingInfoBottomSheetFragmentArgs(arguments);
      return result;
    }

    /**
     * Null is refused here as in the constructor, which keeps the both-keys-non-null rule for
     * objects built later.
     */
    @SuppressWarnings("unchecked")
    public Builder setBlockId(String blockId) {
      if (blockId == null) {
        throw new IllegalArgumentException("Argument \"blockId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("blockId", blockId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public Builder setFinishingId(String finishingId) {
      if (finishingId == null) {
        throw new IllegalArgumentException("Argument \"finishingId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("finishingId", finishingId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public String getBlockId() {
      return (String) arguments.get("blockId");
    }

    @SuppressWarnings("unchecked")
    public String getFinishingId() {
      return (String) arguments.get("finishingId");
    }
  }
}
