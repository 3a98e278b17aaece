package vision.labeling;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.internal.MultiFlavorDetectorCreator;

import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.util.List;

/**
 * Labels images with entities like "beach", "car", "star", and others. An image label could be applied to
 * the entire image, such as "Eiffel Tower" or "Night scene".
 * &lt;p&gt;
 * To get an instance of this class, call {@link LabelerFactory#create}.
 */
public interface Labeler extends Closeable, LifecycleObserver, MultiFlavorDetectorCreator.MultiFlavorDetector, OptionalModuleApi {

  /**
   * Closes and releases all resources of this {@code Labeler}.
   *
   * @see Closeable#close
   */
  @Override
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  void close();

  /**
   * Labels the given image.
   *
   * @param image the image to label
   * @return a {@code Task} which, when the asynchronous labeling operation succeeds, will hold
   *     the result as a list of {@code Label} objects.
   */
  Task<List<Label>> analyze(InputImage image);
}
