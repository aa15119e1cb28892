package com.aspose.imaging.internal.streamadapters;

import com.aspose.imaging.internal.streams2.StreamUtils;
import com.aspose.imaging.system.io.MemoryStream;

import java.io.IOException;
import java.io.InputStream;

/**
 * The type Input stream adapter2.
 */
public class InputStreamAdapter2 extends MemoryStream {
    /**
     * The Inner.
     */
    InputStream inner;

    /**
     * Instantiates a new Input stream adapter2.
     *
     * @param inner the inner
     */
    public InputStreamAdapter2(InputStream inner) {
        this.inner = inner;
        // The whole inner stream is read into memory up front, so later reads do not touch inner.
        StreamUtils.copyToMemory(inner, this);
    }

	/**
	 * Closes the inner input stream and releases resources
	 * associated with this stream.
	 */
	@Override
	public void close() {
		// The buffer is released in finally even when closing inner fails; the checked IOException
		// is rethrown unchecked.
		try {
			inner.close();
		} catch (IOException e) {
			throw new com.aspose.imaging.internal.Exceptions.IO.IOException("An I/O error occurs on closing stream", e);
		} finally {
			super.close();
		}
	}

    /**
     * Gets inner.
     *
     * @return the inner
     */
    public InputStream getInner() {
        return inner;
    }
}
