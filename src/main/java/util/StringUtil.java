package util;

/** String helpers. */
public final class StringUtil {
  private StringUtil() {}

  public static String nullToEmpty(String string) {
    return string == null ? "" : string;
  }
}
