package vision.labeling;

import com.google.mlkit.vision.common.internal.MultiFlavorDetectorCreator;

import com.google.common.base.Preconditions;

/**
 * A factory to get a Labeler.
 */
public class LabelerFactory {

  /**
   * Creates an instance of {@link Labeler}.
   *
   * @param labelerOptions option for configuring labeler
   */
  public static Labeler create(LabelerOptions labelerOptions) {
    // Fails fast on null before the shared creator is reached.
    Preconditions.checkNotNull(labelerOptions, "options cannot be null");
    return MultiFlavorDetectorCreator.getInstance().create(labelerOptions);
  }
}
