package vision.labeling;

import androidx.annotation.Nullable;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.base.Strings;

/** Represents a general image label that applies to the entire image, such as "Eiffel Tower" or "Night scene". */
public class Label {

  private final String text;
  private final float confidence;
  private final int index;
  private final String mid;

  public Label(@Nullable String text, float confidence, int index, String mid) {
    // A null text is stored as an empty string, so getText never returns null and a null text
    // equals an empty one.
    this.text = Strings.nullToEmpty(text);
    this.confidence = confidence;
    this.index = index;
    this.mid = mid;
  }

  /** Returns float value between [0, 1] indicating confidence when analyzing an image. */
  public float getConfidence() {
    return confidence;
  }

  /** Returns an integer that indicates the index of the label amongst all detected labels in the image. */
  public int getIndex() {
    return index;
  }

  /** Returns a natural language description of the label corresponding to the annotation. */
  public String getText() {
    return text;
  }

  /** Supports comparison. */
  @Override
  public boolean equals(@Nullable Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof Label)) {
      return false;
    }
    Label label = (Label) o;
    // Float.compare makes NaN confidences equal to each other and keeps 0.0f and -0.0f apart.
    // Unlike the others, mid is read directly because it has no getter.
    return (Objects.equal(text, label.getText()) &&
            Float.compare(this.confidence, label.getConfidence()) == 0 &&
            this.index == label.getIndex() &&
            Objects.equal(mid, label.mid));
  }

  @Override
  public int hashCode() {
    // Hashes the same four fields that equals compares, so equal labels hash alike.
    return Objects.hashCode(text, confidence, index, mid);
  }

  @Override
  public String toString() {
    MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(this);
    helper.add("text", text);
    helper.add("confidence", confidence);
    helper.add("index", index);
    helper.add("mid", mid);
    return helper.toString();
  }
}
