/*
 * Implements IRandomAccessFile read-only over HTTP with a position and at most one held stream
 * from HttpFileConnection. read opens a stream at the position when none is held and advances the
 * position by what it returns. seek and skip move the position and, in the cases seek tests for,
 * drop the stream so the next read opens a new one. Mutable state is guarded by this object's
 * monitor; position is also volatile, so pos() reads it without the lock.
 */
package nl.zalrerio.io.http;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import nl.zalrerio.io.IRandomAccessFile;

public class HttpRandomAccessFile implements IRandomAccessFile {
	
	private static final long MAX_STREAM_IDLE_TIME = 5L * 1000 * 1000 * 1000;
	
	private final HttpFileConnection httpcon;
	private final URL url;
	private final long length;

	private volatile long position;
	
	private InputStream stream;
	private long streamLeft;
	private long lastStreamUsedTime;
	
	protected HttpRandomAccessFile(HttpFileConnection con) throws IOException {
		httpcon = con;
		
		url = httpcon.getURL();
		length = httpcon.length();
	}
	
	public static HttpRandomAccessFile connect(URL url) throws IOException {
		HttpFileConnection con = HttpFileConnection.connect(url);
		return new HttpRandomAccessFile(con);
	}
	
	private InputStream openStream(int lenHint) throws IOException {
		synchronized (this) {
			closeStream();
			// Example: with length 1,000,000, position 900,000 and lenHint 100, left is 100,000
			// and len is 100,000. Near the start of the file, the same hint gives 262,144.
			int left = (int)Math.min(Integer.MAX_VALUE, length - position);
			int len = Math.min(left, Math.max(lenHint, HttpStream.READ_CHUNK_SIZE));			
			return stream = getInputStream(position, len);
		}
	}
	
	private void closeStream() {
		synchronized (this) {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					//Ignore
				}
				stream = null;
				streamLeft = 0;
			}
		}
	}
	
	private void maybeCloseStream() {
		synchronized (this) {
			if (stream != null && System.nanoTime() - lastStreamUsedTime > MAX_STREAM_IDLE_TIME) {
				closeStream();
			}
		}
	}
	
	@Override
	public void close() throws IOException {
		synchronized (this) {
			closeStream();
			httpcon.close();
		}
	}
	
	@Override
	public long skip(long n) throws IOException {
		synchronized (this) {
			long min = Math.min(length - position, n);
			seek(position + min);
			return min;
		}
	}
	
	@Override
	public void seek(long pos) throws IOException {
		synchronized (this) {
			long skip = pos - position;
			// The stream is kept only if all four tests fail. Otherwise it is dropped and the
			// position clamped to 0..length, e.g. seek(-5) gives 0.
			if (skip < 0 || streamLeft <= skip || (skip >= HttpStream.SKIP_SEEK_THRESHOLD && httpcon.isRandomAccess()) || stream.skip(skip) != skip) {			
				closeStream();
				position = Math.max(0, Math.min(pos, length));
			} else {
				lastStreamUsedTime = System.nanoTime();
			}
		}
	}
	
	@Override
	public int read() throws IOException {
		byte[] temp = new byte[1];
		int r = read(temp, 0, 1);
		return (r > 0 ? (temp[0] & 0xFF) : -1);
	}
	
	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		synchronized (this) {
			if (position >= length) return -1;
			
			int read = 0;
			if (stream == null) {
				stream = openStream(len);
			}
			// Loops until a read returns 0 or -1; once len bytes are in, the next call asks for 0
			// bytes.
			while (true) {
				//stream.read() promises to return -1 on EoF, nothing else
				int r = stream.read(b, read + off, len - read);
				// A first read hitting end of stream before the file end means that stream's range
				// ran out, so one new stream is opened at the position and read once.
				if (r < 0 && read == 0 && position < length) {
					r = openStream(len).read(b, off, len); //The stream covered only a part of the file
				}
				if (r <= 0) {
					// -1 is returned only when nothing was read, and then the stream is dropped.
					if (r < 0 && read == 0) {
						read = -1; //EoF
						closeStream();
					} else {
						lastStreamUsedTime = System.nanoTime();
					}
					break;
				} else {
					read += r;
					position += r;
				}
			}  
			return read;
		}
	}
	
	@Override
	public void write(int b) throws IOException {
		throw new IOException("Can't write to remote file: " + url);
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		throw new IOException("Can't write to remote file: " + url);
	}

	//Getters
	@Override
	public long pos() throws IOException {
		return position;
	}
	
	@Override
	public long length() throws IOException {
		return length;
	}

	@Override
	public InputStream getInputStream() throws IOException {
		return getInputStream(position, length - position);
	}

	@Override
	public InputStream getInputStream(long offset, long length) throws IOException {
		// Returns a separate stream that leaves position alone; this call is also what closes a
		// held stream idle for over five seconds.
		maybeCloseStream();
		return httpcon.open(offset, length);
	}

}
