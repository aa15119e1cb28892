/*
 * Writes rectangles of pixels into the bitmap stream for a header's bit depth. For depths below 8
 * bits, pixelMasks picks single pixels inside a byte and pendingByte carries a partly filled byte
 * between calls, so rectangles that begin or end mid-byte can share that byte. DXT1 compression
 * has its own write path. Run-length output writes the data array in one go, and all other output
 * goes row by row, each row at its computed stream position and stride.
 */
package com.aspose.imaging.internal.bitmapdecode;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.OperationInterruptedException;
import com.aspose.imaging.internal.stream.CompressionDispatch;
import com.aspose.imaging.multithreading.IInterruptMonitor;
import com.aspose.imaging.multithreading.InterruptMonitor;

public abstract class IndexedBitmapReader extends BmpRasterSource
{
	// Masks selecting each pixel inside a byte, used when a pixel takes fewer than 8 bits.
	private int[] pixelMasks = null;
	
	// Partially filled byte carried over between writes.
	private byte pendingByte;
	
	protected IndexedBitmapReader(BitmapHeader header, StreamContainer stream, IColorPalette palette)
	{
		super(header, stream, palette);
		if ((header.getBitsPerPixel() & 65535) < 8)
		{
			// Example at 4 bits: two pixels per byte, value mask 15, masks 0xF0 then 0x0F; at 1
			// bit the eight masks run from 0x80 down to 0x01, with the leftmost pixel first.
			int num = 8 / (header.getBitsPerPixel() & 65535);
			int num2 = (1 << (header.getBitsPerPixel() & 65535)) - 1;
			this.pixelMasks = new int[num];
			for (int i = 0; i < this.pixelMasks.length; i++)
			{
				this.pixelMasks[i] = num2 << (header.getBitsPerPixel() & 65535) * (num - i - 1);
			}
		}
	}
	
	private byte[] data;
	public byte[] getData()
	{
		return data;
	}
	public void setData(byte[] value)
	{
		data = value;
	}
	
	public final boolean isCompressed()
	{
		return !CompressionDispatch.isDxt1(this.getHeader().getCompression());
	}
	
	/**
	 * Subclasses fill the buffer with packed pixel bytes for the rectangle, following the row
	 * length and bit alignment given by layout.
	 */
	protected abstract void packPixels(byte[] buffer, int[] pixels, Rectangle rectangle, Vector2 layout);
	
	public void writePixels(Rectangle rectangle, int[] pixels)
	{
		if (CompressionDispatch.isDxt1(this.getHeader().getCompression()))
		{
			this.writeDxt1(pixels, rectangle);
			return;
		}
		
		Vector2 layout = this.computeLayout(rectangle);
		byte[] buffer = new byte[layout.bytesPerRow * rectangle.getHeight()];
		
		// When the rectangle starts partway into a byte, the byte carried from the earlier write
		// is placed first so its leading pixels are kept.
		if (layout.leadingBits != 0)
		{
			buffer[0] = this.pendingByte;
		}
		
		this.packPixels(buffer, pixels, rectangle, layout);

		boolean useRle = this.getHeader().isRleCompressed();
		
		if (useRle)
		{
			// For run-length output the array held in data is written in place of the packed
			// buffer.
			buffer = this.getData();
		}
		
		// The last byte is only partly filled, so one byte is dropped from each row and that byte
		// is kept in pendingByte for the next call.
		if (!layout.endsOnByteBoundary)
		{
			--layout.bytesPerRow;
			this.pendingByte = buffer[buffer.length - 1];
		}
		
		if (useRle)
		{
			this.getStream().write(buffer);
		}
		else
		{
			this.writeRows(buffer, layout.bytesPerRow, layout.bufferRowLength, layout.position, layout.stride, rectangle.getHeight());
		}
	}
	
	private void writeDxt1(int[] pixels, Rectangle rectangle)
	{
		byte[] buffer = new byte[CompressionDispatch.dxt1DataSize(rectangle.getWidth(), rectangle.getHeight())];
		CompressionDispatch.decompress(this.getHeader().getCompression(), pixels, buffer, rectangle);
		this.getStream().write(buffer);
	}
	
	private void writeRows(byte[] buffer, int bytesPerRow, int bufferRowLength, long position, long stride, int rowCount)
	{
		IInterruptMonitor interruptMonitor = InterruptMonitor.getThreadLocalInstance();
		// When the buffer holds exactly bytesPerRow bytes per row, rows are taken at that length
		// and the layout's row length is ignored.
		bufferRowLength = ((buffer.length != bytesPerRow * rowCount) ? bufferRowLength : bytesPerRow);
		StreamContainer stream = this.getStream();
		for (int row = 0; row < rowCount; row++)
		{
			// Checks for interruption on rows 0, 64, 128 and so on, not on every row.
			if ((row & 63) == 0)
			{
				if (interruptMonitor.isInterrupted())
				{
					throw new OperationInterruptedException("The operation has been interrupted.");
				}
			}
			
			stream.setPosition(position);
			stream.write(buffer, row * bufferRowLength, bufferRowLength);
			position += stride;
		}
	}
	
	/**
	 * Starting at maskIndex, ORs the pixels of buffer[index] selected by each mask into
	 * pendingByte until bitCount runs out. Once the last mask is used, or flush is set, the merged
	 * byte is stored back into the buffer and pendingByte is cleared for the next byte.
	 */
	private void mergePartialByte(int bitsPerPixel, int maskIndex, int bitCount, byte[] buffer, int index, boolean flush)
	{
		for (; maskIndex < this.pixelMasks.length && bitCount > 0; )
		{
			this.pendingByte = (byte)(this.pendingByte & 255 | ((byte)((byte)(buffer[index] & 255) & 255 & this.pixelMasks[maskIndex])) & 255);
			
			maskIndex++;
			
			bitCount -= bitsPerPixel;
		}
		
		if (maskIndex == this.pixelMasks.length || flush)
		{
			buffer[index] = this.pendingByte;
			this.pendingByte = 0;
		}
	}
	
	/**
	 * Merges the partial bytes at both ends of a packed row with pendingByte before writing it.
	 * When the rectangle ends at the image's right edge, each merge is flushed into the buffer.
	 */
	public void writeIndexedRow(Rectangle rectangle, byte[] buffer, int offset)
	{
		Vector2 layout = this.computeLayout(rectangle.Clone()).copy();
		boolean isLastColumn = rectangle.getRight() == this.getHeader().getWidth();
		boolean leadingMerged = false;
		
		if (layout.leadingBits != 0)
		{
			int bitsPerPixel = this.getHeader().getBitsPerPixel() & 65535;
			int bitCount = rectangle.getWidth() * bitsPerPixel;
			
			// The first mask index is the number of pixels already in the shared byte; at 4 bits,
			// 4 leading bits start the merge at mask 1.
			this.mergePartialByte(bitsPerPixel, layout.leadingBits / bitsPerPixel, bitCount, buffer, offset, isLastColumn);
			leadingMerged = true;
		}
		
		if (!layout.endsOnByteBoundary)
		{
			layout.bytesPerRow--;
			int bitsPerPixel = this.getHeader().getBitsPerPixel() & 65535;
			// Example at 4 bits with left 1, right 3 and offset 0: firstByte 0, endBit 12,
			// lastByte (11 / 8) - 0 + 0 = 1.
			int firstByte = rectangle.getLeft() * bitsPerPixel / 8;
			
			int endBit = rectangle.getRight() * bitsPerPixel;
			int lastByte = (endBit - 1) / 8 - firstByte + offset;
			
			// Skipped when the leading merge already handled the same byte, because the whole
			// rectangle lies inside one byte.
			if (!leadingMerged || lastByte != offset)
			{
				int skippedBits = endBit % 8;
				skippedBits -= rectangle.getWidth() * bitsPerPixel;
				
				if (skippedBits < 0)
				{
					skippedBits = 0;
				}
				
				// Continuing the example: skippedBits is 12 % 8 - 2 * 4 = -4, clamped to 0, so the
				// merge starts at mask 0 with 4 bits and takes one pixel from buffer[1].
				this.mergePartialByte(bitsPerPixel, skippedBits / bitsPerPixel, endBit % 8 - skippedBits, buffer, lastByte, isLastColumn);
			}
		}
		
		this.writeRows(buffer, layout.bytesPerRow, layout.bufferRowLength, layout.position, layout.stride, rectangle.getHeight());
	}
}
