package M7;

import H7.g_2;

// Closed int range with step 1; (1, 0) is the shared empty range.
public final class c_2 extends M7.a_2 {
    public static final a_2 u = new a_2((g_2) null);
    public static final c_2 v = new c_2(1, 0);

    public c_2(int first, int last) {
        super(first, last, 1);
    }

    public static final c_2 v() {
        return v;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof c_2) {
            // Any two empty ranges are equal whatever their bounds, so 5..2 equals 1..0; otherwise
            // d() and n() must both match.
            if (!isEmpty() || !((c_2) obj).isEmpty()) {
                c_2 other = (c_2) obj;
                if (!(d() == other.d() && n() == other.n())) {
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
            // All empty ranges share this hash, which keeps it consistent with equals.
            return -1;
        }
        // With d() = 2 and n() = 5, this gives 2 * 31 + 5 = 67.
        return (d() * 31) + n();
    }

    @Override
    public boolean isEmpty() {
        return d() > n();
    }

    @Override
    public String toString() {
        return d() + ".." + n();
    }

    public Integer w() {
        return Integer.valueOf(n());
    }

    public Integer x() {
        return Integer.valueOf(d());
    }

    public static final class a_2 {
        public a_2() {
        }

        public a_2(g_2 marker) {
            this();
        }

        public final c_2 a() {
            return c_2.v();
        }
    }
}
