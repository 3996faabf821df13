/*
 * Opens byte ranges of a remote file as streams. connect sends a HEAD request to learn the size.
 * open returns a ChunkedInputStream that walks the range through openChunk, one piece at a time.
 * openChunk serves the bytes from the DataCache when a cached chunk starts at or before the
 * offset. Otherwise it asks openHttp for at most READ_CHUNK_SIZE bytes with a Range request. A
 * static semaphore of eight permits paces concurrent HTTP reads: openHttp waits for a permit, and
 * the permit is released when the HttpStream closes or the open fails.
 */
package nl.zalrerio.io.http;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import nl.zalrerio.common.StringUtil;
import nl.zalrerio.io.DataCache;
import nl.zalrerio.io.IOPerformance;
import nl.zalrerio.io.StreamUtil;

public class HttpFileConnection {

	//Statics
	private static final int HTTP_CONNECT_TIMEOUT = 10000;
	private static final int HTTP_READ_TIMEOUT = 1000;
	private static final int HTTP_MAX_RETRY = 3;
	private static final int HTTP_RETRY_TIMEOUT = 1000;
	private static final int HTTP_MAX_CONNECTIONS = 8;

	private static final IOPerformance iop = new IOPerformance();
	private static final Semaphore httpLock;
	static {
		httpLock = new Semaphore(HTTP_MAX_CONNECTIONS);
	}
	
	//Variables
	private final URL url;
	private final long length;
	/**
	 * True only when the URL opened an HttpURLConnection; decides whether a large skip can jump by
	 * reopening at a new offset.
	 */
	private final boolean seekable;
	/**
	 * May be null, which turns off both the lookup in openChunk and the storing in HttpStream.
	 */
	private final DataCache cache;
	
	public HttpFileConnection(URL u, long len, boolean s, DataCache dc) {
		url = u;
		length = len;
		seekable = s;
		cache = dc;
	}
	
	public static HttpFileConnection connect(URL url) throws IOException {
		return connect(url, DataCache.getDefaultInstance());
	}
	
	public static HttpFileConnection connect(URL url, DataCache cache) throws IOException {
		URLConnection con = url.openConnection();
		HttpURLConnection urlcon = (con instanceof HttpURLConnection ? (HttpURLConnection) con : null);
		if (urlcon != null) {
			setRequestProperties(urlcon, 0, -1);
			urlcon.setRequestMethod("HEAD");
		}
		con.connect();
		
		// Both header spellings are tried. A missing or non-numeric value reads as 0 and ends in
		// FileNotFoundException below.
		long length = con.getHeaderFieldInt("content-length", 0);
		if (length <= 0) length = con.getHeaderFieldInt("Content-Length", 0);
		con.getInputStream().close(); //Should always be 0 bytes, no need for forceSkip here
		
		if (length <= 0) {
			throw new FileNotFoundException(url.toString());
		}
		
		return new HttpFileConnection(url, length, urlcon != null, cache);
	}
	
	/**
	 * Range covers off through off+len-1 inclusive: off=100, len=50 gives "bytes=100-149", and
	 * off=100 with len<=0 gives the open-ended "bytes=100-". off=0 with len<=0, as in connect,
	 * sends no Range.
	 */
	private static void setRequestProperties(HttpURLConnection urlcon, long off, long len) {		
		urlcon.setRequestProperty("Connection", "Keep-Alive");
		urlcon.setConnectTimeout(HTTP_CONNECT_TIMEOUT);
		urlcon.setReadTimeout(HTTP_READ_TIMEOUT);
		urlcon.setUseCaches(false);
		
		String rangeS = "bytes=" + off + "-";
		if (len > 0) {
			rangeS += (len - 1 + off);
		}
		if (off > 0 || len > 0) {
			urlcon.setRequestProperty("Range", rangeS);
		}
		urlcon.setRequestProperty("Content-Type", "application/octet-stream");
	}
	
	public void close() {
	}
	
	public InputStream open(long off, long len) throws IOException {
		ChunkedInputStream cin = new ChunkedInputStream(off, len);
		cin.reopen();
		return cin;
	}
	
	/**
	 * Callers must ask for len > 0 inside the file. Either source may return only the start of the
	 * range; ChunkedInputStream asks again at the next offset when a piece ends.
	 */
	protected InputStream openChunk(long off, long len) throws IOException {
		if (len <= 0) throw new IOException("Invalid len ("+len+"), must be > 0");
		if (off < 0 || off + len > length) {
			throw new IOException("Request out of bounds: off=" + off + ", len=" + len + ", filesize=" + length);
		}
		
		if (cache != null) {
			try {
				URI uri = url.toURI();			
				DataCache.Chunk chunk = cache.get(uri, off);
				if (chunk != null) {
					// Example: a cached chunk at file offset 65536 with length 65536, and
					// off=70000, gives chunkOff 4464. A len up to 61072 returns exactly len bytes;
					// a longer one returns the rest of the chunk.
					long toSkip = off - chunk.getFileOffset();
					if (toSkip >= 0 && toSkip <= Integer.MAX_VALUE) {
						int chunkOff = (int)toSkip;
						if (len <= chunk.getLength() - chunkOff) {
							return chunk.getInputStream(chunkOff, (int)len);
						} else {
							return chunk.getInputStream(chunkOff);
						}
					}
				}				
			} catch (URISyntaxException ignored) {
			}
		}
		
		int chunkLen = (int)Math.min(len, HttpStream.READ_CHUNK_SIZE);
		return openHttp(off, chunkLen);
	}
	
	public HttpStream openHttp(long off, long len) throws IOException {
		if (len <= 0) throw new IOException("Invalid len ("+len+"), must be > 0");
		if (off < 0 || off + len > length) {
			throw new IOException("Request out of bounds: off=" + off + ", len=" + len + ", filesize=" + length);
		}

		HttpStream.onStartBlocking();
		URLConnection con;
		HttpURLConnection urlcon;
		InputStream in;
		boolean lockAcquired = false;
		try {
			long t0 = System.nanoTime();
			try {
				// Waits at most one second for a permit, then proceeds without one. lockAcquired
				// records which case holds, so a failed open here releases only a permit it took.
				lockAcquired = httpLock.tryAcquire(HTTP_READ_TIMEOUT, TimeUnit.MILLISECONDS);
			} catch (InterruptedException e) {
			}
			if (!lockAcquired) {
				HttpLog.v("Unable to acquire http lock");
			}

			con = url.openConnection();
			urlcon = (con instanceof HttpURLConnection ? (HttpURLConnection) con : null);
			if (urlcon != null) {
				setRequestProperties(urlcon, off, len);
			}

			in = con.getInputStream();
			
			HttpLog.v(String.format("Http connect (%s) %d+%d",
					StringUtil.formatTime(System.nanoTime()-t0, TimeUnit.NANOSECONDS),
					off, len));
		} catch (IOException ioe) {
			if (lockAcquired) httpLock.release();
			throw ioe;
		} finally {
			HttpStream.onStopBlocking();
		}
			
		try {
			// With no Content-Range header, the body is taken to start at 0 and run to the end of
			// the file, as when a server ignores Range.
			long responseOff = 0, responseEnd = length;
			if (urlcon != null) {
				String rangeS = urlcon.getHeaderField("Content-Range"); //Format: "bytes <startOff>-<lastOff>/<filesize>"
				if (rangeS != null) {
					int start = rangeS.indexOf(' ') + 1;
					int end = rangeS.indexOf('-', start);
					String offS = rangeS.substring(start, end).trim();
					responseOff = Long.parseLong(offS);
					
					start = end + 1;
					end = rangeS.indexOf('/', start);
					// The header's last offset is inclusive, so one is added: "bytes 100-149/1000"
					// gives responseOff 100 and responseEnd 150.
					responseEnd = 1 + Long.parseLong(rangeS.substring(start, end).trim());
				}
			}
			
			if (responseOff > off) {
				throw new IOException("Http response offset (" + responseOff + ") > offset (" + off + ")");
			}
			
			// Discards bytes before off; e.g. a full-body response to a request at 5000 skips 5000
			// bytes.
			StreamUtil.forceSkip(in, off - responseOff);
			responseOff = off;
			
			return new HttpStream(con, in, responseOff, Math.min(off + len, responseEnd), cache);
		} catch (IOException | RuntimeException e) {
			if (lockAcquired) httpLock.release();
			try {
				in.close();
			} catch (IOException ioe) { /** Ignore */ }
			throw e;
		}
	}
	
	public static IOPerformance getHttpIOPerformance() {
		return iop;
	}
	
	static Semaphore getHttpLock() {
		return httpLock;
	}
	
	//Getters
	public URL getURL() {
		return url;
	}
	public long length() {
		return length;
	}
	public boolean isRandomAccess() {
		return seekable;
	}
	
	/**
	 * Presents [off, end) as one stream built from successive chunks. off is the next byte to
	 * return. streamStart is where the latest open began, so reopen can tell a chunk that ended
	 * without progress from one that moved off forward.
	 */
	private class ChunkedInputStream extends InputStream {
		
		private InputStream stream;
		private long off, streamStart;
		private final long end;
		
		public ChunkedInputStream(long o, long len) {
			off = o;
			end = off + len;
			streamStart = -1;
		}
		
		@Override
		public void close() throws IOException {
			if (stream != null) {
				InputStream s = stream;
				stream = null;
				s.close();
			}
		}
		
		@Override
		public long skip(long n) throws IOException {
			long min;
			// Below 64 KiB, or without seeking, the inherited skip reads and discards through
			// read(). Larger skips move off, clamped to end, and open a new chunk there.
			if (n < HttpStream.SKIP_SEEK_THRESHOLD || !seekable) {
				//Sequential streams are expected to be able to skip quickly, if we can't seek, try to skip anyway				
				min = super.skip(n);
			} else {
				min = Math.min(end - off, n);
				off += min;
				reopen();
			}
			return min;
		}
		
		@Override
		public int read() throws IOException {
			if (off >= end) return -1;
			
			int r = -1;		
			if (stream != null) {
				try {
					r = stream.read();
				} catch (SocketTimeoutException ste) {
					streamStart = -1; //Let reopen() try the same offset again
				}
			}
			// A null stream, an ended chunk or a timeout leads to a reopen at off and one more
			// read; -1 from that read ends the stream.
			if (r < 0) {
				reopen();
				if (stream != null) {
					r = stream.read();
				} else {
					r = -1;
				}
				if (r < 0) return r;
			}
			off++;
			return r;
		}
		
		@Override
		public int read(byte[] b, int boff, int blen) throws IOException {
			if (off >= end) return -1;
			
			int toRead = (int)Math.min(end - off, blen);
			int r = -1;
			if (stream != null) {
				try {
					r = stream.read(b, boff, toRead);
				} catch (SocketTimeoutException ste) {
					streamStart = -1; //Let reopen() try the same offset again
				}
			}
			if (r < 0) {
				reopen();
				if (stream != null) {
					r = stream.read(b, boff, toRead);
				} else {
					r = -1;
				}
				if (r < 0) return r;
			}
			off += r;
			return r;
		}
		
		void reopen() throws IOException {			
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException ioe) { /** Ignore */ }
				stream = null;
			}
			
			if (off < end) {
				// Opens nothing when the last open already began at or past off, meaning the
				// previous chunk ended without yielding bytes; the caller then returns -1.
				if (streamStart >= off) return;
				
				streamStart = off;
				// Only socket timeouts are retried, for up to three attempts with sleeps of 1000
				// ms, then 2000 ms, and the third timeout is rethrown. Any other IOException from
				// openChunk propagates at once.
				for (int tries = 0; stream == null && tries < HTTP_MAX_RETRY; tries++) {
					try {
						stream = openChunk(off, end - off);
					} catch (SocketTimeoutException ste) {
						HttpLog.v(String.format("Socket timeout (attempt=%d) :: %s", tries+1, ste));
						if (tries + 1 >= HTTP_MAX_RETRY) throw ste;
						
						//Back-off
						long sleepMillis = HTTP_RETRY_TIMEOUT << tries;
						try {
							Thread.sleep(sleepMillis);
						} catch (InterruptedException ie) {
							//Ignore
						}
					}
				}
			}
		}
		
	}
	
}
