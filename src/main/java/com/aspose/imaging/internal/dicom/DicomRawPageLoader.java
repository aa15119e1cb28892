/*
 * Serves uncompressed DICOM frames as raw bytes read directly from the stream, one tile of rows at
 * a time. readPageTable lays out frames end to end from the pixel-data offset. loadFrame only
 * records the stream and bytes per sample that loadRawPage later reads, so it must run before any
 * raw load. ARGB loading is not supported.
 */
package com.aspose.imaging.internal.dicom;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.coreexceptions.OperationInterruptedException;
import com.aspose.imaging.fileformats.dicom.DicomImageInfo;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.callbacks.LongTransform;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.RectangleTiler;
import com.aspose.imaging.multithreading.IInterruptMonitor;
import com.aspose.imaging.multithreading.InterruptMonitor;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.io.Stream;

import java.util.Iterator;

class DicomRawPageLoader extends DicomPageLoader
{
	/**
	 * This is the byte stride of one pixel, set by loadFrame; both buffer sizing and stream
	 * offsets are multiplied by it.
	 */
	private int bytesPerSample;
	private Stream stream;

	public DicomRawPageLoader(DicomImageInfo info)
	{
		super(info);
	}

	@Override
	public boolean requiresRawData()
	{
		return true;
	}

	@Override
	public void readPageTable(final Stream htmlTempPath)
	{
		long offset = info.getOffset();
		// The first factor is cast to long, so the whole product is computed in long; for example,
		// 512 × 512 × 1 sample × 16 bits / 8 gives 524288 bytes.
		final long frameLength = (long)info.getWidth() * info.getHeight() * info.getSamplesPerPixel() * info.getBitsAllocated() / 8;
		pages = new DicomPage[info.getNumberOfFrames() == 0 ? 1 : info.getNumberOfFrames()];
		long fileLength = htmlTempPath.getLength();
		for (int index = 0; index < pages.length; index++)
		{
			// A frame that would run past the end of the stream ends the table, leaving that page
			// and every later one null.
			if (offset + frameLength > fileLength)
			{
				// Truncated frame
				return;
			}

			final DicomPage pageInfo = new DicomPage();
			pageInfo.setOffset(offset);
			pageInfo.setLength(frameLength);
			offset += frameLength; // No padding for raw data
			pages[index] = pageInfo;
		}
	}

	@Override
	protected void loadRawPage(Rectangle pageRect, int pageNum, IPartialRawDataLoader dataLoader)
	{
		// A rectangle that reaches outside the image width or height is rejected before any
		// allocation happens.
		if (pageRect.getRight() > this.info.getWidth() || pageRect.getLeft() < 0 || pageRect.getBottom() > this.info.getHeight() || pageRect.getTop() < 0)
		{
			throw new ArgumentOutOfRangeException("rectangle", "The requested rectangle bounds are out of image bounds.");
		}

		final IInterruptMonitor monitor = InterruptMonitor.getThreadLocalInstance();
		try
		{
			// The per-pixel budget is the sample size plus the loader's own per-pixel cost from
			// transform(1).
			final int bufSize = bytesPerSample + (int)((LongTransform)dataLoader).transform(1);
			final Rectangle allocatedArea = getContext().allocate(bufSize, pageRect, this);
			// The buffer is sized for the largest tile, and each tile's rows are packed into it
			// from index 0.
			final byte[] buffer = new byte[allocatedArea.getWidth() * allocatedArea.getHeight() * bytesPerSample];
			final Iterator iterator = RectangleTiler.split(pageRect, allocatedArea).iterator();
			try
			{
				while (iterator.hasNext())
				{
					final Rectangle part = (Rectangle) iterator.next();
					int bufferPosition = 0;
					for (int y = part.getTop(); y < part.getBottom(); y++)
					{
						// The interrupt flag is checked once per row, so a cancelled load stops
						// within one row read.
						if (monitor != null && monitor.isInterrupted())
						{
							throw new OperationInterruptedException("The operation has been interrupted.");
						}

						// The row start is the page offset plus (left + y × width) ×
						// bytesPerSample; with width 512, 2 bytes per sample, left 10 and y 3,
						// that is the offset plus 20 plus 3072.
						stream
							.setPosition
								(
									(long)pages[pageNum].getOffset()
									+ (long)part.getLeft() * bytesPerSample
									+ y * info.getWidth() * bytesPerSample
								);
						stream.read(buffer, bufferPosition, part.getWidth() * bytesPerSample);
						bufferPosition += part.getWidth() * bytesPerSample;
					}

					// The loader receives the tile together with its top-left corner and its
					// exclusive bottom-right corner.
					dataLoader.process(part, buffer, part.getLocation(), new Point(part.getRight(), part.getBottom()));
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
			// The allocation is released whether the tiles finish, throw, or are interrupted.
			getContext().release(this);
		}
	}

	@Override
	protected void loadArgb32Page(Rectangle pageRect, int pageNum, IPartialArgb32PixelLoader dataLoader)
	{
		throw new com.aspose.imaging.internal.Exceptions.NotSupportedException();
	}

	@Override
	public void loadFrame(Stream htmlTempPath, int index, LoadOptions loadOptions)
	{
		bytesPerSample = getBytesPerSample();
		stream = htmlTempPath;
	}
}
