package com.aspose.imaging;

import com.aspose.imaging.coreexceptions.FrameworkException;
import com.aspose.imaging.coreexceptions.ImageSaveException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.Console;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.file.FileInfo;
import com.aspose.imaging.internal.file.FileUtils2;
import com.aspose.imaging.internal.helpers.CachedProfile;
import com.aspose.imaging.internal.helpers.IntAction;
import com.aspose.imaging.internal.helpers.LongArrayStreamTask;
import com.aspose.imaging.internal.helpers.StreamUtils;
import com.aspose.imaging.internal.randomaccess.RandomAccessFileStream;
import com.aspose.imaging.internal.streamadapters.StreamOutputAdapter;
import com.aspose.imaging.internal.streams2.StreamWriteRunner;
import com.aspose.imaging.internal.streams2.StreamWriteTask;
import com.aspose.imaging.system.Event;
import com.aspose.imaging.system.Threading.ManualResetEvent;
import com.aspose.imaging.system.io.FileStream;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base for objects whose image data lives in a StreamContainer; coordinates saving, caching before
 * in-place saves, and begin/end operation gating.
 */
abstract public class DataStreamSupporter extends DisposableObject
{
	static final Object SyncOperation = new Object();

	/**
	 * Milliseconds the operation gates wait; on timeout a message is written to the console and
	 * the operation proceeds anyway.
	 */
	private final static int waitTimeout = 5000;

	/**
	 * Occurs when position obtained from DataStreamSupporter instance
	 */
	static LongArrayStreamTask positionTracker;
	/**
	 * Occurs when position obtained from DataStreamSupporter instance
	 */
	public static final Event<LongArrayStreamTask> positionTrackerEvent = new Event<LongArrayStreamTask>()
	{{
		// The instance initializer runs when the event is built, so the static forwarder is bound
		// to this one event object during class initialization.
		positionTracker = new DataStreamListForwarder(this);
	}};

	/**
	 * Occurs when any DataStreamSupporter after save
	 */
	static IntAction afterSaveHandler;
	/**
	 * Occurs when any DataStreamSupporter after save
	 */
	public static final Event<IntAction> afterSaveEvent = new Event<IntAction>()
	{{
		// Same pattern as the position tracker: the static handler forwards to this event object.
		afterSaveHandler = new DataStreamIntForwarder(this);
	}};

	protected final Object lockObject = new Object();

	/**
	 * The mutually exclusive operation is not running event.
	 */
	final ManualResetEvent MutuallyExclusiveOperationIsNotRunningEvent_internalized = new ManualResetEvent(true);

	/**
	 * The non mutually exclusive operation is not running event.
	 */
	final ManualResetEvent NonMutuallyExclusiveOperationIsNotRunningEvent_internalized = new ManualResetEvent(true);

	/**
	 * The non exclusive running operations count.
	 */
	final AtomicInteger NonExclusiveRunningOperationsCount_internalized = new AtomicInteger(0);

	final Object SyncNonExclusiveOperation_internalized = new Object();

	/**
	 * Image offset
	 */
	protected long offset;

	/**
	 * The is recursive call.
	 */
	boolean isRecursiveCall = false;

	/**
	 * Underlying container for image data stream
	 */
	private StreamContainer streamContainer;

	protected DataStreamSupporter()
	{
	}

	/**
	 * Gets underlying container with image data stream
	 * 
	 * @return Underlying container.
	 */
	public StreamContainer getDataStreamContainer()
	{
		return this.streamContainer;
	}

	/**
	 * Sets underlying container with image data stream
	 * 
	 * @param value
	 *            Stream
	 */
	public void setDataStreamContainer(StreamContainer value)
	{
		// A null container is rejected, so once a container is set the field never goes back to
		// null through this setter.
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}

		// Re-setting the current container must return here; otherwise it would be disposed and
		// then stored again.
		if (value == this.streamContainer)
		{
			return;
		}

		// The finally assigns the new container even if the change hook or disposing the old one
		// throws, so the old container is never kept after a failed swap.
		try
		{
			this.onDataStreamContainerChanging(value);
			StreamUtils.dispose(this.streamContainer);
		}
		finally
		{
			this.streamContainer = value;
		}
	}

	/**
	 * Gets a value indicating whether image is cached (actually has actual data available).
	 * 
	 * @return <c>true</c> if this instance is cached; otherwise, <c>false</c>.
	 */
	public abstract boolean isCached();

	/**
	 * Gets file path source image is located. This property is only for internal usage
	 * 
	 * @return Image file path
	 */
	public String getFilePath2()
	{
		// Only file-backed containers have a path; every other container, including none, gives
		// the empty string.
		String result = StringUtils2.EMPTY;
		if (streamContainer instanceof FileStreamContainer)
		{
			result = ((FileStreamContainer) streamContainer).getFilePath();
		}
		return result;
	}

	/**
	 * Gets a value indicating whether to skip Image.AfterSave call after save operation.
	 */
	private boolean skipAfterSave = false;

	/**
	 * Sets a value indicating whether to skip Image.AfterSave call after save operation.
	 * 
	 * @param value
	 *            if set to <c>true</c> skip.
	 */
	public void setSkipAfterSave(boolean value)
	{
		skipAfterSave = value;
	}

	/**
	 * Whether a mutually exclusive operation is running.
	 */
	private boolean mutuallyExclusiveRunning = false;

	/**
	 * Guards the mutually exclusive flag together with its event.
	 */
	private final Object mutuallyExclusiveSync = new Object();

	/**
	 * Whether save process operates on the same stream as loading
	 */
	public boolean isSavingInPlace()
	{
		return false;
	}

	/**
	 * Creates the trivial image data cache.
	 */
	public abstract void cacheData();

	/**
	 * Saves converted/edited image back to origin. Method works only if image is not streamed. If image is streamed, use Save(Stream) method. Once the image is saved, you can call one of the Load()
	 * methods to read image header and access image content.
	 */
	public void save()
	{
		this.verifyNotDisposed();

		// Save back to origin needs a container; streamed images must use one of the stream
		// overloads.
		if (streamContainer == null)
		{
			throw new FrameworkException("Cannot perform save operation when underlying stream is not defined.");
		}

		this.saveToContainer(true);
	}

	/**
	 * Saves changes to specified stream. Trivial implementation, override in descendants, if necessary.
	 * 
	 * @param stream
	 *            The stream.
	 */
	public void save(OutputStream stream)
	{

		// An adapter already wraps a library Stream, so it is unwrapped and written directly
		// instead of going through a write task.
		if (stream instanceof StreamOutputAdapter)
		{
			saveToStream(((StreamOutputAdapter) stream).getStream());
			return;
		}

		StreamWriteRunner.run(new StreamWriteTask(stream) {
			@Override
			public void fill(Stream stream)
			{
				DataStreamSupporter.this.saveToStream(stream);
			}
		});
	}
    
    	/**
    	 * The RandomAccessFile is wrapped and written in place; the wrapper is not disposed here,
    	 * so the caller keeps ownership of the file.
    	 */
    	public void save(RandomAccessFile stream)
	{
            RandomAccessFileStream wrapped=new RandomAccessFileStream(stream);
            saveToStream(wrapped);
		return;
		
	}

	/**
	 * Saves changes to specified stream.
	 * 
	 * @param stream
	 *            The stream.
	 */
	public void saveToStream(Stream stream)
	{
		this.verifyNotDisposed();

		CachedProfile streamLock = CachedProfile.fromStream(stream);

		try
		{
			// Locking the stream's sync root serialises all readers and writers of that stream
			// while caching and saving.
			synchronized (streamLock.getSyncRoot())
			{
				// When the target is the same stream the image was loaded from, the data must be
				// cached first, because saving will overwrite the bytes still needed for reading.
				if (streamContainer != null && streamLock == streamContainer.getBaseStream())
				{
					if (!this.isCached())
					{
						// cache data stream
						long oldPosition = streamLock.getPosition();
						this.cacheData();
						// Restores the stream position that caching moved, so the following save
						// starts where the caller left the stream.
						streamLock.setPosition(oldPosition);
					}
				}

				this.saveData(streamLock);

				// After-save notifications run inside the lock, after the data is written.
				invokeAfterSave(streamLock);
			}
		}
		finally
		{
			// Always releases the profile obtained from fromStream, including when saving throws.
			StreamUtils.getInstance().release(streamLock);
		}
	}

	/**
	 * Provides possibility to check stream and cache pixes data without changing its position in it.
	 * 
	 * @param stream
	 *            Stream potentially containing image
	 */
	void tryCacheImage(Stream stream)
	{
		this.verifyNotDisposed();

		CachedProfile streamLock = CachedProfile.fromStream(stream);

		try
		{
			synchronized (streamLock.getSyncRoot())
			{
				CachedProfile sourceLock[] = new CachedProfile[] { null };

				// Caches only when the given stream is the container's source stream and the data
				// is not yet cached; the stream position is left unchanged.
				if ((CachedProfile.tryGetFromContainer(this.streamContainer, sourceLock)
						&& streamLock == sourceLock[0])
						&& this.streamContainer != null && !this.isCached())
				{
					// cache data stream
					long oldPosition = streamLock.getPosition();
					this.cacheData();
					streamLock.setPosition(oldPosition);

				}
			}
		}
		finally
		{
			StreamUtils.getInstance().release(streamLock);
		}
	}

	/**
	 * Implementation of method for saving data
	 * 
	 * @param stream
	 *            The output stream
	 */
	protected void saveData(OutputStream stream)
	{
		if (stream instanceof StreamOutputAdapter)
		{
			saveData(((StreamOutputAdapter) stream).getStream());
			return;
		}

		StreamWriteRunner.run(new StreamWriteTask(stream) {
			@Override
			public void fill(Stream stream)
			{
				DataStreamSupporter.this.saveData(stream);
			}
		});
	}

	/**
	 * Implementation of method for saving data
	 * 
	 * @param stream
	 *            Underlying stream lock
	 */
	protected abstract void saveData(Stream stream);

	/**
	 * Performs after save.
	 * 
	 * @param stream
	 *            The output stream.
	 */
	protected void doAfterSave(OutputStream stream)
	{
		if (stream instanceof StreamOutputAdapter)
		{
			invokeAfterSave(((StreamOutputAdapter) stream).getStream());
			return;
		}

		StreamWriteRunner.run(new StreamWriteTask(stream) {
			@Override
			public void fill(Stream stream)
			{
				DataStreamSupporter.this.invokeAfterSave(stream);
			}
		});
	}

	public void invokeAfterSave(Stream stream)
	{
		if (!this.skipAfterSave)
		{
			if (positionTracker != null)
			{
				// The offset is passed in a one-element array so the tracker can replace it; the
				// value it leaves there becomes the new offset.
				long[] offsetOutValue = new long[] { offset };

				positionTracker.invoke(offsetOutValue, stream);

				offset = offsetOutValue[0];
			}
			if (afterSaveHandler != null)
			{
				afterSaveHandler.invokeDefault();

			}
		}
	}

	/**
	 * Saves current image to new file. If image was loaded from stream, image is saved to new file
	 * 
	 * @param filePath
	 *            Output file path.
	 */
	public void save(String filePath)
	{
		this.verifyNotDisposed();

		// Saving to the file the image came from goes through the container with the old content
		// removed, not through a new file stream.
		if (this.isSameFilePath(filePath))
		{
			this.saveToContainer(true);
		}
		else
		{
			FileStream stream = FileUtils2.create(filePath);
			try
			{
				this.saveToStream(stream);
			}
			finally
			{
				stream.dispose();
			}
		}
	}

	/**
	 * Saves current image to new file. If image was loaded from stream, image is saved to new file
	 * 
	 * @param filePath
	 *            Output file path.
	 * @param allowAppendContent
	 *            If set to <c>true</c> and same file is used for save the new data is append to the old one.
	 */
	public void save(String filePath, boolean allowAppendContent)
	{
		this.verifyNotDisposed();

		// For the source file, allowAppendContent false truncates the container; true appends
		// after the existing data.
		if (this.isSameFilePath(filePath))
		{
			this.saveToContainer(allowAppendContent);
		}
		else if (!allowAppendContent && FileUtils2.fileExists(filePath))
		{
			FileStream stream = FileUtils2.open(
					filePath,
					3,
					2,
					2);
			try
			{
				this.saveToStream(stream);
			}
			finally
			{
				stream.dispose();
			}
		}
		else
		{
			FileStream stream = FileUtils2.create(filePath);
			try
			{
				this.saveToStream(stream);
			}
			finally
			{
				stream.dispose();
			}
		}
	}

	/**
	 * Releases all managed resources.
	 */
	@Override
	protected void releaseManagedResources()
	{
		// The container is disposed before the base release so the stream is closed while this
		// object is still marked not disposed.
		StreamUtils.dispose(this.streamContainer);

		super.releaseManagedResources();
	}

	/**
	 * Occurs when data stream container changing
	 */
	protected void onDataStreamContainerChanging(StreamContainer newContainer)
	{
	}

	// #region Mutual exclusive operations logic

	/**
	 * Begins operation.
	 */
	protected void beginOperation()
	{
		this.beginOperation(false);
	}

	/**
	 * Ends operation.
	 */
	protected void endOperation()
	{
		this.endOperation(false);
	}

	/**
	 * Begins operation.
	 * 
	 * @param mutallyExclusive
	 *            If set to <c>true</c> mutually exclusive.
	 */
	protected void beginOperation(boolean mutallyExclusive)
	{
		// if we're running inside recursive call, there is no need to wait
		if (!this.isRecursiveCall && !this.NonMutuallyExclusiveOperationIsNotRunningEvent_internalized.waitOne(waitTimeout, false))
		{
			Console.writeLine("Timeout is reached for NonMutuallyExclusiveOperationIsNotRunningEvent");
		}

		// The flag is claimed under a lock; the caller that claims it resets the event so later
		// callers wait on it.
		while (true)
		{
			synchronized (this.mutuallyExclusiveSync)
			{
				if (!this.mutuallyExclusiveRunning)
				{
					this.mutuallyExclusiveRunning = true;
					// lock everything
					this.MutuallyExclusiveOperationIsNotRunningEvent_internalized.reset();
					break;
				}
			}

			// Another operation is marked running: wait for it to end and try to claim the flag
			// again; on timeout or in a recursive call, claim the flag.
			if (this.isRecursiveCall || !this.MutuallyExclusiveOperationIsNotRunningEvent_internalized.waitOne(waitTimeout, true))
			{
				if (!this.isRecursiveCall)
				{
					Console.writeLine("Timeout is reached for MutuallyExclusiveOperationIsNotRunningEvent");
				}
				synchronized (this.mutuallyExclusiveSync)
				{
					this.mutuallyExclusiveRunning = true;
				}
				break;
			}
		}

		// A mutually exclusive operation marks later nested calls as recursive so they skip the
		// waits above.
		if (mutallyExclusive && !this.isRecursiveCall)
		{
			this.isRecursiveCall = true;
		}
	}

	/**
	 * Ends operation.
	 * 
	 * @param mutallyExclusive
	 *            If set to <c>true</c> mutually exclusive.
	 */
	protected void endOperation(boolean mutallyExclusive)
	{
		if (mutallyExclusive)
		{
			this.isRecursiveCall = false;
		}

		// unlock everything and reset mutually exclusive operation flag
		synchronized (this.mutuallyExclusiveSync)
		{
			this.mutuallyExclusiveRunning = false;
			this.MutuallyExclusiveOperationIsNotRunningEvent_internalized.set();
		}
	}

	// #endregion Mutual exclusive operations logic

	// #region Utility methods

	/**
	 * Saves the internal.
	 * 
	 * @param removeData
	 *            To remove stream data before.
	 */
	private void saveToContainer(boolean removeData)
	{
		// check if container supports writing directly to it
		if (this.isSavingInPlace())
		{
			this.saveDirectly(removeData);
		}
		else
		{
			// save to memory and copy to container
			this.saveThroughMemoryBuffer(removeData);
		}
	}

	/**
	 * Saves the through memory buffer.
	 * 
	 * @param removeData
	 *            To remove stream data before.
	 */
	private void saveThroughMemoryBuffer(boolean removeData)
	{
		// The image is first written to memory so that a failure while encoding leaves the
		// container unchanged before truncation.
		synchronized (streamContainer.getSyncRoot())
		{
			MemoryStream tempStream = new MemoryStream();
			try
			{
				// The container is about to be truncated or appended to, so source data must be
				// cached while it is still readable.
				if (!this.isCached())
				{
					long oldPosition = streamContainer.getBaseStream().getPosition();
					this.cacheData();
					streamContainer.getBaseStream().setPosition(oldPosition);
				}

				// save to temporary stream
				this.saveToStream(tempStream);

				if (removeData)
				{
					// Truncate and rewind when the old data is removed; otherwise seek to the end
					// to append.
					streamContainer.setLength(0);
					streamContainer.seekBegin();
				}
				else
				{
					// seek to the end of the container
					streamContainer.seek(0, 2);
				}

				long numberOfBytesToWrite = tempStream.getLength();
				// One 1 MiB buffer is reused; each pass copies at most 1048576 bytes, e.g. 2.5 MiB
				// takes three passes: 1 MiB, 1 MiB, 0.5 MiB.
				final byte[] BUFFER_TEMPLATE = new byte[1024 * 1024];

				tempStream.setPosition(0);

				while (numberOfBytesToWrite > 0)
				{
					int bytesToRead = (int) MathUtils.min(numberOfBytesToWrite, 1048576L);
					int read = tempStream.read(BUFFER_TEMPLATE, 0, bytesToRead);

					// A memory stream should return every requested byte; a short read is treated
					// as a save failure rather than retried.
					if (read != bytesToRead)
					{
						throw new ImageSaveException(StringUtils2
								.format("Failed to read {0} bytes from stream. Only {1} were read", new Object[] {
										bytesToRead, read }));
					}

					streamContainer.write(BUFFER_TEMPLATE, 0, read);

					numberOfBytesToWrite -= read;
				}
			}
			finally
			{
				tempStream.dispose();
			}

		}
	}

	/**
	 * Saves directly to the source stream.
	 * 
	 * @param bnewStream
	 *            If set to <c>true</c> bnew stream.
	 */
	private void saveDirectly(boolean bnewStream)
	{
		// In-place saving writes straight to the base stream, so caching must finish before it is
		// truncated or extended.
		synchronized (streamContainer.getSyncRoot())
		{
			if (!this.isCached())
			{
				long oldPosition = streamContainer.getBaseStream().getPosition();
				this.cacheData();
				streamContainer.getBaseStream().setPosition(oldPosition);
			}

			if (bnewStream)
			{
				streamContainer.setLength(0);
				streamContainer.seekBegin();
			}
			else
			{
				// seek to the end of the container
				streamContainer.seek(0, 2);
			}

			// saveToStream will find the base stream equals the container's and re-check caching,
			// which already holds here.
			this.saveToStream(streamContainer.getBaseStream());
		}
	}

	/**
	 * Determines whether [is same file path] [the specified file path].
	 * 
	 * @param filePath
	 *            The file path.
	 * @return <c>true</c> if [is same file path] [the specified file path]; otherwise, <c>false</c>.
	 */
	private boolean isSameFilePath(String filePath)
	{
		boolean result = false;

		if (this.streamContainer != null)
		{
			// Compares full path names as strings; differently spelled paths to one file, such as
			// through links, count as different.
			synchronized (this.streamContainer.getSyncRoot())
			{
				if (this.streamContainer instanceof FileStreamContainer)
				{
					FileStreamContainer fileStreamContaner = (FileStreamContainer) this.streamContainer;
					FileInfo currentFileInfo = new FileInfo(fileStreamContaner.getFilePath());
					FileInfo targetFileInfo = new FileInfo(filePath);

					result = StringUtils2.areEqual(currentFileInfo.getFullName(), targetFileInfo.getFullName());
				}
			}
		}
		return result;
	}

	/**
	 * Checks if source stream equals to one given.
	 * 
	 * @param stream
	 *            The stream.
	 * @return true if source equals to given stream
	 */
	boolean isSameSourceStream_internalized(Stream stream)
	{
		this.verifyNotDisposed();

		CachedProfile streamLock = CachedProfile.fromStream(stream);

		try
		{
			synchronized (streamLock.getSyncRoot())
			{
				CachedProfile diskLock[] = new CachedProfile[] { null };

				// False when the container holds no profile, including when no container is set.
				if (CachedProfile.tryGetFromContainer(this.streamContainer, diskLock))
				{
					return streamLock == diskLock[0];
				}
				else
				{
					return false;
				}
			}
		}
		finally
		{
			StreamUtils.getInstance().release(streamLock);
		}
	}

	// #endregion Utility methods
}
