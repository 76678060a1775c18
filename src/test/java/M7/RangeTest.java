/*
 * Checks the M7 integer progression iterator and range: stepping up to the last value, failing
 * after the end, emptiness, and equality, hash and text form.
 */
package M7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import org.junit.Test;

public class RangeTest {
  @Test
  public void iteratorStepsToLastThenStops() {
    // From 1 to 5 with step 2 gives 1, 3, 5; after 5, hasNext is false and nextInt throws
    // NoSuchElementException.
    IntProgressionIterator iterator = new IntProgressionIterator(1, 5, 2);
    List<Integer> values = new ArrayList<>();
    while (iterator.hasNext()) values.add(iterator.nextInt());
    assertEquals(List.of(1, 3, 5), values);
    assertThrows(NoSuchElementException.class, iterator::nextInt);
    // A positive step with first above last, or a negative step with first below last, yields no
    // values at all.
    assertFalse(new IntProgressionIterator(5, 1, 1).hasNext());
    assertFalse(new IntProgressionIterator(1, 5, -1).hasNext());
  }

  @Test
  public void emptyRangesAreEqualAndBoundsDecideTheRest() {
    // Reversed bounds make an empty range, and every empty range equals EMPTY.
    assertEquals(IntRange.Companion.getEMPTY(), new IntRange(5, 2));
    // Empty ranges hash alike, whatever their bounds, so 5..2 and 9..3 collide on purpose.
    assertEquals(new IntRange(5, 2).hashCode(), new IntRange(9, 3).hashCode());
    assertEquals(new IntRange(2, 5), new IntRange(2, 5));
    // 67 fits 31 * first + last for 2..5: 31 * 2 + 5 = 67.
    assertEquals(67, new IntRange(2, 5).hashCode());
    assertNotEquals(new IntRange(2, 5), new IntRange(2, 6));
    // 5..2 is empty, so it differs from the non-empty 2..5 even with the same bound values.
    assertNotEquals(new IntRange(2, 5), new IntRange(5, 2));
    assertEquals("2..5", new IntRange(2, 5).toString());
  }
}
