package app.lb;

import java.util.concurrent.atomic.AtomicLong;

/** A cluster's tally of finished calls, kept by the ClusterTracer of each pick. */
public final class ClusterInfo {
    /**
     * The counters are atomic so that streams closing concurrently never lose a count.
     */
    public final AtomicLong successes = new AtomicLong();
    public final AtomicLong failures = new AtomicLong();
}
