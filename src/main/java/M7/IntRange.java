/*
 * Represents a closed integer range with step 1 on top of the Kotlin IntProgression base, adding
 * value equality, hashing and a text form. A range is empty when its first value exceeds its last,
 * and every empty range compares equal and hashes to -1, so equals and hashCode agree. The one
 * EMPTY instance is reached through getEmpty() or the Companion's getEMPTY().
 */
package M7;

import kotlin.jvm.internal.DefaultConstructorMarker;

// Closed int range with step 1; (1, 0) is the shared empty range.
public final class IntRange extends kotlin.ranges.IntProgression {
    public static final Companion Companion = new Companion(null);
    /**
     * Created once when the class loads, so every caller asking for the empty range gets this same
     * object.
     */
    public static final IntRange EMPTY = new IntRange(1, 0);

    public IntRange(int first, int last) {
        super(first, last, 1);
    }

    public static final IntRange getEmpty() {
        return EMPTY;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof IntRange) {
            // Any two empty ranges are equal whatever their bounds, so 5..2 equals 1..0; otherwise
            // getFirst() and getLast() must both match.
            if (!isEmpty() || !((IntRange) obj).isEmpty()) {
                IntRange other = (IntRange) obj;
                if (!(getFirst() == other.getFirst() && getLast() == other.getLast())) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (isEmpty()) {
            // Every empty range shares -1 because equals treats them as equal whatever their
            // bounds.
            return -1;
        }
        // With getFirst() = 2 and getLast() = 5, this gives 2 * 31 + 5 = 67.
        return (getFirst() * 31) + getLast();
    }

    @Override
    public boolean isEmpty() {
        return getFirst() > getLast();
    }

    @Override
    public String toString() {
        // The bounds are printed even when empty, so the shared empty range prints as 1..0.
        return getFirst() + ".." + getLast();
    }

    public Integer getEndInclusive() {
        return Integer.valueOf(getLast());
    }

    public Integer getStart() {
        return Integer.valueOf(getFirst());
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final IntRange getEMPTY() {
            return IntRange.getEmpty();
        }
    }
}
