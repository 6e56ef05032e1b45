package br.com.welvanix.branovia.delivery;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "br.com.welvanix.branovia.delivery";
  public static final String BUILD_TYPE = "alfa";
  public static final int VERSION_CODE = 27;
  public static final String VERSION_NAME = "2.13.2";
}
