/*
 * Decodes RLE-compressed DICOM frames. readPageTable takes frame offsets from the offset table.
 * loadFrame parses a frame's segment header and stores one RleDecoderStream per segment as the
 * page data. loadRawPage resets those decoders and reads the requested rectangle by moving through
 * them strictly forward, skipping unwanted bytes and copying row slices into a buffer that it
 * hands to the loader tile by tile. The firstRegion field is shared across calls and decides
 * whether the starting offset is skipped or a row-end gap is skipped before each row.
 */
package com.aspose.imaging.internal.dicom;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.DataMissmatchError;
import com.aspose.imaging.fileformats.dicom.DicomImageInfo;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.compression.RleDecoderStream;
import com.aspose.imaging.internal.callbacks.LongTransform;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.RectangleTiler;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.io.Stream;

import java.util.Iterator;

class DicomRlePageLoader extends DicomPageLoader
{
	private static final int SEGMENT_HEADER_SIZE = 8; // Bytes skipped from the frame offset before the segment header
	private int bytesPerSample;
	/**
	 * This starts as true and is set to false after the first tile or load; nothing shown sets it
	 * back to true. While it is true, the initial offset is skipped and the first row needs no gap
	 * skip.
	 */
	private boolean firstRegion = true;

	public DicomRlePageLoader(DicomImageInfo info)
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
		htmlTempPath.setPosition(0);
		seekRelative(info.getOffset() + 4, htmlTempPath);
		pages = new DicomPage[info.getNumberOfFrames() == 0 ? 1 : info.getNumberOfFrames()];
		// The table end is computed as in the JPEG loader: the position before the length field,
		// plus 4, plus the table length.
		final long tableSize = htmlTempPath.getPosition() + 4 + readUInt32(htmlTempPath);

		int index = 0;
		while (htmlTempPath.getPosition() < tableSize && htmlTempPath.getPosition() < htmlTempPath.getLength())
		{
			// Entries count from the table end, and every entry adds one page; more entries than
			// frames throws below.
			final long frameOffset = readUInt32(htmlTempPath) + tableSize;
			final DicomPage pageInfo = new DicomPage();
			pageInfo.setOffset(frameOffset);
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
		throw new com.aspose.imaging.internal.Exceptions.NotSupportedException();
	}

	@Override
	protected void loadRawPage(Rectangle pageRect, int pageNum, IPartialRawDataLoader dataLoader)
	{
		// The page's decoders are reset at the start of every load; page data that is not a
		// decoder array leaves this step doing nothing.
		releaseSegments(pageNum);
		final RleDecoderStream[] segmentDecoders = ValueConverter.<RleDecoderStream[]>tryCast(pages[pageNum].getData(), RleDecoderStream[].class);
		if (segmentDecoders == null)
		{
			throw new DataMissmatchError("The Decoder data is missing");
		}

		if (pageRect.getRight() > info.getWidth() || pageRect.getLeft() < 0 || pageRect.getBottom() > info.getHeight() || pageRect.getTop() < 0)
		{
			throw new ArgumentOutOfRangeException("rectangle", "The requested rectangle bounds are out of image bounds.");
		}

		int segmentLineSize;
		int firstSegmentRequiredSpace;

		// With more than one segment, a row of a segment is counted as one byte per pixel; with
		// one segment, the row width is multiplied by bytesPerSample.
		if (segmentDecoders.length > 1)
		{
			segmentLineSize = pageRect.getWidth();
			firstSegmentRequiredSpace = this.info.getWidth();
		}
		else
		{
			segmentLineSize = pageRect.getWidth() * bytesPerSample;
			firstSegmentRequiredSpace = this.info.getWidth() * bytesPerSample;
		}

		// For example, with one segment, width 256, 2 bytes per sample, and a rectangle at x 10
		// and y 2, the skip is 20 + 2 × 512 = 1044 bytes.
		final int initOffset = pageRect.getX() * bytesPerSample + pageRect.getY() * firstSegmentRequiredSpace;
		if (firstRegion)
		{
			skipSegmentBytes(segmentDecoders[0], initOffset);
			// Only a three-segment layout advances and reads segments 1 and 2; any other count
			// uses segment 0 alone.
			if (segmentDecoders.length == 3)
			{
				skipSegmentBytes(segmentDecoders[1], initOffset);
				skipSegmentBytes(segmentDecoders[2], initOffset);
			}
		}

		// Skipping a full row minus the bytes read moves from the end of one row slice to the same
		// column of the next row; for example, a 512-byte row with a 100-byte slice skips 412.
		final int segmentPostLineSkipSize = (firstSegmentRequiredSpace - segmentLineSize);
		byte[] lineBuffer = new byte[segmentLineSize];

		try
		{
			// Read row by row
			final int bufSize = bytesPerSample + (int)((LongTransform)dataLoader).transform(1);
			// The allocation is requested for a rectangle one segment line wide and as tall as
			// pageRect.
			final Rectangle initialBounds = new Rectangle(0, 0, segmentLineSize, pageRect.getHeight());
			final Rectangle allocatedArea = getContext().allocate(bufSize, initialBounds, this);
			final byte[] fallbackBuffer = new byte[allocatedArea.getWidth() * allocatedArea.getHeight() * bytesPerSample];
			final Iterator iterator = RectangleTiler.split(pageRect, allocatedArea).iterator();
			try
			{
				while (iterator.hasNext())
				{
					final Rectangle part = (Rectangle) iterator.next();
					int bufferPos = 0;
					// Within a tile, the three planes are stored one after another, starting at 0,
					// at width × height, and at twice width × height.
					int greenIndex = part.getWidth() * part.getHeight();
					int blueIndex = greenIndex + part.getWidth() * part.getHeight();
					for (int y = part.getY(); y < part.getBottom(); y++)
					{
						// The first row of the first region is already in place after the initial
						// skip, so only the rows after it, or every row once firstRegion is false,
						// skip the gap first.
						if (y > part.getY() || !firstRegion)
						{
							// Skip the rest of the previous row in every plane
							skipSegmentBytes(segmentDecoders[0], segmentPostLineSkipSize);
							if (segmentDecoders.length == 3)
							{
								skipSegmentBytes(segmentDecoders[1], segmentPostLineSkipSize);
								skipSegmentBytes(segmentDecoders[2], segmentPostLineSkipSize);
							}
						}

						segmentDecoders[0].read(lineBuffer, 0, segmentLineSize);
						System.arraycopy(lineBuffer, 0, fallbackBuffer, bufferPos, segmentLineSize);
						bufferPos += segmentLineSize;

						if (segmentDecoders.length == 3)
						{
							segmentDecoders[1].read(lineBuffer, 0, segmentLineSize);
							System.arraycopy(lineBuffer, 0, fallbackBuffer, greenIndex, segmentLineSize);
							segmentDecoders[2].read(lineBuffer, 0, segmentLineSize);
							System.arraycopy(lineBuffer, 0, fallbackBuffer, blueIndex, segmentLineSize);
							greenIndex += segmentLineSize;
							blueIndex += segmentLineSize;
						}
					}

					dataLoader.process(part, fallbackBuffer, part.getLocation(), new Point(part.getRight(), part.getBottom()));
					firstRegion = false;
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
			getContext().release(this);
		}

		// This also clears the flag when the tiler produced no tiles.
		firstRegion = false;
	}

	@Override
	public void loadFrame(Stream htmlTempPath, int index, LoadOptions loadOptions)
	{
		// Read frame segments
		bytesPerSample = getBytesPerSample();
		// The page's previous decoders are disposed before being replaced, so reloading a frame
		// does not keep the old ones.
		pages[index].disposeData();
		pages[index].setData(readSegments(htmlTempPath, pages[index]));
	}

	private static RleDecoderStream[] readSegments(Stream htmlTempPath, DicomPage pageInfo)
	{
		// Read segments
		seekAbsolute(pageInfo.getOffset() + SEGMENT_HEADER_SIZE, htmlTempPath);
		final long segmentDataOffset = htmlTempPath.getPosition();
		int[] segmentOffsets = readSegmentOffsets(htmlTempPath);

		RleDecoderStream[] segments = new RleDecoderStream[segmentOffsets.length];
		for (int i = 0; i < segmentOffsets.length; i++)
		{
			htmlTempPath.setPosition(segmentDataOffset + segmentOffsets[i]);

			// Each segment runs to the next segment's offset, and the last one runs to the stream
			// length minus 8; offsets of 64, 1000 and 2000 give the first two lengths as 936 and
			// 1000.
			final long segmentlength = i == segmentOffsets.length - 1
				? htmlTempPath.getLength() - 8 - htmlTempPath.getPosition()
				: segmentOffsets[i + 1] - segmentOffsets[i];
			// All decoders wrap the same underlying stream, each given its own start position and
			// length.
			segments[i] = new RleDecoderStream(new StreamContainer(htmlTempPath), segmentlength);
		}

		return segments;
	}

	private static int[] readSegmentOffsets(Stream htmlTempPath)
	{
		final int segmentCount = readUInt32(htmlTempPath);
		// The count must be between 0 and 15, and a value that readUInt32 returns as negative is
		// rejected as well.
		if (segmentCount < 0 || segmentCount > 15)
		{
			throw new ArgumentOutOfRangeException("segmentCount", "The RLE segment count is out of range.");
		}

		final int[] segmentOffsets = new int[segmentCount];
		for (int i = 0; i < segmentCount; i++)
		{
			// Read segment offsets
			segmentOffsets[i] = readUInt32(htmlTempPath);
		}

		// Unused offset slots are skipped so that the 64-byte header is always consumed in full; a
		// count of 3 skips 48 bytes.
		htmlTempPath.setPosition(htmlTempPath.getPosition() + (15 - segmentCount) * 4);
		return segmentOffsets;
	}

	/**
	 * Skips specified number of bytes in stream
	 **/
	private static void skipSegmentBytes(RleDecoderStream segment, int length)
	{
		// A zero or negative length skips nothing, which happens when the rectangle spans the full
		// row.
		if (length > 0)
		{
			segment.read(null, 0, length);
		}
	}

	private void releaseSegments(int pageNum)
	{
		final Object tempData = pages[pageNum].getData();
		final RleDecoderStream[] segmentDecoders = ValueConverter.tryCast(tempData, RleDecoderStream[].class);
		if (segmentDecoders == null)
		{
			return;
		}

		// Every decoder of the page is reset, which is how each loadRawPage call starts reading
		// its segments again.
		for (final RleDecoderStream segment : segmentDecoders)
		{
			segment.reset();
		}
	}
}
