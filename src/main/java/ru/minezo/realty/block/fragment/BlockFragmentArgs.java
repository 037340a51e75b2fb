/*
 * Carries the one required string argument, blockId, for the block screen. It moves the value
 * between a Bundle, a SavedStateHandle and a private HashMap. The from* methods check the value,
 * and the to* methods write it back under the same key. Builder creates or copies instances. Every
 * instance holds a non-null blockId, because each creation path checks it or copies from an
 * instance that already did.
 */
package ru.minezo.realty.block.fragment;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class BlockFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private BlockFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  private BlockFragmentArgs() {
  }

  /**
   * Throws IllegalArgumentException with one message if the key is absent and another if it is
   * present but null.
   */
  @SuppressWarnings("unchecked")
  public static BlockFragmentArgs fromBundle(Bundle bundle) {
    BlockFragmentArgs __result = new BlockFragmentArgs();
    // Sets the Bundle's class loader before the read; the value read is a plain String.
    bundle.setClassLoader(BlockFragmentArgs.class.getClassLoader());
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
    return __result;
  }

  /**
   * Mirrors fromBundle for a SavedStateHandle. The cast throws ClassCastException if a non-String
   * is stored under blockId.
   */
  @SuppressWarnings("unchecked")
  public static BlockFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
    BlockFragmentArgs __result = new BlockFragmentArgs();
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
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getBlockId() {
    return (String) arguments.get("blockId");
  }

  /**
   * The containsKey guard is always true for instances of this class, so the Bundle always gets
   * blockId.
   */
  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("blockId")) {
      String blockId = (String) arguments.get("blockId");
      __result.putString("blockId", blockId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("blockId")) {
      String blockId = (String) arguments.get("blockId");
      __result.set("blockId", blockId);
    }
    return __result;
  }

  /**
   * Only the exact class is equal. Key presence is compared first, then the value, with null
   * handled on both sides.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    BlockFragmentArgs that = (BlockFragmentArgs) object;
    if (arguments.containsKey("blockId") != that.arguments.containsKey("blockId")) {
      return false;
    }
    if (getBlockId() != null ? !getBlockId().equals(that.getBlockId()) : that.getBlockId() != null) {
      return false;
    }
    return true;
  }

  /**
   * Returns 31 + h(blockId); for "a" that is 31 + 97 = 128.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getBlockId() != null ? getBlockId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BlockFragmentArgs{"
        + "blockId=" + getBlockId()
        + "}";
  }

  /**
   * Mutable holder whose build() copies its map into a new instance, so later setter calls leave
   * built objects unchanged.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(BlockFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(String blockId) {
      if (blockId == null) {
        throw new IllegalArgumentException("Argument \"blockId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("blockId", blockId);
    }

    public BlockFragmentArgs build() {
      BlockFragmentArgs result = new BlockFragmentArgs(arguments);
      return result;
    }

    /**
     * Rejects null so that built instances keep the non-null rule.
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
    public String getBlockId() {
      return (String) arguments.get("blockId");
    }
  }
}
