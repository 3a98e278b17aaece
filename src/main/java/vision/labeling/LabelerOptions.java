package vision.labeling;

import androidx.annotation.Nullable;

import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.mlkit.vision.common.internal.MultiFlavorDetectorCreator;

import java.util.concurrent.Executor;

/**
 * Configures the Labeler. By using this class you can specify the minimum confidence of analyzing
 * an image.
 */
public abstract class LabelerOptions implements MultiFlavorDetectorCreator.DetectorOptions<Labeler> {

  private final float confidenceThreshold;
  @Nullable
  private final Executor executor;

  /** Builder for {@link LabelerOptions}. */
  public abstract static class Builder<B extends Builder<B>> {
    /**
     * -1.0f marks a threshold that was never set, because the setter never accepts a negative
     * value.
     */
    private float confidenceThreshold = -1.0f;
    @Nullable
    private Executor executor;

    protected Builder() {}

    /**
     * Sets the minimum confidence required for labels returned.
     *
     * <p>The value must be in the range of 0 to 1.
     */
    public B setConfidenceThreshold(float confidenceThreshold) {
      // Both bounds are inclusive, so 0.0f and 1.0f pass. NaN fails because Float.compare orders
      // it above 1.0f.
      Preconditions.checkArgument(
          Float.compare(confidenceThreshold, 0.0f) >= 0
              && Float.compare(confidenceThreshold, 1.0f) <= 0,
          "Confidence Threshold should be in range [0.0f, 1.0f].");
      this.confidenceThreshold = confidenceThreshold;
      // Unchecked cast that holds when each subclass passes itself as B.
      return (B) this;
    }

    /** Sets the executor that the labeler runs on. */
    public B setExecutor(Executor executor) {
      this.executor = executor;
      return (B) this;
    }
  }

  protected LabelerOptions(Builder<?> builder) {
    this.confidenceThreshold = builder.confidenceThreshold;
    this.executor = builder.executor;
  }

  /** Gets the confidence threshold set up to filter image labels. */
  public float getConfidenceThreshold() {
    return confidenceThreshold;
  }

  /** Gets optional executor specified for the labeler. */
  @Nullable
  public Executor getExecutor() {
    return executor;
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof LabelerOptions)) {
      return false;
    }
    LabelerOptions options = (LabelerOptions) o;
    // Requiring the same runtime class keeps two subclasses with equal fields unequal and keeps
    // equals symmetric.
    return (this.getClass().equals(options.getClass()) &&
            Float.compare(this.confidenceThreshold, options.confidenceThreshold) == 0 &&
            Objects.equal(options.executor, this.executor));
  }

  @Override
  public int hashCode() {
    // The class is hashed too, matching the class check in equals.
    return Objects.hashCode(getClass(), confidenceThreshold, executor);
  }
}
