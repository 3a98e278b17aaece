/*
 * Supplies a single component that adds a Registration to the set collected for
 * MultiFlavorDetectorCreator. That registration pairs the options class with a supplier of the
 * creator.
 */
package vision.labeling;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.mlkit.vision.common.internal.MultiFlavorDetectorCreator;
import com.google.mlkit.vision.common.internal.MultiFlavorDetectorCreator.DetectorCreator;

import java.util.Collections;
import java.util.List;

/**
 * Registers {@link DefaultLabeler} with ML Kit's {@link MultiFlavorDetectorCreator} for
 * {@link DefaultLabelerOptions}; the manifest names this registrar.
 */
public class LabelerRegistrar implements ComponentRegistrar {
  @Override
  public List<Component<?>> getComponents() {
    // DefaultLabeler's constructor takes the options, so its reference serves as the creator that
    // turns options into a Labeler.
    DetectorCreator<Labeler, DefaultLabelerOptions> creator = DefaultLabeler::new;
    return Collections.singletonList(
        Component.intoSetBuilder(MultiFlavorDetectorCreator.Registration.class)
            .factory(container -> new MultiFlavorDetectorCreator.Registration(DefaultLabelerOptions.class, () -> creator))
            .build());
  }
}
