package nl.zalrerio.io;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URI;
import java.util.Iterator;
import java.util.LinkedList;

/** In-memory cache of file chunks, bounded in bytes; the least recently used chunks are dropped first */
public class DataCache {

	/**
	 * 4 << 20 = 4194304 bytes.
	 */
	private static final int DEFAULT_MAX_BYTES = 4 << 20;
	private static final DataCache defaultInstance = new DataCache(DEFAULT_MAX_BYTES);

	private final int maxBytes;
	private final LinkedList<Chunk> chunks = new LinkedList<Chunk>(); //Most recently used last
	private int bytes;

	private DataCache(int maxBytes) {
		this.maxBytes = maxBytes;
	}

	public static DataCache getDefaultInstance() {
		return defaultInstance;
	}

	/** @return The chunk that contains offset, or null */
	public synchronized Chunk get(URI uri, long offset) {
		// Newest first, so a newer overlapping chunk wins; a hit moves to the end as most recently
		// used.
		for (Iterator<Chunk> itr = chunks.descendingIterator(); itr.hasNext(); ) {
			Chunk chunk = itr.next();
			if (chunk.uri.equals(uri) && offset >= chunk.fileOffset && offset < chunk.fileOffset + chunk.data.length) {
				itr.remove();
				chunks.addLast(chunk);
				return chunk;
			}
		}
		return null;
	}

	/** Stores a copy of b[off, off+len) as the bytes at fileOffset */
	public synchronized void put(URI uri, long fileOffset, byte[] b, int off, int len) {
		// Empty chunks are never stored, so every chunk covers at least one byte.
		if (len <= 0) return;

		// Copied so later changes to the caller's buffer leave the cached bytes alone.
		byte[] data = new byte[len];
		System.arraycopy(b, off, data, 0, len);
		chunks.addLast(new Chunk(uri, fileOffset, data));
		bytes += len;
		// Oldest chunks go first; a chunk larger than maxBytes evicts everything, itself included,
		// leaving bytes at 0.
		while (bytes > maxBytes) {
			bytes -= chunks.removeFirst().data.length;
		}
	}

	public static class Chunk {

		private final URI uri;
		private final long fileOffset;
		private final byte[] data;

		private Chunk(URI uri, long fileOffset, byte[] data) {
			this.uri = uri;
			this.fileOffset = fileOffset;
			this.data = data;
		}

		public InputStream getInputStream(int off) {
			return getInputStream(off, data.length - off);
		}

		public InputStream getInputStream(int off, int len) {
			return new ByteArrayInputStream(data, off, len);
		}

		//Getters
		public long getFileOffset() {
			return fileOffset;
		}
		public int getLength() {
			return data.length;
		}

	}

}
