/*
 * Tests a labeler that LabelerFactory builds from DefaultLabelerOptions, fed 10×10 two-colour
 * bitmaps. Label confidence tracks the share of pixels of each colour, and the threshold filters
 * labels out. Work runs on the executor set in the options. The tests also check the threshold
 * range, Label equality and refusal of null options.
 */
package vision.labeling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LabelerTest {

    /**
     * The top firstRows rows take the first colour and the rest the second, so with 7 rows the
     * first colour covers 70 of the 100 pixels.
     */
    private static Bitmap twoColours(int first, int second, int firstRows) {
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(second);
        for (int y = 0; y < firstRows; y++) {
            for (int x = 0; x < 10; x++) {
                bitmap.setPixel(x, y, first);
            }
        }
        return bitmap;
    }

    private static List<Label> label(LabelerOptions options, Bitmap bitmap) {
        Labeler labeler = LabelerFactory.create(options);
        Task<List<Label>> task = labeler.analyze(InputImage.fromBitmap(bitmap, 0));
        // With no executor set the task must already be done; checking here makes a pending task
        // fail the test before getResult.
        assertTrue(task.isSuccessful());
        return task.getResult();
    }

    @Test
    public void labelsComeFromThePixelsAboveTheThreshold() {
        Bitmap redAndBlue = twoColours(Color.RED, Color.BLUE, 7);
        List<Label> all = label(new DefaultLabelerOptions.Builder().build(), redAndBlue);
        // Red covers 70 pixels and blue 30, so two labels come back, red first with 0.7 and the
        // second with index 1.
        assertEquals(2, all.size());
        assertEquals("Red", all.get(0).getText());
        assertEquals(0.7f, all.get(0).getConfidence(), 1e-6);
        assertEquals(1, all.get(1).getIndex());

        // A threshold of 0.5 keeps red at 0.7 and drops blue at 0.3.
        List<Label> kept = label(new DefaultLabelerOptions.Builder().setConfidenceThreshold(0.5f).build(), redAndBlue);
        assertEquals(1, kept.size());
        assertEquals(0, kept.get(0).getIndex());

        List<Label> other = label(new DefaultLabelerOptions.Builder().build(), twoColours(Color.GREEN, Color.BLACK, 3));
        assertNotEquals(all, other);
        // Black covers 7 of the 10 rows, so it comes first as red did above.
        assertEquals("Black", other.get(0).getText());
    }

    @Test
    public void labelingRunsOnTheExecutorFromTheOptions() {
        List<Runnable> queued = new ArrayList<>();
        // The executor only queues the work, so the task stays incomplete until the test runs the
        // queued Runnable.
        Labeler labeler = LabelerFactory.create(new DefaultLabelerOptions.Builder().setExecutor(queued::add).build());
        Task<List<Label>> task = labeler.analyze(InputImage.fromBitmap(twoColours(Color.RED, Color.BLUE, 7), 0));
        assertFalse(task.isComplete());
        queued.get(0).run();
        assertEquals("Red", task.getResult().get(0).getText());
    }

    @Test
    public void thresholdOutsideZeroToOneIsRefused() {
        // NaN is refused along with values below 0 and above 1.
        for (float bad : new float[] {-0.1f, 1.1f, Float.NaN}) {
            try {
                new DefaultLabelerOptions.Builder().setConfidenceThreshold(bad);
                fail("accepted " + bad);
            } catch (IllegalArgumentException e) {
                assertEquals("Confidence Threshold should be in range [0.0f, 1.0f].", e.getMessage());
            }
        }
        // Both ends of the range are accepted.
        assertEquals(0f, new DefaultLabelerOptions.Builder().setConfidenceThreshold(0f).build().getConfidenceThreshold(), 0);
        assertEquals(1f, new DefaultLabelerOptions.Builder().setConfidenceThreshold(1f).build().getConfidenceThreshold(), 0);
    }

    @Test
    public void labelEqualityCoversAllFourFieldsAndNullText() {
        Label label = new Label("Sky", 0.5f, 1, "/m/sky");
        assertEquals(label, new Label("Sky", 0.5f, 1, "/m/sky"));
        assertEquals(label.hashCode(), new Label("Sky", 0.5f, 1, "/m/sky").hashCode());
        assertNotEquals(label, new Label("Sea", 0.5f, 1, "/m/sky"));
        assertNotEquals(label, new Label("Sky", 0.6f, 1, "/m/sky"));
        assertNotEquals(label, new Label("Sky", 0.5f, 2, "/m/sky"));
        assertNotEquals(label, new Label("Sky", 0.5f, 1, "/m/sea"));
        // Null text equals empty text, and both give the same hash code.
        assertEquals(new Label(null, 0.5f, 1, "m"), new Label("", 0.5f, 1, "m"));
        assertEquals(new Label(null, 0.5f, 1, "m").hashCode(), new Label("", 0.5f, 1, "m").hashCode());
    }

    @Test
    public void createRefusesNullOptions() {
        try {
            LabelerFactory.create(null);
            fail();
        } catch (NullPointerException e) {
            assertEquals("options cannot be null", e.getMessage());
        }
    }
}
