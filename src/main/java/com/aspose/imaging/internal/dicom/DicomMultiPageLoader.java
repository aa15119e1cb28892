/*
 * Loads DICOM frames that are stored as embedded images of the registered file format 512, and
 * renders them through the partial ARGB path. readPageTable must run first: it builds the pages
 * array of frame offsets from the offset table after info's offset. loadFrame then copies one
 * frame's bytes into a stream container, decodes them with the registered loader and stores the
 * image on that page, replacing earlier data. loadArgb32Page reads from that stored image, so it
 * throws for a frame whose loadFrame has not run; raw loading is not supported.
 */
package com.aspose.imaging.internal.dicom;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.IImageLoader;
import com.aspose.imaging.ImageLoadersRegistry;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.DataMissmatchError;
import com.aspose.imaging.fileformats.dicom.DicomImageInfo;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.allocation.ContextHolder;
import com.aspose.imaging.internal.callbacks.LongTransform;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.PartialLoadGuard;
import com.aspose.imaging.internal.helpers.StreamFactory;
import com.aspose.imaging.internal.helpers.WriteContext;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.io.Stream;

import java.util.Iterator;

// Represents a dicom multi paged image.
class DicomMultiPageLoader extends DicomPageLoader
{
	/**
	 * Initializes a new instance of the DicomMultiPageLoader class.
	 *
	 * @param info The dicom instance info.
	 */
	public DicomMultiPageLoader(DicomImageInfo info)
	{
		super(info);
	}

	/**
	 * Reads the dicom multi page info.
	 *
	 * @param source The source stream.
	 */
	@Override
	public void readPageTable(Stream source)
	{
		source.setPosition(0);
		// Skips 4 bytes past info's offset so the stream sits on the 32-bit byte length of the
		// offset table.
		seekRelative(info.getOffset() + 4L, source);

		// A frame count of 0 is treated as one frame.
		pages = new DicomPage[info.getNumberOfFrames() == 0 ? 1 : info.getNumberOfFrames()];
		// getPosition() is evaluated before readUInt32 consumes the length, so position is the
		// first byte after the table; e.g. a length of 12 read at 100 gives 116, leaving three
		// 4-byte entries at 104..115.
		final long position = source.getPosition() + 4 + readUInt32(source);
		// With one page the entries are not read, and the single frame starts right after the
		// table.
		if (pages.length == 1)
		{
			DicomPage page = new DicomPage();
			page.setOffset(position);
			pages[0] = page;
			return;
		}

		// Each entry is a 32-bit offset relative to the table end; reading stops at the table end
		// or the stream end, and an entry beyond the declared frame count throws.
		for (int i = 0; source.getPosition() < position && source.getPosition() < source.getLength(); i++)
		{
			final long pageOffset = position + readUInt32(source);
			DicomPage page = new DicomPage();
			page.setOffset(pageOffset);
			if (i >= pages.length)
				throw new ArgumentOutOfRangeException("Page index out of range.");
			pages[i] = page;
		}
	}

	@Override
	protected void loadArgb32Page(Rectangle rectangle, int pageNumber, IPartialArgb32PixelLoader pixelLoader)
	{
		RasterImage image = ValueConverter.tryCast(pages[pageNumber].getData(), RasterImage.class);
		// 512 is the file format code of the embedded frame images
		if (image != null && image.getFileFormat() == 512L)
		{
			PartialLoadGuard pageLoader = PartialLoadGuard.getInstance();
			// The guard is keyed on the XOR of the guard's and the image's hash codes.
			pageLoader.acquire(image, pageLoader.hashCode() ^ image.hashCode());
			// The cast requires pixelLoader to implement LongTransform; transform(1) gives the
			// sample count the context uses to return the chunk rectangle.
			int samples = (int) ((LongTransform) pixelLoader).transform(1);
			Rectangle pageRectangle = getContext().acquire(samples, rectangle, this);
			try
			{
				// The requested rectangle is split against that chunk rectangle, and each piece is
				// loaded from the stored image in turn.
				Iterator iterator = WriteContext.split(rectangle, pageRectangle).iterator();
				try
				{
					while (iterator.hasNext())
					{
						pageLoader.loadPartialPixels(image, (Rectangle) iterator.next(), pixelLoader);
					}
				}
				finally
				{
					if (ValueConverter.isInstance(iterator, IDisposable.class))
					{
						((IDisposable) iterator).dispose();
					}
				}
			}
			finally
			{
				// The context is released even when a piece fails to load.
				getContext().release(this);
			}
		}
		else
		{
			throw new DataMissmatchError("The Decoder data is missing");
		}
	}

	@Override
	protected void loadRawPage(Rectangle rectangle, int pageNumber, IPartialRawDataLoader rawDataLoader)
	{
		// The base load() routes here only when requiresRawData() is true, and this class keeps
		// its false result.
		throw new NotSupportedException();
	}

	/**
	 * Loads a frame from the source stream.
	 *
	 * @param source The source stream.
	 * @param frame The frame index.
	 * @param options The load options.
	 */
	@Override
	public void loadFrame(Stream source, int frame, LoadOptions options)
	{
		source.setPosition(0);
		// Skips 4 bytes past the frame offset; the next 32-bit value is read and discarded.
		seekRelative(pages[frame].getOffset() + 4, source);

		readUInt32(source);
		// The frame is taken to run from here to 8 bytes before the stream end, and copyBytes also
		// stops at the stream end.
		long pageSize = source.getLength() - source.getPosition() - 8;

		StreamContainer output = StreamFactory.create(pageSize);
		copyBytes(source, output, pageSize);

		IImageLoader loader =
			ImageLoadersRegistry.getFirstSupportedDescriptorByFileFormat(512L)
				.createInstance();
		// A loader that holds a buffer context gets this loader's context before decoding.
		if (ValueConverter.isInstance2(loader, ContextHolder.class))
		{
			((ContextHolder) loader).pack(getContext());
		}

		RasterImage image = (RasterImage) loader.load(output, new LoadOptions());
		// The image gets the container holding its bytes, plus this loader's context.
		image.attachStreamContainer(output);
		image.assignContext(getContext(), false);

		// Data left by an earlier loadFrame call for the same frame is disposed before it is
		// replaced.
		IDisposable disposable = ValueConverter.tryCast(pages[frame].getData(), IDisposable.class);
		if (disposable != null)
			disposable.dispose();

		pages[frame].setData(image);
	}
}
