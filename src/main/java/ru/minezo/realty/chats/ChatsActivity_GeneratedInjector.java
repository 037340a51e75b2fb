/*
 * Declares the single method through which ChatsActivity receives its injected members.
 */
package ru.minezo.realty.chats;

public interface ChatsActivity_GeneratedInjector {
  void injectChatsActivity(ChatsActivity chatsActivity);
}
