package com.google.firebase.perf.metrics;

import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.util.Timer;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the package-private getters of firebase-perf's Trace and Counter, which
 * performance.TraceMetricsMapper reads from outside their package. It sits in their package and
 * hands them on; the counters come back as the app's performance.Counter copies.
 */
public final class TraceAccess {
    private TraceAccess() {}

    public static Timer getStartTime(Trace trace) {
        return trace.getStartTime();
    }

    public static Timer getEndTime(Trace trace) {
        return trace.getEndTime();
    }

    public static Map<String, performance.Counter> getCounters(Trace trace) {
        Map<String, performance.Counter> counters = new LinkedHashMap<>();
        for (Counter counter : trace.getCounters().values()) {
            performance.Counter copy = new performance.Counter(counter.getName());
            copy.setCount(counter.getCount());
            counters.put(copy.getName(), copy);
        }
        return counters;
    }

    public static List<Trace> getSubtraces(Trace trace) {
        return trace.getSubtraces();
    }

    public static List<PerfSession> getSessions(Trace trace) {
        return trace.getSessions();
    }
}
