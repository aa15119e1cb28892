/*
 * Reads the fixed metafile header, rejecting the input when it is too short or the signature does
 * not match, and decodes the UTF-16LE description when its offset and size are plausible. Raw
 * bytes around the description are kept in headerExtra and trailingData. At render time the device
 * size in pixels and millimeters sets the viewport and the pixel-per-millimeter scale that later
 * records use.
 */
package com.aspose.slides.internal.emf.records;

import com.aspose.slides.internal.bytes3.BinaryReader;
import com.aspose.slides.internal.emf.render.RenderContext2;
import com.aspose.slides.internal.base.EmfRecord2;
import com.aspose.slides.internal.errors.EmfParseException;
import com.aspose.slides.internal.metafile3.Metafile;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.io.IOException;

/**
 * EMR_HEADER
 *
 */
public class HeaderRecord extends EmfRecord2
{
	public Rectangle bounds;
	public Rectangle frame;
	public int version;
	public int byteCount;
	public int recordCount;
	public short handleCount;
	public String description;
	public int paletteEntryCount;
	public Dimension device;
	public Dimension millimeters;

	byte[] headerExtra = null;
	byte[] trailingData = null;
	String[] strings = new String[3];
	
	@Override
	public void read(byte[] buffer, int p, int length) throws EmfParseException, IOException
	{
		// already consumed type, length

		int correction = p - 8;

		// The fixed fields read below span exactly 80 bytes, so a shorter body cannot hold them.
		if (length < 80)
		{
			throw new EmfParseException("This is not EMF file");
		}

		int headerCorrectedLength = length;
		bounds = BinaryReader.readRectangle(buffer, p);
		p += 16;
		frame = BinaryReader.readRectangle(buffer, p);
		p += 16;

		int signature = BinaryReader.readInt(buffer, p);
		p += 4;
		if (signature != 0x464D4520)
		{
			throw new EmfParseException("This is not EMF file");
		}

		version = BinaryReader.readInt(buffer, p);
		p += 4;
		byteCount = BinaryReader.readInt(buffer, p);
		p += 4;
		recordCount = BinaryReader.readInt(buffer, p);
		p += 4;
		handleCount = BinaryReader.readShort(buffer, p);
		// handleCount is 16 bits, but four bytes are skipped, so the two bytes after it are passed
		// over.
		p += 4;

		int descriptionSizeWords = BinaryReader.readInt(buffer, p);
		p += 4;

		int descrptionRVA = BinaryReader.readInt(buffer, p);
		p += 4;
		int descriptionEnd = headerCorrectedLength;
		// Offsets count from correction, 8 bytes before the body. The text is decoded only when
		// the word count is positive, the offset is at least 88 and the end fits; otherwise
		// description stays null and both end markers stay at length. Example: offset 108 with 10
		// words reads 20 bytes.
		if (descriptionSizeWords > 0 && descrptionRVA >= 88 &&
			(descrptionRVA + correction) + descriptionSizeWords * 2 <= length)
		{
			{
				description = new String(buffer, descrptionRVA + correction, descriptionSizeWords * 2,
					"UTF-16LE");

				headerCorrectedLength = descrptionRVA + correction;
				descriptionEnd = descrptionRVA + correction + descriptionSizeWords * 2;
			}
		}

		paletteEntryCount = BinaryReader.readInt(buffer, p);
		p += 4;
		device = BinaryReader.readDimension(buffer, p);
		p += 8;
		millimeters = BinaryReader.readDimension(buffer, p);
		p += 8;

		// headerExtra holds the bytes from the end of the fixed fields up to
		// headerCorrectedLength, and stays null when p has already reached that point.
		if (p < headerCorrectedLength)
		{
			this.headerExtra = new byte[headerCorrectedLength - p];
			System.arraycopy(buffer, p, headerExtra, 0, headerExtra.length);
		}
		if (descriptionEnd < length)
		{
			this.trailingData = new byte[length - descriptionEnd];
			System.arraycopy(buffer, descriptionEnd, trailingData, 0, trailingData.length);
		}
	}

	@Override
	public int getType()
	{
		return 1;
	}

	@Override
	protected void render(final RenderContext2 renderContext, Metafile emf, int tagMetaFile3) throws EmfParseException
	{
		renderContext.getState().setViewport(new java.awt.Rectangle(0, 0, device.width, device.height));
		renderContext.getState().setInitialViewport((java.awt.Rectangle)renderContext.getState().getViewport().clone());
        // Pixels per millimeter are device size over physical size, e.g. 1920 / 508 is about 3.78;
        // the division is in double, so a zero millimeter size gives Infinity rather than an
        // exception.
        renderContext.setPixelsPerMmX(device.getWidth() / millimeters.getWidth());
        renderContext.setPixelsPerMmY(device.getHeight() / millimeters.getHeight());
        renderContext.setDeviceSize(device);
        renderContext.setMillimeterSize(millimeters);
	}
}
