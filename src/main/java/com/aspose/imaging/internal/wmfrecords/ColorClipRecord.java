/*
 * Record that carries a 32-bit value, two rectangles and an embedded image. read decodes the
 * 4-byte value and two 8-byte rectangles, then passes the remaining bytes to PaintImage. writeData
 * emits the same 20-byte layout followed by the image bytes. play passes the value, the image and
 * both rectangles to renderer.drawImage.
 */
package com.aspose.imaging.internal.wmfrecords;

import com.aspose.imaging.internal.binary.BinaryConverter;
import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.metafiletext.PaintImage;
import com.aspose.imaging.internal.records8.Record;
import com.aspose.imaging.internal.kJ.GraphicsRenderer;

import java.awt.Rectangle;
import java.io.IOException;

/**
 * Clip image record.
 */
public class ColorClipRecord extends Record
{

	/**
	 * record color.
	 */
	int color;
	/**
	 * bounds.
	 */
	Rectangle bounds;
	/**
	 * Clips' bounds.
	 */
	Rectangle clipBounds;

	/**
	 * Embedded image data.
	 */
	PaintImage imageData;

	/**
	 * Initializes a new instance of the ColorClipRecord class.
	 */
	public ColorClipRecord()
	{
	}

	/**
	 * Initializes a new instance of the ColorClipRecord class.
	 * 
	 * @param imageData
	 *            Embedded image data.
	 * @param bounds
	 *            bounds.
	 * @param clipBounds
	 *            Clips' bounds.
	 */
	public ColorClipRecord(PaintImage imageData, Rectangle bounds, Rectangle clipBounds)
	{
		super();
		// Uses the same value that CompressedImageRecord passes to drawImage.
		this.color = 0xCC0020;
		this.imageData = imageData;
		this.bounds = bounds;
		this.clipBounds = clipBounds;
	}

	@Override
	public void read(byte[] buffer, int startPos, int length) throws ImageException2, IOException
	{
		// The start offset is kept so that the bytes already consumed can be subtracted from
		// length before the image is loaded.
		int recordStart = startPos;
		color = BinaryConverter.readInt(buffer, startPos);
		startPos += 4;
		// The shorts are stored in reverse: offset 6 is x, 4 is y, 2 is width and 0 is height,
		// which matches the order writeData uses.
		bounds = new Rectangle(

				BinaryConverter.readShort(buffer, startPos + 6),
				BinaryConverter.readShort(buffer, startPos + 4),
				BinaryConverter.readShort(buffer, startPos + 2),
				BinaryConverter.readShort(buffer, startPos));

		// Moves past the first rectangle so the clip rectangle is read from the next 8 bytes.
		startPos += 8;

		clipBounds = new Rectangle(

				BinaryConverter.readShort(buffer, startPos + 6),
				BinaryConverter.readShort(buffer, startPos + 4),
				BinaryConverter.readShort(buffer, startPos + 2),
				BinaryConverter.readShort(buffer, startPos));
		startPos += 8;

		imageData = new PaintImage();
		// 20 header bytes have been consumed at this point (4 + 8 + 8), so a 120-byte payload
		// leaves 100 bytes for the image.
		imageData.loadEncodedData(buffer, startPos, length - (startPos - recordStart), false);
	}

	@Override
	public int getType()
	{
		return RECORD_TYPE_2881;
	}

	@Override
	public int getPayloadSize()
	{
		// With 100 image bytes this gives 120, and getSize gives 126.
		return 20 + this.imageData.getLength();
	}

	@Override
	public int writeData(byte[] buffer, int startPos)
	{
		BinaryConverter.writeInt(buffer, startPos, this.color);
		startPos += 4;
		// Height is written first and x last, which mirrors the reversed offsets read uses.
		BinaryConverter.writeShort(buffer, startPos, (short) this.bounds.height);
		startPos += 2;
		BinaryConverter.writeShort(buffer, startPos, (short) this.bounds.width);
		startPos += 2;
		BinaryConverter.writeShort(buffer, startPos, (short) this.bounds.y);
		startPos += 2;
		BinaryConverter.writeShort(buffer, startPos, (short) this.bounds.x);
		startPos += 2;
		BinaryConverter.writeShort(buffer, startPos, (short) this.clipBounds.height);
		startPos += 2;
		BinaryConverter.writeShort(buffer, startPos, (short) this.clipBounds.width);
		startPos += 2;
		BinaryConverter.writeShort(buffer, startPos, (short) this.clipBounds.y);
		startPos += 2;
		BinaryConverter.writeShort(buffer, startPos, (short) this.clipBounds.x);
		startPos += 2;
		// Whatever copyDataTo returns is passed on as the offset after the record.
		return imageData.copyDataTo(buffer, startPos);
	}

	@Override
	public void play(GraphicsRenderer renderer, Metafile metaFile, int nRec) throws ImageException2
	{
		// The clip rectangle is passed before bounds; RectPairRecord uses the same argument order.
		renderer.drawImage(this.color, this.imageData.getImage(), this.clipBounds, this.bounds);
		super.play(renderer, metaFile, nRec);
	}

	/**
	 * Gets record color.
	 *
	 * @return record color.
	 */
	public int getColor()
	{
		return color;
	}

	/**
	 * Gets bounds.
	 *
	 * @return bounds.
	 */
	public Rectangle getBounds()
	{
		return bounds;
	}

	/**
	 * Gets Clips' bounds.
	 *
	 * @return Clips' bounds.
	 */
	public Rectangle getClipBounds()
	{
		return clipBounds;
	}

	/**
	 * Gets Embedded image data.
	 *
	 * @return Embedded image data.
	 */
	public PaintImage getImageData()
	{
		return imageData;
	}

}
