/*
 * Stand-in for the Java Advanced Imaging (JAI) codec class com.sun.media.jai.codec.SeekableStream (no served
 * artifact): an input stream that can seek back. Called members only: wrapInputStream, seek, plus InputStream.
 * Backwards seeking keeps every byte read so far in memory.
 */
package com.sun.media.jai.codec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class SeekableStream extends InputStream {

	/**
	 * Wraps a plain stream; with canSeekBackwards the bytes read are cached so that seek can go back.
	 */
	public static SeekableStream wrapInputStream(InputStream is, boolean canSeekBackwards) {
		return new CachingSeekableStream(is, canSeekBackwards);
	}

	public abstract void seek(long pos) throws IOException;

	public abstract long getFilePointer() throws IOException;

	public boolean canSeekBackwards() {
		return false;
	}

	/** Caches the bytes read from the wrapped stream. */
	private static final class CachingSeekableStream extends SeekableStream {
		private final InputStream source;
		private final boolean backwards;
		private final ByteArrayOutputStream cache = new ByteArrayOutputStream();
		private byte[] cached = new byte[0];
		private long pointer = 0;
		private boolean sourceEnded = false;

		CachingSeekableStream(InputStream source, boolean backwards) {
			this.source = source;
			this.backwards = backwards;
		}

		@Override
		public boolean canSeekBackwards() {
			return backwards;
		}

		/** Reads from the source until the cache holds at least pos bytes or the source ends. */
		private void fillTo(long pos) throws IOException {
			byte[] buf = new byte[8192];
			while (cache.size() < pos && !sourceEnded) {
				int n = source.read(buf, 0, (int) Math.min(buf.length, pos - cache.size()));
				if (n < 0) {
					sourceEnded = true;
				} else {
					cache.write(buf, 0, n);
				}
			}
			if (cached.length != cache.size()) {
				cached = cache.toByteArray();
			}
		}

		@Override
		public int read() throws IOException {
			fillTo(pointer + 1);
			if (pointer >= cached.length) {
				return -1;
			}
			return cached[(int) pointer++] & 0xff;
		}

		@Override
		public int read(byte[] b, int off, int len) throws IOException {
			if (len == 0) {
				return 0;
			}
			fillTo(pointer + len);
			if (pointer >= cached.length) {
				return -1;
			}
			int n = (int) Math.min(len, cached.length - pointer);
			System.arraycopy(cached, (int) pointer, b, off, n);
			pointer += n;
			return n;
		}

		@Override
		public void seek(long pos) throws IOException {
			if (pos < pointer && !backwards) {
				throw new IOException("Stream cannot seek backwards");
			}
			pointer = pos;
		}

		@Override
		public long getFilePointer() {
			return pointer;
		}

		@Override
		public void close() throws IOException {
			source.close();
		}
	}
}
