/*
 * Registers zip entries and streams as data sources, keeps them in three maps, and answers memory
 * checks across all of them. A zip entry becomes a ZipEntrySource and a non-seekable stream
 * becomes a BufferedStreamSource. Each of these gets a MemoryCheck that calls hasCapacityFor,
 * which compares the summed getMemoryUsage of every registered source with the options' memory
 * limit. Sources load at registration unless lazyLoad was asked for and the options are not
 * initialized; flushPending later loads zip entries left pending. remove and dispose release
 * sources, disposing the underlying stream only for those registered with disposeWithManager, and
 * dispose also disposes the temp file service.
 */
package com.aspose.slides.internal.blob;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.IGenericDictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.blobsource.BufferedStreamSource;
import com.aspose.slides.internal.sources.StreamSource2;
import com.aspose.slides.internal.blobsource.ZipEntrySource;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.zip.ZipEntry;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public final class BlobManager implements IDisposable
{
	/**
	 * Callback given to zip entry and buffered stream sources; check answers whether
	 * requestedBytes more can be held in memory for the given source.
	 */
	public static abstract class MemoryCheck extends ConversionBase
	{
		public abstract boolean check(DataSource dataSource, long requestedBytes);
	}

	private final BlobOptions options;
	/**
	 * Shared manager over BlobOptions.DEFAULT, whose options are marked initialized, so its
	 * addEntry and addStream calls load at once even when lazyLoad is true.
	 */
	public static final BlobManager DEFAULT = new BlobManager(BlobOptions.DEFAULT);

	/**
	 * Keyed by the registered zip entry; addEntry rejects a second registration of the same key.
	 */
	private final IGenericDictionary<ZipEntry, ZipEntrySource> entries = new Dictionary<ZipEntry, ZipEntrySource>();
	/**
	 * Streams registered without disposeWithManager; remove and dispose release only their data
	 * sources and leave the stream itself to the caller.
	 */
	private final IGenericDictionary<Stream2, DataSource> streams = new Dictionary<Stream2, DataSource>();
	// Streams in this map are disposed together with the manager.
	private final IGenericDictionary<Stream2, DataSource> ownedStreams = new Dictionary<Stream2, DataSource>();

	/**
	 * Builds its own options, sharing one error handler with the temp file service; the
	 * initialized flag starts false, so lazyLoad requests are honoured.
	 */
	public BlobManager()
	{
		ErrorHandler errorHandler = new DefaultErrorHandler();
		ITempFileInfo tempFileInfo = new TempFileInfo();
		TempFileService tempFileService = new TempFileService(errorHandler, tempFileInfo);
		this.options = new BlobOptions(errorHandler, tempFileService);
	}

	public BlobManager(BlobOptions options)
	{
		if (options == null)
		{
			throw new ArgumentNullException("options");
		}
		this.options = options;
	}

	public DataSource fromBytes(byte[] bytes)
	{
		return ByteArraySource.create(bytes);
	}

	public DataSource addEntry(ZipEntry zipEntry)
	{
		return addEntry(zipEntry, false);
	}

	public DataSource addEntry(ZipEntry zipEntry, boolean lazyLoad)
	{
		// Duplicates are rejected before any source is built, so the first registration stays
		// intact.
		if (entries.containsKey(zipEntry))
		{
			throw new ArgumentException("Already registered", "zipEntry");
		}
		ZipEntrySource zipSource = new ZipEntrySource(zipEntry, this.options, new MemoryCheck(){
			@Override
			public String getDelegateId() {
				return "Aspose.Foundation.Blob.BlobManager.CanDownloadInMemoryHandler(Aspose.Foundation.Blob.IBlobHandler,ulong)";
			}

			@Override
			public boolean check(DataSource dataSource, long capacityRequested)
			{
				return BlobManager.this.hasCapacityFor(dataSource, capacityRequested);
			}

		});
		// The entry is registered before load, so any memory check made while it loads already
		// counts this source's own usage.
		entries.addItem(zipEntry, zipSource);
		// Loads now unless lazyLoad is set and the options are not initialized; a deferred entry
		// is loaded later by flushPending. For example, lazyLoad=true with BlobOptions.DEFAULT
		// still loads here.
		if (!lazyLoad || this.options.isInitialized())
		{
			zipSource.load();
		}
		return zipSource;
	}

	public DataSource addStream(Stream2 stream)
	{
		return addStream(stream, false);
	}

	public DataSource addStream(Stream2 stream, boolean lazyLoad)
	{
		return addStream(stream, lazyLoad, false);
	}

	public DataSource addStream(Stream2 stream, boolean lazyLoad, boolean disposeWithManager)
	{
		// Checking both maps keeps a stream from being registered twice, whether owned or not.
		if (streams.containsKey(stream) || ownedStreams.containsKey(stream))
		{
			throw new ArgumentException("Already registered", "stream");
		}
		DataSource result;
		// Only non-seekable streams are buffered and memory-checked; a seekable stream is wrapped
		// in StreamSource2 with no memory check and no load.
		if (!stream.canSeek())
		{
			BufferedStreamSource dataSource = new BufferedStreamSource(stream, this.options, new MemoryCheck(){
				@Override
				public String getDelegateId() {
					return "Aspose.Foundation.Blob.BlobManager.CanDownloadInMemoryHandler(Aspose.Foundation.Blob.IBlobHandler,ulong)";
				}

				@Override
				public boolean check(DataSource dataSource, long capacityRequested)
				{
					return BlobManager.this.hasCapacityFor(dataSource, capacityRequested);
				}

			});
			// Unlike addEntry, the source is loaded before it enters a map, so its own usage is
			// not yet part of the sum in hasCapacityFor.
			if (!lazyLoad || this.options.isInitialized())
			{
				dataSource.load();
			}
			result = dataSource;
		}
		else
		{
			result = new StreamSource2(stream);
			// Lazy loading has no effect on a seekable stream; the request only produces a
			// warning.
			if (lazyLoad)
			{
				this.options.getErrorHandler().warning("Attempt to lazy load seekable stream");
			}
		}
		if (disposeWithManager)
		{
			ownedStreams.addItem(stream, result);
		}
		else
		{
			streams.addItem(stream, result);
		}
		return result;
	}

	/**
	 * Looks the source up by reference in entries, then streams, then ownedStreams, and acts only
	 * on the first match; a source that is not registered, or null, changes nothing.
	 */
	public void remove(DataSource dataSource)
	{
		Iterator<KeyValuePair<ZipEntry, ZipEntrySource>> entryIterator = entries.iterator();
		try
		{
			while (entryIterator.hasNext())
			{
				KeyValuePair<ZipEntry, ZipEntrySource> pair = entryIterator.next();
				if (dataSource == pair.getValue())
				{
					pair.getValue().dispose();
					// Returning right after the removal means the iterator is never advanced over
					// the changed map.
					entries.removeItemByKey(pair.getKey());
					return;
				}
			}
		}
		finally
		{
			if (TypeChecks.isInstance(entryIterator, IDisposable.class))
			{
				((IDisposable) entryIterator).dispose();
			}
		}
		Iterator<KeyValuePair<Stream2, DataSource>> streamIterator = streams.iterator();
		try
		{
			while (streamIterator.hasNext())
			{
				KeyValuePair<Stream2, DataSource> pair = streamIterator.next();
				if (dataSource == pair.getValue())
				{
					pair.getValue().dispose();
					streams.removeItemByKey(pair.getKey());
					return;
				}
			}
		}
		finally
		{
			if (TypeChecks.isInstance(streamIterator, IDisposable.class))
			{
				((IDisposable) streamIterator).dispose();
			}
		}
		Iterator<KeyValuePair<Stream2, DataSource>> ownedIterator = ownedStreams.iterator();
		try
		{
			while (ownedIterator.hasNext())
			{
				KeyValuePair<Stream2, DataSource> pair = ownedIterator.next();
				if (dataSource == pair.getValue())
				{
					// Only owned streams have the underlying stream disposed as well, before their
					// data source.
					pair.getKey().dispose();
					pair.getValue().dispose();
					ownedStreams.removeItemByKey(pair.getKey());
					return;
				}
			}
		}
		finally
		{
			if (TypeChecks.isInstance(ownedIterator, IDisposable.class))
			{
				((IDisposable) ownedIterator).dispose();
			}
		}
	}

	@Override
	public void dispose()
	{
		Iterator<KeyValuePair<ZipEntry, ZipEntrySource>> entryIterator = entries.iterator();
		try
		{
			while (entryIterator.hasNext())
			{
				entryIterator.next().getValue().dispose();
			}
		}
		finally
		{
			if (TypeChecks.isInstance(entryIterator, IDisposable.class))
			{
				((IDisposable) entryIterator).dispose();
			}
		}

		Iterator<KeyValuePair<Stream2, DataSource>> streamIterator = streams.iterator();
		try
		{
			while (streamIterator.hasNext())
			{
				streamIterator.next().getValue().dispose();
			}
		}
		finally
		{
			if (TypeChecks.isInstance(streamIterator, IDisposable.class))
			{
				((IDisposable) streamIterator).dispose();
			}
		}

		Iterator<KeyValuePair<Stream2, DataSource>> ownedIterator = ownedStreams.iterator();
		try
		{
			while (ownedIterator.hasNext())
			{
				KeyValuePair<Stream2, DataSource> pair = ownedIterator.next();
				pair.getKey().dispose();
				pair.getValue().dispose();
			}
		}
		finally
		{
			if (TypeChecks.isInstance(ownedIterator, IDisposable.class))
			{
				((IDisposable) ownedIterator).dispose();
			}
		}

		// The temp file service comes from the options, so every manager built on
		// BlobOptions.DEFAULT, BlobManager.DEFAULT included, disposes the same shared service
		// here.
		this.options.getTempFileService().dispose();
	}

	public ITempFileService getTempFileService()
	{
		return this.options.getTempFileService();
	}

	/**
	 * Loads each zip entry still pending after a lazy addEntry; buffered streams are not covered.
	 * TempFileHandle.open calls this before writing over the file its source stream reads.
	 */
	public void flushPending()
	{
		Iterator<KeyValuePair<ZipEntry, ZipEntrySource>> entryIterator = entries.iterator();
		try
		{
			while (entryIterator.hasNext())
			{
				KeyValuePair<ZipEntry, ZipEntrySource> pair = entryIterator.next();
				if (pair.getValue().isPending())
				{
					pair.getValue().load();
				}
			}
		}
		finally
		{
			if (TypeChecks.isInstance(entryIterator, IDisposable.class))
			{
				((IDisposable) entryIterator).dispose();
			}
		}
	}

	/**
	 * Sums getMemoryUsage over all registered sources and checks that the sum plus the request
	 * stays within the memory limit; targetDataSource plays no part. Example: with a limit of
	 * 1073741824 and 1000000000 in use, a request of 100000000 gives 1100000000, which is over the
	 * limit, so the result is false; a request of 73741824 fits exactly and gives true.
	 */
	private boolean hasCapacityFor(DataSource targetDataSource, long capacityRequested)
	{
		long capacityInUse = 0;
		Iterator<DataSource> streamIterator = streams.getValues().iterator();
		try
		{
			while (streamIterator.hasNext())
			{
				capacityInUse += streamIterator.next().getMemoryUsage();
			}
		}
		finally
		{
			if (TypeChecks.isInstance(streamIterator, IDisposable.class))
			{
				((IDisposable) streamIterator).dispose();
			}
		}

		Iterator<DataSource> ownedIterator = ownedStreams.getValues().iterator();
		try
		{
			while (ownedIterator.hasNext())
			{
				capacityInUse += ownedIterator.next().getMemoryUsage();
			}
		}
		finally
		{
			if (TypeChecks.isInstance(ownedIterator, IDisposable.class))
			{
				((IDisposable) ownedIterator).dispose();
			}
		}

		Iterator<ZipEntrySource> entryIterator = entries.getValues().iterator();
		try
		{
			while (entryIterator.hasNext())
			{
				capacityInUse += entryIterator.next().getMemoryUsage();
			}
		}
		finally
		{
			if (TypeChecks.isInstance(entryIterator, IDisposable.class))
			{
				((IDisposable) entryIterator).dispose();
			}
		}

		return this.options.getMemoryLimit() >= capacityInUse + capacityRequested;
	}

}
