package common;

import java.util.Arrays;
import java.util.Objects;

/** Equality and hashing helpers for value classes. */
public final class ObjectUtil {
  private ObjectUtil() {}

  public static boolean equal(Object a, Object b) {
    return Objects.equals(a, b);
  }

  public static int hash(Object... values) {
    return Arrays.hashCode(values);
  }
}
