/*
 * When run, asks the owning collector to build a metric with the stored Timer and queues any
 * result on that collector's pendingMetrics.
 */
package unnamed;

import com.google.firebase.perf.util.Timer;

public final class AddTraceRunnable implements Runnable
{
	public final MemoryCollector owner;
	public final Timer timer;
	
	public AddTraceRunnable(final MemoryCollector owner, final Timer timer) {
		this.owner = owner;
		this.timer = timer;
	}
	
	@Override
	public final void run() {
		// Take one reading and queue it when available
		final MemoryMetric metric = owner.createMetric(timer);
		if (metric != null) {
			owner.pendingMetrics.add(metric);
		}
	}
}
