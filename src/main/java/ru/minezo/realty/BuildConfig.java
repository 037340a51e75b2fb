package ru.minezo.realty;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ru.minezo.realty";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "google";
  public static final int VERSION_CODE = 50;
  public static final String VERSION_NAME = "1.14.0";
  public static final String ENVIRONMENT = "prod";
}
