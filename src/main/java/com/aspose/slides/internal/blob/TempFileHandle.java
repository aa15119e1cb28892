/*
 * Opens a locked file stream for writing to a target path. When the source stream already reads
 * that same file, it writes to a temp file instead: open first loads pending zip entries, and
 * dispose closes the source stream, copies the temp file over the target, deletes it and reopens
 * the target. The reopened stream is passed to the release callback. The temp-file path exists
 * only after open has run, so dispose copies nothing without it.
 */
package com.aspose.slides.internal.blob;

import com.aspose.slides.internal.io.EexecBase;
import com.aspose.slides.internal.io.FileStream2;
import com.aspose.slides.internal.io.FileStreamFactory;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

public class TempFileHandle implements IDisposable
{
	/**
	 * onRelease receives the stream reopened on the target path, which replaces the one disposed
	 * in dispose.
	 */
	public static abstract class ReleaseCallback extends ConversionBase
	{
		public abstract void onRelease(Stream2 newStream);
	}

	private final BlobManager manager;
	private Stream2 stream;
	private final String path;
	private String tempFilePath;
	private FileStream2 lockFile;
	private final ReleaseCallback callback;

	public TempFileHandle(BlobManager manager, Stream2 stream, String path, ReleaseCallback onRelease)
	{
		this.manager = manager;
		this.stream = stream;
		this.callback = onRelease;
		// Stored as a full path so isStreamOnSameFile can compare it with the full path of the
		// stream's file name; a relative and an absolute name for one file therefore match.
		this.path = EexecBase.getFullPath(path);
	}

	public final FileStream2 open()
	{
		if (!isStreamOnSameFile())
		{
			return this.openLockFile(path);
		}
		// The source stream reads the target file itself, so write to a temp file
		// that is copied over the target on dispose.
		this.manager.flushPending();
		this.allocateTempFile();
		return this.openLockFile(tempFilePath);
	}

	private boolean isStreamOnSameFile()
	{
		if (!TypeChecks.isOfType(stream, FileStream2.class))
		{
			return false;
		}
		if (!StringUtil.areEqual(EexecBase.getFullPath(((FileStream2)stream).getName()), path))
		{
			return false;
		}
		return true;
	}

	@Override
	public final void dispose()
	{
		if (lockFile != null)
		{
			lockFile.dispose();
		}
		// True only when open took the temp-file route and that file exists; otherwise the lock
		// file was the target itself and nothing is copied.
		if (hasTempFile())
		{
			// The source stream is open on the target path, so it is closed before the copy
			// overwrites that file.
			this.stream.dispose();
			FileStreamFactory.copy(tempFilePath, path, true);
			FileStreamFactory.delete(tempFilePath);
			this.reopenStream(path);
		}
	}

	private boolean hasTempFile()
	{
		return !StringUtil.isNullOrEmpty(this.tempFilePath) && FileStreamFactory.exists(tempFilePath);
	}

	private FileStream2 openLockFile(String filePath)
	{
		this.lockFile = new FileStream2(filePath, 2, 2);
		return this.lockFile;
	}

	private void allocateTempFile()
	{
		// init throws if it is called twice, hence the check. If init fails it only reports the
		// error, and getNextTempFilePath then throws.
		if (!this.manager.getTempFileService().getInitialized())
		{
			this.manager.getTempFileService().init();
		}
		this.tempFilePath = this.manager.getTempFileService().getNextTempFilePath();
	}

	private void reopenStream(String filePath)
	{
		this.stream = new FileStream2(filePath, 3, 1, 1);
		this.callback.onRelease(this.stream);
	}

}
