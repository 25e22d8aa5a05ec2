package be.bravevia.plopsa;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "be.bravevia.mobile.plopsaland";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "plopsaland";
  public static final int VERSION_CODE = 61;
  public static final String VERSION_NAME = "3.0.1";
  // The system property api.base_url points the app at another server, such as the API stand-in.
  public static final String BASE_URL = System.getProperty("api.base_url", "https://dashboard.parkapp.example/api/");
}
