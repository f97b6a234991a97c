package com.braririo;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.braririo.sanfrancisco";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "sanfranciscoProdGoogle";
  public static final int VERSION_CODE = 697;
  public static final String VERSION_NAME = "4.2.7-build.697";
  public static final String FLAVOR_city = "sanfrancisco";
  public static final String USER_AGENT = "tourapp-" + "android" + "-app/" + "4.2.7-build.697" + "/" + "com.braririo.sanfrancisco";
  public static final String URL_CDN = "https://cdn.site.example/";
  public static final String FLAVOR_environment = "prod";
  public static final String FLAVOR_mobileServices = "google";
}
