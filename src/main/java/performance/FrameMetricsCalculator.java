package performance;

import android.util.SparseIntArray;

/**
  FrameMetricsCalculator class is used to count frames by their time
 */
public abstract class FrameMetricsCalculator {
    /**
     * Calculate the frame details.
     *
     * @param frameTimes The raw frame statistics.
     * @return FrameCounts holding the following.
     * 1. total number of frames
     * 2. number of frames with a time above 16.
     * 3. number of frames with a time above 700.
     */
    public static FrameCounts computeFrameStats(SparseIntArray[] frameTimes) {
        int totalFrames = 0;
        int slowFrames = 0;
        int frozenFrames = 0;

        // frameTimes or its first entry may be null
        if (frameTimes != null && frameTimes[0] != null) {
            // Only the first array entry is read. Keys are frame times and values are how many
            // frames had that time.
            SparseIntArray frameCountsByTime = frameTimes[0];
            totalFrames = 0;
            for (int i = 0; i < frameCountsByTime.size(); i++) {
                int frameTime = frameCountsByTime.keyAt(i);
                int frameCount = frameCountsByTime.valueAt(i);
                // Example: entries {10:5, 20:3, 800:1} give a total of 9, slow 4 and frozen 1.
                totalFrames += frameCount;
                // Both thresholds are strict: a time of exactly 700 is not frozen, and exactly 16
                // is not slow.
                if (frameTime > 700) {
                    frozenFrames += frameCount;
                }
                if (frameTime > 16) { // frozen frames are also slow frames
                    slowFrames += frameCount;
                }
            }
        }
        // When the input is null, all three counts are zero.
        return new FrameCounts(totalFrames, slowFrames, frozenFrames);
    }

    /**
     * Class to hold the calculated frame counts.
     */
    public static class FrameCounts {
        public int totalFrames;
        public int slowFrames;
        public int frozenFrames;

        public FrameCounts(int totalFrames, int slowFrames, int frozenFrames) {
            this.totalFrames = totalFrames;
            this.slowFrames = slowFrames;
            this.frozenFrames = frozenFrames;
        }

        /**
         * Compute the difference of this from operand.
         */
        public FrameCounts diff(FrameCounts operand) {
            // Each field is subtracted separately with no clamping, so an operand with larger
            // counts yields negative values.
            int totalFramesDiff = totalFrames - operand.getTotalFrames();
            int slowFramesDiff = slowFrames - operand.getSlowFrames();
            int frozenFramesDiff = frozenFrames - operand.getFrozenFrames();
            return new FrameCounts(totalFramesDiff, slowFramesDiff, frozenFramesDiff);
        }

        /**
         * Get the total number of frames.
         */
        public int getTotalFrames() {
            return totalFrames;
        }

        /**
         * Get the number of slow frames.
         */
        public int getSlowFrames() {
            return slowFrames;
        }

        /**
         * Get the number of frozen frames.
         */
        public int getFrozenFrames() {
            return frozenFrames;
        }
    }
}
