/*
 * Streams part of a remote file to standard output through HttpRandomAccessFile, then prints the
 * file length and HttpFileConnection's throughput figure to standard error.
 */
import java.io.OutputStream;
import java.net.URL;

import nl.zalrerio.io.http.HttpFileConnection;
import nl.zalrerio.io.http.HttpRandomAccessFile;

/** Copies a remote file, or length bytes of it from offset, to stdout: HttpCat url [offset [length]] */
public class HttpCat {

	public static void main(String[] args) throws Exception {
		HttpRandomAccessFile file = HttpRandomAccessFile.connect(new URL(args[0]));
		long offset = (args.length > 1 ? Long.parseLong(args[1]) : 0);
		long length = (args.length > 2 ? Long.parseLong(args[2]) : file.length() - offset);

		file.seek(offset);
		OutputStream out = System.out;
		byte[] buf = new byte[8192];
		int r;
		// Each read is capped at the bytes still wanted, so output stops at length even if the
		// file goes on.
		while (length > 0 && (r = file.read(buf, 0, (int)Math.min(buf.length, length))) >= 0) {
			out.write(buf, 0, r);
			length -= r;
		}
		out.flush();
		file.close();

		System.err.printf("length=%d bytes, throughput=%.0f bytes/s%n", file.length(),
				HttpFileConnection.getHttpIOPerformance().getThroughput());
	}

}
