/*
 * Declares the single method through which ChatFragment receives its injected members.
 */
package ru.minezo.realty.chats.chat;

public interface ChatFragment_GeneratedInjector {
  void injectChatFragment(ChatFragment chatFragment);
}
