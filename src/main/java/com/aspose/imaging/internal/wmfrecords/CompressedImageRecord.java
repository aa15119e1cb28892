package com.aspose.imaging.internal.wmfrecords;

import com.aspose.imaging.internal.binary.BinaryConverter;
import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.metafiletext.PaintImage;
import com.aspose.imaging.internal.records8.Record;
import com.aspose.imaging.internal.kJ.GraphicsRenderer;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

/**
 * Draws a compressed image field.
 */
public final class CompressedImageRecord extends Record
{
	/**
	 * Location of the top left corner of the image field.
	 */
	Point location;
	/**
	 * Bounds of the image field.
	 */
	Rectangle bounds;
	/**
	 * Flags.
	 */
	short flags;
	/**
	 * Count.
	 */
	short count;
	/**
	 * Indicates whether the image data is compressed.
	 */
	boolean compressed;
	/**
	 * Image field data.
	 */
	PaintImage imageData;

	@Override
	public void read(byte[] buffer, int startPos, int size) throws ImageException2, IOException
	{
		int recordStart = startPos;
		// Any nonzero value counts as compressed. writeData normalizes it to 1.
		compressed = BinaryConverter.readShort(buffer, startPos) != 0;
		startPos += 2;
		count = BinaryConverter.readShort(buffer, startPos);
		startPos += 2;
		flags = BinaryConverter.readShort(buffer, startPos);
		startPos += 2;

		// The fields are x at offset 2, y at 0, width at 6 and height at 4.
		bounds = new Rectangle(
				BinaryConverter.readShort(buffer, startPos + 2),
				BinaryConverter.readShort(buffer, startPos),
				BinaryConverter.readShort(buffer, startPos + 6),
				BinaryConverter.readShort(buffer, startPos + 4));

		startPos += 8;

		// The point is stored as y and then x.
		location = new Point(
				BinaryConverter.readShort(buffer, startPos + 2),
				BinaryConverter.readShort(buffer, startPos));

		startPos += 4;

		imageData = new PaintImage();
		// The compressed flag read above decides how the remaining bytes are decoded.
		imageData.loadEncodedData(buffer, startPos, size - (startPos - recordStart), compressed);
	}

	@Override
	public int getType()
	{
		return RECORD_TYPE_3379;
	}

	@Override
	public int getPayloadSize()
	{
		// The fixed part is 2 + 2 + 2 + 8 + 4 = 18 bytes. The image part uses getSize, not the
		// getLength used by the other image records.
		return 18 + imageData.getSize();
	}

	@Override
	public int writeData(byte[] buffer, int startPos)
	{
		BinaryConverter.writeShort(buffer, startPos, (short) (compressed ? 1 : 0));
		startPos += 2;
		BinaryConverter.writeShort(buffer, startPos, count);
		startPos += 2;
		BinaryConverter.writeShort(buffer, startPos, flags);
		startPos += 2;
		BinaryConverter.writeRectangle(buffer, startPos, bounds);
		startPos += 8;
		BinaryConverter.writePoint(buffer, startPos, location);
		startPos += 4;
		return imageData.copyDataTo(buffer, startPos);
	}

	@Override
	public void play(GraphicsRenderer renderer, Metafile metaFile, int nRec) throws ImageException2
	{
		// Only the size of bounds is used for the target rectangle; its position comes from
		// location.
		renderer.drawImage(0xCC0020, imageData.getImage(), new Rectangle(location, bounds.getSize()), bounds);
		super.play(renderer, metaFile, nRec);
	}

	/**
	 * Gets location of the top left corner of the image field.
	 *
	 * @return Location of the top left corner of the image field.
	 */
	public Point getLocation()
	{
		return location;
	}

	/**
	 * Gets bounds of the image field.
	 *
	 * @return Bounds of the image field.
	 */
	public Rectangle getBounds()
	{
		return bounds;
	}

	/**
	 * Gets flags.
	 *
	 * @return Flags.
	 */
	public short getFlags()
	{
		return flags;
	}

	/**
	 * Gets count.
	 *
	 * @return Count.
	 */
	public short getCount()
	{
		return count;
	}

	/**
	 * Gets a value indicating whether the image data is compressed.
	 *
	 * @return Indicates whether the image data is compressed.
	 */
	public boolean isCompressed()
	{
		return compressed;
	}

	/**
	 * Gets image field data.
	 *
	 * @return Image field data.
	 */
	public PaintImage getImageData()
	{
		return imageData;
	}
}
