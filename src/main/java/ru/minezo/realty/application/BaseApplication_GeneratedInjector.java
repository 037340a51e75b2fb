/*
 * Declares the application's inject method; SingletonC implements this interface, so
 * BaseApplication is injected from the root component.
 */
package ru.minezo.realty.application;

public interface BaseApplication_GeneratedInjector {
  void injectBaseApplication(BaseApplication baseApplication);
}
