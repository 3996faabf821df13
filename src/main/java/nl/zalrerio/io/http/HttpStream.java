/*
 * Buffers one HTTP response body for the file range segmentOffset to segmentEnd through a 64 KiB
 * array. fillBuffer tops the array up with one network read at a time. When the array is full, or
 * on close, flushBuffer hands its bytes to the DataCache under the URL's URI and file offset,
 * where HttpFileConnection.openChunk can find them. Closing releases one permit of
 * HttpFileConnection's shared semaphore. Static counters report open streams and threads inside
 * network calls.
 */
package nl.zalrerio.io.http;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.atomic.AtomicInteger;

import nl.zalrerio.io.DataCache;
import nl.zalrerio.io.IOPerformance;
import nl.zalrerio.io.StreamUtil;

public class HttpStream extends InputStream {

	static final int READ_CHUNK_SIZE = 256*1024;
	static final int MIN_BUFFER_FILL = 8*1024;
	static final int SKIP_SEEK_THRESHOLD = 64*1024;
	static final int CACHE_CHUNK_SIZE = 64*1024;
	
	private static AtomicInteger connections = new AtomicInteger();
	private static AtomicInteger blocking = new AtomicInteger();
	
	private volatile boolean closed;
	
	private final InputStream in;
	private final URL url;
	private final long segmentEnd;
	private final DataCache cache;

	private byte[] buf;
	/**
	 * File offset of buf[0]. count bytes of buf are valid and pos is the next one to return, so
	 * the stream position is bufStartOffset + pos.
	 */
	private volatile long bufStartOffset;
	private volatile int count, pos;
	
	public HttpStream(URLConnection con, InputStream in, long segmentOffset, long segmentEnd, DataCache dc) {
		this.in = in;
		this.url = con.getURL();
		this.segmentEnd = segmentEnd;
		this.cache = dc;
		
		buf = new byte[CACHE_CHUNK_SIZE];
		bufStartOffset = segmentOffset;
		
		logConnect();
	}
	
	static void onStartBlocking() {
		blocking.incrementAndGet();
	}
	static void onStopBlocking() {
		blocking.decrementAndGet();
	}
	public static int getBlockingConnections() {
		return blocking.get();
	}
	
	private static void logConnect() {
		connections.incrementAndGet();
	}
	private static void logDisconnect() {
		connections.decrementAndGet();
	}
	public static int getOpenConnections() {
		return connections.get();
	}
	
	/**
	 * Lets an unclosed stream still close its input, release its permit and lower the counter when
	 * collected.
	 */
	@Override
	protected void finalize() throws Throwable {
		try {
			close0();
		} finally {
			super.finalize();
		}
	}
	
	private void close0() throws IOException {
		// The flag makes close0 run once, so close and finalize together release one permit, which
		// the finally returns even when closing the input fails.
		if (!closed) {
			closed = true;
			try {
				in.close();
			} finally {
				HttpFileConnection.getHttpLock().release();
				logDisconnect();
			}
		}
	}
	
	@Override
	public synchronized void close() throws IOException {
		// Segment bytes not yet buffered. Up to 64 KiB of them are read through this stream so
		// they pass the buffer and reach the cache.
		long left = segmentEnd - (bufStartOffset + count);
		if (left > 0 && left <= HttpStream.SKIP_SEEK_THRESHOLD) {
			try {
				StreamUtil.forceSkip(this, left);
			} catch (IOException io) {
				//Ignore
			}
		}
		
		flushBuffer(); //Flush (and cache) first in case close throws an exception
		close0();		
	}
		
	@Override
	public synchronized int read() throws IOException {
		if (pos >= count) {
			fillBuffer(1);
			
			if (pos >= count) return -1;
		}
		
		return buf[pos++] & 0xFF;
	}
	
	@Override
	public synchronized int read(byte[] b, int off, int len) throws IOException {
		if (pos >= count) {
			fillBuffer(len);
			
			if (pos >= count) return -1;
		}
		
		// Serves only what is buffered, so a call may return fewer than len bytes.
		int r = Math.min(count - pos, len);
		System.arraycopy(buf, pos, b, off, r);
		pos += r;
		
		return r;
	}
	
	private void flushBuffer() {
		if (cache != null) {
			try {
				URI uri = url.toURI();
				cache.put(uri, bufStartOffset, buf, 0, count);			
			} catch (URISyntaxException e) {
				//Ignore
			}
		}
		
		bufStartOffset += count;
		count = pos = 0;
	}
	
	private void fillBuffer(int requestedLength) throws IOException {
		int bufSpaceLeft = buf.length - count;
		if (bufSpaceLeft <= 0) {
			flushBuffer();
			bufSpaceLeft = buf.length - count;
		}
		
		// At least 8 KiB per read, capped by free space and by segment bytes left. For example,
		// requested 100 with 60,000 buffered gives min(5,536, 8,192) = 5,536. With the segment
		// used up, len is 0, nothing is added and read reports -1.
		int len = Math.max(requestedLength, MIN_BUFFER_FILL);
		len = Math.min(bufSpaceLeft, len);
		len = (int)Math.min(segmentEnd - (bufStartOffset + count), len);
		
		IOPerformance iop = HttpFileConnection.getHttpIOPerformance();
		long timestamp = iop.timestamp();
		
		int r;
		onStartBlocking();
		try {
			r = in.read(buf, count, len);
		} finally {
			onStopBlocking();
		}
		if (r >= 0) {
			iop.addSample(r, timestamp);		
			count += r;
		}	
	}
	
	//Getters
	public long getStreamOffset() {
		return bufStartOffset + pos;
	}
	
	public long getStreamEnd() {
		return segmentEnd;
	}
	
}
