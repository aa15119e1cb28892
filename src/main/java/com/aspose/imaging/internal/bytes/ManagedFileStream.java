/*
 * Wraps a FileStream as a SubStream and remembers its file name. createFile marks the stream as
 * explicitly created and passes its temporal argument into the persistent flag. afterDispose
 * deletes the file only when both flags are set. openFile streams are never deleted and cannot
 * change the flag. Accessors fail once the stream is disposed. beforeCopy rejects copying from a
 * FileStream whose normalized path equals this file's path.
 */
package com.aspose.imaging.internal.bytes;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.FileUtils2;
import com.aspose.imaging.system.io.FileStream;
import com.aspose.imaging.system.io.Stream;

/**
 * Represents a resource stream, which was created from a file. 
 * <p>Provides on disposing stream, the file removing logic.</p>
 */
public final class ManagedFileStream extends SubStream {

	private final String fileName;
	private final boolean explicitlyCreated;
	private boolean persistent;

	private ManagedFileStream(FileStream stream, boolean explicitlyCreated, boolean persistent, boolean disposeBaseStream) {
		super(stream, disposeBaseStream);
		this.explicitlyCreated = explicitlyCreated;
		this.persistent = persistent;
		// The name is captured at construction, so it stays available even after the base stream
		// changes state.
		this.fileName = stream.getName();
	}

	/**
	 * True, if an explicitly created file is deleted when this stream is disposed.
	 */
	public boolean isPersistent() {
		checkNotDisposed();
		return this.persistent;
	}

	public void setPersistent(boolean value) {
		checkNotDisposed();
		requireExplicitStream();
		this.persistent = value;
	}

	/**
	 * A value, indicating that the file was created by this stream rather than opened.
	 */
	public boolean isExplicitlyCreated() {
		checkNotDisposed();
		return this.explicitlyCreated;
	}

	public String getFileName() {
		checkNotDisposed();
		return this.fileName;
	}

	/**
	 * Returns null for a null argument instead of failing.
	 */
	public static Stream getBaseStream(ManagedFileStream stream) {
		Stream val = null;
		if (stream != null)
			val = stream.getBaseStream();
		return val;
	}

	public static FileStream getFileStream(ManagedFileStream stream) {
		FileStream val = null;
		// The constructor only ever receives a FileStream, which makes this cast hold for streams
		// built by the factories here.
		if (stream != null)
			val = (FileStream) stream.getBaseStream();
		return val;
	}

	static ManagedFileStream createFile(String fileName, boolean temporalStream) {
		if (StringUtils2.isNullOrEmpty(fileName))
			throw new ArgumentNullException("fileLocation");
		// The temporal flag becomes persistent, so passing true means the file is deleted on
		// dispose.
		return new ManagedFileStream(FileUtils2.create(fileName), true, temporalStream, true);
	}

	static ManagedFileStream openFile(String fileName) {
		if (StringUtils2.isNullOrEmpty(fileName))
			throw new ArgumentNullException("fileLocation");
		// Opened files are never marked for deletion.
		return new ManagedFileStream(FileUtils2.open(fileName, 3), false, false, true);
	}

	@Override
	protected void afterDispose() {
		if (this.explicitlyCreated && this.persistent) {
			FileUtils2.delete(this.fileName);
			// Clearing the flag keeps a repeated afterDispose from deleting the file again.
			this.persistent = false;
		}
		super.afterDispose();
	}

	@Override
	public void beforeCopy(Stream source) {
		FileStream storedStream = ValueConverter.tryCast(source, FileStream.class);
		// Paths are normalized before comparison, so different spellings of the same location are
		// still caught.
		if (storedStream != null && StringUtils2.equals(StringUtils2.normalizePath(storedStream.getName()), StringUtils2.normalizePath(this.fileName)))
			throw new ArgumentException("Saving to the same stream is not allowed.");
		super.beforeCopy(source);
	}

	private void requireExplicitStream() {
		if (!this.explicitlyCreated)
			throw new IllegalStateException("The stream was not created explicitly and cannot be marked as temporal or persistent.");
	}
}
