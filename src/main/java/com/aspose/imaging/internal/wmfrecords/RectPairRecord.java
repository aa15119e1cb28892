/*
 * Record that carries a 32-bit value, two rectangles and an image held as a bitmap. read decodes
 * the value and both rectangles and builds the image with convertCoreToDib. writeData writes the
 * value, both rectangles through writeRectangle and then the bitmap through writeCoreBitmap. play
 * passes these fields to renderer.drawImage.
 */
package com.aspose.imaging.internal.wmfrecords;

import com.aspose.imaging.internal.binary.BinaryConverter;
import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.records8.Record;
import com.aspose.imaging.internal.kJ.GraphicsRenderer;

import java.awt.Rectangle;
import java.io.IOException;

/**
 * Draws an image field into clip bounds.
 */
public final class RectPairRecord extends Record
{
	/*
	 * record color.
	 */
	int color;
	/*
	 * bounds.
	 */
	Rectangle bounds;
	/*
	 * Clips' bounds.
	 */
	Rectangle clipBounds;

	/**
	 * Set only by read; getPayloadSize, writeData and play all use it, so read must run before any
	 * of them.
	 */
	com.aspose.imaging.internal.metafiletext.PaintImage imageData;

	@Override
	public void read(byte[] buffer, int startPos, int length) throws ImageException2, IOException
	{
		color = BinaryConverter.readInt(buffer, startPos);
		startPos += 4;

		// Reversed field order: offset 6 is x, 4 is y, 2 is width and 0 is height.
		bounds = new Rectangle(
				BinaryConverter.readShort(buffer, startPos + 6),
				BinaryConverter.readShort(buffer, startPos + 4),
				BinaryConverter.readShort(buffer, startPos + 2),
				BinaryConverter.readShort(buffer, startPos));

		startPos += 8;

		clipBounds = new Rectangle(
				BinaryConverter.readShort(buffer, startPos + 6),
				BinaryConverter.readShort(buffer, startPos + 4),
				BinaryConverter.readShort(buffer, startPos + 2),
				BinaryConverter.readShort(buffer, startPos));

		// After this step 20 bytes have been consumed and the bitmap starts at startPos.
		startPos += 8;

		imageData = new com.aspose.imaging.internal.metafiletext.PaintImage();
		imageData.convertCoreToDib(buffer, startPos, length);
	}

	@Override
	public int getType()
	{
		return RECORD_TYPE_2851;
	}

	@Override
	public int getPayloadSize()
	{
		// 20 fixed bytes plus the bitmap size; a 200-byte bitmap gives 220.
		return 20 + imageData.getBitmapSize();
	}

	@Override
	public int writeData(byte[] buffer, int startPos)
	{
		BinaryConverter.writeInt(buffer, startPos, color);
		startPos += 4;
		// Each rectangle takes 8 bytes, so the offset moves by 8 after each one.
		BinaryConverter.writeRectangle(buffer, startPos, bounds);
		startPos += 8;
		BinaryConverter.writeRectangle(buffer, startPos, clipBounds);
		startPos += 8;
		// The offset returned by writeCoreBitmap becomes the record's end offset.
		return imageData.writeCoreBitmap(buffer, startPos);
	}

	@Override
	public void play(GraphicsRenderer renderer, Metafile metaFile, int nRec) throws ImageException2
	{
		// The clip rectangle is passed before bounds, the same order ColorClipRecord uses.
		renderer.drawImage(color, imageData.getImage(), clipBounds, bounds);
		super.play(renderer, metaFile, nRec);
	}

	/**
	 * Gets the color.
	 * 
	 * @return The color.
	 */
	public int getColor()
	{
		return color;
	}

	/**
	 * Gets the bounds.
	 * 
	 * @return The bounds.
	 */
	public Rectangle getBounds()
	{
		return bounds;
	}

	/**
	 * Gets the clip bounds.
	 * 
	 * @return The clip bounds.
	 */
	public Rectangle getClipBounds()
	{
		return clipBounds;
	}

	/**
	 * Gets the image data.
	 * 
	 * @return The image data.
	 */
	public com.aspose.imaging.internal.metafiletext.PaintImage getImageData()
	{
		return imageData;
	}
}
