package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.IO.DirectoryNotFoundException;
import com.aspose.imaging.internal.allocation.AllocatorFactory;
import com.aspose.imaging.internal.file.DirectoryUtils;
import com.aspose.imaging.internal.file.FileUtils;
import com.aspose.imaging.internal.file.PathResolver;
import com.aspose.imaging.internal.conversion.Guid;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

/**
 * Allocates tracked streams in memory or on disk and controls memory and disk consumption.
 */
public final class StreamFactory
{
	/**
	 * Enumerates possible kinds of data storage.
	 */
	private static final class StorageKind extends com.aspose.imaging.system.Enum
	{
		/**
		 * In-memory stream kind.
		 */
		static final int IN_MEMORY = 0;
		/**
		 * On-disk stream kind.
		 */
		static final int ON_DISK = 1;
		static 
		{ 
			com.aspose.imaging.system.Enum.register(new StorageKindDefinition());
		} 
		/**
		 * Stream kinds enumerator's definition.
		 */
		private static final class StorageKindDefinition extends com.aspose.imaging.system.Enum.SimpleEnum 
		{
			private StorageKindDefinition() 
			{
				super (StorageKind.class,Integer.class);
				addConstant("InMemory", (long) IN_MEMORY);
				addConstant("OnDisk", (long) ON_DISK);
			}
		} 
	};

	/**
	 * All limits and settings are static and shared by every allocation. A limit of 0 means
	 * unlimited.
	 */
	private static boolean reallocationEnabled;
	private static int memoryLimit;
	private static int diskLimit;
	private static int mode;
	private static String tempDirectory = PathResolver.getDefaultTempDirectory();
	/**
	 * Every live tracked stream, in memory or on disk. Usage totals are recomputed from this list
	 * on each call, so a stream counts only while it is in the list.
	 */
	private static final List<TrackedStream> streams = new List<TrackedStream>();

	private StreamFactory()
	{
	}

	/**
	 * Gets a value indicating whether an in-memory stream is moved to disk when it grows past the memory limit.
	 */
	public static boolean isReallocationEnabled()
	{
		return reallocationEnabled;
	}

	/**
	 * Sets a value indicating whether an in-memory stream is moved to disk when it grows past the memory limit.
	 * 
	 * @param value
	 *            the reallocationEnabled to set
	 */
	public static void setReallocationEnabled(boolean value)
	{
		reallocationEnabled = value;
	}

	/**
	 * Gets the directory in which on-disk streams are created.
	 * 
	 * @return the tempDirectory
	 */
	public static String getTempDirectory()
	{
		return tempDirectory;
	}

	/**
	 * Sets the directory in which on-disk streams are created.
	 *
	 * @param value
	 *            the tempDirectory to set
	 */
	public static void setTempDirectory(String value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}

		if (!DirectoryUtils.directoryExists(value))
		{
			throw new DirectoryNotFoundException(StringUtils.format("The specified directory '{0}' does not exist.", new Object[]{value}));
		}

		tempDirectory = value;
	}

	/**
	 * Gets the total tracked length of in-memory streams.
	 * 
	 * @return the Memory usage
	 */
	public static long getMemoryUsage()
	{
		long memoryUsage = 0;
		for (TrackedStream s : streams)
		{
			if (s.getKind() == StorageKind.IN_MEMORY)
			{
				// Sums the lengths last recorded by each tracker, not the current lengths of the
				// underlying streams.
				memoryUsage += s.getTrackedLength();
			}
		}

		return memoryUsage;
	}

	/**
	 * Gets the total tracked length of on-disk streams.
	 * 
	 * @return the Disk usage
	 */
	public static long getDiskUsage()
	{
		long diskUsage = 0;
		for (TrackedStream s : streams)
		{
			if (s.getKind() == StorageKind.ON_DISK)
			{
				diskUsage += s.getTrackedLength();
			}
		}

		return diskUsage;
	}

	/**
	 * Gets the memory limit.
	 * 
	 * @return the memoryLimit
	 */
	public static int getMemoryLimit()
	{
		return memoryLimit;
	}

	/**
	 * Sets the memory limit.
	 * 
	 * @param value
	 *            the memoryLimit to set
	 */
	public static void setMemoryLimit(int value)
	{
		memoryLimit = value;
	}

	/**
	 * Gets the disk limit.
	 * 
	 * @return the diskLimit
	 */
	public static int getDiskLimit()
	{
		return diskLimit;
	}

	/**
	 * Sets the disk limit.
	 * 
	 * @param value
	 *            the diskLimit to set
	 */
	public static void setDiskLimit(int value)
	{
		diskLimit = value;
	}

	/**
	 * Gets the current allocation mode: 0 tries memory first and falls back to disk, 1 uses disk only, 2 uses memory only.
	 * 
	 * @return the mode
	 */
	public static int getMode()
	{
		return mode;
	}

	/**
	 * Sets the current allocation mode: 0 tries memory first and falls back to disk, 1 uses disk only, 2 uses memory only.
	 * 
	 * @param value
	 *            the mode to set
	 */
	public static void setMode(int value)
	{
		mode = value;
	}

	/**
	 * Resets memory and disk limits, sets mode 0, restores the default temporary path and disables reallocation.
	 */
	public static void reset()
	{
		memoryLimit = 0;
		diskLimit = 0;
		mode = 0;
		tempDirectory = PathResolver.getDefaultTempDirectory();
		reallocationEnabled = false;
	}

	public static StreamContainer allocate(long length)
	{
		return allocateWithMode(length, mode);
	}

	/**
	 * Allocates a stream, using disk instead of memory when the shared allocator cannot provide length plus limit bytes.
	 */
	public static StreamContainer allocateWithLimit(long length, long limit)
	{
		int mode = getMode();
		if (mode == 0 || mode == 2)
		{
			// Requires headroom of limit bytes beyond length. In mode 1 the check is skipped.
			if (AllocatorFactory.getSharedAllocator(0).canAllocate(length + limit))
			{
				return allocate(length);
			}

			if (mode == 0)
			{
				// Mode 0 falls back explicitly to disk-only, because allocate(length) would try
				// memory again first.
				return allocateWithMode(length, 1);
			}

			throw new OutOfMemoryError(StringUtils.format("Cannot allocate {0} bytes in-memory as upper limit has reached.", new Object[]{length}));
		}
		return allocate(length);
	}

	/**
	 * Allocates a stream with a given length on an appropriate storage (in-memory or on-disk) depending on the given mode.
	 * 
	 * @param length
	 *            Length of the stream.
	 * @param mode
	 *            0 tries memory first and falls back to disk, 1 uses disk only, 2 uses memory only.
	 * @return the stream container
	 */
	private static StreamContainer allocateWithMode(long length, int mode)
	{
		TrackedStream trackedStream = null;
		if ((mode == 2) || (mode == 0))
		{
			// A stream that does not fit under the memory limit falls through to disk in mode 0.
			if ((memoryLimit == 0) || (getMemoryUsage() + length <= memoryLimit))
			{
				try
				{
					trackedStream = new TrackedStream(new MemoryStream(), StorageKind.IN_MEMORY);
					trackedStream.setLength(length);
					// The tracker is listed only after setLength succeeds, so a failed allocation
					// never counts toward memory usage.
					streams.addItem(trackedStream);
				}
				catch (Throwable e)
				{
					if (trackedStream != null)
					{
						trackedStream.dispose();
						trackedStream = null;
					}
					// In mode 0 any failure is dropped here and the disk branch below runs. Mode 2
					// rethrows, wrapping a checked throwable in OutOfMemoryError.
					if (mode == 2)
					{
						if (e instanceof RuntimeException)
						{
							throw (RuntimeException)e;
						}
						if (e instanceof Error)
						{
							throw (Error)e;
						}
						throw new OutOfMemoryError(e.getMessage());
					}
				}
			}
			else if (mode == 2)
			{
				throw new OutOfMemoryError(StringUtils.format("Cannot allocate {0} bytes in-memory as upper limit has reached.", new Object[]{length}));
			}
		}

		if ((trackedStream == null) && ((mode == 1) || (mode == 0)))
		{
			Stream stream = allocateOnDisk(length);
			try
			{
				trackedStream = new TrackedStream(stream, StorageKind.ON_DISK);
				streams.addItem(trackedStream);
			}
			catch (Throwable e)
			{
				if (trackedStream != null)
				{
					trackedStream.dispose();
				}
				stream.dispose();
				if (e instanceof RuntimeException)
				{
					throw (RuntimeException)e;
				}
				if (e instanceof Error)
				{
					throw (Error)e;
				}
				throw new OutOfMemoryError(e.getMessage());
			}
		}

		return new StreamContainer(trackedStream, true);
	}

	private static Stream allocateOnDisk(long length)
	{

		// Exceeding the disk limit is also reported as OutOfMemoryError.
		if ((diskLimit == 0) || (getDiskUsage() + length <= diskLimit))
		{
			Stream stream = null;
			try
			{
				// Repeats with a new random name until the name is unused, so an existing file is
				// never reused.
				do
				{
					String file = PathResolver.combine(tempDirectory, StringUtils.concat(new String[]{Guid.newGuid().toString(), ".tmp"}));
					if (!FileUtils.fileExists(file))
					{
						stream = FileUtils.create(file);
						break;
					}
				}
				while (true);

				stream.setLength(length);
				return stream;
			}
			catch (RuntimeException e)
			{
				if (stream != null)
				{
					stream.dispose();
				}
				throw e;
			}
		}
		else
		{
			throw new OutOfMemoryError(StringUtils.format("Cannot allocate {0} bytes on disk as upper limit has reached.", new Object[]{length}));
		}
	}

	/**
	 * Removes a stream from the set of tracked streams.
	 * 
	 * @param stream
	 *            Stream to remove.
	 */
	private static void remove(TrackedStream stream)
	{
		streams.removeItem(stream);
	}

	/**
	 * Moves an in-memory stream and its content to disk if the memory limit would be exceeded,
	 * or fails if the disk limit would be exceeded.
	 * 
	 * @param stream
	 *            Stream to reallocate.
	 * @param length
	 *            New length of the stream.
	 */
	private static void reallocate(TrackedStream stream, long length)
	{
		// Only growth past the last tracked length is checked. Shrinking or rewriting within that
		// length never moves or fails.
		long extra = length - stream.getTrackedLength();
		if ((reallocationEnabled) && (extra > 0))
		{
			if (stream.getKind() == StorageKind.IN_MEMORY)
			{
				if ((memoryLimit != 0) && (getMemoryUsage() + extra > memoryLimit))
				{
					// The disk file is created with the current length, not the new one. The
					// caller sets the new length after this returns. This also enforces the disk
					// limit.
					Stream nonTemporary = allocateOnDisk(stream.getLength());
					boolean nonTemporaryOk = false;
					try
					{
						long position = stream.getPosition();
						// The copy reads from the current position, so the stream is rewound
						// first. The caller's position is then restored on the disk stream.
						stream.seek(0, 0);
						copyStream(stream, nonTemporary);
						nonTemporary.setPosition(0);
						// Disposes the in-memory stream and switches the kind, so the bytes now
						// count toward disk usage.
						stream.replaceStream(nonTemporary, StorageKind.ON_DISK);
						nonTemporary.setPosition(position);
						nonTemporaryOk = true;
					}
					finally
					{
						// If the copy or swap fails, the new disk stream is disposed and the
						// stream stays in memory.
						if (!nonTemporaryOk)
						{
							nonTemporary.dispose();
						}
					}
				}
			}
			else if ((diskLimit != 0) && (getDiskUsage() + extra > diskLimit))
			{
				throw new OutOfMemoryError(StringUtils.format(
					"Cannot perform reallocate for additional {0} bytes on disk as upper limit has reached.", new Object[]{extra}));
			}
		}
	}

	private static void copyStream(Stream source, Stream destination)
	{
		copyStreamBuffered(source, destination, 8192, source.getLength());
	}

	private static void copyStreamBuffered(Stream source, Stream destination, int bufferSize, long length)
	{
		// The buffer is never larger than the data. For example, 20000 bytes with 8192 read as
		// 8192, 8192 and 3616. A length of 0 gives an empty buffer and no reads.
		byte[] buffer = new byte[(int)MathUtils.min(bufferSize, length)];
		int rc = 0;
		// Stops early if the source returns no more data before length bytes are read.
		while ((length > 0) && ((rc = source.read(buffer, 0, MathUtils.min(buffer.length, (int)length))) > 0))
		{
			destination.write(buffer, 0, rc);
			length -= rc;
		}
	}

	/**
	 * Tracks the length and storage kind of an underlying stream.
	 */
	private static final class TrackedStream extends Stream 
	{
		private Stream stream;
		private int kind;
		
		private long trackedLength;

		TrackedStream(Stream stream, int kind)
		{
			this.stream = stream;
			this.kind = kind;
			this.trackedLength = this.stream.getLength();
		}

		int getKind()
		{
			return this.kind;
		}

		long getTrackedLength()
		{
			return this.trackedLength;
		}

		@Override
		public long getLength()
		{
			return this.stream.getLength();
		}

		@Override
		public boolean canRead()
		{
			return this.stream.canRead();
		}

		@Override
		public boolean canSeek()
		{
			return this.stream.canSeek();
		}

		@Override
		public boolean canWrite()
		{
			return this.stream.canWrite();
		}

		@Override
		public long getPosition()
		{
			return this.stream.getPosition();
		}

		@Override
		public void setPosition(long value)
		{
			this.stream.setPosition(value);
		}

		void replaceStream(Stream newStream, int newKind)
		{
			closeStream();
			this.stream = newStream;
			this.kind = newKind;
		}

		@Override
		public void write(byte[] buf, int offset, int length)
		{
			// Invalid arguments add nothing to the tracked length. The underlying stream still
			// receives the call.
			int trackedCount = ((buf != null) && (offset >= 0) && (length >= 0) && (offset + length <= buf.length)) ? length : 0;
			// For example, position 90, length 100 and 20 bytes give 110, so reallocate sees 10
			// extra bytes.
			long trackingLength = MathUtils.max(this.getPosition() + trackedCount, this.getLength());

			// Reallocation runs before the write so a move to disk happens before the bytes land.
			// The tracked length is updated only after the write succeeds.
			reallocate(this, trackingLength);
			this.stream.write(buf, offset, length);
			this.trackedLength = trackingLength;
		}

		@Override
		public void writeByte(byte value)
		{
			long trackingLength = MathUtils.max(this.getPosition() + 1, this.getLength());
			reallocate(this, trackingLength);
			this.stream.writeByte(value);
			this.trackedLength = trackingLength;
		}

		@Override
		public void flush()
		{
			this.stream.flush();
		}

		@Override
		public int read(byte[] buf, int offset, int length)
		{
			return this.stream.read(buf, offset, length);
		}

		@Override
		public long seek(long offset, int origin)
		{
			return this.stream.seek(offset, origin);
		}

		@Override
		public void setLength(long length)
		{
			// An unchanged length skips both the limit check and the resize.
			if (length != this.stream.getLength())
			{
				reallocate(this, length);
				this.stream.setLength(length);
				this.trackedLength = length;
			}
		}

		/** Closes the tracked stream and removes this tracker from the tracked streams. */
		@Override
		protected void dispose(boolean disposing)
		{
			if (disposing)
			{
				try
				{
					closeStream();
				}
				finally
				{
					// Runs in finally, so the tracker stops counting toward usage even if closing
					// throws.
					remove(this);
				}
			}

			super.dispose(disposing);
		}

		private void closeStream()
		{
			this.stream.dispose();
		}
	}
}
