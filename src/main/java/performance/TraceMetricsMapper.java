package performance;

import com.google.firebase.perf.metrics.Trace;

import java.util.Arrays;
import java.util.List;

import perfproto.SessionMessage;
import perfproto.TraceMessage;
import perfsession.SessionConverter;

public class TraceMetricsMapper {

  public final Trace trace;

  public TraceMetricsMapper(Trace trace) {
    this.trace = trace;
  }

  /**
   * Builds the message recursively: each subtrace is mapped by its own new mapper, so the nesting
   * follows the trace tree.
   */
  public TraceMessage toProto() {
    TraceMessage.Builder traceMetricsBuilder = TraceMessage.newBuilder().setName(trace.e())
        .setStartTime(trace.g().e())
        .setDuration(trace.g().d(trace.d()));

    for (Counter counter : trace.c().values()) {
      traceMetricsBuilder.putCounter(counter.getName(), counter.getCount());
    }
    List<Trace> subtraces = trace.h();
    if (!subtraces.isEmpty()) {
      for (Trace subTrace : subtraces) {
        traceMetricsBuilder.addSubtrace(new TraceMetricsMapper(subTrace).toProto());
      }
    }
    traceMetricsBuilder.putAllAttributes(trace.getAttributes());
    SessionMessage[] perfSessionArray = SessionConverter
        .toMessages(trace.f());
    // Sessions are added only when the converter returns an array. A null result leaves the
    // message without sessions.
    if (perfSessionArray != null) {
      traceMetricsBuilder.addAllSessions(Arrays.asList(perfSessionArray));
    }
    return traceMetricsBuilder.build();
  }
}
