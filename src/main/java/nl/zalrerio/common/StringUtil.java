package nl.zalrerio.common;

import java.util.concurrent.TimeUnit;

public final class StringUtil {

	private StringUtil() {
	}

	/** @return A short readable duration, such as 12.34ms or 1.50s */
	public static String formatTime(long duration, TimeUnit unit) {
		// Going through nanoseconds keeps fractions: 1500 microseconds gives 1.50ms.
		double millis = unit.toNanos(duration) / 1000000.0;
		if (millis < 1000) {
			return String.format("%.2fms", millis);
		}
		return String.format("%.2fs", millis / 1000);
	}

}
