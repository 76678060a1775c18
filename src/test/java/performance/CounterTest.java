/*
 * Checks that a Counter totals the amounts added to it, and that writing it to a Parcel and
 * reading it back through CREATOR keeps both its name and its total.
 */
package performance;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CounterTest {
  @Test
  public void countsAndSurvivesAParcel() {
    Counter counter = new Counter("frames");
    counter.addCount(3);
    counter.addCount(4);
    Parcel parcel = Parcel.obtain();
    counter.writeToParcel(parcel, 0);
    // Rewinds the parcel so that createFromParcel reads from the first written byte instead of
    // from the end of the data.
    parcel.setDataPosition(0);
    Counter copy = Counter.CREATOR.createFromParcel(parcel);
    assertEquals("frames", copy.getName());
    // The total is 3 + 4 = 7.
    assertEquals(7, copy.getCount());
  }
}
