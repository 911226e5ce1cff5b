package com.lorvivik.mwzs;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.lorvivik.mwzs";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String VERSION_NAME = "2.0.0.0";
  public static final int TIMEOUT_MS = 20000;
  public static final Boolean DEFAULT_FLAG_OFF = false;
  public static final Boolean DEFAULT_FLAG_ON = true;
  /** Debug logging (LogUtils, SDK logs): off in this release build. */
  public static final boolean Log_Switch = false;
  /** Developer tools (crash screen, download-library logs): off in this release build. */
  public static final boolean Developer_Mode = false;
  /** The splash screen asks the ad SDK for a splash ad before opening the main screen. */
  public static final boolean use_splash_ad = true;

  public static final String BUILD_TIME = "202305241650";
  public static final String API_URL = System.getProperty("mwzs.api.base", "https://api.service.example/");
  public static final String MO_API_URL = System.getProperty("mwzs.api.base", "https://mobile-api.service.example/");
  public static final String MO_API_PRIMARY_URL = System.getProperty("mwzs.api.base", "https://mobile-api1.service.example/");
  public static final String MO_API_SECONDARY_URL = System.getProperty("mwzs.api.base", "https://mobile-api1.service.example/");
  /**
   * With mwzs.api.base the stub server under the name localhost: a host other than API_URL's, as the SDK host
   * is, so that AuthHeaderInterceptor sends the token to it.
   */
  public static final String SDK_URL = System.getProperty("mwzs.api.base", "https://sdk.service.example/")
      .replace("//127.0.0.1:", "//localhost:");

}
