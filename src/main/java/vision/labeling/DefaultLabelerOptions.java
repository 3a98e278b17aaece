package vision.labeling;

/**
 * The options a caller builds for {@link LabelerFactory#create}: the labeler registered for this
 * class labels images with the bundled model.
 */
public class DefaultLabelerOptions extends LabelerOptions {

  private DefaultLabelerOptions(Builder builder) {
    super(builder);
  }

  /** Builder for {@link DefaultLabelerOptions}. */
  public static class Builder extends LabelerOptions.Builder<Builder> {
    public DefaultLabelerOptions build() {
      return new DefaultLabelerOptions(this);
    }
  }
}
