package vision.labeling;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** The {@link Labeler} created for {@link DefaultLabelerOptions}: runs the labeling model on the image's pixels. */
final class DefaultLabeler implements Labeler {

  private final float confidenceThreshold;
  private final Executor executor;
  private LabelingModel model = new LabelingModel();

  DefaultLabeler(DefaultLabelerOptions options) {
    this.confidenceThreshold = options.getConfidenceThreshold();
    this.executor = options.getExecutor();
  }

  @Override
  public Task<List<Label>> analyze(InputImage image) {
    if (model == null) {
      return Tasks.forException(new IllegalStateException("Labeler is closed"));
    }
    LabelingModel running = model;
    // Without an executor from the options, the labeling runs on the caller's thread.
    return Tasks.call(executor != null ? executor : Runnable::run, () -> {
      List<Label> labels = new ArrayList<>();
      // The model gives its labels by falling confidence; an unset threshold (-1) keeps them all.
      for (LabelingModel.Result result : running.run(image.getBitmapInternal())) {
        if (result.confidence >= confidenceThreshold) {
          labels.add(new Label(result.text, result.confidence, labels.size(), result.mid));
        }
      }
      return labels;
    });
  }

  @Override
  public Feature[] getOptionalFeatures() {
    // The model is bundled: no optional Play services module is needed.
    return new Feature[0];
  }

  @Override
  public void close() {
    model = null;
  }
}
