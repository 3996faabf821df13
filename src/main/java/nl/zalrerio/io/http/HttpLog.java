/*
 * Sends verbose messages at FINE level to the java.util.logging logger named nl.zalrerio.io.http.
 */
package nl.zalrerio.io.http;

import java.util.logging.Logger;

final class HttpLog {

	private static final Logger logger = Logger.getLogger("nl.zalrerio.io.http");

	private HttpLog() {
	}

	/** Verbose log line */
	public static void v(String message) {
		logger.fine(message);
	}

}
