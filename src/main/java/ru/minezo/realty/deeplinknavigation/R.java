package ru.minezo.realty.deeplinknavigation;

/**
 * @noinspection ALL
 */
public final class R {
  private R() {
  }
}
