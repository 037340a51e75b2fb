/*
 * Holds ChatFragment's navigation arguments: one string stored under the key "link" in an untyped
 * map. An instance is read from a Bundle or a SavedStateHandle, each of which demands that the key
 * be present, or it is assembled with Builder. toBundle and toSavedStateHandle write the value
 * back under the same key. equals, hashCode and toString all read the value only through getLink.
 */
package ru.minezo.realty.chats.chat;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressWarnings("unchecked")
public class ChatFragmentArgs implements NavArgs {
  /**
   * Holds at most the single entry "link". Its value may be null, since neither the readers nor
   * Builder reject null.
   */
  private final HashMap arguments = new HashMap();

  private ChatFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ChatFragmentArgs(HashMap argumentsMap) {
    // Copies the given map, so later changes to the Builder that supplied it do not reach this
    // instance.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static ChatFragmentArgs fromBundle(Bundle bundle) {
    ChatFragmentArgs __result = new ChatFragmentArgs();
    bundle.setClassLoader(ChatFragmentArgs.class.getClassLoader());
    // Only presence of the key is checked. A bundle that maps "link" to null passes and yields a
    // null link, while a bundle without the key throws.
    if (bundle.containsKey("link")) {
      String link;
      link = bundle.getString("link");
      __result.arguments.put("link", link);
    } else {
      throw new IllegalArgumentException("Required argument \"link\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static ChatFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    ChatFragmentArgs __result = new ChatFragmentArgs();
    if (savedStateHandle.contains("link")) {
      String link;
      // The cast throws ClassCastException if the handle holds a non-string value under "link".
      link = (String) savedStateHandle.get("link");
      __result.arguments.put("link", link);
    } else {
      throw new IllegalArgumentException("Required argument \"link\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getLink() {
    return (String) arguments.get("link");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Every instance reachable through the public methods holds "link", so this check passes in
    // practice. A null link is still written, as a null string.
    if (arguments.containsKey("link")) {
      String link = (String) arguments.get("link");
      __result.putString("link", link);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("link")) {
      String link = (String) arguments.get("link");
      __result.set("link", link);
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
    ChatFragmentArgs that = (ChatFragmentArgs) object;
    // Compares key presence first and values second, so two instances whose links are both null
    // count as equal.
    if (arguments.containsKey("link") != that.arguments.containsKey("link")) {
      return false;
    }
    if (getLink() != null ? !getLink().equals(that.getLink()) : that.getLink() != null) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // Hashes only the link, to stay consistent with equals. For example, a null link gives 31 * 1
    // + 0 = 31.
    result = 31 * result + (getLink() != null ? getLink().hashCode() : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "ChatFragmentArgs{"
        + "link=" + getLink()
        + "}";
  }

  @SuppressWarnings("unchecked")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's entries into the builder's own map, so setLink on the builder leaves
     * the original unchanged.
     */
    public Builder(ChatFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(String link) {
      this.arguments.put("link", link);
    }

    public ChatFragmentArgs build() {
      // Each build copies the current map into a new object, so one builder can produce several
      // independent instances.
      ChatFragmentArgs result = new ChatFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setLink(String link) {
      // Overwrites any earlier value, and returns the builder so calls can be chained.
      this.arguments.put("link", link);
      return this;
    }

    @SuppressWarnings("unchecked")
    public String getLink() {
      return (String) arguments.get("link");
    }
  }
}
