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
 * Draws a bitmap field.
 */
public final class BitmapRecord extends Record
{
	/**
	 * Location of the top left corner of the bitmap field.
	 */
	Point location;
	/**
	 * Bounds of the bitmap field.
	 */
	Rectangle bounds;
	/**
	 * Bitmap field data.
	 */
	PaintImage imageData;
	/**
	 * Header value.
	 */
	int header;

	/**
	 * The layout is a 4-byte header, y, x, an optional 2-byte pad, height, width, y1 and x1,
	 * followed by the image data.
	 */
	@Override
	public void read(byte[] buffer, int startPos, int size) throws ImageException2, IOException
	{
		int recordStart = startPos;
		header = BinaryConverter.readInt(buffer, startPos);
		startPos += 4;
		short y = BinaryConverter.readShort(buffer, startPos);
		startPos += 2;
		short x = BinaryConverter.readShort(buffer, startPos);
		startPos += 2;
		// A size of exactly 18 means the pad is present and no image bytes follow.
		if (size == 18)
		{
			startPos += 2;
		}
		short height = BinaryConverter.readShort(buffer, startPos);
		startPos += 2;
		short width = BinaryConverter.readShort(buffer, startPos);
		startPos += 2;
		short y1 = BinaryConverter.readShort(buffer, startPos);
		startPos += 2;
		short x1 = BinaryConverter.readShort(buffer, startPos);
		startPos += 2;
		// bounds takes its x and y from the first pair and its width and height from the pair
		// after the pad.
		bounds = new Rectangle(x, y, width, height);
		location = new Point(x1, y1);
		imageData = new PaintImage();
		// The image gets whatever remains of the record after the fixed fields, as uncompressed
		// data.
		imageData.loadEncodedData(buffer, startPos, size - (startPos - recordStart), false);
	}

	@Override
	public int getType()
	{
		return RECORD_TYPE_2368;
	}

	@Override
	public int getPayloadSize()
	{
		int length = imageData.getLength();
		if (length == 0)
		{
			// With no image data the 2-byte pad is written, which gives 4 + 2 + 2 + 2 + 4 × 2 =
			// 18. Otherwise the fixed part is 16 bytes plus the image length.
			return 18;
		}
		return 16 + length;
	}

	@Override
	public int writeData(byte[] buffer, int startPos)
	{
		int length = imageData.getLength();
		BinaryConverter.writeInt(buffer, startPos, header);
		startPos += 4;
		BinaryConverter.writeShort(buffer, startPos, (short) bounds.y);
		startPos += 2;
		BinaryConverter.writeShort(buffer, startPos, (short) bounds.x);
		startPos += 2;
		// This must stay in step with getPayloadSize and with the size == 18 case in read.
		if (length == 0)
		{
			BinaryConverter.writeShort(buffer, startPos, (short) 0);
			startPos += 2;
		}
		BinaryConverter.writeShort(buffer, startPos, (short) bounds.height);
		startPos += 2;
		BinaryConverter.writeShort(buffer, startPos, (short) bounds.width);
		startPos += 2;
		BinaryConverter.writeShort(buffer, startPos, (short) location.y);
		startPos += 2;
		BinaryConverter.writeShort(buffer, startPos, (short) location.x);
		startPos += 2;
		return imageData.copyDataTo(buffer, startPos);
	}

	@Override
	public void play(GraphicsRenderer renderer, Metafile metaFile, int nRec) throws ImageException2
	{
		Rectangle rectangle = new Rectangle(location, bounds.getSize());
		// Negative sizes are flipped while the far edge is kept. For example, y 100 with height
		// -30 becomes y 70 with height 30.
		if (rectangle.height < 0)
		{
			rectangle.height = -rectangle.height;
			rectangle.y -= rectangle.height;
		}
		if (rectangle.width < 0)
		{
			rectangle.width = -rectangle.width;
			rectangle.x -= rectangle.width;
		}
		// The original bounds, with any negative sizes still in place, are passed as the last
		// argument.
		renderer.drawImage(header, imageData.getImage(), rectangle, bounds);
		super.play(renderer, metaFile, nRec);
	}

	/**
	 * Gets location of the top left corner of the bitmap field.
	 *
	 * @return Location of the top left corner of the bitmap field.
	 */
	public Point getLocation()
	{
		return location;
	}

	/**
	 * Gets bounds of the bitmap field.
	 *
	 * @return Bounds of the bitmap field.
	 */
	public Rectangle getBounds()
	{
		return bounds;
	}

	/**
	 * Gets bitmap field data.
	 *
	 * @return Bitmap field data.
	 */
	public PaintImage getImageData()
	{
		return imageData;
	}

	/**
	 * Gets the header value.
	 *
	 * @return Header value.
	 */
	public int getHeader()
	{
		return header;
	}
}
