package com.aspose.imaging;

import com.aspose.imaging.coreexceptions.FrameworkException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.FileUtils2;
import com.aspose.imaging.system.io.FileStream;
import com.aspose.imaging.system.io.Stream;

import java.io.File;

/**
 * Underlying container for stream, taken from file
 */
public final class FileStreamContainer extends StreamContainer
{
	/**
	 * File is created void file resource. File system itself is not affected, disposing will delete temporary file
	 * (regardless original stream open mode)
	 */
	private final boolean created;

	/**
	 * Path to file from which stream is created;
	 */
	private final String filePath;

	/**
	 * Not final, unlike created: it can be changed through setTemporal and is cleared after the
	 * file is deleted.
	 */
	private boolean temporal;

	/**
	 * Initializes a new instance of the <see cref="FileStreamContainer" /> class.
	 * 
	 * @param stream
	 *            The stream.
	 * @param created
	 *            _streamCreated
	 * @param disposeStreamOnClose
	 *            dispose <see cref="FileStream" /> on container disposing
	 */
	private FileStreamContainer(FileStream stream, boolean created, boolean temporal, boolean disposeStreamOnClose,
			boolean isStreamWrapped)
	{
		super(stream, disposeStreamOnClose, isStreamWrapped);
		this.created = created;
		this.temporal = temporal;
		// The path is taken from the stream's name at construction and never changes afterwards.
		this.filePath = stream.getName();
	}

	/**
	 * Gets the flag indicating whether current file stream will be removed upon disposing.
	 * 
	 * @return If <c>true</c> file will be deleted on dipose operation.
	 */
	public boolean isTemporal()
	{
		this.verifyNotDisposed();

		return temporal;
	}

	/**
	 * Markes file as temporary or not temporary. Applies only to file for which flag create is set.
	 * 
	 * @param value
	 *            The value.
	 */
	public void setTemporal(boolean value)
	{
		this.verifyNotDisposed();

		// Only created files can be marked temporal; for opened files this throws before the flag
		// changes.
		this.clearDisposeStreamOnClose();
		this.temporal = value;
	}

	/**
	 * File is created void file resource. File system itself is not affected, disposing will delete temporary file
	 * (regardless original stream open mode)
	 */
	public boolean isCreated()
	{
		this.verifyNotDisposed();

		return this.created;
	}

	/**
	 * Gets the path to file from which stream is created;
	 */
	public String getFilePath()
	{
		this.verifyNotDisposed();

		return this.filePath;
	}

	/**
	 * Extracts <see cref="Stream" /> from <see cref="FileStreamContainer" /> object
	 * 
	 * @param container
	 *            The container.
	 * @return <see cref="Stream" /> instance or null if <see cref="FileStreamContainer" /> object is null.
	 */
	public static Stream to_Stream(FileStreamContainer container)
	{
		Stream stream = null;

		if (container != null)
		{
			stream = container.getBaseStream();
		}
		return stream;
	}

	/**
	 * Extracts <see cref="FileStream" /> from <see cref="FileStreamContainer" /> object
	 * 
	 * @param container
	 *            The container.
	 * @return <see cref="FileStream" /> instance or null if <see cref="FileStreamContainer" /> object is null.
	 */
	public static FileStream to_FileStream(FileStreamContainer container)
	{
		FileStream stream = null;

		if (container != null)
		{
			// The cast throws if the base stream is not a FileStream.
			stream = (FileStream) container.getBaseStream();
		}
		return stream;
	}

	/**
	 * Creates the underlying <see cref="FileStream" />. Creates void file.
	 * 
	 * @param fileLocation
	 *            The file location.
	 * @param temporal
	 *            If set to <c>true</c> temporal.
	 * @return The file stream container.
	 */
	public static FileStreamContainer createFileStream(String fileLocation, boolean temporal)
	{
		return createFileStream(fileLocation, temporal, false);
	}

	/**
	 * Creates the underlying <see cref="FileStream" />. Creates void file.
	 * 
	 * @param fileLocation
	 *            The file location.
	 * @param temporal
	 *            If set to <c>true</c> temporal.
	 * @param isStreamWrapped
	 *            If set to <c>true</c> stream will be wrapped in additional stream wrapper
	 * @return The file stream container.
	 */
	static FileStreamContainer createFileStream(String fileLocation, boolean temporal, boolean isStreamWrapped)
	{
		// Null and empty paths are both rejected with ArgumentNullException.
		if (StringUtils2.isNullOrEmpty(fileLocation))
		{
			throw new ArgumentNullException("fileLocation");
		}

		// Marked created with disposeStreamOnClose true, so a temporal file is deleted when this
		// container's stream is disposed.
		return new FileStreamContainer(
				FileUtils2.open(
						fileLocation,
						2,
						3,
						3),
				true,
				temporal,
				true,
				isStreamWrapped);
	}

	/**
	 * Opens underlying file as a stream.
	 */
	public static FileStreamContainer openFileStream(String fileLocation)
	{
		return openFileStream(fileLocation, false);

	}

	/**
	 * Opens underlying file as a stream.
	 * 
	 * @param fileLocation
	 *            Path the file will be saved to
	 * @param isStreamWrapped
	 *            If set to <c>true</c> stream will be wrapped in additional stream wrapper
	 */
	static FileStreamContainer openFileStream(String fileLocation, boolean isStreamWrapped)
	{
		if (StringUtils2.isNullOrEmpty(fileLocation))
		{
			throw new ArgumentNullException("fileLocation");
		}

		// Opened files are never created or temporal, so disposing never deletes them.
		return new FileStreamContainer(
				FileUtils2.open(
						fileLocation,
						3,
						3,
						3),
				false,
				false,
				true,
				isStreamWrapped);
	}

	/**
	 * Opens underlying file as a stream if it exists.
	 */
	public static FileStreamContainer openExistingFileStream(String fileLocation, boolean isStreamWrapped)
	{
		// Passes the same mode arguments as openFileStream, so behaviour for a missing file is the
		// same.
		if (StringUtils2.isNullOrEmpty(fileLocation))
		{
			throw new ArgumentNullException("fileLocation");
		}

		return new FileStreamContainer(
				FileUtils2.open(
						fileLocation,
						3,
						3,
						3),
				false,
				false,
				true,
				isStreamWrapped);
	}

	/**
	 * Afters the stream disposed.
	 */
	@Override
	protected void afterStreamDisposed()
	{
		// Only files this container created and that are still temporal get deleted; clearing the
		// flag afterwards keeps this from running twice.
		if (this.created && this.temporal)
		{
			File file = new File(this.filePath);
			if (file.isFile() && file.exists())
			{
				// If deletion fails, for example while the file is still open elsewhere, deletion
				// is deferred until the JVM exits.
				if (!file.delete())
				{
					file.deleteOnExit();
				}
			}
			temporal = false;
		}

		super.afterStreamDisposed();
	}

	/**
	 * The call to this method used when underlying stream wrapped into additional wrapper stream. Any additional
	 * preparation for save operation should be performed before open operation of this wrapping stream.
	 * 
	 * @param stream
	 *            The stream.
	 */
	@Override
	void beforeSaveInternal(Stream stream)
	{
		FileStream fs = ValueConverter.tryCast(stream, FileStream.class);
		if (fs != null)
		{
			// Path comparison ignores case; a different spelling of the same file is not caught.
			if (StringUtils2.areEqual(StringUtils2.toLowerInvariant(fs.getName()), StringUtils2.toLowerInvariant(this.filePath)))
			{
				// not allow to use this container as source and destination one
				throw new FrameworkException("Saving to the same stream is not allowed.");
			}
		}

		super.beforeSaveInternal(stream);
	}

	/**
	 * Throws if the stream was not created by this container.
	 */
	private void clearDisposeStreamOnClose()
	{
		if (this.created == false)
		{
			throw new FrameworkException(
					"The stream was not created explicitly and cannot be marked as temporal or persistent.");
		}
	}
}
