package util;

/** Creates a {@link ToStringHelper} named after an object's class. */
public final class ToStringHelpers {
  private ToStringHelpers() {}

  public static ToStringHelper toStringHelper(Object self) {
    return new ToStringHelper(self.getClass().getSimpleName());
  }
}
