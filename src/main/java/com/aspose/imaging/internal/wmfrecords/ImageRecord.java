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
 * Draws an image field.
 */
public final class ImageRecord extends Record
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
	 * Index of the image field.
	 */
	int imageIndex;
	/**
	 * Image field data.
	 */
	PaintImage imageData;

	@Override
	public void read(byte[] buffer, int startPos, int size) throws ImageException2, IOException
	{
		// Read as a signed short and widened to int. writeData truncates it back to 16 bits.
		imageIndex = BinaryConverter.readShort(buffer, startPos);
		startPos += 2;

		// The fields are x at offset 2, y at 0, width at 6 and height at 4.
		bounds = new Rectangle(
				BinaryConverter.readShort(buffer, startPos + 2),
				BinaryConverter.readShort(buffer, startPos),
				BinaryConverter.readShort(buffer, startPos + 6),
				BinaryConverter.readShort(buffer, startPos + 4));

		startPos += 8;

		location = new Point(
				BinaryConverter.readShort(buffer, startPos + 2),
				BinaryConverter.readShort(buffer, startPos));

		startPos += 4;

		imageData = new PaintImage();
		// The image is converted to DIB form on load. writeCoreBitmap converts it back when the
		// record is written.
		imageData.convertCoreToDib(buffer, startPos, size);
	}

	@Override
	public int getType()
	{
		return RECORD_TYPE_2338;
	}

	@Override
	public int getPayloadSize()
	{
		// The fixed part is the index, a point, a size and a point: 2 + 4 + 4 + 4 = 14 bytes.
		return 14 + imageData.getBitmapSize();
	}

	@Override
	public int writeData(byte[] buffer, int startPos)
	{
		BinaryConverter.writeShort(buffer, startPos, (short) imageIndex);
		startPos += 2;
		BinaryConverter.writePoint(buffer, startPos, bounds.getLocation());
		startPos += 4;
		BinaryConverter.writeSize(buffer, startPos, bounds.getSize());
		startPos += 4;
		BinaryConverter.writePoint(buffer, startPos, location);
		startPos += 4;
		return imageData.writeCoreBitmap(buffer, startPos);
	}

	@Override
	public void play(GraphicsRenderer renderer, Metafile metaFile, int nRec) throws ImageException2
	{
		// imageIndex takes the first drawImage argument, the place where the other image records
		// pass a color or header.
		renderer.drawImage(imageIndex, imageData.getImage(),
				new Rectangle(location.x, location.y, bounds.width, bounds.height), bounds);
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
	 * Gets index of the image field.
	 *
	 * @return Index of the image field.
	 */
	public int getImageIndex()
	{
		return imageIndex;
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
