/*
 * Tests HttpRandomAccessFile and HttpFileConnection against an in-process HttpServer on a loopback
 * port, started once for the class and serving 700000 seeded random bytes. The request path
 * selects a server behaviour (no Range, errors, late or stalled answers), and distinct query
 * strings give tests their own URIs. A shared GET counter and stall flag let tests see how many
 * requests the client sent and trigger a one-off delay. Tests also check the static connection
 * counts, the HTTP lock permits and the throughput figure.
 */
package nl.zalrerio.io.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class HttpRandomAccessFileTest {

	/**
	 * Filled from a fixed seed in startServer, so the content is the same each run; reads are
	 * compared against slices of this array.
	 */
	private static final byte[] data = new byte[700000];
	/**
	 * Counts GET requests, failed and late ones included but not HEAD, so a test can tell whether
	 * a read reached the server.
	 */
	private static final AtomicInteger gets = new AtomicInteger();
	/**
	 * One-shot: the first stalled GET clears it with getAndSet, so a repeated request is served
	 * without delay.
	 */
	private static final AtomicBoolean stall = new AtomicBoolean();
	private static HttpServer server;

	@BeforeClass
	public static void startServer() throws IOException {
		new Random(1).nextBytes(data);
		// Port 0 lets the system pick a free port; url() reads it back from the server address.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", HttpRandomAccessFileTest::serve);
		// A cached pool runs each request on its own thread, so a sleeping handler does not hold
		// up a second request.
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	/**
	 * Serves data at any path ending in data.bin, with Range support unless the path starts with /norange/.
	 * GETs fail under /error/, answer after the read timeout under /late/, and the next GET under /stall/
	 * sends its body after the read timeout when stall is set.
	 */
	private static void serve(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (!path.endsWith("/data.bin")) {
				ex.sendResponseHeaders(404, -1);
				return;
			}
			if (ex.getRequestMethod().equals("HEAD")) {
				ex.getResponseHeaders().set("Content-Length", "" + data.length);
				ex.sendResponseHeaders(200, -1);
				return;
			}
			gets.incrementAndGet();
			if (path.startsWith("/error/")) {
				ex.sendResponseHeaders(500, -1);
				return;
			}
			if (path.startsWith("/late/")) {
				Thread.sleep(1500);
			}
			int off = 0, end = data.length;
			String range = ex.getRequestHeaders().getFirst("Range");
			if (range != null && !path.startsWith("/norange/")) {
				// Parses "bytes=a-b" or "bytes=a-"; for example bytes=1000-50999 gives off 1000
				// and end 51000, 50000 bytes, while an open end leaves end at data.length.
				String[] r = range.substring("bytes=".length()).split("-");
				off = Integer.parseInt(r[0]);
				end = (r.length > 1 ? Integer.parseInt(r[1]) + 1 : end);
				ex.getResponseHeaders().set("Content-Range", "bytes " + off + "-" + (end - 1) + "/" + data.length);
			}
			// A 206 is sent only when the start is nonzero, so a range from 0 is answered with 200
			// and a Content-Range header; under /norange/ off stays 0 and the whole file is sent.
			ex.sendResponseHeaders(range != null && off > 0 ? 206 : 200, end - off);
			if (path.startsWith("/stall/") && stall.getAndSet(false)) {
				// Flushing pushes the headers out before the pause, so the delay falls on reading
				// the body rather than on opening.
				ex.getResponseBody().flush();
				Thread.sleep(1500);
			}
			ex.getResponseBody().write(data, off, end - off);
		} catch (IOException | InterruptedException ignored) {
			//The client closed early
		} finally {
			// Runs on every path, 404 and 500 included, so each exchange is ended.
			ex.close();
		}
	}

	private static URL url(String path) throws IOException {
		return new URL("http://127.0.0.1:" + server.getAddress().getPort() + path);
	}

	private static byte[] readToEnd(HttpRandomAccessFile file) throws IOException {
		byte[] result = new byte[0];
		byte[] buf = new byte[100000];
		// Appends each chunk by growing a copy of the result, until read returns a negative count
		// at end of file.
		for (int r; (r = file.read(buf, 0, buf.length)) >= 0; ) {
			result = Arrays.copyOf(result, result.length + r);
			System.arraycopy(buf, 0, result, result.length - r, r);
		}
		return result;
	}

	@Test
	public void readsWholeFileThenSeeks() throws IOException {
		HttpRandomAccessFile file = HttpRandomAccessFile.connect(url("/data.bin"));
		assertEquals(data.length, file.length());
		assertArrayEquals(data, readToEnd(file));

		file.seek(400000);
		// read() gives the byte as 0..255, hence the mask, and moves the position on by one.
		assertEquals(data[400000] & 0xFF, file.read());
		assertEquals(400001, file.pos());
		// The stream starts at the current position, 400001, and runs to the end.
		InputStream in = file.getInputStream();
		assertArrayEquals(Arrays.copyOfRange(data, 400001, data.length), in.readAllBytes());
		in.close();
		file.close();
	}

	@Test
	public void readsFileUrl() throws IOException {
		File f = File.createTempFile("data", ".bin");
		f.deleteOnExit();
		Files.write(f.toPath(), data);
		HttpRandomAccessFile file = HttpRandomAccessFile.connect(f.toURI().toURL());
		assertArrayEquals(data, readToEnd(file));
		file.close();
	}

	@Test
	public void serverWithoutRangeGivesBytesAtOffset() throws IOException {
		HttpRandomAccessFile file = HttpRandomAccessFile.connect(url("/norange/data.bin"));
		// The server ignores Range here and sends from byte 0, yet the read must still return the
		// bytes at 300000.
		file.seek(300000);
		byte[] b = new byte[1000];
		assertEquals(b.length, file.read(b, 0, b.length));
		assertArrayEquals(Arrays.copyOfRange(data, 300000, 301000), b);
		file.close();
	}

	@Test
	public void regionReadTwiceIsFetchedOnce() throws IOException {
		HttpFileConnection con = HttpFileConnection.connect(url("/data.bin?cache"));
		int before = gets.get();
		for (int n = 0; n < 2; n++) {
			InputStream in = con.open(1000, 50000);
			assertArrayEquals(Arrays.copyOfRange(data, 1000, 51000), in.readAllBytes());
			in.close();
		}
		// One GET across both opens: the second read of bytes 1000..50999 must be answered without
		// a request.
		assertEquals(before + 1, gets.get());
	}

	@Test
	public void readAfterTimeoutReopens() throws IOException {
		// The first GET under /stall/ pauses before its body; the client must still deliver the
		// first 1000 bytes.
		stall.set(true);
		InputStream in = HttpFileConnection.connect(url("/stall/data.bin")).open(0, 1000);
		assertArrayEquals(Arrays.copyOf(data, 1000), in.readAllBytes());
		in.close();
	}

	@Test
	public void failedOpensThrowAndReleaseTheirConnection() throws IOException {
		// Permits of the static HTTP lock before the failing opens; an equal count afterwards
		// shows each failed open gave back what it took.
		int permits = HttpFileConnection.getHttpLock().availablePermits();
		// /error/ answers 500 and /late/ sleeps 1500 ms before answering; open must throw for
		// both.
		for (String path : new String[] {"/error/data.bin", "/late/data.bin"}) {
			HttpFileConnection con = HttpFileConnection.connect(url(path));
			try {
				con.open(0, 1000);
				fail("Opened " + path);
			} catch (IOException expected) {
			}
		}
		assertEquals(permits, HttpFileConnection.getHttpLock().availablePermits());
	}

	@Test(expected = FileNotFoundException.class)
	public void missingFileIsNotFound() throws IOException {
		HttpRandomAccessFile.connect(url("/missing.bin"));
	}

	@Test
	public void refusesOutOfBoundsAndWrites() throws IOException {
		HttpRandomAccessFile file = HttpRandomAccessFile.connect(url("/data.bin?bounds"));
		try {
			// Asks for 20 bytes starting 10 before the end, so the range runs past the file and
			// must be refused.
			file.getInputStream(data.length - 10, 20);
			fail("Read past the end");
		} catch (IOException expected) {
		}
		try {
			file.write(0);
			fail("Wrote to a remote file");
		} catch (IOException expected) {
		}
		file.close();
	}

	@Test
	public void countsConnectionsAndThroughput() throws IOException {
		HttpFileConnection con = HttpFileConnection.connect(url("/data.bin?figures"));
		InputStream in = con.open(0, 100000);
		in.read(new byte[1000]);
		// Reading part of the body keeps one connection open; closing the stream must bring both
		// counts back to zero.
		assertEquals(1, HttpStream.getOpenConnections());
		in.close();
		assertEquals(0, HttpStream.getOpenConnections());
		assertEquals(0, HttpStream.getBlockingConnections());
		assertTrue(HttpFileConnection.getHttpIOPerformance().getThroughput() > 0);
	}

}
