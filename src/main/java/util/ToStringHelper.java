package util;

import java.util.StringJoiner;

/** Builds "ClassName{name=value, ...}" for toString methods. */
public final class ToStringHelper {
  private final StringJoiner joiner;

  ToStringHelper(String className) {
    joiner = new StringJoiner(", ", className + "{", "}");
  }

  public ToStringHelper add(String name, Object value) {
    joiner.add(name + "=" + value);
    return this;
  }

  @Override
  public String toString() {
    return joiner.toString();
  }
}
