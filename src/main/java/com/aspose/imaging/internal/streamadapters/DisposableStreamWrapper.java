/*
 * Collects everything written through the Stream interface in an inner stream and, when disposed,
 * copies that content to a java.io.OutputStream. Reading, writing, seeking and length calls all
 * pass straight to the inner stream, so data reaches the output only at disposal.
 */
package com.aspose.imaging.internal.streamadapters;

import com.aspose.imaging.internal.streams2.StreamUtils;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

import java.io.Closeable;
import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;

/**
 * The type Disposable stream wrapper.
 */
public final class DisposableStreamWrapper extends Stream implements Closeable {

	private final Stream stream;
	private final java.io.OutputStream output;
	/**
	 * Stays true until the first dispose(true), so the copy to output happens at most once.
	 */
	private boolean open = true;
	private static final ReferenceQueue<DisposableStreamWrapper> queue = new ReferenceQueue<>();

	/**
	 * Instantiates a new Disposable stream wrapper.
	 *
	 * @param output the output
	 */
	public DisposableStreamWrapper(java.io.OutputStream output) {
		this.output = output;
		// Without a given stream, content is held in a new MemoryStream whose constructor gets
		// 1024 * 1024.
		this.stream = new MemoryStream(1024 * 1024);
		new PhantomReference<>(this, queue);
	}

	/**
	 * Instantiates a new Disposable stream wrapper.
	 *
	 * @param output the output
	 * @param stream the stream
	 */
	public DisposableStreamWrapper(java.io.OutputStream output, Stream stream) {
		this.output = output;
		this.stream = stream;
		new PhantomReference<>(this, queue);
	}

	@Override
	public boolean canRead() {
		return stream.canRead();
	}

	@Override
	public boolean canSeek() {
		return stream.canSeek();
	}

	@Override
	public boolean canWrite() {
		return stream.canWrite();
	}

	@Override
	public long getLength() {
		return stream.getLength();
	}

	@Override
	public long getPosition() {
		return stream.getPosition();
	}

	@Override
	public void setPosition(long value) {
		stream.setPosition(value);
	}

	@Override
	public void flush() {
		stream.flush();
	}

	@Override
	public int read(byte[] buffer, int offset, int count){
		return stream.read(buffer, offset, count);
	}

	@Override
	public long seek(long offset, int origin) {
		return stream.seek(offset, origin);
	}

	@Override
	public void setLength(long value) {
		stream.setLength(value);
	}

	@Override
	public void write(byte[] buffer, int offset, int count){
		stream.write(buffer, offset, count);
	}

	@Override
	protected void dispose(boolean disposing) {
		// A call with disposing false does nothing, so content reaches output only through an
		// explicit dispose.
		if (disposing && this.open) {
			super.dispose(true);

			// The copy has to run before the inner stream is disposed on the next line.
			StreamUtils.copyFrom(this.stream, this.output, 0);
			this.stream.dispose();
			this.open = false;
		}
	}
}
