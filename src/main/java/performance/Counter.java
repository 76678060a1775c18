package performance;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A named count that can be passed through a Parcel. AtomicLong keeps concurrent addCount calls
 * from losing updates.
 */
public class Counter implements Parcelable {
  public final String name;
  public final AtomicLong count;

  public Counter(String name) {
    this.name = name;
    count = new AtomicLong(0);
  }

  /**
   * Return the count value.
   *
   */
  public long getCount() {
    return count.get();
  }

  /**
   * Return the name of the Counter.
   *
   */
  public String getName() {
    return name;
  }

  /**
   * Increment the counter by the given increment.
   */
  public void addCount(long incrementBy) {
    count.addAndGet(incrementBy);
  }

  /**
   * Set the counter to given value.
   */
  public void setCount(long value) {
    count.set(value);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // The write order is name, then count. The Parcel constructor reads them in the same order, so
    // both must change together.
    out.writeString(name);
    out.writeLong(count.get());
  }

  /**
   * Parcelable Creator for Counter.
   */
  public static final Parcelable.Creator<Counter> CREATOR =
      new Parcelable.Creator<Counter>() {

        /**
         * Creates the Counter from parcel.
         */
        @Override
        public Counter createFromParcel(Parcel in) {
          return new Counter(in);
        }

        /**
         * Returns an array of Counter.
         */
        @Override
        public Counter[] newArray(int size) {
          return new Counter[size];
        }
      };

  public Counter(Parcel in) {
    name = in.readString();
    count = new AtomicLong(in.readLong());
  }
}
