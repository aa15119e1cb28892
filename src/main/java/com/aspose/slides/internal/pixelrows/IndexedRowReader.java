/*
 * Copies each row's raw palette-index bytes straight into the target's byte buffer. convert turns
 * packing off on the decoder, fetches rows in order with interlacedRow and hands each to writeRow.
 */
package com.aspose.slides.internal.pixelrows;

import com.aspose.slides.internal.png.PngDecoder;
import com.aspose.slides.internal.png.ScanLine;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class IndexedRowReader extends PixelRowReader
{
	private boolean hasColorKey;
	private int[] colorTable;

	public IndexedRowReader(PngDecoder source, BufferedImage target)
	{
		super(source, target);
		this.hasColorKey = source.info().transparency() != null;
		if (this.hasColorKey)
		{
			colorTable = source.info().transparency().table();
		}
	}

	@Override
	@Deprecated
	protected void decodeRow(ScanLine input, int[] output)
	{
	}

	@Override
	public void convert()
	{
		int height = this.source.header.height;
		// Packing is turned off before any row is read, so the setting applies to every row
		// fetched below.
		this.source.setPacked(false);
		for (int y = 0; y < height; y++)
		{
			ScanLine scanLine = this.source.interlacedRow(y);
			writeRow(scanLine, this.target);
		}
	}

	@Override
	protected void writeRow(ScanLine scanLine, BufferedImage target)
	{
		byte[] targetBytes = ((DataBufferByte)target.getRaster().getDataBuffer()).getData();
		int y = scanLine.rowIndex();
		int length = this.source.header.rowBytes;
		// Copies exactly rowBytes bytes to offset y * rowBytes, so the target's rows must use the
		// same stride; with rowBytes 100, row 3 lands at byte 300.
		System.arraycopy(scanLine.getBytes(), 0, targetBytes, y * length, length);
	}
}
