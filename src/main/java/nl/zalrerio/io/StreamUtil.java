package nl.zalrerio.io;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public final class StreamUtil {

	private StreamUtil() {
	}

	/** Skips exactly n bytes, reading when skip makes no progress */
	public static void forceSkip(InputStream in, long n) throws IOException {
		while (n > 0) {
			long s = in.skip(n);
			// skip may return 0 before the end, so one read tells a pause from the end.
			if (s <= 0) {
				if (in.read() < 0) {
					throw new EOFException("End of stream with " + n + " bytes left to skip");
				}
				s = 1;
			}
			n -= s;
		}
	}

}
