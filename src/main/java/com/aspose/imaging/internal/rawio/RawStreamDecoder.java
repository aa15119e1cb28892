/*
 * Reads filtered scanline bytes from a stream and reverses the per-row filtering through a
 * ScanlineUnfilter. The constructor builds that unfilter from an image header when one is given;
 * otherwise initPredictor must be called before readRegion or readScanline, which dereference it.
 * Only the first readRegion call skips the rows above the region. Later calls read region-sized
 * blocks, prefixed by the predictor's getData bytes when those are non-null. dispose releases both
 * the stream and the reader.
 */
package com.aspose.imaging.internal.rawio;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.header.ImageHeader;
import com.aspose.imaging.internal.pngfilter.ScanlineUnfilter;
import com.aspose.imaging.internal.streams.BinaryStreamReader;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.io.Stream;

public class RawStreamDecoder implements IDisposable
{
	private final Stream stream;
	private final BinaryStreamReader reader;

	private ScanlineUnfilter predictor;

	public final long getPosition()
	{
		return this.reader.getPosition();
	}

	/**
	 * Set by the first readRegion call, so the skip over rows above the region runs at most once
	 * per decoder.
	 */
	private boolean finished;

	public RawStreamDecoder(Stream stream, ImageHeader imageHeader)
	{
		this.stream = stream;
		this.reader = new BinaryStreamReader(stream, 1, true);

		if (imageHeader != null)
		{
			this.initPredictor(imageHeader.computeLineLength((int)imageHeader.getWidth() & 0xFFFFFFFF), imageHeader.getBitDepth() & 0xFF, imageHeader.getBytesPerPixel());
		}
	}

	public byte[] readRegion(int bytesPerLine, Rectangle region, int imageSize, int regionSize)
	{
		if (!this.finished)
		{
			if (region.getTop() > 0)
			{
				// Each skipped row is read into the second half, passed to unfilterRow with its
				// index, then copied into the first half. After the loop the first half holds the
				// last row above the region; for example, top 3 consumes rows 0 to 2.
				byte[] tempDestBuffer = new byte[bytesPerLine * 2];

				int startLine = region.getTop();
				for (int lineIndex = 0; lineIndex < startLine; lineIndex++)
				{
					this.readInto(tempDestBuffer, bytesPerLine, bytesPerLine);
					this.predictor.unfilterRow(tempDestBuffer, lineIndex);
					ArrayFactory.blockCopy(tempDestBuffer, bytesPerLine, tempDestBuffer, 0, bytesPerLine);
				}

				// One extra leading row carries that last skipped row, with its first byte set to
				// -1, and unfilterRows starts at row 1. For example, bytesPerLine 10 and height 4
				// give 50 bytes, of which 40 are read at offset 10.
				byte[] tmp = new byte[bytesPerLine * (region.getHeight() + 1)];

				System.arraycopy(tempDestBuffer, 0, tmp, 0, bytesPerLine);
				tmp[0] = -1;

				this.readInto(tmp, bytesPerLine, tmp.length - bytesPerLine);
				this.finished = true;
				return this.predictor.unfilterRows(tmp, 1, 0);
			}
			else
			{
				this.finished = true;
			}
		}

		byte[] line;
		// A whole-image read from row 0 takes imageSize bytes with no prefix row.
		if (imageSize == regionSize && region.getTop() == 0)
		{
			line = this.readBytes(imageSize);
		}
		else
		{
			byte[] predictorData = this.predictor.getData();
			if (predictorData == null)
			{
				line = this.readBytes(regionSize);
			}
			else
			{
				// The layout is a -1 marker byte, then the predictor data, then regionSize stream
				// bytes.
				line = new byte[regionSize + predictorData.length + 1];

				line[0] = -1;
				System.arraycopy(predictorData, 0, line, 1, predictorData.length);

				this.reader.read(line, predictorData.length + 1, regionSize);
			}
		}

		if (line == null)
		{
			return null;
		}

		// The offset is the number of leading rows before the region rows; for example, 50 bytes
		// with bytesPerLine 10 and height 4 gives 5 - 4 = 1.
		int offset = line.length / bytesPerLine - region.getHeight();
		return this.predictor.unfilterRows(line, offset, 0);
	}

	public byte[] readScanline(int lineWidth)
	{
		byte[] predictorData = this.predictor.getData();

		byte[] line;
		if (predictorData == null)
		{
			line = this.readBytes(lineWidth);
		}
		else
		{
			line = new byte[lineWidth + predictorData.length + 1];

			line[0] = -1;
			System.arraycopy(predictorData, 0, line, 1, predictorData.length);

			this.readInto(line, predictorData.length + 1, lineWidth);
		}

		// Starting at row 1 skips the prefix only when one was prepended.
		int tmpVar = 0;
		if (predictorData != null)
		{
			tmpVar = 1;
		}

		return this.predictor.unfilterRows(line, tmpVar, 0);
	}

	public byte[] readBytes(int count)
	{
		byte[] data = new byte[count];
		this.reader.read(data, 0, count);

		return data;
	}

	public void readInto(byte[] array, int offset, int length)
	{
		reader.read(array, offset, length);
	}

	public void initPredictor(int width, int bytesPerLine, int bytesPerPixel)
	{
		this.predictor = new ScanlineUnfilter(width, bytesPerLine, bytesPerPixel);
	}

	@Override
	public void dispose()
	{
		// Both the stream and its reader are disposed.
		this.stream.dispose();
		this.reader.dispose();
	}
}
