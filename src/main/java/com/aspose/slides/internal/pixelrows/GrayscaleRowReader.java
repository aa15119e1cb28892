/*
 * Converts grayscale rows into a four-byte-per-pixel target through a gray-level lookup table,
 * with colour-key transparency. convert reads rows in order with source.row and sends each to
 * writeRow, which fills the target's byte buffer directly. decodeRow produces the same mapping as
 * ARGB ints for the setRGB path.
 */
package com.aspose.slides.internal.pixelrows;

import com.aspose.slides.internal.colormodel.ImageTypeSpecifiers;
import com.aspose.slides.internal.png.PngDecoder;
import com.aspose.slides.internal.png.ScanLine;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class GrayscaleRowReader extends PixelRowReader
{
	private byte[] grayTable;
	private boolean hasColorKey = false;
	private int colorKeyIndex = 0;
	private boolean is16Bit = false;
	private int bitDepth;

	public GrayscaleRowReader(PngDecoder source, BufferedImage target)
	{
		super(source, target);
		// The table turns each sample value into an 8-bit gray level and is indexed by the raw
		// sample.
		this.grayTable = ImageTypeSpecifiers.createGrayLevels(source.header.levelBits);
		this.hasColorKey = source.info().transparency() != null;
		if (this.hasColorKey)
			this.colorKeyIndex = source.info().transparency().index();
		this.bitDepth = source.info().colorInfo().bitDepth();
		// The bit depth decides how a colour-keyed pixel is treated: at 16 bits it keeps its gray
		// value, otherwise it becomes all zero.
		this.is16Bit = bitDepth == 16;
	}

	@Override
	@Deprecated
	protected void decodeRow(ScanLine input, int[] output)
	{
		for (int i = 0; i < output.length; ++i)
		{
			int index = input.intData[i];
			int gray = grayTable[index] & 0xff;
			if (hasColorKey && index == colorKeyIndex)
			{
				// At 16 bits a keyed pixel gets alpha 0 but keeps its gray colour bytes; at other
				// depths it becomes 0.
				if (is16Bit)
					output[i] = (gray << 16) | (gray << 8) | gray;
				else
					output[i] = 0;
			}
			else
			{
				output[i] = 0xff000000 | (gray << 16) | (gray << 8) | gray;
			}				
		}
	}

	@Override
	public void convert()
	{
		int height = this.source.header.height;
		for (int y = 0; y < height; y++)
		{
			ScanLine scanLine = this.source.row(y);
			this.writeRow(scanLine, this.target);
		}
	}

	@Override
	protected void writeRow(ScanLine scanLine, BufferedImage target)
	{
		byte[] targetBytes = ((DataBufferByte)target.getRaster().getDataBuffer()).getData();
		int y = scanLine.rowIndex();
		int width = this.source.header.width;
		
		// The scan line holds only this one row, so source indexing starts at 0 whatever y is.
		int sourceRowIndex = 0;
		// With width 10, row 3 starts at target byte 120.
		int targetRowIndex = y * width * 4;
		for (int x = 0; x < width; x++)
		{
			int sourcePixelIndex = sourceRowIndex + x;
			int targetPixelIndex = targetRowIndex + x * 4;
			int index = scanLine.intData[sourcePixelIndex];
			int gray = grayTable[index] & 0xff;
			// Only a sample equal to the key index is treated as transparent, and only when the
			// decoder reported transparency.
			if (hasColorKey && index == colorKeyIndex)
			{
				if (is16Bit)
				{
					targetBytes[targetPixelIndex] = 0;
					targetBytes[targetPixelIndex + 1] = (byte)gray;
					targetBytes[targetPixelIndex + 2] = (byte)gray;
					targetBytes[targetPixelIndex + 3] = (byte)gray;
				}
				else
				{
					targetBytes[targetPixelIndex] = 0;
					targetBytes[targetPixelIndex + 1] = 0;
					targetBytes[targetPixelIndex + 2] = 0;
					targetBytes[targetPixelIndex + 3] = 0;
				}
			}
			else
			{
				// Pixels that don't match the key are fully opaque; (byte)255 stores 0xFF.
				targetBytes[targetPixelIndex] = (byte)255;
				targetBytes[targetPixelIndex + 1] = (byte)gray;
				targetBytes[targetPixelIndex + 2] = (byte)gray;
				targetBytes[targetPixelIndex + 3] = (byte)gray;
			}
		}
	}
}
