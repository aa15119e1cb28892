/*
 * Turns raw bytes from a DataInput into pixel data for a bitmap described by a BlendEffect header.
 * readBitmapData collects bytes into a buffer that may already hold earlier data, and parses
 * pixels only after the buffer's write reports true. readPixels then walks that buffer through a
 * fresh DataInput over a MemoryStream.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.records5.OperationData;
import com.aspose.imaging.internal.records5.FillableBuffer;
import com.aspose.imaging.internal.records5.BlendEffect;
import com.aspose.imaging.internal.drawing3.ColorBits;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

class BitmapDataReader
{
	private final BlendEffect header;
	private final OperationData bitmapData;
	private final int dataOffset;
	private final int dataLength;

	public BitmapDataReader(
		final BlendEffect header,
		final OperationData bitmapData,
		final int dataOffset,
		final int dataLength)
	{
		this.header = header;
		this.bitmapData = bitmapData;
		this.dataOffset = dataOffset;
		this.dataLength = dataLength;
	}
	
	/**
	 * Appends dataOffset bytes to the reused or newly created buffer. Until write returns true,
	 * the holder itself is returned so a caller can pass it back with the next chunk. After that,
	 * a new OperationData with the parsed pixels is returned instead.
	 */
	public OperationData readBitmapData(DataInput reader)
	{
		OperationData bitmapData2 = this.bitmapData ;
		if (bitmapData2 == null)
		{
			bitmapData2 = new OperationData();
			bitmapData2.setBuffer(new FillableBuffer(this.dataLength));
		}

		if (bitmapData2.getBuffer().write(reader.readBytes(this.dataOffset)))
		{
			MemoryStream memoryStream = new MemoryStream(bitmapData2.getBuffer().getBuffer());
			try
			{
				return this.readPixels(new DataInput(memoryStream));
			}
			finally
			{
				// Runs even when readPixels throws.
				memoryStream.dispose();
			}
		}
		return bitmapData2;
	}
		
	/**
	 * An optional color table comes first, then one row per header left value.
	 */
	private OperationData readPixels(DataInput reader)
	{
		final OperationData data = new OperationData();
		
		if (ColorBits.hasBit16(this.header.getAlpha()))
		{
			data.setSource(ColorTableReader.readColorTable(reader));
		}

		// Bytes per row; multiplying before dividing keeps fractions, e.g. lowByte 24 and bottom
		// 10 give 240/8 = 30.
		final int pixelSize = ColorBits.lowByte(this.header.getAlpha()) * this.header.getBottom() / 8;
		// Skipped after each row, e.g. right 32 with 30-byte rows skips 2.
		final int paddingOffset = this.header.getRight() - pixelSize;
		final int size = pixelSize * this.header.getLeft();
		int offset = 0;
		final byte[] pixels = new byte[size];
		final Stream stream = reader.getStream();

		for (int y = 0; y < this.header.getLeft(); y++, offset = offset + pixelSize)
		{
			reader.read(pixels, offset, pixelSize);
			// 1 seeks relative to the current position
			stream.seek(paddingOffset, 1);
		}

		data.setBytes(pixels);
		
		return data;
	}
}
