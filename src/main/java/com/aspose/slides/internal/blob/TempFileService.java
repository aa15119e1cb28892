/*
 * Manages a private temp directory. init clears stale sibling directories, creates its own
 * directory and holds a .pid file open in it as a marker; getNextTempFilePath hands out unique
 * file paths inside it; dispose removes it. The lock guards the initialized flag, so paths are
 * issued only after a successful init, and init can succeed only once.
 */
package com.aspose.slides.internal.blob;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.io.Directory2;
import com.aspose.slides.internal.io.EexecBase;
import com.aspose.slides.internal.io.FileStream2;
import com.aspose.slides.internal.io.FileStreamFactory;
import com.aspose.slides.ms.System.Guid;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

public final class TempFileService implements ITempFileService
{
	private final Object lock = new Object();
	private String pidFilePath;
	private boolean initialized = false;
	private final ErrorHandler errorHandler;
	private final ITempFileInfo tempFileInfo;
	private FileStream2 pidLock;

	public TempFileService()
	{
		this.errorHandler = new DefaultErrorHandler();
		this.tempFileInfo = new TempFileInfo();
	}

	public TempFileService(String rootPath)
	{
		this.errorHandler = new DefaultErrorHandler();
		this.tempFileInfo = new TempFileInfo(rootPath);
	}

	public TempFileService(ErrorHandler errorHandler, ITempFileInfo tempFileInfo)
	{
		if (errorHandler == null)
		{
			throw new ArgumentNullException("errorHandler");
		}
		if (tempFileInfo == null)
		{
			throw new ArgumentNullException("tempFileInfo");
		}
		this.errorHandler = errorHandler;
		this.tempFileInfo = tempFileInfo;
	}

	@Override
	public final String getNextTempFilePath()
	{
		// The GUID is made outside the lock; only the initialized check and the path building need
		// it.
		String tempFilePrefix = Guid.newGuid().toString("N");
		String str;
		synchronized (lock)
		{
			if (!this.initialized)
			{
				throw new InvalidOperationException("Blob temp file service is not initialized successfully");
			}
			str = EexecBase.combine(this.tempFileInfo.getTempDirectory(), tempFilePrefix);
		}
		return str;
	}

	@Override
	public final boolean getInitialized()
	{
		synchronized (lock)
		{
			return this.initialized;
		}
	}

	public final ITempFileInfo getTempFileInfo()
	{
		return this.tempFileInfo;
	}

	@Override
	public final void init()
	{
		synchronized (lock)
		{
			if (initialized)
			{
				throw new InvalidOperationException("Already initialized");
			}
			cleanupStaleFiles();
			// Cleanup runs before this instance's directory is created, so it cannot delete its
			// own directory.
			pidFilePath = EexecBase.combine(this.tempFileInfo.getTempDirectory(), ".pid");
			try
			{
				Directory2.createDirectory(this.tempFileInfo.getTempDirectory());
				pidLock = new FileStream2(pidFilePath, 1);
			}
			catch (RuntimeException ex)
			{
				// A failure is only reported and the flag stays false, so getNextTempFilePath
				// throws afterwards.
				this.errorHandler.error(ex.toString());
				return;
			}
			initialized = true;
		}
	}

	@Override
	public final void dispose()
	{
		synchronized (lock)
		{
			// Without a successful init there is no pid file to release; the directory is deleted
			// only if it exists.
			if (!initialized)
			{
				if (Directory2.exists(this.tempFileInfo.getTempDirectory()))
				{
					Directory2.delete(this.tempFileInfo.getTempDirectory());
				}
				return;
			}

			if (this.pidLock != null)
			{
				pidLock.close();
				FileStreamFactory.delete(pidFilePath);
			}
			Directory2.delete(this.tempFileInfo.getTempDirectory());
		}
	}

	/**
	 * Tries each directory under the root whose name starts with the prefix and deletes it
	 * recursively once its .pid file has been opened and released. Opening throws for a directory
	 * still in use, and the outer catch skips it. A failed delete is reported and the loop moves
	 * on.
	 */
	private void cleanupStaleFiles()
	{
		for (String tempFile : Directory2.getDirectories(this.tempFileInfo.getRootDirectory(), StringUtil.format("{0}*", this.tempFileInfo.getPrefix())))
		{
			String pidFilePath = EexecBase.combine(tempFile, ".pid");
			try
			{
				IDisposable pidLock = FileStreamFactory.open(pidFilePath, 3, 3, 0);
				if (pidLock != null)
				{
					pidLock.dispose();
				}
				try
				{
					Directory2.delete(tempFile, true);
				}
				catch (RuntimeException ex)
				{
					this.errorHandler.error(ex.toString());
				}
			}
			catch (RuntimeException ex)
			{
				// The pid file could not be opened, so the directory is still in use.
			}
		}
	}
}
