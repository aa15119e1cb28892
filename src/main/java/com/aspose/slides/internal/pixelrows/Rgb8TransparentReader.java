/*
 * Converts 8-bit RGB rows into a four-byte-per-pixel target, making pixels that match the colour
 * key transparent. convert reads rows with interlacedRow and passes each to writeRow, which
 * compares the raw bytes against the key. decodeRow does the same check on packed ints.
 */
package com.aspose.slides.internal.pixelrows;

import com.aspose.slides.internal.png.PngDecoder;
import com.aspose.slides.internal.png.Samples;
import com.aspose.slides.internal.png.ScanLine;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class Rgb8TransparentReader extends PixelRowReader
{
	private boolean hasColorKey;
	private int colorKey = 0;
	private byte[] keyBytes;

	public Rgb8TransparentReader(PngDecoder source, BufferedImage target)
	{
		super(source, target);
		this.hasColorKey = source.info().transparency() != null;
		if (this.hasColorKey)
		{
			int[] data = source.info().transparency().rgb();
			// colorKey serves the packed comparison in decodeRow, and keyBytes serves the per-byte
			// comparison in writeRow.
			this.colorKey = data[0] << 16 | data[1] << 8 | data[2];
			byte[] keyBytes = new byte[3];
			// These casts make the key bytes comparable with signed source bytes; a value of 200
			// becomes (byte)-56, which equals the source byte for 200.
			keyBytes[0] = (byte)data[0];
			keyBytes[1] = (byte)data[1];
			keyBytes[2] = (byte)data[2];
			this.keyBytes = keyBytes;
		}
	}

	@Override
	@Deprecated
	protected void decodeRow(ScanLine input, int[] output)
	{
		for (int i = 0; i < output.length; i++)
		{
			output[i] = Samples.sample8(input, i);
			if (!hasColorKey || output[i] != this.colorKey)
				output[i] = output[i] | (255 << 24);
		}
	}

	@Override
	public void convert()
	{
		int height = this.source.header.height;
		for (int y = 0; y < height; y++)
		{
			ScanLine scanLine = this.source.interlacedRow(y);
			this.writeRow(scanLine, this.target);
		}
	}

	@Override
	protected void writeRow(ScanLine scanLine, BufferedImage target)
	{
		byte[] targetBytes = ((DataBufferByte)target.getRaster().getDataBuffer()).getData();
		int y = scanLine.rowIndex();
		int width = this.source.header.width;

		// The source uses 3 bytes per pixel and the target 4, so the offsets differ: pixel 2 is at
		// source byte 6 and target offset 8.
		int targetRowIndex = y * width * 4;
		byte[] sourceBytes = scanLine.getBytes();
		for (int x = 0; x < width; x++)
		{
			int sourcePixelIndex = x * 3;
			int targetPixelIndex = targetRowIndex + x * 4;

			// target data is in ABGR format
			byte r = sourceBytes[sourcePixelIndex];
			byte g = sourceBytes[sourcePixelIndex + 1];
			byte b = sourceBytes[sourcePixelIndex + 2];
			// pixels matching the colour key leave the alpha byte untouched
			if (!hasColorKey || r != keyBytes[0] || g != keyBytes[1] || b != keyBytes[2])
				targetBytes[targetPixelIndex] = -1;

			targetBytes[targetPixelIndex + 1] = b;
			targetBytes[targetPixelIndex + 2] = g;
			targetBytes[targetPixelIndex + 3] = r;
		}
	}
}
