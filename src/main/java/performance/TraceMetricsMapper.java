/*
 * Converts a Trace into a TraceMetric message that carries its name, its start time in
 * microseconds and its duration from start to end. The message then gets the trace's counters, its
 * subtraces, its custom attributes and its sorted sessions.
 */
package performance;

import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.metrics.TraceAccess;
import com.google.firebase.perf.v1.PerfSession;
import com.google.firebase.perf.v1.TraceMetric;

import java.util.Arrays;
import java.util.List;

public class TraceMetricsMapper {

  public final Trace trace;

  public TraceMetricsMapper(Trace trace) {
    this.trace = trace;
  }

  public TraceMetric toProto() {
    TraceMetric.Builder traceMetricsBuilder = TraceMetric.newBuilder().setName(trace.getName())
        .setClientStartTimeUs(TraceAccess.getStartTime(trace).getMicros())
        .setDurationUs(TraceAccess.getStartTime(trace).getDurationMicros(TraceAccess.getEndTime(trace)));

    for (Counter counter : TraceAccess.getCounters(trace).values()) {
      traceMetricsBuilder.putCounters(counter.getName(), counter.getCount());
    }
    List<Trace> subtraces = TraceAccess.getSubtraces(trace);
    if (!subtraces.isEmpty()) {
      for (Trace subTrace : subtraces) {
        // Each subtrace is converted by a new mapper, so the nesting depth of subtraces becomes
        // the recursion depth here.
        traceMetricsBuilder.addSubtraces(new TraceMetricsMapper(subTrace).toProto());
      }
    }
    traceMetricsBuilder.putAllCustomAttributes(trace.getAttributes());
    PerfSession[] perfSessionArray = com.google.firebase.perf.session.PerfSession
        .buildAndSort(TraceAccess.getSessions(trace));
    // Sessions are added only when buildAndSort returns an array; a null result leaves the message
    // with no sessions.
    if (perfSessionArray != null) {
      traceMetricsBuilder.addAllPerfSessions(Arrays.asList(perfSessionArray));
    }
    return traceMetricsBuilder.build();
  }
}
