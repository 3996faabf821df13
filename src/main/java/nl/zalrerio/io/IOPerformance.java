package nl.zalrerio.io;

/** Measures throughput over the samples it is given */
public class IOPerformance {

	private long bytes;
	private long nanos;

	public long timestamp() {
		return System.nanoTime();
	}

	/** Adds a sample of bytes transferred since timestamp */
	public synchronized void addSample(int b, long timestamp) {
		bytes += b;
		// Only time inside samples counts, so idle gaps between transfers do not lower the
		// throughput.
		nanos += System.nanoTime() - timestamp;
	}

	//Getters
	/** @return The measured throughput in bytes per second, 0 when nothing was measured */
	public synchronized double getThroughput() {
		return (nanos > 0 ? bytes * 1e9 / nanos : 0);
	}

}
