package M7;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

// Steps through an int progression from its first to its last value.
public final class IntProgressionIterator extends IntIterator {
    public final int finalElement;
    public boolean s;
    public int next;
    public final int step;

    /**
     * The range is empty when a positive step has first > last, or a step ≤ 0 has first < last.
     * last must be reachable from first in steps, or nextInt() never stops: (1, 5, 2) yields 1, 3, 5.
     */
    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.finalElement = last;
        boolean hasElements = true;
        if (step <= 0 ? first < last : first > last) {
            hasElements = false;
        }
        this.s = hasElements;
        if (!hasElements) {
            first = last;
        }
        this.next = first;
    }

    @Override
    public boolean hasNext() {
        return this.s;
    }

    @Override
    public int nextInt() {
        int value = this.next;
        // Returning last clears s; one more call throws.
        if (value == this.finalElement) {
            if (this.s) {
                this.s = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.next = this.step + value;
        }
        return value;
    }
}
