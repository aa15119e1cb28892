/*
 * Hands out scratch streams kept in memory or in temp files, within optional byte limits. Each one
 * is a SwappableStream, registered in a static list and returned inside an OffsetStream that owns
 * it. Disposing that OffsetStream disposes the SwappableStream, which removes itself from the
 * list. The memory and disk totals are sums over that list. Every write or length change passes
 * through ensureCapacity, which can move an in-memory stream to disk or refuse disk growth.
 */
package com.aspose.slides.internal.buffering;

import com.aspose.slides.exceptions.OutOfMemoryException;
import com.aspose.slides.internal.io.EexecBase;
import com.aspose.slides.internal.io.FileStreamFactory;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.UniqueId;

public class StreamAllocator
{
	/**
	 * Registry of live streams; allocate adds entries, and SwappableStream.dispose removes them.
	 */
	private static final com.aspose.slides.Collections.Generic.List<SwappableStream> openStreams =
			new com.aspose.slides.Collections.Generic.List<SwappableStream>();
	/**
	 * A limit of 0 disables its check throughout this class.
	 */
	private static int memoryLimit;
	private static int diskLimit;
	// 0 = memory with disk fallback, 1 = disk only, 2 = memory only
	private static int storageMode;
	private static String tempDirectory = EexecBase.getTempPath();
	/**
	 * While false, ensureCapacity does nothing, so streams grow without limit checks or migration.
	 */
	private static boolean reallocationEnabled;

	public static long getMemoryAllocated()
	{
		long total = 0;
		// Sums tracked lengths rather than live inner lengths; memory streams tracking 100 and 300
		// bytes give 400.
		for (SwappableStream item : openStreams)
		{
			// storage kind 0 = in memory
			if (item.getStorageKind() == 0)
			{
				total += item.getTrackedLength();
			}
		}

		return total;
	}

	public static long getDiskAllocated()
	{
		long total = 0;
		for (SwappableStream item : openStreams)
		{
			// storage kind 1 = on disk
			if (item.getStorageKind() == 1)
			{
				total += item.getTrackedLength();
			}
		}

		return total;
	}

	public static int getMemoryLimit()
	{
		return memoryLimit;
	}

	public static int getStorageMode()
	{
		return storageMode;
	}

	public static OffsetStream allocate(long length)
	{
		SwappableStream owned = null;

		if (storageMode == 2 || storageMode == 0)
		{
			// Example: with limit 1000, 600 already allocated and a request for 500, 1100 exceeds
			// the limit, so mode 0 falls through to disk and mode 2 throws.
			if ((memoryLimit == 0) || (getMemoryAllocated() + length <= memoryLimit))
			{
				try
				{
					owned = new SwappableStream(new MemoryStream2(), 0);
					// The wrapper starts with a tracked length of 0, so this call goes through
					// ensureCapacity. It is registered only after it succeeds.
					owned.setLength(length);

					openStreams.addItem(owned);

				}
				catch (RuntimeException e)
				{
					if (owned != null)
					{
						owned.dispose();
						owned = null;
					}

					// In mode 0 the memory failure is swallowed and owned stays null, so the disk
					// branch below runs.
					if (storageMode == 2)
					{
						throw e;
					}
				}
			}
			else if (storageMode == 2)
			{
				throw new OutOfMemoryException(
						StringUtil.format("Cannot allocate {0} bytes in-memory as upper limit has reached.", length));
			}
		}

		if (owned == null && (storageMode == 1 || storageMode == 0))
		{
			Stream2 diskStream = createDiskStream(length);
			try
			{
				owned = new SwappableStream(diskStream, 1);
				openStreams.addItem(owned);
			}
			catch (RuntimeException e)
			{
				if (owned != null)
				{
					owned.dispose();
				}

				diskStream.dispose();
				throw e;
			}
		}

		// Ownership is passed on, so disposing the result disposes the wrapper. For a storage mode
		// other than 0, 1 or 2, owned is null here and the OffsetStream constructor throws.
		return new OffsetStream(owned, true);
	}

	private static Stream2 createDiskStream(long length)
	{
		Stream2 stream = null;

		// The disk limit is checked before any file is created.
		if (diskLimit != 0 && getDiskAllocated() + length > diskLimit)
		{
			throw new OutOfMemoryException(
					StringUtil.format("Cannot allocate {0} bytes on disk as upper limit has reached.", length));
		}

		String path = null;

		try
		{
			// Tries new unique names until one does not exist yet in the temp directory.
			do
			{
				path = EexecBase.combine(tempDirectory, StringUtil.concat(UniqueId.getCurrentId().toString(), ".tmp"));
			}
			while (FileStreamFactory.exists(path));

			stream = FileStreamFactory.create(path);
			stream.setLength(length);
		}
		catch (RuntimeException e)
		{
			if (stream != null)
			{
				stream.dispose();
			}

			throw e;
		}

		return stream;
	}

	private static void unregister(SwappableStream stream)
	{
		openStreams.removeItem(stream);
	}

	private static void ensureCapacity(SwappableStream stream, long length)
	{
		// Growth is measured against the tracked length: tracking 100 and growing to 150 needs 50
		// more bytes.
		long additionalLength = length - stream.getTrackedLength();
		if (reallocationEnabled && additionalLength > 0)
		{
			if (stream.getStorageKind() == 0)
			{
				if (getMemoryLimit() != 0 && getMemoryAllocated() + additionalLength > getMemoryLimit())
				{
					// Move the in-memory content to a disk stream
					Stream2 newStream = createDiskStream(stream.getLength());
					try
					{
						// Copying moves the position, so it is saved first and restored on the new
						// stream after replaceStream disposes the memory stream.
						long d = stream.getPosition();
						stream.seek(0, 0);
						copyAll(stream, newStream);

						newStream.setPosition(0);
						stream.replaceStream(newStream, 1);
						newStream.setPosition(d);
					}
					catch (RuntimeException e)
					{
						newStream.dispose();
						throw e;
					}
				}
			}
			else if (diskLimit != 0 && getDiskAllocated() + additionalLength > diskLimit)
			{
				throw new OutOfMemoryException(StringUtil.format(
						"Cannot perform reallocate for additional {0} bytes on disk as upper limit has reached.",
						additionalLength));
			}
		}
	}

	private static void copyAll(Stream2 source, Stream2 destination)
	{
		final int bufsize = 0x1000;
		copyChunked(source, destination, bufsize, source.getLength());
	}

	/**
	 * Copies until maxc bytes are done or a read returns 0: 10000 bytes with a 4096 buffer take
	 * reads of 4096, 4096 and 1808. A maxc of 0 gives an empty buffer and no reads.
	 */
	private static void copyChunked(Stream2 source, Stream2 destination, int bufsize, long maxc)
	{
		final byte[] buffer = new byte[(int) Math.min(bufsize, maxc)];
		long totalc = maxc;
		int c;
		while (totalc > 0 && (c = source.read(buffer, 0, (int) MathHelper.min(buffer.length, totalc))) > 0)
		{
			destination.write(buffer, 0, c);
			totalc -= c;
		}
	}

	/**
	 * Forwards to an inner stream that can be swapped between memory and disk. It tracks the
	 * length last accounted for by ensureCapacity.
	 */
	private static final class SwappableStream extends Stream2
	{
		private int storageKind;
		private long trackedLength;
		private Stream2 innerStream;

		public SwappableStream(Stream2 inner, int storage)
		{
			innerStream = inner;
			storageKind = storage;
			trackedLength = innerStream.getLength();
		}

		public int getStorageKind()
		{
			return storageKind;
		}

		public long getTrackedLength()
		{
			return trackedLength;
		}

		@Override
		public long getLength()
		{
			return innerStream.getLength();
		}

		@Override
		public boolean canRead()
		{
			return innerStream.canRead();
		}

		@Override
		public boolean canSeek()
		{
			return innerStream.canSeek();
		}

		@Override
		public boolean canWrite()
		{
			return innerStream.canWrite();
		}

		@Override
		public long getPosition()
		{
			return innerStream.getPosition();
		}

		@Override
		public void setPosition(long value)
		{
			innerStream.setPosition(value);
		}

		public void replaceStream(Stream2 newStream, int newStorageKind)
		{
			disposeInnerStream();
			innerStream = newStream;
			storageKind = newStorageKind;
		}

		@Override
		public void write(byte[] bytes, int offset, int count)
		{
			int writeSize = 0;
			if (bytes != null)
			{
				// Invalid arguments count as zero bytes of growth for the capacity check.
				if (offset >= 0 && count >= 0 && offset + count <= bytes.length)
				{
					writeSize = count;
				}
			}

			// Writing 20 bytes at position 90 into a 100-byte stream gives max(110, 100) = 110.
			long newL = MathHelper.max((getPosition() + writeSize), getLength());
			ensureCapacity(this, newL);
			innerStream.write(bytes, offset, count);
			// The tracked length is updated only after the write succeeds.
			trackedLength = newL;
		}

		@Override
		public void writeByte(byte value)
		{
			long newL = MathHelper.max((getPosition() + 1), getLength());
			ensureCapacity(this, newL);
			innerStream.writeByte(value);
			trackedLength = newL;
		}

		@Override
		public void flush()
		{
			innerStream.flush();
		}

		@Override
		public int read(byte[] bytes, int offset, int count)
		{
			return innerStream.read(bytes, offset, count);
		}

		@Override
		public long seek(long offset, int origin)
		{
			return innerStream.seek(offset, origin);
		}

		@Override
		public void setLength(long value)
		{
			// Setting the current length again skips the capacity check entirely.
			if (value != innerStream.getLength())
			{
				ensureCapacity(this, value);
				innerStream.setLength(value);
				trackedLength = value;
			}
		}

		@Override
		protected void dispose(boolean disposing)
		{
			if (disposing)
			{
				try
				{
					disposeInnerStream();
				}
				finally
				{
					// Unregistering sits in finally, so the entry is removed even if closing the
					// inner stream throws.
					StreamAllocator.unregister(this);
				}
			}

			super.dispose(disposing);
		}

		private void disposeInnerStream()
		{
			innerStream.dispose();
		}
	}
}
