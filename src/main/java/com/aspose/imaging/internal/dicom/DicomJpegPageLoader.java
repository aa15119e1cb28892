/*
 * Finds JPEG-compressed frames inside DICOM pixel data, decodes each one with the registered
 * loader for file format code 8, and serves ARGB pixels from the decoded image one tile at a time.
 * readPageTable fills the pages array with fragment offsets taken from the offset table. loadFrame
 * stores the decoded RasterImage as the page data, and loadArgb32Page reads that data, so
 * loadFrame must run for a page first. Raw-data loading is not supported.
 */
package com.aspose.imaging.internal.dicom;

import com.aspose.imaging.IImageLoader;
import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.ImageLoadersRegistry;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.DataMissmatchError;
import com.aspose.imaging.fileformats.dicom.DicomImageInfo;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.allocation.ContextHolder;
import com.aspose.imaging.internal.callbacks.LongTransform;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.exceptions.JpegColorModelException;
import com.aspose.imaging.internal.jpeg.JpegLoadOptions;
import com.aspose.imaging.internal.helpers.PartialLoadGuard;
import com.aspose.imaging.internal.helpers.RectangleTiler;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.io.Stream;

import java.util.Iterator;

class DicomJpegPageLoader extends DicomPageLoader
{
	public DicomJpegPageLoader(DicomImageInfo info)
	{
		super(info);
	}

	@Override
	public void readPageTable(final Stream htmlTempPath)
	{
		// The position is reset to 0 so that the relative seek that follows is measured from the
		// start of the stream.
		htmlTempPath.setPosition(0);
		seekRelative(info.getOffset() + 4, htmlTempPath);
		// A frame count of zero is treated as one page.
		pages = new DicomPage[info.getNumberOfFrames() == 0 ? 1 : info.getNumberOfFrames()];
		// getPosition is evaluated before readUInt32 consumes the length field, so the added 4
		// covers that field; for example, a position of 132 and a length of 8 give a table end of
		// 144.
		final long announcedTableSize = htmlTempPath.getPosition() + 4 + readUInt32(htmlTempPath);
		if (pages.length == 1)
		{
			// Read the whole table as single page
			final DicomPage pageInfo = new DicomPage();
			// With a single page, its data starts right after the offset table, and the table
			// entries are not read.
			pageInfo.setOffset(announcedTableSize);
			pages[0] = pageInfo;
			return;
		}

		int index = 0;
		// Each pass consumes one 4-byte table entry, and the loop stops at the end of the table or
		// the end of the stream, whichever comes first.
		while (htmlTempPath.getPosition() < announcedTableSize && htmlTempPath.getPosition() < htmlTempPath.getLength())
		{
			// Entries are relative to the table end, so with the table ending at 144, an entry of
			// 0 maps to offset 144.
			final long announcedFragmentOffset = readUInt32(htmlTempPath) + announcedTableSize;
			// Each offset table entry starts another frame
			final DicomPage pageInfo = new DicomPage();
			pageInfo.setOffset(announcedFragmentOffset);
			// A table with more entries than frames throws instead of overrunning pages.
			if (index >= pages.length)
			{
				throw new ArgumentOutOfRangeException("Page index out of range.");
			}

			pages[index++] = pageInfo;
		}
	}

	@Override
	protected void loadArgb32Page(Rectangle pageRect, int pageNum, IPartialArgb32PixelLoader dataLoader)
	{
		final RasterImage rasterData = ValueConverter.<RasterImage>tryCast(pages[pageNum].getData(), RasterImage.class);
		// Page data that is absent, not a RasterImage, or of a format other than 8 falls through
		// to the DataMissmatchError below.
		if (rasterData != null && rasterData.getFileFormat() == 8L)
		{
			final PartialLoadGuard guard = PartialLoadGuard.getInstance();
			guard.acquire(rasterData, guard.hashCode() ^ rasterData.hashCode());

			// dataLoader must also implement LongTransform, and transform(1) gives the per-pixel
			// cost used to size the allocation.
			final int bufferSize = (int)((LongTransform)dataLoader).transform(1);

			// The context returns a tile size that fits the budget, and RectangleTiler splits
			// pageRect into tiles of that size, which are loaded one after another.
			Rectangle allocation = getContext().allocate(bufferSize, pageRect, this);

			try
			{
				final Iterator iterator = RectangleTiler.split(pageRect, allocation).iterator();
				try
				{
					while (iterator.hasNext())
					{
						guard.loadPartialPixels(rasterData, (Rectangle) iterator.next(), dataLoader);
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
				// The context allocation is released even when tiling or pixel loading throws.
				getContext().release(this);
			}
		}
		else
		{
			throw new DataMissmatchError("The Decoder data is missing");
		}
	}

	@Override
	protected void loadRawPage(Rectangle pageRect, int pageNum, IPartialRawDataLoader dataLoader)
	{
		throw new com.aspose.imaging.internal.Exceptions.NotSupportedException();
	}

	@Override
	public void loadFrame(Stream htmlTempPath, int index, LoadOptions loadOptions)
	{
		htmlTempPath.setPosition(0);
		// Seeking to the page offset plus 4 and then reading one 4-byte length leaves the stream
		// at offset plus 8, where the fragment bytes start.
		seekRelative(pages[index].getOffset() + 4, htmlTempPath);
		// Skip the fragment length
		readUInt32(htmlTempPath);
		StreamContainer embeddedStream = new StreamContainer(htmlTempPath);
		IImageLoader loader = ImageLoadersRegistry.getFirstSupportedDescriptorByFileFormat(8L).createInstance();
		// A loader that holds a context is given this loader's context so that its allocations
		// share the same budget.
		if (ValueConverter.isInstance2(loader,ContextHolder.class))
		{
			((ContextHolder)loader).setContext(getContext());
		}

		try
		{
			RasterImage decompressed = (RasterImage) loader.load(embeddedStream, null);
			decompressed.setContext(getContext(), false);
			pages[index].setData(decompressed);
		}
		catch (JpegColorModelException ex)
		{
			// On a color-model failure, the load is retried with an explicit JPEG color type for
			// three photometric interpretations; any other value retries with default
			// JpegLoadOptions.
			JpegLoadOptions jpegLoadOptions = new JpegLoadOptions();
			// Try to set explicit JPEG color type
			String photometricInterpretation = info.getPhotoInterpretation();
			if ("RGB".equals(photometricInterpretation))
			{
				jpegLoadOptions.setColorType(4);
			}
			else if ("MONOCHROME2".equals(photometricInterpretation))
			{
				jpegLoadOptions.setColorType(0);
			}
			else if ("YBR_PARTIAL_420".equals(photometricInterpretation))
			{
				jpegLoadOptions.setColorType(1);
			}

			RasterImage decompressed = (RasterImage)loader.load(embeddedStream, jpegLoadOptions);
			decompressed.setContext(getContext(), false);
			pages[index].setData(decompressed);
		}
	}
}
