// Stand-in for the image labeling model, which can't be had here: it labels an image by the
// colours of its own pixels, each label's confidence being the share of pixels of that colour.
package vision.labeling;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

final class LabelingModel {

  static final class Result {
    final String text;
    final float confidence;
    final String mid;

    Result(String text, float confidence, String mid) {
      this.text = text;
      this.confidence = confidence;
      this.mid = mid;
    }
  }

  private static final String[] COLOURS = {
      "Red", "Orange", "Yellow", "Green", "Cyan", "Blue", "Purple", "Pink", "White", "Black", "Gray"};

  /** Returns one result per colour found in the bitmap, by falling share of its pixels. */
  List<Result> run(Bitmap bitmap) {
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    int[] pixels = new int[width * height];
    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
    int[] counts = new int[COLOURS.length];
    float[] hsv = new float[3];
    for (int pixel : pixels) {
      Color.colorToHSV(pixel, hsv);
      counts[colourOf(hsv)]++;
    }
    List<Result> results = new ArrayList<>();
    for (int i = 0; i < COLOURS.length; i++) {
      if (counts[i] > 0) {
        results.add(new Result(COLOURS[i], (float) counts[i] / pixels.length, "/colour/" + COLOURS[i].toLowerCase()));
      }
    }
    results.sort((a, b) -> Float.compare(b.confidence, a.confidence));
    return results;
  }

  private static int colourOf(float[] hsv) {
    float hue = hsv[0];
    float saturation = hsv[1];
    float value = hsv[2];
    if (value < 0.2f) {
      return 9;
    }
    if (saturation < 0.2f) {
      return value > 0.8f ? 8 : 10;
    }
    if (hue < 15 || hue >= 345) return 0;
    if (hue < 45) return 1;
    if (hue < 70) return 2;
    if (hue < 165) return 3;
    if (hue < 195) return 4;
    if (hue < 255) return 5;
    if (hue < 290) return 6;
    return 7;
  }
}
