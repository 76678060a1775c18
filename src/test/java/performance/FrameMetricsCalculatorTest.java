/*
 * Checks how computeFrameStats sorts frame times into total, slow and frozen frames, how diff
 * subtracts one FrameCounts from another, and that a null array gives no frames.
 */
package performance;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.SparseIntArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FrameMetricsCalculatorTest {
  @Test
  public void countsSlowAndFrozenFramesAboveStrictThresholds() {
    // Each key is read as a frame time and each value as the number of frames with that time, so
    // the total is 5 + 2 + 3 + 1 + 1 = 12.
    SparseIntArray times = new SparseIntArray();
    times.put(10, 5);
    times.put(16, 2);
    times.put(20, 3);
    times.put(700, 1);
    times.put(800, 1);
    FrameMetricsCalculator.FrameCounts counts =
        FrameMetricsCalculator.computeFrameStats(new SparseIntArray[] {times, null});
    assertEquals(12, counts.getTotalFrames());
    // Five slow frames are 3 at 20 plus one each at 700 and 800; the two frames at 16 do not
    // count, so the limit is strict.
    assertEquals(5, counts.getSlowFrames());
    // Only the frame at 800 is frozen; the one at 700 is not, so this limit is strict as well.
    assertEquals(1, counts.getFrozenFrames());

    FrameMetricsCalculator.FrameCounts diff =
        counts.diff(new FrameMetricsCalculator.FrameCounts(2, 1, 1));
    // The diff subtracts field by field: 12 - 2, 5 - 1 and 1 - 1.
    assertEquals(10, diff.getTotalFrames());
    assertEquals(4, diff.getSlowFrames());
    assertEquals(0, diff.getFrozenFrames());
    assertEquals(0, FrameMetricsCalculator.computeFrameStats(null).getTotalFrames());
  }
}
