/*
 * Holds the settings shared by blob data sources: the error handler, the temp file service, the
 * memory limit and threshold, the buffer size, and an initialized flag that decides whether
 * BlobManager honours lazyLoad. BlobOptions.DEFAULT gets its own temp file service and is marked
 * initialized in the static block.
 */
package com.aspose.slides.internal.blob;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.runtime.TypeChecks;

public class BlobOptions
{
	public static final BlobOptions DEFAULT = new BlobOptions(new TempFileService());
	private final ErrorHandler errorHandler;
	private final ITempFileService tempFileService;
	/**
	 * Defaults to 1073741824 (2^30); BlobManager.hasCapacityFor compares the summed memory usage
	 * of its sources against this value.
	 */
	private long memoryLimit = TypeChecks.toUnsignedLong(1073741824, 9);
	/**
	 * Defaults to 52428800 (50 × 2^20).
	 */
	private long memoryThreshold = TypeChecks.toUnsignedLong(52428800, 9);
	private long bufferSize = StreamUtils.DEFAULT_BUFFER_SIZE;
	/**
	 * False unless set; while it is true, BlobManager loads every source at registration and
	 * ignores lazyLoad.
	 */
	private boolean initialized;
	static
	{
		DEFAULT.setInitialized(true);
	}

	public BlobOptions(ITempFileService tempFileService)
	{
		if (tempFileService == null)
		{
			throw new ArgumentNullException("tempFileService");
		}
		// This constructor creates its own error handler, separate from any handler inside
		// tempFileService.
		this.errorHandler = new DefaultErrorHandler();
		this.tempFileService = tempFileService;
	}

	public BlobOptions(ErrorHandler errorHandler, ITempFileService tempFileService)
	{
		if (errorHandler == null)
		{
			throw new ArgumentNullException("errorHandler");
		}
		if (tempFileService == null)
		{
			throw new ArgumentNullException("tempFileService");
		}
		this.errorHandler = errorHandler;
		this.tempFileService = tempFileService;
	}

	public final ITempFileService getTempFileService()
	{
		return this.tempFileService;
	}

	public final long getMemoryThreshold()
	{
		return memoryThreshold;
	}

	public final void setMemoryThreshold(long value)
	{
		memoryThreshold = value;
	}

	public final ErrorHandler getErrorHandler()
	{
		return errorHandler;
	}

	public final long getBufferSize()
	{
		return this.bufferSize;
	}

	public final long getMemoryLimit()
	{
		return memoryLimit;
	}

	public final void setMemoryLimit(long value)
	{
		memoryLimit = value;
	}

	public final boolean isInitialized()
	{
		return initialized;
	}

	public final void setInitialized(boolean value)
	{
		initialized = value;
	}
}
